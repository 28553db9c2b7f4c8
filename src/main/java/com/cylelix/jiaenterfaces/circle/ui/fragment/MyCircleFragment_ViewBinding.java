/*
 * Connects MyCircleFragment's three @BindView fields to views in the inflated layout, and unbind
 * clears them again.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  public MyCircleFragment_ViewBinding(MyCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type, and its
    // message names the field.
    target.recyclerCircles = Utils.findRequiredViewAsType(source, R.id.recyclerCircles, "field 'recyclerCircles'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCircleFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's callbacks check refreshLayout for null.
    target.recyclerCircles = null;
    target.refreshLayout = null;
    target.tvEmpty = null;
  }
}
