/*
 * Connects WithdrawChooseActivity's view fields to views found by id under a root view, and routes
 * taps on close_iv to close(). unbind reverses this by nulling the fields and the stored close
 * view. It also removes the close view's listener.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class WithdrawChooseActivity_ViewBinding implements Unbinder {
  private WithdrawChooseActivity target;

  private View view2131296538;

  public WithdrawChooseActivity_ViewBinding(WithdrawChooseActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawChooseActivity_ViewBinding(final WithdrawChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout mismatch fails here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.withdraw_vp = Utils.findRequiredViewAsType(source, R.id.withdraw_vp, "field 'withdraw_vp'", ViewPager.class);
    target.reward_checkBox = Utils.findRequiredViewAsType(source, R.id.reward_checkBox, "field 'reward_checkBox'", AppCompatCheckBox.class);
    target.circle_checkBox = Utils.findRequiredViewAsType(source, R.id.circle_checkBox, "field 'circle_checkBox'", AppCompatCheckBox.class);
    target.total_tv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'total_tv'", TextView.class);
    target.reward_info_tv = Utils.findRequiredViewAsType(source, R.id.reward_info_tv, "field 'reward_info_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    // Kept so that unbind can detach its listener.
    view2131296538 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so close() is not called twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawChooseActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.withdraw_vp = null;
    target.reward_checkBox = null;
    target.circle_checkBox = null;
    target.total_tv = null;
    target.reward_info_tv = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
