/*
 * Binds and releases the fragment's three annotated views. The constructor looks up rcv, time_ll
 * and time_tv in the given root and assigns them, failing if one is missing or has a different
 * type, and unbind nulls them.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleIncomeFiltrateFragment_ViewBinding implements Unbinder {
  private CircleIncomeFiltrateFragment target;

  public CircleIncomeFiltrateFragment_ViewBinding(CircleIncomeFiltrateFragment target,
      View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleIncomeFiltrateFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.time_ll = null;
    target.time_tv = null;
  }
}
