/*
 * Binds three views of MyCollectionsActivity by id from a root view into the activity's fields,
 * and clears them again on unbind; if a view is missing or has the wrong type,
 * findRequiredViewAsType throws while the binding is being constructed.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionsActivity_ViewBinding implements Unbinder {
  private MyCollectionsActivity target;

  @UiThread
  public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionsActivity_ViewBinding(MyCollectionsActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerCollections = Utils.findRequiredViewAsType(source, R.id.recyclerCollections, "field 'recyclerCollections'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerCollections = null;
    target.tvNoData = null;
  }
}
