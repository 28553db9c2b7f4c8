/*
 * Binds AllCirclesFragment's views for ButterKnife: the constructor looks up the drawer, tab
 * layout, labels view and pager in the inflated layout and assigns them to the fragment's fields,
 * and it routes clicks on imgAllTypes to onAllTypesClick; unbind reverses both.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.donkingliang.labels.LabelsView;

public class AllCirclesFragment_ViewBinding implements Unbinder {
    private AllCirclesFragment target;

    /**
     * Kept only so unbind can detach the click listener, because the image has no field on the
     * fragment.
     */
    private View imgAllTypesView;

    public AllCirclesFragment_ViewBinding(final AllCirclesFragment target, View source) {
        this.target = target;

        View view;
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        target.tabTypes = Utils.findRequiredViewAsType(source, R.id.tabTypes, "field 'tabTypes'", EnhanceTabLayout.class);
        target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerCircles, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.imgAllTypes, "method 'onAllTypesClick'");
        imgAllTypesView = view;
        // Debounced, so taps in quick succession call onAllTypesClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAllTypesClick();
            }
        });
    }

    @Override
    public void unbind() {
        AllCirclesFragment target = this.target;
        // A second unbind call fails here; clearing target first marks the binding as spent before
        // the fields and the listener are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.tabTypes = null;
        target.labelsView = null;
        target.viewPager = null;

        imgAllTypesView.setOnClickListener(null);
        imgAllTypesView = null;
    }
}
