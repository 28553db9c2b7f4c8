/*
 * Binds FamilyLikeActivity's three view fields to views found by ID under a root view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, so
 * it must run after the content view is set. Every lookup is required, so a layout missing one of
 * these IDs fails at bind time.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class FamilyLikeActivity_ViewBinding implements Unbinder {
  private FamilyLikeActivity target;

  public FamilyLikeActivity_ViewBinding(FamilyLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyLikeActivity_ViewBinding(FamilyLikeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyLikeActivity target = this.target;
    // Target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rcv = null;
    target.empty_tv = null;
  }
}
