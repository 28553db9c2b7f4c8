/*
 * Connects AddFriendActivity's title view field to its layout view and clears that field again.
 * The two-argument constructor does the lookups, and unbind reverses them once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails here with an error that names the
    // field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind call is rejected rather than silently ignored, because the target reference
    // is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
