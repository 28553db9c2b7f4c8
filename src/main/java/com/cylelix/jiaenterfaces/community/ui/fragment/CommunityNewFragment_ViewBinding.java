/*
 * Connects a CommunityNewFragment to its banner pager, indicator, entry rows, cards and product
 * views. The constructor looks up each view by resource id, checks its type and stores it in the
 * fragment field named in the description string, and unbind sets all those fields back to null.
 * The fragment's click wiring and response handling rely on these fields being set.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.IndicatorView;

public class CommunityNewFragment_ViewBinding implements Unbinder {
  private CommunityNewFragment target;

  /**
   * Looks up every view before returning, so a view missing from the layout, or one of the wrong
   * type, stops construction with an error that names the field.
   */
  public CommunityNewFragment_ViewBinding(CommunityNewFragment target, View source) {
    this.target = target;

    target.hot_vp = Utils.findRequiredViewAsType(source, R.id.hot_vp, "field 'hot_vp'", BannerViewPager.class);
    target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", IndicatorView.class);
    target.linearActivity = Utils.findRequiredViewAsType(source, R.id.activity_ll, "field 'linearActivity'", LinearLayout.class);
    target.family_service_ll = Utils.findRequiredViewAsType(source, R.id.family_service_ll, "field 'family_service_ll'", LinearLayout.class);
    target.goods_try_ll = Utils.findRequiredViewAsType(source, R.id.goods_try_ll, "field 'goods_try_ll'", LinearLayout.class);
    target.goods_test_ll = Utils.findRequiredViewAsType(source, R.id.goods_test_ll, "field 'goods_test_ll'", LinearLayout.class);
    target.cardExpert = Utils.findRequiredViewAsType(source, R.id.expert_cd, "field 'cardExpert'", CardView.class);
    target.cardHome = Utils.findRequiredViewAsType(source, R.id.home_cd, "field 'cardHome'", CardView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvGo'", TextView.class);
    target.imgLeftAvatar = Utils.findRequiredViewAsType(source, R.id.imgLeft, "field 'imgLeftAvatar'", EaseImageView.class);
    target.imgTopService = Utils.findRequiredViewAsType(source, R.id.imgTopService, "field 'imgTopService'", EaseImageView.class);
    target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tvTopName, "field 'tvTopName'", TextView.class);
    // The field tvTopPrice is bound to the id tvTopPirce, and the description string carries the
    // field name.
    target.tvTopPrice = Utils.findRequiredViewAsType(source, R.id.tvTopPirce, "field 'tvTopPrice'", TextView.class);
    target.imgBottomService = Utils.findRequiredViewAsType(source, R.id.imgBottomService, "field 'imgBottomService'", EaseImageView.class);
    target.tvBottomName = Utils.findRequiredViewAsType(source, R.id.tvBottomName, "field 'tvBottomName'", TextView.class);
    target.tvBottomPirce = Utils.findRequiredViewAsType(source, R.id.tvBottomPirce, "field 'tvBottomPirce'", TextView.class);
    target.relaTopService = Utils.findRequiredViewAsType(source, R.id.relaTopService, "field 'relaTopService'", RelativeLayout.class);
    target.relaBottomService = Utils.findRequiredViewAsType(source, R.id.relaBottomService, "field 'relaBottomService'", RelativeLayout.class);
  }

  /**
   * Clears the stored target first, so a second call finds null and throws. It nulls exactly the
   * fields the constructor set.
   */
  @Override
  public void unbind() {
    CommunityNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hot_vp = null;
    target.indicator_view = null;
    target.linearActivity = null;
    target.family_service_ll = null;
    target.goods_try_ll = null;
    target.goods_test_ll = null;
    target.cardExpert = null;
    target.cardHome = null;
    target.tvGo = null;
    target.imgLeftAvatar = null;
    target.imgTopService = null;
    target.tvTopName = null;
    target.tvTopPrice = null;
    target.imgBottomService = null;
    target.tvBottomName = null;
    target.tvBottomPirce = null;
    target.relaTopService = null;
    target.relaBottomService = null;
  }
}
