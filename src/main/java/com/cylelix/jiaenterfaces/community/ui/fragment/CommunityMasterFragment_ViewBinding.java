/*
 * Connects CommunityMasterFragment to its layout. The constructor looks up each view by id and
 * assigns it to the matching field. It also wires tvConfirm, filter_iv and tvReset to onConfirm,
 * filter and onReset through DebouncingOnClickListener. unbind reverses this, nulling each field
 * and detaching the three click listeners. The constructor is marked for the UI thread, and unbind
 * may be called only once per binding.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMasterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are set; unbind sets it to null, and that null marks the binding as
     * already released.
     */
    private CommunityMasterFragment target;

    /**
     * Clicked views are kept so unbind can remove their listeners; tvReset has no field in the
     * fragment, so this is the only reference to it here.
     */
    private View view2131298228;

    private View view2131296743;

    private View view2131298538;

    @UiThread
    public CommunityMasterFragment_ViewBinding(final CommunityMasterFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is not found in source, so a layout without one
        // of these views fails at bind time instead of later.
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawer'", DrawerLayout.class);
        target.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recyclerCategory, "field 'recyclerCategory'", RecyclerView.class);
        // The description names both the field and the method, so a failed lookup reports both
        // uses of this view.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        view2131298228 = view;
        // DebouncingOnClickListener drops a click that comes too soon after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
        target.linearDrawer = Utils.findRequiredViewAsType(source, R.id.linearDrawer, "field 'linearDrawer'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
        target.recyclerMasters = Utils.findRequiredViewAsType(source, R.id.recyclerMasters, "field 'recyclerMasters'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.filter_iv, "field 'filter_iv' and method 'filter'");
        target.filter_iv = Utils.castView(view, R.id.filter_iv, "field 'filter_iv'", ImageView.class);
        view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter();
            }
        });
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
        // tvReset is looked up only for its click listener; there is no cast because no field
        // receives it.
        view = Utils.findRequiredView(source, R.id.tvReset, "method 'onReset'");
        view2131298538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReset();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityMasterFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawer = null;
        target.recyclerCategory = null;
        target.tvConfirm = null;
        target.refreshView = null;
        target.linearDrawer = null;
        target.searchView = null;
        target.recyclerMasters = null;
        target.emptyView = null;
        target.filter_iv = null;
        target.empty_tv = null;

        // Listeners are removed along with the references, so these views no longer call into the
        // fragment after unbind.
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
        view2131296743.setOnClickListener(null);
        view2131296743 = null;
        view2131298538.setOnClickListener(null);
        view2131298538 = null;
    }
}
