/*
 * Connects CoursePosterActivity to its layout. The constructor looks up the poster container,
 * cover and QR image views and stores them in the activity's fields, then wires the close and
 * download views to onClose and onDownloadPic. unbind reverses this, clearing the fields and
 * removing the listeners.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.minminaya.widget.GeneralRoundConstraintLayout;

public class CoursePosterActivity_ViewBinding implements Unbinder {
  private CoursePosterActivity target;

  private View viewClose;

  private View viewDownloadPic;

  @UiThread
  public CoursePosterActivity_ViewBinding(CoursePosterActivity target) {
    // Uses the window's decor view as the search root, so the views must be part of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePosterActivity_ViewBinding(final CoursePosterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field, if a view id is absent or the view has
    // another type.
    target.roundConstraintLayout = Utils.findRequiredViewAsType(source, R.id.roundLayout, "field 'roundConstraintLayout'", GeneralRoundConstraintLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.imgQRcode = Utils.findRequiredViewAsType(source, R.id.imgQRcode, "field 'imgQRcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClose'");
    viewClose = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // previous one, so a fast double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDownloadPic, "method 'onDownloadPic'");
    viewDownloadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePosterActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundConstraintLayout = null;
    target.imgCover = null;
    target.imgQRcode = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewDownloadPic.setOnClickListener(null);
    viewDownloadPic = null;
  }
}
