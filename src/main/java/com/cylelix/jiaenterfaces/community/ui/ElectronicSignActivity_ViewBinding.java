/*
 * Binds ElectronicSignActivity's twelve views. The constructor finds each one by id under the
 * source view and assigns it to the matching activity field, and unbind sets all twelve back to
 * null. No click listeners are attached, so unbind has only fields to clear.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class ElectronicSignActivity_ViewBinding implements Unbinder {
  private ElectronicSignActivity target;

  @UiThread
  public ElectronicSignActivity_ViewBinding(ElectronicSignActivity target) {
    // Searches from the window's decor view, so any view id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicSignActivity_ViewBinding(ElectronicSignActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view has another type.
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.tvHost, "field 'tvHost'", TextView.class);
    // The id imgOrderCover fills the field imgCover, and that view must be an EaseImageView or the
    // lookup throws.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgOrderCover, "field 'imgCover'", EaseImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tvActivityName, "field 'tvActivityName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, R.id.tvProvinceCity, "field 'tvProvinceCity'", TextView.class);
    target.tvDetailAddr = Utils.findRequiredViewAsType(source, R.id.tvDetailAddr, "field 'tvDetailAddr'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tvTelephone, "field 'tvTelephone'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.imgQRCode = Utils.findRequiredViewAsType(source, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    target.tvTicketNo = Utils.findRequiredViewAsType(source, R.id.tvTicketNo, "field 'tvTicketNo'", TextView.class);
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tvSignStatus, "field 'tvSignStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicSignActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree once unbound.
    target.tvHost = null;
    target.imgCover = null;
    target.tvActivityName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvProvinceCity = null;
    target.tvDetailAddr = null;
    target.tvTelephone = null;
    target.tvPayTime = null;
    target.imgQRCode = null;
    target.tvTicketNo = null;
    target.tvSignStatus = null;
  }
}
