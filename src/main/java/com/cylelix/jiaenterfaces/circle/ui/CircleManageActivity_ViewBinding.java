/*
 * Binds the views of the circle manage screen into fields of a CircleManageActivity and makes a
 * tap on the close icon call its close method. Either constructor runs every lookup at once, and
 * any missing view or wrong type throws. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any given root. unbind clears every field
 * and the click listener, and a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleManageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the bindings as cleared.
   */
  private CircleManageActivity target;

  /**
   * The close icon view is kept only so that unbind can detach its click listener later.
   */
  private View view7f09011a;

  /**
   * Searches the window's decor view, so the activity's layout must already be set, or the
   * required lookups throw.
   */
  public CircleManageActivity_ViewBinding(CircleManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleManageActivity_ViewBinding(final CircleManageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class; the quoted text names
    // the field in the exception if the view is absent or of another type.
    target.edit_circle_info_rl = Utils.findRequiredViewAsType(source, R.id.edit_circle_info_rl, "field 'edit_circle_info_rl'", RelativeLayout.class);
    target.improve_circle_rl = Utils.findRequiredViewAsType(source, R.id.improve_circle_rl, "field 'improve_circle_rl'", RelativeLayout.class);
    target.join_circle_way_rl = Utils.findRequiredViewAsType(source, R.id.join_circle_way_rl, "field 'join_circle_way_rl'", RelativeLayout.class);
    target.dissolve_circle = Utils.findRequiredViewAsType(source, R.id.dissolve_circle, "field 'dissolve_circle'", TextView.class);
    target.join_way_tv = Utils.findRequiredViewAsType(source, R.id.join_way_tv, "field 'join_way_tv'", TextView.class);
    target.add_label_ll = Utils.findRequiredViewAsType(source, R.id.add_label_ll, "field 'add_label_ll'", LinearLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.sort_tv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sort_tv'", TextView.class);
    target.circle_radio = Utils.findRequiredViewAsType(source, R.id.circle_radio, "field 'circle_radio'", RadioGroup.class);
    target.all_cb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'all_cb'", RadioButton.class);
    target.circle_member_cb = Utils.findRequiredViewAsType(source, R.id.circle_member_cb, "field 'circle_member_cb'", RadioButton.class);
    target.ten_cb = Utils.findRequiredViewAsType(source, R.id.ten_cb, "field 'ten_cb'", RadioButton.class);
    // The close icon binds a method and no field, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset is posted, so a
    // quick double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CircleManageActivity target = this.target;
    // Reading target into a local before nulling the field lets the fields below still be cleared,
    // while a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.edit_circle_info_rl = null;
    target.improve_circle_rl = null;
    target.join_circle_way_rl = null;
    target.dissolve_circle = null;
    target.join_way_tv = null;
    target.add_label_ll = null;
    target.rcv = null;
    target.sort_tv = null;
    target.circle_radio = null;
    target.all_cb = null;
    target.circle_member_cb = null;
    target.ten_cb = null;

    // Removing the listener breaks its reference back to the activity, so the view no longer holds
    // the activity.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
