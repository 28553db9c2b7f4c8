/*
 * Binds the five views of the password screen into the activity's fields and routes taps on the
 * close icon to close(); unbind undoes both. The confirm button's click is not wired here because
 * the activity attaches its own listener in setClickListener.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SetPasswordSettingActivity_ViewBinding implements Unbinder {
  private SetPasswordSettingActivity target;

  private View view7f080135;

  /**
   * Uses the window's decor view, so the content view must be set before binding.
   */
  public SetPasswordSettingActivity_ViewBinding(SetPasswordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordSettingActivity_ViewBinding(final SetPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.password_confirm_et = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'password_confirm_et'", EditText.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.head_tv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'head_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f080135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordSettingActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password_et = null;
    target.password_confirm_et = null;
    target.confirm_tv = null;
    target.head_tv = null;
    target.title_tv = null;

    // Removing the listener releases the listener object that holds the activity.
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
  }
}
