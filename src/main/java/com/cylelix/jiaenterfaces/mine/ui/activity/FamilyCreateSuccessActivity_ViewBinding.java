/*
 * Attaches click handlers on the back and invite views that call the activity's close and invite
 * methods, and keeps those views so unbind can detach them. The handlers are debouncing listeners,
 * so quick repeated taps are ignored.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FamilyCreateSuccessActivity_ViewBinding implements Unbinder {
  private FamilyCreateSuccessActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View backIvView;

  private View inviteTvView;

  @UiThread
  public FamilyCreateSuccessActivity_ViewBinding(FamilyCreateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyCreateSuccessActivity_ViewBinding(final FamilyCreateSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "method 'invite'");
    inviteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyCreateSuccessActivity target = this.target;
    // Target is cleared on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
    inviteTvView.setOnClickListener(null);
    inviteTvView = null;
  }
}
