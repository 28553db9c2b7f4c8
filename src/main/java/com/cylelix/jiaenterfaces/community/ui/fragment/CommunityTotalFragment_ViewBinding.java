/*
 * Wires CommunityTotalFragment's eight view fields to views found by id in a given root, and
 * releases them again. The constructor looks up each id and casts it to the field's type; Butter
 * Knife's required lookup throws if a view is missing or of the wrong type. unbind clears the
 * fragment reference and every field, and is allowed once.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.zhpan.bannerview.BannerViewPager;

public class CommunityTotalFragment_ViewBinding implements Unbinder {
  private CommunityTotalFragment target;

  public CommunityTotalFragment_ViewBinding(CommunityTotalFragment target, View source) {
    this.target = target;

    // The quoted field names are only used in the error message when a lookup fails.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", BannerViewPager.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.title_bot_tv = Utils.findRequiredViewAsType(source, R.id.title_bot_tv, "field 'title_bot_tv'", TextView.class);
    target.root_cd = Utils.findRequiredViewAsType(source, R.id.root_cd, "field 'root_cd'", CardView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.enter_tv = Utils.findRequiredViewAsType(source, R.id.enter_tv, "field 'enter_tv'", TextView.class);
    target.bot_rl = Utils.findRequiredViewAsType(source, R.id.bot_rl, "field 'bot_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommunityTotalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind hits the null check and
    // throws instead of clearing twice.
    this.target = null;

    target.vp = null;
    target.iv = null;
    target.content_tv = null;
    target.title_bot_tv = null;
    target.root_cd = null;
    target.title_tv = null;
    target.enter_tv = null;
    target.bot_rl = null;
  }
}
