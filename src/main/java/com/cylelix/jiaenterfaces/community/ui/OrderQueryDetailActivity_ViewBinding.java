/*
 * Fills OrderQueryDetailActivity's three view fields from its layout and nulls them again in
 * unbind. The single-argument constructor searches the window's decor view, and a missing id
 * throws at bind time.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class OrderQueryDetailActivity_ViewBinding implements Unbinder {
  private OrderQueryDetailActivity target;

  public OrderQueryDetailActivity_ViewBinding(OrderQueryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderQueryDetailActivity_ViewBinding(OrderQueryDetailActivity target, View source) {
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvReceiveAddr = Utils.findRequiredViewAsType(source, R.id.tvReceiveAddr, "field 'tvReceiveAddr'", TextView.class);
    target.recyclerTransportations = Utils.findRequiredViewAsType(source, R.id.recyclerTransportations, "field 'recyclerTransportations'", RecyclerView.class);
  }

  /**
   * Nulling this.target first makes a second unbind throw instead of clearing twice.
   */
  @Override
  public void unbind() {
    OrderQueryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvReceiveAddr = null;
    target.recyclerTransportations = null;
  }
}
