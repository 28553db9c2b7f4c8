/*
 * Connects CirclePermissionActivity's layout views to its fields and routes their clicks and check
 * changes to its handler methods, then undoes that in unbind. The two-argument constructor finds
 * each required view by id, casts it into the matching field and installs a listener. It keeps
 * each view that got a listener so unbind can detach them later. unbind may run once per binding;
 * a second call throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CirclePermissionActivity_ViewBinding implements Unbinder {
  private CirclePermissionActivity target;

  private View confirmTvView;
  private View checkPublicView;
  private View checkCircleView;
  private View closeIvView;

  public CirclePermissionActivity_ViewBinding(CirclePermissionActivity target) {
    // Binds against the window's decor view, so the layout must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePermissionActivity_ViewBinding(final CirclePermissionActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need the view, so a missing id
    // produces an error saying what depended on it.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onConfirmClick'");
    target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    confirmTvView = view;
    // Butter Knife's debouncing listener lets rapid repeated taps trigger confirm only once,
    // avoiding duplicate result delivery.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.circle_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circle_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkPublic, "field 'checkPublic' and method 'onCheckChanged'");
    target.checkPublic = Utils.castView(view, R.id.checkPublic, "field 'checkPublic'", CheckBox.class);
    checkPublicView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkCircle, "field 'checkCircle' and method 'onCheckChanged'");
    target.checkCircle = Utils.castView(view, R.id.checkCircle, "field 'checkCircle'", CheckBox.class);
    checkCircleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    // close_iv is bound to a method only, so it has no field on the activity and is reachable only
    // through closeIvView.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CirclePermissionActivity target = this.target;
    // Nulling target marks the binding as used, so a repeated unbind fails fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_tv = null;
    target.circle_name_tv = null;
    target.checkPublic = null;
    target.checkCircle = null;

    // Detaching listeners stops the views from keeping references into the finished activity.
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
    ((CompoundButton) checkPublicView).setOnCheckedChangeListener(null);
    checkPublicView = null;
    ((CompoundButton) checkCircleView).setOnCheckedChangeListener(null);
    checkCircleView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
