/*
 * Wires ModifyNameActivity's five views into its fields and sends its back, confirm and clear
 * clicks to the matching handlers, searching from the given root view. Each clickable view is also
 * kept here so unbind() can detach its listener. unbind() nulls the activity's fields, removes the
 * three listeners and refuses to run a second time.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View imgBackView;

  private View tvConfirmView;

  private View imgClearView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", EditText.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linearName, "field 'linearName'", LinearLayout.class);
    target.editLongContent = Utils.findRequiredViewAsType(source, R.id.editLongContent, "field 'editLongContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    // Debounced listener: a second click that arrives before the first is dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onClearClick'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvActionName = null;
    target.editContent = null;
    target.linearName = null;
    target.editLongContent = null;

    // Clearing the listeners drops the views' references back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
