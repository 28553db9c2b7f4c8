/*
 * Connects EditCircleActivity's fields to views in its layout and sends three clicks to its
 * handlers. The constructor looks up each required view by id, checks it against the field's type
 * and stores it on the activity. It also keeps its own references to the three clickable views.
 * unbind() reverses all of this: it nulls the activity's fields, detaches the click listeners and
 * drops its own references, and it may run only once per binding.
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
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class EditCircleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, which is how a second unbind call is
   * detected.
   */
  private EditCircleActivity target;

  /**
   * The clickable views are held here only so unbind() can remove their listeners later.
   */
  private View imgCircleCoverView;

  private View imgSelectTypeView;

  private View tvConfirmView;

  @UiThread
  public EditCircleActivity_ViewBinding(EditCircleActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCircleActivity_ViewBinding(final EditCircleActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.tvCoverName = Utils.findRequiredViewAsType(source, R.id.tvCoverName, "field 'tvCoverName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.linearCircleType = Utils.findRequiredViewAsType(source, R.id.linearCircleType, "field 'linearCircleType'", LinearLayout.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tvDescTitle, "field 'tvDescTitle'", TextView.class);
    // The view with id imgCircleCover both fills the imgCircleAvatar field and triggers
    // onAvatarClick, so it is found once and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.imgCircleCover, "field 'imgCircleAvatar' and method 'onAvatarClick'");
    target.imgCircleAvatar = Utils.castView(view, R.id.imgCircleCover, "field 'imgCircleAvatar'", EaseImageView.class);
    imgCircleCoverView = view;
    // Debounced listener: a second click that arrives before the first has been dispatched is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.editCircleName = Utils.findRequiredViewAsType(source, R.id.editCircleName, "field 'editCircleName'", EditText.class);
    target.tvCircleType = Utils.findRequiredViewAsType(source, R.id.tvCircleType, "field 'tvCircleType'", TextView.class);
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.editDesc, "field 'editDesc'", EditText.class);
    target.tvLeftLength = Utils.findRequiredViewAsType(source, R.id.tvLeftLength, "field 'tvLeftLength'", TextView.class);
    // The type selector and the confirm button have no field on the activity; only their click
    // handlers are bound.
    view = Utils.findRequiredView(source, R.id.imgSelectType, "method 'onSelectType'");
    imgSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCircleActivity target = this.target;
    // A second unbind throws instead of silently running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvCoverName = null;
    target.tvName = null;
    target.linearCircleType = null;
    target.tvDescTitle = null;
    target.imgCircleAvatar = null;
    target.editCircleName = null;
    target.tvCircleType = null;
    target.editDesc = null;
    target.tvLeftLength = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    imgCircleCoverView.setOnClickListener(null);
    imgCircleCoverView = null;
    imgSelectTypeView.setOnClickListener(null);
    imgSelectTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
