/*
 * Fills FocusTopicFragment's rcv and empty_tv fields by looking up their ids in the given root
 * view. On unbind it clears both fields and drops its reference to the fragment.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FocusTopicFragment_ViewBinding implements Unbinder {
  private FocusTopicFragment target;

  public FocusTopicFragment_ViewBinding(FocusTopicFragment target, View source) {
    this.target = target;

    // These lookups are required, so construction fails if either id is missing or the view has
    // the wrong type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FocusTopicFragment target = this.target;
    // The reference is nulled below, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
  }
}
