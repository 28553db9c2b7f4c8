/*
 * Connects WithdrawalWayActivity's five view fields to their layout views and sends back_iv clicks
 * to close(); unbind undoes both. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content view must already be set. unbind works only once, because it
 * clears target and a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

/**
 * 提现方式
 */
public class WithdrawalWayActivity_ViewBinding implements Unbinder {
  private WithdrawalWayActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131296397;

  public WithdrawalWayActivity_ViewBinding(WithdrawalWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalWayActivity_ViewBinding(final WithdrawalWayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist with the given type; the quoted text names the field
    // for the error raised when it does not.
    target.withdrawal_num_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_num_tv, "field 'withdrawal_num_tv'", TextView.class);
    target.alipay_tv = Utils.findRequiredViewAsType(source, R.id.alipay_tv, "field 'alipay_tv'", TextView.class);
    target.wx_pay_tv = Utils.findRequiredViewAsType(source, R.id.wx_pay_tv, "field 'wx_pay_tv'", TextView.class);
    target.wechat_rl = Utils.findRequiredViewAsType(source, R.id.wechat_rl, "field 'wechat_rl'", RelativeLayout.class);
    target.alipay_rl = Utils.findRequiredViewAsType(source, R.id.alipay_rl, "field 'alipay_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalWayActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawal_num_tv = null;
    target.alipay_tv = null;
    target.wx_pay_tv = null;
    target.wechat_rl = null;
    target.alipay_rl = null;

    // Detaches the listener so the back view no longer calls into the activity.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
