/*
 * Connects FinancialDetailsActivity's annotated fields and its close click for ButterKnife. The
 * constructor looks up the tab layout, pager and filter icon, and routes taps on close_iv to
 * close(). unbind clears those fields and the listener, and can run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class FinancialDetailsActivity_ViewBinding implements Unbinder {
    private FinancialDetailsActivity target;

    private View view7f09011a;

    public FinancialDetailsActivity_ViewBinding(FinancialDetailsActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public FinancialDetailsActivity_ViewBinding(final FinancialDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view is of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.withdraw_vp = Utils.findRequiredViewAsType(source, R.id.withdraw_vp, "field 'withdraw_vp'", ViewPager.class);
        target.filtrate_iv = Utils.findRequiredViewAsType(source, R.id.filtrate_iv, "field 'filtrate_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        // The close view is kept so unbind can remove its listener later.
        view7f09011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        FinancialDetailsActivity target = this.target;
        // target is cleared on the first call, so a second unbind always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.withdraw_vp = null;
        target.filtrate_iv = null;

        // Detaching the listener stops the close view from calling close() on an activity whose
        // bindings are gone.
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
    }
}
