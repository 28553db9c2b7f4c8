/*
 * Binds RewardDetailFragment's rcv field to the RecyclerView with id rcv under the given root,
 * failing with the field name if it is absent. unbind nulls that field and the target, and a
 * second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class RewardDetailFragment_ViewBinding implements Unbinder {
  private RewardDetailFragment target;

  public RewardDetailFragment_ViewBinding(RewardDetailFragment target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
  }
}
