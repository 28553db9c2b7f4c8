/*
 * Assigns PublishListActivity's titleView, recyclerViewPublish, refreshLayout and tvEmpty from
 * views found by id under a root view, which defaults to the window's decor view. unbind nulls all
 * four fields and throws if it was already called. The activity's response callbacks test
 * refreshLayout for null, so clearing it here makes network results that arrive later be ignored.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishListActivity_ViewBinding implements Unbinder {
  private PublishListActivity target;

  public PublishListActivity_ViewBinding(PublishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishListActivity_ViewBinding(PublishListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all four ids.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", ZQTitleView.class);
    target.recyclerViewPublish = Utils.findRequiredViewAsType(source, R.id.recyclerPublishList, "field 'recyclerViewPublish'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerViewPublish = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
  }
}
