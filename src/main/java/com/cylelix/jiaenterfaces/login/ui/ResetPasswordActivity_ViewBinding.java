/*
 * Finds the six views the reset-password screen uses by resource id and assigns them to the
 * matching fields of a ResetPasswordActivity, and unbind nulls them again. The one-argument
 * constructor searches the window's decor view, so it only works once the layout is set. A second
 * unbind call throws.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the decor view as root, so every id must be present somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    target.switch_language_iv = Utils.findRequiredViewAsType(source, R.id.switch_language_iv, "field 'switch_language_iv'", ImageView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.password_confirm_et = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'password_confirm_et'", EditText.class);
    // The field imgBack is bound to the id ivBack; the message names the field for a failed
    // lookup.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // The null target doubles as the "already unbound" flag, set just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_ll = null;
    target.switch_language_iv = null;
    target.confirm_tv = null;
    target.password_et = null;
    target.password_confirm_et = null;
    target.imgBack = null;
  }
}
