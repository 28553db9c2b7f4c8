/*
 * Finds the bottom navigation bar and view pager under the root view and stores them on
 * FamilyServiceActivity. unbind sets both fields back to null and may run only once, throwing when
 * the bindings are already cleared.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FamilyServiceActivity_ViewBinding implements Unbinder {
  private FamilyServiceActivity target;

  @UiThread
  public FamilyServiceActivity_ViewBinding(FamilyServiceActivity target) {
    // Looks up from the window's decor view, so the activity's content view must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyServiceActivity_ViewBinding(FamilyServiceActivity target, View source) {
    this.target = target;

    // Throws if either id is missing under the root or names a view of another type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
  }
}
