/*
 * Fills IntegrationBillFragment's recycler, tvEmpty and refreshLayout fields by looking up their
 * ids in the root view. unbind clears all three fields, which the fragment's callbacks check to
 * detect that the view is gone.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegrationBillFragment_ViewBinding implements Unbinder {
  private IntegrationBillFragment target;

  public IntegrationBillFragment_ViewBinding(IntegrationBillFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // The field refreshLayout is bound to the id smartRefresh; a missing or mistyped view makes
    // construction fail.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegrationBillFragment target = this.target;
    // unbind may run only once, because the target reference is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvEmpty = null;
    target.refreshLayout = null;
  }
}
