/*
 * Binds GiftCardDetailActivity's annotated fields to views in its layout and wires its two click
 * targets to onRelatedServicesClick. The constructor looks up each view by ID, checks its type and
 * assigns it to the activity. It keeps the two clickable views so unbind can detach their
 * listeners. unbind then nulls every field it set and can run only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class GiftCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GiftCardDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the card image.
   */
  private View viewImgCard;

  private View viewRelatedServices;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public GiftCardDetailActivity_ViewBinding(GiftCardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout missing any of these IDs fails at bind time rather
   * than later.
   */
  public GiftCardDetailActivity_ViewBinding(final GiftCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The card image is fetched as a plain view first because it serves both as a field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.imgCard, "field 'imgCard' and method 'onRelatedServicesClick'");
    // castView checks the view is an EaseImageView before assigning it to the activity.
    target.imgCard = Utils.castView(view, R.id.imgCard, "field 'imgCard'", EaseImageView.class);
    viewImgCard = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelatedServicesClick();
      }
    });
    // Each line finds a required view, checks its type and writes it straight into the activity's
    // field.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tvCardName, "field 'tvCardName'", TextView.class);
    target.tvOriginalValue = Utils.findRequiredViewAsType(source, R.id.tvOriginalValue, "field 'tvOriginalValue'", TextView.class);
    target.tvExpertDate = Utils.findRequiredViewAsType(source, R.id.tvExpertDate, "field 'tvExpertDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    target.tvCardStatus = Utils.findRequiredViewAsType(source, R.id.tvCardStatus, "field 'tvCardStatus'", TextView.class);
    target.tvCardNo2 = Utils.findRequiredViewAsType(source, R.id.tvCardNo2, "field 'tvCardNo2'", TextView.class);
    target.tvCardStatus2 = Utils.findRequiredViewAsType(source, R.id.tvCardStatus2, "field 'tvCardStatus2'", TextView.class);
    target.tvPurchaseDateTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDateTitle, "field 'tvPurchaseDateTitle'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tvPurchaseDate, "field 'tvPurchaseDate'", TextView.class);
    target.linearGiftPrice = Utils.findRequiredViewAsType(source, R.id.linearGiftPrice, "field 'linearGiftPrice'", LinearLayout.class);
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tvPurchasePrice, "field 'tvPurchasePrice'", TextView.class);
    target.tvActionDateTitle = Utils.findRequiredViewAsType(source, R.id.tvActionDateTitle, "field 'tvActionDateTitle'", TextView.class);
    target.tvGiftCardOverDate = Utils.findRequiredViewAsType(source, R.id.tvGiftCardOverDate, "field 'tvGiftCardOverDate'", TextView.class);
    target.linearGiftOverTime = Utils.findRequiredViewAsType(source, R.id.linearGiftOverTime, "field 'linearGiftOverTime'", LinearLayout.class);
    target.tvValidaDate = Utils.findRequiredViewAsType(source, R.id.tvValidaDate, "field 'tvValidaDate'", TextView.class);
    target.linearPurchaseDate = Utils.findRequiredViewAsType(source, R.id.linearPurchaseDate, "field 'linearPurchaseDate'", LinearLayout.class);
    target.tvUseTitle = Utils.findRequiredViewAsType(source, R.id.tvUseTitle, "field 'tvUseTitle'", TextView.class);
    // The field name differs from its layout ID, recyclerUseRecord, so renaming either side must
    // keep this mapping.
    target.recyclerViewRecords = Utils.findRequiredViewAsType(source, R.id.recyclerUseRecord, "field 'recyclerViewRecords'", RecyclerView.class);
    // This view has no field in the activity; it exists here only as a second trigger for
    // onRelatedServicesClick.
    view = Utils.findRequiredView(source, R.id.tvRelatedServices, "method 'onRelatedServicesClick'");
    viewRelatedServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelatedServicesClick();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding drops its hold on the activity even
    // if a later step fails.
    this.target = null;

    target.imgCard = null;
    target.tvCardName = null;
    target.tvOriginalValue = null;
    target.tvExpertDate = null;
    target.tvBalance = null;
    target.tvCardNo = null;
    target.tvCardStatus = null;
    target.tvCardNo2 = null;
    target.tvCardStatus2 = null;
    target.tvPurchaseDateTitle = null;
    target.tvPurchaseDate = null;
    target.linearGiftPrice = null;
    target.tvPurchasePrice = null;
    target.tvActionDateTitle = null;
    target.tvGiftCardOverDate = null;
    target.linearGiftOverTime = null;
    target.tvValidaDate = null;
    target.linearPurchaseDate = null;
    target.tvUseTitle = null;
    target.recyclerViewRecords = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // click callbacks.
    viewImgCard.setOnClickListener(null);
    viewImgCard = null;
    viewRelatedServices.setOnClickListener(null);
    viewRelatedServices = null;
  }
}
