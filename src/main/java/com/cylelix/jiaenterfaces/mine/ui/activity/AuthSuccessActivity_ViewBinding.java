/*
 * Sets AuthSuccessActivity's five view fields by id and sends clicks on tvChangeAuth to
 * onChangeAuthClick through a debouncing listener. The clickable view is kept in a field so that
 * unbind can detach its listener. unbind nulls every bound field and may run only once. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View tvChangeAuthView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(final AuthSuccessActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvIDNum, "field 'tvNum'", TextView.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.imgFront, "field 'imgFront'", EaseImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", EaseImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvChangeAuth, "method 'onChangeAuthClick'");
    tvChangeAuthView = view;
    // DebouncingOnClickListener ignores a repeat tap that comes before the previous click has been
    // handled, so a double tap does not open PersonalAuthActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAuthClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvName = null;
    target.tvNum = null;
    target.imgFront = null;
    target.imgBack = null;

    // Detaching the listener drops its captured reference to the activity.
    tvChangeAuthView.setOnClickListener(null);
    tvChangeAuthView = null;
  }
}
