/*
 * Binds the fourteen view fields of AccountDetailActivity by id and routes taps on close_iv to its
 * close method, and unbind reverses both. The one-argument constructor searches the activity
 * window's decor view, and the two-argument constructor does the binding.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  /**
   * Holds the close_iv view so that unbind can remove its listener.
   */
  private View view2131297062;

  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listener can call close on it.
   */
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given class, and the
    // quoted name labels that error.
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.income_num_tv = Utils.findRequiredViewAsType(source, R.id.income_num_tv, "field 'income_num_tv'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.ps_tv = Utils.findRequiredViewAsType(source, R.id.ps_tv, "field 'ps_tv'", TextView.class);
    target.order_create_tv = Utils.findRequiredViewAsType(source, R.id.order_create_tv, "field 'order_create_tv'", TextView.class);
    target.pay_tv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'pay_tv'", TextView.class);
    target.pay_time_tv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'pay_time_tv'", TextView.class);
    target.trade_num_tv = Utils.findRequiredViewAsType(source, R.id.trade_num_tv, "field 'trade_num_tv'", TextView.class);
    target.pay_way_tv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'pay_way_tv'", TextView.class);
    target.trade_status_tv = Utils.findRequiredViewAsType(source, R.id.trade_status_tv, "field 'trade_status_tv'", TextView.class);
    target.freeze_reason_tv = Utils.findRequiredViewAsType(source, R.id.freeze_reason_tv, "field 'freeze_reason_tv'", TextView.class);
    target.retry_tv = Utils.findRequiredViewAsType(source, R.id.retry_tv, "field 'retry_tv'", TextView.class);
    target.freeze_ll = Utils.findRequiredViewAsType(source, R.id.freeze_ll, "field 'freeze_ll'", LinearLayout.class);
    // Only a plain View is needed here because the click handler has no field. The quoted method
    // name appears in the error if close_iv is absent.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131297062 = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // Nulling the target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_tv = null;
    target.income_num_tv = null;
    target.order_num = null;
    target.order_status_tv = null;
    target.ps_tv = null;
    target.order_create_tv = null;
    target.pay_tv = null;
    target.pay_time_tv = null;
    target.trade_num_tv = null;
    target.pay_way_tv = null;
    target.trade_status_tv = null;
    target.freeze_reason_tv = null;
    target.retry_tv = null;
    target.freeze_ll = null;

    // Removing the listener drops its reference to the activity, and the view field is then
    // cleared as well.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
  }
}
