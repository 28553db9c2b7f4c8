/*
 * Assigns the recovery screen's six views to the activity's fields and sends taps on the back icon
 * to its back method; unbind clears the fields and detaches that listener.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept so that unbind can detach the listener from the back icon.
   */
  private View backIvView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it.
   */
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks one of these IDs, or holds a different view
    // type, fails here.
    target.get_code_tv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    target.next_step_tv = Utils.findRequiredViewAsType(source, R.id.next_step_tv, "field 'next_step_tv'", TextView.class);
    target.area_code_tv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
    target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
    backIvView = view;
    // The debouncing listener drops rapid repeat taps and then calls back, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.get_code_tv = null;
    target.next_step_tv = null;
    target.area_code_tv = null;
    target.phone_et = null;
    target.ver_code = null;
    target.bg_ll = null;

    // Removing the listener stops the view from holding the activity through the captured target.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
