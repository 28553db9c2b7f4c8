/*
 * Binds CircleMemberNewActivity's annotated fields and click handlers to the views under a given
 * root, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup fails at construction when the id is missing from the layout or
 * the view has the wrong type. The search and close views are kept in fields only so unbind can
 * detach their listeners.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleMemberNewActivity_ViewBinding implements Unbinder {
  private CircleMemberNewActivity target;

  /**
   * Holds the search view so unbind can remove its click listener.
   */
  private View view7f0c0035;

  /**
   * Holds the close view so unbind can remove its click listener.
   */
  private View view7f0c0208;

  public CircleMemberNewActivity_ViewBinding(CircleMemberNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * search_tv is both a bound field and a click target, so it is looked up once and used for both.
   */
  public CircleMemberNewActivity_ViewBinding(final CircleMemberNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'search'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    view7f0c0035 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.free_rcv = Utils.findRequiredViewAsType(source, R.id.free_rcv, "field 'free_rcv'", RecyclerView.class);
    target.pay_rcv = Utils.findRequiredViewAsType(source, R.id.pay_rcv, "field 'pay_rcv'", RecyclerView.class);
    target.mute_rcv = Utils.findRequiredViewAsType(source, R.id.mute_rcv, "field 'mute_rcv'", RecyclerView.class);
    target.free_total_tv = Utils.findRequiredViewAsType(source, R.id.free_total_tv, "field 'free_total_tv'", TextView.class);
    target.pay_total_tv = Utils.findRequiredViewAsType(source, R.id.pay_total_tv, "field 'pay_total_tv'", TextView.class);
    target.mute_total_tv = Utils.findRequiredViewAsType(source, R.id.mute_total_tv, "field 'mute_total_tv'", TextView.class);
    target.free_num_tv = Utils.findRequiredViewAsType(source, R.id.free_num_tv, "field 'free_num_tv'", TextView.class);
    target.pay_num_tv = Utils.findRequiredViewAsType(source, R.id.pay_num_tv, "field 'pay_num_tv'", TextView.class);
    target.mute_num_tv = Utils.findRequiredViewAsType(source, R.id.mute_num_tv, "field 'mute_num_tv'", TextView.class);
    target.free_ll = Utils.findRequiredViewAsType(source, R.id.free_ll, "field 'free_ll'", LinearLayout.class);
    target.pay_ll = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'pay_ll'", LinearLayout.class);
    target.mute_ll = Utils.findRequiredViewAsType(source, R.id.mute_ll, "field 'mute_ll'", LinearLayout.class);
    // close_iv has no field; only its click is bound, to close().
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f0c0208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Nulls every field set by the constructor, which is what the activity's response handlers
   * detect through free_ll, and removes both listeners. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    CircleMemberNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_tv = null;
    target.free_rcv = null;
    target.pay_rcv = null;
    target.mute_rcv = null;
    target.free_total_tv = null;
    target.pay_total_tv = null;
    target.mute_total_tv = null;
    target.free_num_tv = null;
    target.pay_num_tv = null;
    target.mute_num_tv = null;
    target.free_ll = null;
    target.pay_ll = null;
    target.mute_ll = null;

    view7f0c0035.setOnClickListener(null);
    view7f0c0035 = null;
    view7f0c0208.setOnClickListener(null);
    view7f0c0208 = null;
  }
}
