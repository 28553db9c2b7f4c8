/*
 * Binds FamilyTrySuccessFragment's list, empty text and refresh layout by id from the given root,
 * failing if any of them is missing. unbind nulls them, including smartRefresh, which the
 * fragment's response callbacks check before touching any view.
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

public class FamilyTrySuccessFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private FamilyTrySuccessFragment target;

  @UiThread
  public FamilyTrySuccessFragment_ViewBinding(FamilyTrySuccessFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyTrySuccessFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
  }
}
