/*
 * Assigns PhoneBindingDetailActivity's tvPhoneNum and tvChangePhone fields from views found by id,
 * and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view; unbind may run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class PhoneBindingDetailActivity_ViewBinding implements Unbinder {
  private PhoneBindingDetailActivity target;

  public PhoneBindingDetailActivity_ViewBinding(PhoneBindingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindingDetailActivity_ViewBinding(PhoneBindingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so the
    // layout must hold both ids.
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneBindingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNum = null;
    target.tvChangePhone = null;
  }
}
