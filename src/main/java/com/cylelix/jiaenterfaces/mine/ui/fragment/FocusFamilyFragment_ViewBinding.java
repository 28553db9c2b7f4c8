/*
 * Attaches FocusFamilyFragment's rcv and empty_tv fields to their views in the layout and clears
 * both on unbind.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FocusFamilyFragment_ViewBinding implements Unbinder {
  private FocusFamilyFragment target;

  /**
   * Each lookup throws with its field description if the id is missing or has another view type.
   */
  public FocusFamilyFragment_ViewBinding(FocusFamilyFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusFamilyFragment target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
  }
}
