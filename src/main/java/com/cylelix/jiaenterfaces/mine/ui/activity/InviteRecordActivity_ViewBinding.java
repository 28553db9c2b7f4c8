/*
 * Binds InviteRecordActivity's five views and its back button. The constructor finds each view by
 * id in the given root, or in the window's decor view for the one-argument form, and stores it in
 * the activity's package-private fields. It then makes the back view call close through a
 * debouncing click listener. unbind clears both the fields and that listener.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  /**
   * Held only so unbind can remove the back listener and drop the view.
   */
  private View view2131296397;

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    target.invite_tv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'invite_tv'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.invite_number_tv = Utils.findRequiredViewAsType(source, R.id.invite_number_tv, "field 'invite_number_tv'", TextView.class);
    target.invite_money_tv = Utils.findRequiredViewAsType(source, R.id.invite_money_tv, "field 'invite_money_tv'", TextView.class);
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
    InviteRecordActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null is what makes the invite_money_tv null check in getData's handlers
    // return early once the screen has been unbound.
    target.invite_tv = null;
    target.rcv = null;
    target.empty_tv = null;
    target.invite_number_tv = null;
    target.invite_money_tv = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
