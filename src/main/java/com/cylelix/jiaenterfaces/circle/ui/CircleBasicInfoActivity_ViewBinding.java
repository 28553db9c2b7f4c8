/*
 * Looks up the circle basic-info screen's views under a root view, assigns them to the matching
 * fields of a CircleBasicInfoActivity, and routes clicks on close_iv to the activity's close
 * method. unbind reverses this by nulling every bound field and detaching the close listener. The
 * one-argument constructor uses the window's decor view as the root, so it can only find views
 * after the activity's content view is in place. Each Utils lookup fails with an
 * IllegalStateException naming the field or method when its id is absent or its view has another
 * type, so a layout change surfaces here rather than as a later NullPointerException.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class CircleBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private CircleBasicInfoActivity target;

  /**
   * The close_iv view is kept only so that unbind can remove the click listener set on it.
   */
  private View view7f09011a;

  @UiThread
  public CircleBasicInfoActivity_ViewBinding(CircleBasicInfoActivity target) {
    // Searches the whole window, including content added through setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleBasicInfoActivity_ViewBinding(final CircleBasicInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text is only used in the error message when the view is missing or is not a
    // TextView.
    target.quit_circle_tv = Utils.findRequiredViewAsType(source, R.id.quit_circle_tv, "field 'quit_circle_tv'", TextView.class);
    target.see_total_member_tv = Utils.findRequiredViewAsType(source, R.id.see_total_member_tv, "field 'see_total_member_tv'", TextView.class);
    target.circle_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circle_name_tv'", TextView.class);
    target.manager_name_tv = Utils.findRequiredViewAsType(source, R.id.manager_name_tv, "field 'manager_name_tv'", TextView.class);
    target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
    target.circle_intro_tv = Utils.findRequiredViewAsType(source, R.id.circle_intro_tv, "field 'circle_intro_tv'", TextView.class);
    target.circle_num_tv = Utils.findRequiredViewAsType(source, R.id.circle_num_tv, "field 'circle_num_tv'", TextView.class);
    target.circle_icon_iv = Utils.findRequiredViewAsType(source, R.id.circle_icon_iv, "field 'circle_icon_iv'", ImageView.class);
    target.circle_code_rl = Utils.findRequiredViewAsType(source, R.id.circle_code_rl, "field 'circle_code_rl'", RelativeLayout.class);
    target.edit_circle_rl = Utils.findRequiredViewAsType(source, R.id.edit_circle_rl, "field 'edit_circle_rl'", RelativeLayout.class);
    target.sv_default = Utils.findRequiredViewAsType(source, R.id.sv_default, "field 'sv_default'", SwitchView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.verify_rl = Utils.findRequiredViewAsType(source, R.id.verify_rl, "field 'verify_rl'", RelativeLayout.class);
    target.edit_manage_rl = Utils.findRequiredViewAsType(source, R.id.edit_manage_rl, "field 'edit_manage_rl'", RelativeLayout.class);
    target.normal_ll = Utils.findRequiredViewAsType(source, R.id.normal_ll, "field 'normal_ll'", LinearLayout.class);
    target.high_fail_ll = Utils.findRequiredViewAsType(source, R.id.high_fail_ll, "field 'high_fail_ll'", LinearLayout.class);
    target.try_again_tv = Utils.findRequiredViewAsType(source, R.id.try_again_tv, "field 'try_again_tv'", TextView.class);
    target.renew_time = Utils.findRequiredViewAsType(source, R.id.renew_time, "field 'renew_time'", TextView.class);
    target.edit_renew_rl = Utils.findRequiredViewAsType(source, R.id.edit_renew_rl, "field 'edit_renew_rl'", RelativeLayout.class);
    // Bound as a plain View with no cast, and from an id whose name differs from the field's name.
    target.recyclerBottomDivider = Utils.findRequiredView(source, R.id.viewRecycleBottom, "field 'recyclerBottomDivider'");
    target.circle_type_tv = Utils.findRequiredViewAsType(source, R.id.circle_type_tv, "field 'circle_type_tv'", TextView.class);
    target.circle_state_tv = Utils.findRequiredViewAsType(source, R.id.circle_state_tv, "field 'circle_state_tv'", TextView.class);
    target.circle_reason_tv = Utils.findRequiredViewAsType(source, R.id.circle_reason_tv, "field 'circle_reason_tv'", TextView.class);
    // This view is not stored in any activity field; it exists only as a click target for close.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CircleBasicInfoActivity target = this.target;
    // A second call to unbind always throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.quit_circle_tv = null;
    target.see_total_member_tv = null;
    target.circle_name_tv = null;
    target.manager_name_tv = null;
    target.create_time_tv = null;
    target.circle_intro_tv = null;
    target.circle_num_tv = null;
    target.circle_icon_iv = null;
    target.circle_code_rl = null;
    target.edit_circle_rl = null;
    target.sv_default = null;
    target.rcv = null;
    target.verify_rl = null;
    target.edit_manage_rl = null;
    target.normal_ll = null;
    target.high_fail_ll = null;
    target.try_again_tv = null;
    target.renew_time = null;
    target.edit_renew_rl = null;
    target.recyclerBottomDivider = null;
    target.circle_type_tv = null;
    target.circle_state_tv = null;
    target.circle_reason_tv = null;

    // Removing the listener stops close_iv from keeping the activity reachable through the
    // anonymous listener, which captures target.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
