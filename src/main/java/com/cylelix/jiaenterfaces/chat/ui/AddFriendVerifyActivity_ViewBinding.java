/*
 * Connects AddFriendVerifyActivity's title view and message input to their layout views and clears
 * them on unbind. Both lookups are required, so the layout must contain titleView and
 * editVerifyMsg.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class AddFriendVerifyActivity_ViewBinding implements Unbinder {
  private AddFriendVerifyActivity target;

  public AddFriendVerifyActivity_ViewBinding(AddFriendVerifyActivity target) {
    // Falls back to the activity's decor view, which only holds the views once the content layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddFriendVerifyActivity_ViewBinding(AddFriendVerifyActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    // A missing or wrongly typed view throws here and names the field 'editVerify' in the error.
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.editVerifyMsg, "field 'editVerify'", EditText.class);
  }

  @Override
  public void unbind() {
    AddFriendVerifyActivity target = this.target;
    // Fails on a repeated unbind instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.editVerify = null;
  }
}
