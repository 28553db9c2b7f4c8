/*
 * Looks up the three text views of the bind-phone alert layout, assigns them to the activity's
 * fields and clears them again on unbind.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class BindPhoneAlertWindowActivity_ViewBinding implements Unbinder {
  private BindPhoneAlertWindowActivity target;

  /**
   * Without a view argument, the lookups search the window's decor view.
   */
  public BindPhoneAlertWindowActivity_ViewBinding(BindPhoneAlertWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneAlertWindowActivity_ViewBinding(BindPhoneAlertWindowActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing ID or a view that is not a TextView fails here.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneAlertWindowActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCancel = null;
    target.tvAction = null;
  }
}
