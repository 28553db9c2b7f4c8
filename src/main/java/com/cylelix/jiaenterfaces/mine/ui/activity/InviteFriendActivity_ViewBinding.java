/*
 * Connects InviteFriendActivity's three invite views and its back button to the layout. The
 * constructor looks up each view by id, stores it in the activity's fields and wires the back view
 * to close. unbind reverses all of it. The one-argument constructor searches the window's decor
 * view, and each lookup is required, so a missing id fails at bind time.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Kept only so unbind can detach the back listener and drop the view.
   */
  private View view2131296397;

  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    target.wechat_invite_ll = Utils.findRequiredViewAsType(source, R.id.wechat_invite_ll, "field 'wechat_invite_ll'", LinearLayout.class);
    target.wechat_cycle_invite_ll = Utils.findRequiredViewAsType(source, R.id.wechat_cycle_invite_ll, "field 'wechat_cycle_invite_ll'", LinearLayout.class);
    target.face_invite_ll = Utils.findRequiredViewAsType(source, R.id.face_invite_ll, "field 'face_invite_ll'", LinearLayout.class);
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
    InviteFriendActivity target = this.target;
    // Unbinding is allowed once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechat_invite_ll = null;
    target.wechat_cycle_invite_ll = null;
    target.face_invite_ll = null;

    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
