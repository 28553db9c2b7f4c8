/*
 * Binds the fragment's rcv field to the RecyclerView with id rcv and clears it on unbind.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleIncomeFragment_ViewBinding implements Unbinder {
  private CircleIncomeFragment target;

  public CircleIncomeFragment_ViewBinding(CircleIncomeFragment target, View source) {
    this.target = target;

    // Throws with the field description if the id is missing or is not a RecyclerView.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleIncomeFragment target = this.target;
    // A second unbind call fails here, since the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
