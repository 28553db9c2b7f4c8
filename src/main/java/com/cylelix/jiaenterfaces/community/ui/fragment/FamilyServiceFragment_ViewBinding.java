/*
 * Binds FamilyServiceFragment's fields to views found under the given root and wires three clicks:
 * the search field to doSearch, the close icon to close, and the classification icon to goTotal.
 * Each clickable view is kept in its own field so unbind can remove its listener. unbind then
 * nulls the fragment's fields and these fields.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class FamilyServiceFragment_ViewBinding implements Unbinder {
  private FamilyServiceFragment target;

  /**
   * Kept only so unbind can detach the click listener from the search view.
   */
  private View view7f09065f;

  private View view7f09011a;

  private View view7f090111;

  @UiThread
  public FamilyServiceFragment_ViewBinding(final FamilyServiceFragment target, View source) {
    this.target = target;

    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'doSearch'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    view7f09065f = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one double tap does not open
    // search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.family_service_vp = Utils.findRequiredViewAsType(source, R.id.family_service_vp, "field 'family_service_vp'", ViewPager.class);
    // The close and classification icons have no fields in the fragment; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.classification_iv, "method 'goTotal'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTotal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyServiceFragment target = this.target;
    // A second unbind throws instead of touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_tv = null;
    target.search_tv = null;
    target.tabLayout = null;
    target.family_service_vp = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f09065f.setOnClickListener(null);
    view7f09065f = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
