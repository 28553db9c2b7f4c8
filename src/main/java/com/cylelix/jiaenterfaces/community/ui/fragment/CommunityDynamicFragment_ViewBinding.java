/*
 * Looks up the three views the fragment needs and assigns them to its fields when the view is
 * bound. unbind nulls those fields again, which is what the fragment's null checks on smartRefresh
 * rely on. A second unbind throws, and a missing view makes the constructor fail through
 * findRequiredViewAsType.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityDynamicFragment_ViewBinding implements Unbinder {
  private CommunityDynamicFragment target;

  public CommunityDynamicFragment_ViewBinding(CommunityDynamicFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
  }
}
