/*
 * Connects FamilyTryingFragment's three view fields to views in its inflated layout, and clears
 * them again on unbind. The constructor looks each view up by id and requires it to exist with the
 * given type. After unbind, smartRefresh is null, which is what the fragment's network callbacks
 * check for.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyTryingFragment_ViewBinding implements Unbinder {
  private FamilyTryingFragment target;

  public FamilyTryingFragment_ViewBinding(FamilyTryingFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FamilyTryingFragment target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
  }
}
