/*
 * Binds the refresh layout, message list and empty text of CommunityMessageFragment to their
 * fields by id, with no click handlers. unbind nulls the three fields, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityMessageFragment_ViewBinding implements Unbinder {
    private CommunityMessageFragment target;

    @UiThread
    public CommunityMessageFragment_ViewBinding(CommunityMessageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found in source.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerMsg, "field 'recyclerView'", RecyclerView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.empty_tv = null;
    }
}
