/*
 * Binds AccountSecurityActivity's annotated view fields by id and wires the close icon to close(),
 * then clears them all again in unbind().
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View closeIvView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Using the decor view as the source searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if an id is missing or its view has a
    // different type, so the layout and the field types must match.
    target.bind_phone_ll = Utils.findRequiredViewAsType(source, R.id.bind_phone_ll, "field 'bind_phone_ll'", LinearLayout.class);
    target.bind_wx_ll = Utils.findRequiredViewAsType(source, R.id.bind_wx_ll, "field 'bind_wx_ll'", LinearLayout.class);
    target.login_password_ll = Utils.findRequiredViewAsType(source, R.id.login_password_ll, "field 'login_password_ll'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.wx_account_tv = Utils.findRequiredViewAsType(source, R.id.wx_account_tv, "field 'wx_account_tv'", TextView.class);
    target.is_bind = Utils.findRequiredViewAsType(source, R.id.is_bind, "field 'is_bind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // close().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_phone_ll = null;
    target.bind_wx_ll = null;
    target.login_password_ll = null;
    target.tvAccount = null;
    target.wx_account_tv = null;
    target.is_bind = null;

    // Removing the listener stops the close view from keeping the activity reachable.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
