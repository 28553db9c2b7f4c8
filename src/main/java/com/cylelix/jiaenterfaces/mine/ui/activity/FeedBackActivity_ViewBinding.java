/*
 * Connects FeedBackActivity's fields and handlers to its layout and undoes them in unbind. The
 * constructor fills editContent and tvLeft, then finds four compound buttons and attaches to each
 * a change listener that passes the button and its new state to onTypeChanged. It also attaches a
 * debounced click listener on tvComfirm that calls onCommitClick. Every view given a listener is
 * kept in a field, so unbind can detach each one and clear the references.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * The view fields hold rbOther (view7f09043d), rbFace (view7f090515), rbCircle (view7f09051d),
   * rbCommunity (view7f090529) and tvComfirm (view7f0903d5).
   */
  private View view7f09043d;

  private View view7f090515;

  private View view7f09051d;

  private View view7f090529;

  private View view7f0903d5;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    // The button is looked up as a plain View and cast below; if the layout's view is not a
    // CompoundButton, the cast throws.
    view = Utils.findRequiredView(source, R.id.rbFace, "method 'onTypeChanged'");
    view7f090515 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The same handler serves all four buttons; it tells them apart by the id of p0.
        target.onTypeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCircle, "method 'onTypeChanged'");
    view7f09051d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTypeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbCommunity, "method 'onTypeChanged'");
    view7f090529 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTypeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbOther, "method 'onTypeChanged'");
    view7f09043d = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTypeChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComfirm, "method 'onCommitClick'");
    view7f0903d5 = view;
    // The debouncing listener ignores repeat taps that come right after an accepted one, which
    // limits duplicate submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners so the activity holds no views once unbinding
    // finishes.
    target.editContent = null;
    target.tvLeft = null;

    ((CompoundButton) view7f090515).setOnCheckedChangeListener(null);
    view7f090515 = null;
    ((CompoundButton) view7f09051d).setOnCheckedChangeListener(null);
    view7f09051d = null;
    ((CompoundButton) view7f090529).setOnCheckedChangeListener(null);
    view7f090529 = null;
    ((CompoundButton) view7f09043d).setOnCheckedChangeListener(null);
    view7f09043d = null;
    // Each listener captured target, so detaching them all stops the views from reaching the
    // activity after unbind.
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
  }
}
