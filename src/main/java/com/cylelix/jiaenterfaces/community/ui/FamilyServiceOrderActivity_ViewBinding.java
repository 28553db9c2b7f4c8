/*
 * Finds FamilyServiceOrderActivity's container layout by id and type under the root view and
 * stores it on the activity. unbind clears that field again and throws if it runs a second time.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FamilyServiceOrderActivity_ViewBinding implements Unbinder {
  private FamilyServiceOrderActivity target;

  @UiThread
  public FamilyServiceOrderActivity_ViewBinding(FamilyServiceOrderActivity target) {
    // Looks up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyServiceOrderActivity_ViewBinding(FamilyServiceOrderActivity target, View source) {
    this.target = target;

    // Throws if the container id is missing or is not a LinearLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
