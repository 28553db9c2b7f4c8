/*
 * Connects FaceSearchActivity's editKey, tabLayout and viewPager fields to its layout and wires
 * the clear and cancel buttons to onEditClear and onCancelClick. unbind nulls the fields and
 * detaches both listeners, and a second call throws.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;

public class FaceSearchActivity_ViewBinding implements Unbinder {
    private FaceSearchActivity target;

    private View imgClearView;
    private View tvCancelView;

    /**
     * When only the activity is given, its window's decor view is used as the root for every
     * lookup.
     */
    public FaceSearchActivity_ViewBinding(FaceSearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public FaceSearchActivity_ViewBinding(final FaceSearchActivity target, View source) {
        this.target = target;

        View view;
        target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // imgClear and tvCancel have click handlers but no fields, so only the views are kept, and
        // only so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.imgClear, "method 'onEditClear'");
        imgClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        FaceSearchActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind fails here rather than
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editKey = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listeners stops the views from keeping references to the activity through
        // the anonymous listeners.
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
