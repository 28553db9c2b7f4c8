/*
 * Connects a MineFragment to its inflated layout: the constructor looks up each required view
 * under source by id, stores it in the matching fragment field, and attaches click handlers that
 * forward to two fragment methods. unbind reverses this once, clearing every field and detaching
 * both listeners, so it must run after the constructor and only one time per instance.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.zhpan.bannerview.BannerViewPager;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared and makes a second
   * unbind throw.
   */
  private MineFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; the other views need no
   * such handle because no listener is set on them here.
   */
  private View view7f090808;

  private View view7f0907ab;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted text names the field in that error message.
    target.switch_family_tv = Utils.findRequiredViewAsType(source, R.id.switch_family_tv, "field 'switch_family_tv'", TextView.class);
    target.my_order_ll = Utils.findRequiredViewAsType(source, R.id.my_order_ll, "field 'my_order_ll'", LinearLayout.class);
    target.my_account_ll = Utils.findRequiredViewAsType(source, R.id.my_account_ll, "field 'my_account_ll'", LinearLayout.class);
    target.tvFamilyLevel = Utils.findRequiredViewAsType(source, R.id.tvFamilyLevel, "field 'tvFamilyLevel'", TextView.class);
    target.my_focus_rl = Utils.findRequiredViewAsType(source, R.id.my_focus_rl, "field 'my_focus_rl'", RelativeLayout.class);
    target.family_number_tv = Utils.findRequiredViewAsType(source, R.id.family_number_tv, "field 'family_number_tv'", TextView.class);
    target.family_rcv = Utils.findRequiredViewAsType(source, R.id.family_rcv, "field 'family_rcv'", RecyclerView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    target.portrait_iv = Utils.findRequiredViewAsType(source, R.id.portrait_iv, "field 'portrait_iv'", EaseImageView.class);
    target.invite_record_ll = Utils.findRequiredViewAsType(source, R.id.invite_record_ll, "field 'invite_record_ll'", LinearLayout.class);
    target.my_family_rl = Utils.findRequiredViewAsType(source, R.id.my_family_rl, "field 'my_family_rl'", RelativeLayout.class);
    target.setting_rl = Utils.findRequiredViewAsType(source, R.id.setting_rl, "field 'setting_rl'", RelativeLayout.class);
    target.relaScoreMarket = Utils.findRequiredViewAsType(source, R.id.relaScoreMarket, "field 'relaScoreMarket'", RelativeLayout.class);
    target.family_name = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'family_name'", TextView.class);
    target.hot_vp = Utils.findRequiredViewAsType(source, R.id.hot_vp, "field 'hot_vp'", BannerViewPager.class);
    // Here, and for relaFaceRecord and relaMyPublish, the field name differs from the layout id,
    // so renaming either side means editing this line to match.
    target.tvGetRight = Utils.findRequiredViewAsType(source, R.id.tvVipRight, "field 'tvGetRight'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'imgVip'", ImageView.class);
    target.tvFamilyScore = Utils.findRequiredViewAsType(source, R.id.tvFamilyScore, "field 'tvFamilyScore'", TextView.class);
    target.my_card_ll = Utils.findRequiredViewAsType(source, R.id.my_card_ll, "field 'my_card_ll'", LinearLayout.class);
    target.relaFaceRecord = Utils.findRequiredViewAsType(source, R.id.rlFaceRecord, "field 'relaFaceRecord'", RelativeLayout.class);
    target.relaMyPublish = Utils.findRequiredViewAsType(source, R.id.my_publish_rl, "field 'relaMyPublish'", RelativeLayout.class);
    target.relaEarnPoint = Utils.findRequiredViewAsType(source, R.id.rlEarnPoint, "field 'relaEarnPoint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExpertCert, "method 'onExpertCert'");
    view7f090808 = view;
    // DebouncingOnClickListener drops further clicks until a re-enable step posted to the main
    // thread runs, so a fast double tap calls onExpertCert once. The anonymous listener captures
    // target, keeping the fragment reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpertCert();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommunityCert, "method 'onCommunityCert'");
    view7f0907ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommunityCert();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Copying to a local and nulling the field before the clearing steps makes any repeat call hit
    // this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_family_tv = null;
    target.my_order_ll = null;
    target.my_account_ll = null;
    target.tvFamilyLevel = null;
    target.my_focus_rl = null;
    target.family_number_tv = null;
    target.family_rcv = null;
    target.account_tv = null;
    target.portrait_iv = null;
    target.invite_record_ll = null;
    target.my_family_rl = null;
    target.setting_rl = null;
    target.relaScoreMarket = null;
    target.family_name = null;
    target.hot_vp = null;
    target.tvGetRight = null;
    target.imgVip = null;
    target.tvFamilyScore = null;
    target.my_card_ll = null;
    target.relaFaceRecord = null;
    target.relaMyPublish = null;
    target.relaEarnPoint = null;

    // Removing the listeners drops the anonymous handlers that still reference the fragment, so
    // the views no longer keep it alive or call into it after unbind.
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
    view7f0907ab.setOnClickListener(null);
    view7f0907ab = null;
  }
}
