/*
 * Binds HomeTryActivity's tab layout and pager fields from a root view and attaches debounced
 * click listeners that call exit and close. The two clickable views are kept so unbind can detach
 * their listeners. After that, unbind clears the activity fields, and a second call throws.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class HomeTryActivity_ViewBinding implements Unbinder {
  private HomeTryActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View view7f0901c3;

  private View view7f09011a;

  @UiThread
  public HomeTryActivity_ViewBinding(HomeTryActivity target) {
    // Takes the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTryActivity_ViewBinding(final HomeTryActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent from the layout or the view has the wrong
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exit'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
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
  @CallSuper
  public void unbind() {
    HomeTryActivity target = this.target;
    // Being cleared twice is reported as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;

    // Detaching the listeners drops their references to the activity.
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
