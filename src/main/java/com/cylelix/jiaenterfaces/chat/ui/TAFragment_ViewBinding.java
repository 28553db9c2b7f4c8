/*
 * Binds TAFragment's list and empty-state text to views under the root the fragment supplies, and
 * nulls both on unbind. A second unbind throws.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class TAFragment_ViewBinding implements Unbinder {
  private TAFragment target;

  /**
   * Only the explicit-root form exists here, so the caller must pass the fragment's inflated view
   * as source.
   */
  @UiThread
  public TAFragment_ViewBinding(TAFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TAFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
