/*
 * Connects DynamicViewPermissionActivity to its layout. The constructor fills the tabLayout and
 * viewPager fields and attaches debounced listeners on back_iv and tvConfirm that call onBackClick
 * and onConfirmClick. The two clicked views are kept in fields so unbind can remove their
 * listeners. unbind also clears the activity's view fields, and calling it twice throws.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;

public class DynamicViewPermissionActivity_ViewBinding implements Unbinder {
    private DynamicViewPermissionActivity target;

    private View view2131296397;
    private View view2131298228;

    public DynamicViewPermissionActivity_ViewBinding(DynamicViewPermissionActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicViewPermissionActivity_ViewBinding(final DynamicViewPermissionActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClick'");
        view2131296397 = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
        view2131298228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        DynamicViewPermissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view2131296397.setOnClickListener(null);
        view2131296397 = null;
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
    }
}
