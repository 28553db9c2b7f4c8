/*
 * Binds MyCirclesActivity's title and container views and sends the back button's clicks to onBack
 * through a debounced listener. unbind() nulls those fields, detaches the back listener and throws
 * if the binding was already cleared.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class MyCirclesActivity_ViewBinding implements Unbinder {
  private MyCirclesActivity target;

  private View imgBackView;

  @UiThread
  public MyCirclesActivity_ViewBinding(MyCirclesActivity target) {
    // Looks up ids across the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCirclesActivity_ViewBinding(final MyCirclesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
    // The back button has no field on the activity; it is kept here only so unbind() can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCirclesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.frameContainer = null;

    // Removing the listener stops the view from holding on to the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
