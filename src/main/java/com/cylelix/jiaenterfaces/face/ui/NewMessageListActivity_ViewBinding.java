package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the message list screen's title, refresh layout, list and empty view.
 */
public class NewMessageListActivity_ViewBinding implements Unbinder {
    private NewMessageListActivity target;


    public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerMessages = Utils.findRequiredViewAsType(source, R.id.recyclerMessages, "field 'recyclerMessages'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMessageListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.refreshLayout = null;
        target.recyclerMessages = null;
        target.tvEmpty = null;
    }
}
