/*
 * Binds the views of CircleFragment's layout into its fields and sends clicks on search_tv,
 * publish_iv, open_circle_tv and classification_iv to search, publish, openCircle and
 * moreCircleClick. The constructor expects the inflated root and throws if a required id is
 * missing or has the wrong type. unbind clears the ten fields, detaches the four listeners and may
 * run only once.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Views that received listeners are held here only so unbind can detach them.
   */
  private View view2131297478;

  private View view2131297057;

  private View view2131296536;

  private View view2131296882;

  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    // search_tv serves as both a field and a click target, so a single lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'search'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.cycle_vp = Utils.findRequiredViewAsType(source, R.id.cycle_vp, "field 'cycle_vp'", ViewPager.class);
    // Unlike the other layout's binding, publish_iv here is also stored as an ImageView field, not
    // only wired to publish.
    view = Utils.findRequiredView(source, R.id.publish_iv, "field 'publish_iv' and method 'publish'");
    target.publish_iv = Utils.castView(view, R.id.publish_iv, "field 'publish_iv'", ImageView.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    target.circle_dynamic_ll = Utils.findRequiredViewAsType(source, R.id.circle_dynamic_ll, "field 'circle_dynamic_ll'", LinearLayout.class);
    target.recommend_circle_cd = Utils.findRequiredViewAsType(source, R.id.recommend_circle_cd, "field 'recommend_circle_cd'", CardView.class);
    view = Utils.findRequiredView(source, R.id.open_circle_tv, "field 'open_circle_tv' and method 'openCircle'");
    target.open_circle_tv = Utils.castView(view, R.id.open_circle_tv, "field 'open_circle_tv'", TextView.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCircle();
      }
    });
    target.point_ll = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'point_ll'", LinearLayout.class);
    target.recommend_vp = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'recommend_vp'", ViewPager.class);
    // classification_iv is wired to moreCircleClick but has no field, so it lives only in the held
    // view reference.
    view = Utils.findRequiredView(source, R.id.classification_iv, "method 'moreCircleClick'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreCircleClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared
    // immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_tv = null;
    target.empty_tv = null;
    target.tabLayout = null;
    target.cycle_vp = null;
    target.publish_iv = null;
    target.circle_dynamic_ll = null;
    target.recommend_circle_cd = null;
    target.open_circle_tv = null;
    target.point_ll = null;
    target.recommend_vp = null;

    // Listeners capture the fragment, so they are removed before the references are dropped.
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
