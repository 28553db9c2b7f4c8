/*
 * Connects IntegrationBillActivity's title view, tab layout and pager to their ids when
 * constructed, and sets them back to null on unbind. Unlike the financial details binder, it
 * attaches no click listeners.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class IntegrationBillActivity_ViewBinding implements Unbinder {
    private IntegrationBillActivity target;

    public IntegrationBillActivity_ViewBinding(IntegrationBillActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public IntegrationBillActivity_ViewBinding(IntegrationBillActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        // The tabLayout field is looked up under R.id.tabs and must be an EnhanceTabLayout; a
        // missing id or other type throws.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", EnhanceTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        IntegrationBillActivity target = this.target;
        // target is cleared on the first call, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
