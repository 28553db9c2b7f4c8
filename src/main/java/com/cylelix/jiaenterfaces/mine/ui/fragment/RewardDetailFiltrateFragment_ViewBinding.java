/*
 * Binds RewardDetailFiltrateFragment's rcv, time_ll and time_tv fields to views found by id under
 * the given root. Utils.findRequiredViewAsType reports the field name when a view is missing.
 * unbind nulls those fields and the target.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class RewardDetailFiltrateFragment_ViewBinding implements Unbinder {
  private RewardDetailFiltrateFragment target;

  public RewardDetailFiltrateFragment_ViewBinding(RewardDetailFiltrateFragment target,
      View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardDetailFiltrateFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.time_ll = null;
    target.time_tv = null;
  }
}
