/*
 * Binds the views of CircleFragmentTwo's layout into the fragment's fields and sends clicks on
 * four views to its search, toMyCircle, openCircle and publish methods. The constructor must run
 * against the inflated root before the fragment reads any bound field; each required lookup throws
 * if the id is absent or the view has another type. unbind undoes this by clearing the fields and
 * detaching the four listeners, and it works only once per binding.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private CircleFragmentTwo target;

  /**
   * Each view that received a click listener is kept in one of these fields so unbind can detach
   * it later.
   */
  private View view2131297478;

  private View view2131297448;

  private View view2131296536;

  private View view2131297055;

  public CircleFragmentTwo_ViewBinding(final CircleFragmentTwo target, View source) {
    this.target = target;

    View view;
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // search_tv is both a field and a click source, so it is found once as a plain View and then
    // cast, letting one lookup serve both roles.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'search'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    view2131297478 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches search
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_circle_num, "field 'my_circle_num' and method 'toMyCircle'");
    target.my_circle_num = Utils.castView(view, R.id.my_circle_num, "field 'my_circle_num'", TextView.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyCircle();
      }
    });
    target.my_circle_rcv = Utils.findRequiredViewAsType(source, R.id.my_circle_rcv, "field 'my_circle_rcv'", RecyclerView.class);
    target.recommend_circle_rcv = Utils.findRequiredViewAsType(source, R.id.recommend_circle_rcv, "field 'recommend_circle_rcv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.circle_vp = Utils.findRequiredViewAsType(source, R.id.circle_vp, "field 'circle_vp'", ViewPager.class);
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
    target.tvTotalCircleLable = Utils.findRequiredViewAsType(source, R.id.total_circle_tv, "field 'tvTotalCircleLable'", TextView.class);
    // publish_iv has a click handler but no matching field on the fragment, so it is only looked
    // up and kept for unbind.
    view = Utils.findRequiredView(source, R.id.publish_iv, "method 'publish'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragmentTwo target = this.target;
    // Because this.target is cleared right after this check, a second unbind always throws here
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view hierarchy after its
    // view is destroyed.
    target.smartRefresh = null;
    target.search_tv = null;
    target.my_circle_num = null;
    target.my_circle_rcv = null;
    target.recommend_circle_rcv = null;
    target.tabLayout = null;
    target.circle_vp = null;
    target.recommend_circle_cd = null;
    target.open_circle_tv = null;
    target.point_ll = null;
    target.recommend_vp = null;
    target.tvTotalCircleLable = null;

    // Each listener captures the fragment, so removing them stops the views from keeping it
    // reachable.
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
