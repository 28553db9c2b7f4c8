/*
 * Connects MyPublishActivity's list, refresh layout and empty-state text fields to views found in
 * the layout, and nulls them in unbind; no click handlers are bound.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
    this.target = target;

    target.recyclerPublishes = Utils.findRequiredViewAsType(source, R.id.recyclerPublishes, "field 'recyclerPublishes'", RecyclerView.class);
    // The layout id smart_refresh fills the field named smartRefresh; each lookup throws if the
    // view is missing or of another class.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPublishActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPublishes = null;
    target.smartRefresh = null;
    target.tvNoData = null;
  }
}
