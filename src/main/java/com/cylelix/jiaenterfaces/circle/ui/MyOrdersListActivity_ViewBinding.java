/*
 * Fills the three view fields of MyOrdersListActivity by id, taken from the activity's decor view
 * or from a given root view, and nulls them again on unbind.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class MyOrdersListActivity_ViewBinding implements Unbinder {
  private MyOrdersListActivity target;

  @UiThread
  public MyOrdersListActivity_ViewBinding(MyOrdersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersListActivity_ViewBinding(MyOrdersListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has the wrong
    // type, so the layout must supply all three ids.
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.recyclerOrders = Utils.findRequiredViewAsType(source, R.id.recyclerOrders, "field 'recyclerOrders'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersListActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerOrders = null;
    target.tvNoData = null;
  }
}
