/*
 * Looks up the feed fragment's three views under the given root view and stores them in the
 * fragment's fields. unbind later sets those fields back to null, so the fragment no longer holds
 * the views once its layout is gone.
 */
package com.cylelix.jiaenterfaces.face.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the feed page's refresh layout, list and empty view.
 */
public class FaceDynamicFragment_ViewBinding implements Unbinder {
    private FaceDynamicFragment target;


    /**
     * Utils.findRequiredViewAsType fails at once if an id is absent from source or its view is not
     * of the expected class. The quoted field name is used in that error message.
     */
    public FaceDynamicFragment_ViewBinding(final FaceDynamicFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.dynamic_rcv = Utils.findRequiredViewAsType(source, R.id.dynamic_rcv, "field 'dynamic_rcv'", RecyclerView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        FaceDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes unbind one-shot: a second call finds null and throws
        // instead of silently doing nothing.
        this.target = null;

        target.smartRefresh = null;
        target.dynamic_rcv = null;
        target.empty_tv = null;
    }
}
