/*
 * Binds FamilyServiceOrderListFragment to its layout. The constructor assigns the search box, the
 * order list, the empty text and the refresh layout from the given root and fails if any of them
 * is absent. unbind clears them once; a second call throws.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyServiceOrderListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbind calls are detected.
   */
  private FamilyServiceOrderListFragment target;

  @UiThread
  public FamilyServiceOrderListFragment_ViewBinding(FamilyServiceOrderListFragment target,
      View source) {
    this.target = target;

    target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
    // The field name and the id differ here: recyclerView comes from recyclerOrders, and
    // refreshLayout below comes from smartRefresh.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerOrders, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyServiceOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
  }
}
