/*
 * Binds a FamilyServiceDataFragment to its inflated view. The constructor looks up the list, the
 * empty-state text and the refresh layout by resource id and assigns them to the fragment's
 * fields. It fails if any of them is missing. unbind clears those fields again, so the fragment
 * keeps no view references afterwards.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyServiceDataFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the binding has already been cleared.
   */
  private FamilyServiceDataFragment target;

  @UiThread
  public FamilyServiceDataFragment_ViewBinding(FamilyServiceDataFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyServiceDataFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
  }
}
