/*
 * Binds the three views that JoinGroupActivity displays (a group image, a group name and a confirm
 * label) to its fields by looking each one up by id in a source view. unbind() sets the same
 * fields back to null.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // With no source view given, the activity window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
    this.target = target;

    target.group_iv = Utils.findRequiredViewAsType(source, R.id.group_iv, "field 'group_iv'", ImageView.class);
    target.group_name_tv = Utils.findRequiredViewAsType(source, R.id.group_name_tv, "field 'group_name_tv'", TextView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupActivity target = this.target;
    // A second unbind() call throws instead of doing nothing, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_iv = null;
    target.group_name_tv = null;
    target.confirm_tv = null;
  }
}
