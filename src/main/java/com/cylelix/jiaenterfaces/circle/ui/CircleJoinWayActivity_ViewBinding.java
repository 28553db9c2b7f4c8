/*
 * Looks up each view of the circle join-way screen by its id inside a given root view, stores it
 * in the matching field of the activity, and wires the close image to the activity's close method.
 * The constructor must run after the activity's layout is set, because every lookup is required
 * and fails when an id is missing or its view has another type. unbind reverses the work exactly
 * once: it nulls every view field, detaches the click listener and drops the activity reference,
 * so a second call throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleJoinWayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CircleJoinWayActivity target;

  /**
   * Kept only so unbind can remove the listener set on the close image.
   */
  private View closeIv;

  public CircleJoinWayActivity_ViewBinding(CircleJoinWayActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public CircleJoinWayActivity_ViewBinding(final CircleJoinWayActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.question_manage_et = Utils.findRequiredViewAsType(source, R.id.question_manage_et, "field 'question_manage_et'", EditText.class);
    target.question_et = Utils.findRequiredViewAsType(source, R.id.question_et, "field 'question_et'", EditText.class);
    target.answer_et = Utils.findRequiredViewAsType(source, R.id.answer_et, "field 'answer_et'", EditText.class);
    target.all_cb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'all_cb'", AppCompatCheckBox.class);
    target.ver_cb = Utils.findRequiredViewAsType(source, R.id.ver_cb, "field 'ver_cb'", AppCompatCheckBox.class);
    target.circle_member_cb = Utils.findRequiredViewAsType(source, R.id.circle_member_cb, "field 'circle_member_cb'", AppCompatCheckBox.class);
    target.circle_manage_cb = Utils.findRequiredViewAsType(source, R.id.circle_manage_cb, "field 'circle_manage_cb'", AppCompatCheckBox.class);
    target.ask_manage_cb = Utils.findRequiredViewAsType(source, R.id.ask_manage_cb, "field 'ask_manage_cb'", AppCompatCheckBox.class);
    target.ask_cb = Utils.findRequiredViewAsType(source, R.id.ask_cb, "field 'ask_cb'", AppCompatCheckBox.class);
    target.ver_iv = Utils.findRequiredViewAsType(source, R.id.ver_iv, "field 'ver_iv'", ImageView.class);
    target.ver_ll = Utils.findRequiredViewAsType(source, R.id.ver_ll, "field 'ver_ll'", LinearLayout.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.high_type_rg = Utils.findRequiredViewAsType(source, R.id.high_type_rg, "field 'high_type_rg'", RadioGroup.class);
    target.free_rb = Utils.findRequiredViewAsType(source, R.id.free_rb, "field 'free_rb'", RadioButton.class);
    target.pay_rb = Utils.findRequiredViewAsType(source, R.id.pay_rb, "field 'pay_rb'", RadioButton.class);
    target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
    target.pay_Type = Utils.findRequiredViewAsType(source, R.id.pay_Type, "field 'pay_Type'", TextView.class);
    target.type_iv = Utils.findRequiredViewAsType(source, R.id.type_iv, "field 'type_iv'", ImageView.class);
    target.free_ll = Utils.findRequiredViewAsType(source, R.id.free_ll, "field 'free_ll'", LinearLayout.class);
    target.pay_ll = Utils.findRequiredViewAsType(source, R.id.pay_ll, "field 'pay_ll'", LinearLayout.class);
    // The close image is not stored on the activity because it is bound to a method rather than a
    // field, so only this binding keeps it.
    View view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIv = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap does not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CircleJoinWayActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail at once
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_manage_et = null;
    target.question_et = null;
    target.answer_et = null;
    target.all_cb = null;
    target.ver_cb = null;
    target.circle_member_cb = null;
    target.circle_manage_cb = null;
    target.ask_manage_cb = null;
    target.ask_cb = null;
    target.ver_iv = null;
    target.ver_ll = null;
    target.confirm_tv = null;
    target.high_type_rg = null;
    target.free_rb = null;
    target.pay_rb = null;
    target.money_et = null;
    target.pay_Type = null;
    target.type_iv = null;
    target.free_ll = null;
    target.pay_ll = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the view
    // before the reference to the view is cleared.
    closeIv.setOnClickListener(null);
    closeIv = null;
  }
}
