/*
 * Binds the circle feed screen's container, title and publish views into a CircleDynamicActivity's
 * fields, and routes clicks on close_iv to close. Lookups throw when an id is missing or its view
 * has another type. unbind nulls the fields and detaches the listener, and it may run only once.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleDynamicActivity_ViewBinding implements Unbinder {
  private CircleDynamicActivity target;

  /**
   * Kept only so that unbind can remove the close listener.
   */
  private View view7f09011a;

  @UiThread
  public CircleDynamicActivity_ViewBinding(CircleDynamicActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDynamicActivity_ViewBinding(final CircleDynamicActivity target,
      View source) {
    this.target = target;

    View view;
    target.container_ll = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'container_ll'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.publish_iv = Utils.findRequiredViewAsType(source, R.id.publish_iv, "field 'publish_iv'", ImageView.class);
    // close_iv is only a click target and fills no field of the activity.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CircleDynamicActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_ll = null;
    target.title_tv = null;
    target.publish_iv = null;

    // Detaching the listener drops the view's path back to the activity through the anonymous
    // listener.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
