/*
 * Assigns four annotated view fields from the source view and routes clicks on close_iv to
 * target.close(). unbind nulls the fields, removes that click listener and can run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class PayAccountManageActivity_ViewBinding implements Unbinder {
  private PayAccountManageActivity target;

  /**
   * Holds the close_iv view only so that unbind can remove its click listener.
   */
  private View view7f09011a;

  @UiThread
  public PayAccountManageActivity_ViewBinding(PayAccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAccountManageActivity_ViewBinding(final PayAccountManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.bind_alipay_ll = Utils.findRequiredViewAsType(source, R.id.bind_alipay_ll, "field 'bind_alipay_ll'", LinearLayout.class);
    target.bind_wx_ll = Utils.findRequiredViewAsType(source, R.id.bind_wx_ll, "field 'bind_wx_ll'", LinearLayout.class);
    target.alipay_tv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'alipay_tv'", TextView.class);
    target.wx_account_tv = Utils.findRequiredViewAsType(source, R.id.wx_account_tv, "field 'wx_account_tv'", TextView.class);
    // Throws if close_iv is absent, naming the method 'close' that needs it.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    // DebouncingOnClickListener calls doClick for a click but suppresses rapid repeat clicks, so
    // close() is not triggered twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAccountManageActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_alipay_ll = null;
    target.bind_wx_ll = null;
    target.alipay_tv = null;
    target.wx_account_tv = null;

    // Removing the listener drops its reference to target, and nulling the field releases the
    // view.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
