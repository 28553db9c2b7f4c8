/*
 * Fills the fragment's two view fields by looking up their ids in the inflated layout and casting
 * each view to the field's type. unbind clears both fields and drops the fragment reference.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShieldDynamicFragment_ViewBinding implements Unbinder {
  private ShieldDynamicFragment target;

  public ShieldDynamicFragment_ViewBinding(ShieldDynamicFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has a different type.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShieldDynamicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefresh = null;
    target.rcv = null;
  }
}
