/*
 * Binds the upgrade button of ImproveHighCircleActivity to its upgradeCircle handler through a
 * debounced click listener. unbind() detaches that listener once and throws if it is called again.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ImproveHighCircleActivity_ViewBinding implements Unbinder {
  private ImproveHighCircleActivity target;

  private View upgradeTvView;

  @UiThread
  public ImproveHighCircleActivity_ViewBinding(ImproveHighCircleActivity target) {
    // Searches the whole window's decor view for the button id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImproveHighCircleActivity_ViewBinding(final ImproveHighCircleActivity target,
      View source) {
    this.target = target;

    View view;
    // Only a click handler is bound here; the button is kept solely so unbind() can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.upgrade_tv, "method 'upgradeCircle'");
    upgradeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgradeCircle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    upgradeTvView.setOnClickListener(null);
    upgradeTvView = null;
  }
}
