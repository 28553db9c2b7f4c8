/*
 * Looks up each view the register screen uses by its resource id and stores it in the matching
 * field of a RegisterActivity, then clears those fields again in unbind. The one-argument
 * constructor searches the window's decor view, so it only finds views once the activity's layout
 * has been set. The two-argument form accepts any root view. unbind works once per binding, and a
 * second call throws because target is already null.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks this binding as already cleared.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class, so a layout change breaks binding here rather than later.
    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    target.to_login_tv = Utils.findRequiredViewAsType(source, R.id.to_login_tv, "field 'to_login_tv'", TextView.class);
    target.get_code_tv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    target.next_step_tv = Utils.findRequiredViewAsType(source, R.id.next_step_tv, "field 'next_step_tv'", TextView.class);
    target.area_code_tv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
    target.account_et = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'account_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
    // The field imgBack is bound to the id ivBack; the message string names the field so a failed
    // lookup reports which field it was.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind hits the check above.
    this.target = null;

    target.bg_ll = null;
    target.to_login_tv = null;
    target.get_code_tv = null;
    target.next_step_tv = null;
    target.area_code_tv = null;
    target.account_et = null;
    target.phone_et = null;
    target.ver_code = null;
    target.imgBack = null;
  }
}
