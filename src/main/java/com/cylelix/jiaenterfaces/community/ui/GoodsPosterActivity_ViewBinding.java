/*
 * Binds a GoodsPosterActivity to its inflated layout. Each required view is found by id under a
 * source view, cast to its declared type and stored in the activity's field. The save, close and
 * exit views get click listeners that call onDownloadPic, close and exit on the activity. Those
 * three views are also kept in this object's fields so that unbind can detach their listeners
 * after clearing the activity's view fields. unbind may run only once per binding.
 */
package com.cylelix.jiaenterfaces.community.ui;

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

/**
 * Holds the bound activity and the clickable views until unbind; a null target marks the binding
 * as already cleared.
 */
public class GoodsPosterActivity_ViewBinding implements Unbinder {
  private GoodsPosterActivity target;

  private View view7f090640;

  private View view7f09011a;

  private View view7f0901c2;

  /**
   * Searches under the window's decor view, so the activity's layout must already be set;
   * otherwise the first required lookup throws.
   */
  public GoodsPosterActivity_ViewBinding(GoodsPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPosterActivity_ViewBinding(final GoodsPosterActivity target, View source) {
    this.target = target;

    View view;
    // save_pic_tv is both a field and a click target, so it is looked up once and then cast. A
    // missing id or a wrong type throws, and the description string names the field and method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.save_pic_tv, "field 'save_pic_tv' and method 'onDownloadPic'");
    target.save_pic_tv = Utils.castView(view, R.id.save_pic_tv, "field 'save_pic_tv'", ImageView.class);
    // Kept so that unbind can remove this listener later; the activity field alone is nulled
    // there.
    view7f090640 = view;
    // The debouncing listener drops rapid repeat clicks, so onDownloadPic is not started twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPic();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step. Any view missing from the
    // layout aborts the whole binding with an exception, leaving later fields unset.
    target.poster_pic_rcv = Utils.findRequiredViewAsType(source, R.id.poster_pic_rcv, "field 'poster_pic_rcv'", RecyclerView.class);
    target.poster_ll = Utils.findRequiredViewAsType(source, R.id.poster_ll, "field 'poster_ll'", LinearLayout.class);
    target.poster_iv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'poster_iv'", ImageView.class);
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'code_iv'", ImageView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.family_num_tv = Utils.findRequiredViewAsType(source, R.id.family_num_tv, "field 'family_num_tv'", TextView.class);
    target.stack_rcv = Utils.findRequiredViewAsType(source, R.id.stack_rcv, "field 'stack_rcv'", RecyclerView.class);
    target.goods_test_ll = Utils.findRequiredViewAsType(source, R.id.goods_test_ll, "field 'goods_test_ll'", LinearLayout.class);
    target.friend_invite_ll = Utils.findRequiredViewAsType(source, R.id.friend_invite_ll, "field 'friend_invite_ll'", LinearLayout.class);
    target.goods_try_ll = Utils.findRequiredViewAsType(source, R.id.goods_try_ll, "field 'goods_try_ll'", LinearLayout.class);
    target.goods_try_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_try_name_tv, "field 'goods_try_name_tv'", TextView.class);
    target.tvChargePriceType = Utils.findRequiredViewAsType(source, R.id.chargePriceType, "field 'tvChargePriceType'", TextView.class);
    target.linearMembers = Utils.findRequiredViewAsType(source, R.id.linearMembers, "field 'linearMembers'", LinearLayout.class);
    target.imgFunder = Utils.findRequiredViewAsType(source, R.id.imgFunder, "field 'imgFunder'", EaseImageView.class);
    target.relaSecondMember = Utils.findRequiredViewAsType(source, R.id.relaSecondMember, "field 'relaSecondMember'", RelativeLayout.class);
    // The field imgSecondMember is bound to the id imgMember, not to an id of the same name.
    target.imgSecondMember = Utils.findRequiredViewAsType(source, R.id.imgMember, "field 'imgSecondMember'", EaseImageView.class);
    target.tvMemberSize = Utils.findRequiredViewAsType(source, R.id.tvMemberSize, "field 'tvMemberSize'", TextView.class);
    target.try_price_tv = Utils.findRequiredViewAsType(source, R.id.try_price_tv, "field 'try_price_tv'", TextView.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'original_price_tv'", TextView.class);
    target.goods_try_family_num_tv = Utils.findRequiredViewAsType(source, R.id.goods_try_family_num_tv, "field 'goods_try_family_num_tv'", TextView.class);
    target.user_icon_iv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'user_icon_iv'", ImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.family_name_tv = Utils.findRequiredViewAsType(source, R.id.family_name_tv, "field 'family_name_tv'", TextView.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    // close_iv only carries a click handler and has no field in the activity, so this field is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_iv, "method 'exit'");
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsPosterActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure part way through still leaves the
    // binding marked as cleared.
    this.target = null;

    target.save_pic_tv = null;
    target.poster_pic_rcv = null;
    target.poster_ll = null;
    target.poster_iv = null;
    target.code_iv = null;
    target.goods_name_tv = null;
    target.family_num_tv = null;
    target.stack_rcv = null;
    target.goods_test_ll = null;
    target.friend_invite_ll = null;
    target.goods_try_ll = null;
    target.goods_try_name_tv = null;
    target.tvChargePriceType = null;
    target.linearMembers = null;
    target.imgFunder = null;
    target.relaSecondMember = null;
    target.imgSecondMember = null;
    target.tvMemberSize = null;
    target.try_price_tv = null;
    target.original_price_tv = null;
    target.goods_try_family_num_tv = null;
    target.user_icon_iv = null;
    target.user_name_tv = null;
    target.family_name_tv = null;
    target.desc_tv = null;

    // The anonymous listeners capture the activity; detaching them stops the views from keeping it
    // reachable after unbind.
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
