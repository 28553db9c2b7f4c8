/*
 * Finds each view the password screen declares by its id inside a source view and assigns it to
 * the matching field of the activity. unbind() sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as the source. A missing view, or one of the
 * wrong type, makes the required lookup throw.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.password_confirm_et = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'password_confirm_et'", EditText.class);
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
    target.to_login_tv = Utils.findRequiredViewAsType(source, R.id.to_login_tv, "field 'to_login_tv'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // unbind() works once: it nulls target before clearing the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_ll = null;
    target.password_et = null;
    target.password_confirm_et = null;
    target.register_tv = null;
    target.to_login_tv = null;
    target.imgBack = null;
  }
}
