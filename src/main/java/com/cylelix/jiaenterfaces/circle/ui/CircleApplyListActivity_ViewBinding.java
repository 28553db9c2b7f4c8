/*
 * Assigns the recyclerNewFriends and tvNoData views of CircleApplyListActivity's layout to its
 * fields. unbind() nulls them and throws if called a second time.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleApplyListActivity_ViewBinding implements Unbinder {
  private CircleApplyListActivity target;

  @UiThread
  public CircleApplyListActivity_ViewBinding(CircleApplyListActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleApplyListActivity_ViewBinding(CircleApplyListActivity target, View source) {
    this.target = target;

    // The view with id recyclerNewFriends fills the field recyclerCircleApply; a missing id throws
    // here instead of leaving the field null.
    target.recyclerCircleApply = Utils.findRequiredViewAsType(source, R.id.recyclerNewFriends, "field 'recyclerCircleApply'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleApplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCircleApply = null;
    target.tvNoData = null;
  }
}
