/*
 * Connects MyFocusActivity's tab and pager fields and its back-icon click to views found in the
 * layout, and undoes all of it in unbind.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  private View view7f09008d;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, naming the field
    // from the quoted text.
    target.my_focus_tab = Utils.findRequiredViewAsType(source, R.id.my_focus_tab, "field 'my_focus_tab'", TabLayout.class);
    target.focus_vp = Utils.findRequiredViewAsType(source, R.id.focus_vp, "field 'focus_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    // Kept so unbind can detach the listener.
    view7f09008d = view;
    // The debouncing listener drops rapid repeat taps before calling close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    MyFocusActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_focus_tab = null;
    target.focus_vp = null;

    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
