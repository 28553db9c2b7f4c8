/*
 * Connects WithdrawDepositActivity's view fields to views found by id under a root view, and
 * routes back_iv taps to close(). unbind nulls those fields and the stored view, and detaches the
 * back listener.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  private WithdrawDepositActivity target;

  private View view2131296397;

  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target) {
    // Lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawDepositActivity_ViewBinding(final WithdrawDepositActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing or a view is the wrong type, so layout mismatches fail at
    // bind time.
    target.withdrawal_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_tv, "field 'withdrawal_tv'", TextView.class);
    target.account_num_tv = Utils.findRequiredViewAsType(source, R.id.account_num_tv, "field 'account_num_tv'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.rule_intro_tv = Utils.findRequiredViewAsType(source, R.id.rule_intro_tv, "field 'rule_intro_tv'", TextView.class);
    target.withdrawal_num_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_num_tv, "field 'withdrawal_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    // Kept so that unbind can clear its listener.
    view2131296397 = view;
    // DebouncingOnClickListener drops rapid repeat taps on back_iv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawDepositActivity target = this.target;
    // Calling unbind twice throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawal_tv = null;
    target.account_num_tv = null;
    target.rcv = null;
    target.rule_intro_tv = null;
    target.withdrawal_num_tv = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
