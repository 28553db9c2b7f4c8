/*
 * Finds NewFriendApplyListActivity's RecyclerView and no-data TextView by id and stores them in
 * its fields. unbind() nulls both fields and drops the reference to the activity.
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

public class NewFriendApplyListActivity_ViewBinding implements Unbinder {
  private NewFriendApplyListActivity target;

  @UiThread
  public NewFriendApplyListActivity_ViewBinding(NewFriendApplyListActivity target) {
    // The activity's decor view serves as the search root, so its layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFriendApplyListActivity_ViewBinding(NewFriendApplyListActivity target, View source) {
    this.target = target;

    target.recyclerNewFriends = Utils.findRequiredViewAsType(source, R.id.recyclerNewFriends, "field 'recyclerNewFriends'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendApplyListActivity target = this.target;
    // This guard makes a repeated unbind() fail loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNewFriends = null;
    target.tvNoData = null;
  }
}
