/*
 * Connects a ProductOrderDetailActivity to its layout through Butter Knife's Unbinder contract.
 * The constructor looks up each required view under a root, stores it in the activity's fields,
 * and gives eight clickable views debounced listeners that call the activity's handler methods.
 * Those eight clicked views are also kept in this object's own fields so that unbind can detach
 * their listeners later. unbind clears every activity field and listener, and it may run only once
 * per binding. The constructor must run after the activity's layout has been set, or the
 * required-view lookups throw.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

/**
 * Holds the link between one activity instance and its views from binding until unbind; the target
 * field doubles as the flag saying whether that span is still open.
 */
public class ProductOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a non-null value means the bindings are
   * live.
   */
  private ProductOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; it is assigned once in the
   * constructor and is not reassigned before unbind.
   */
  private View tvCancleView;

  private View tvConfirmReceivedView;

  private View btnViewMoreTransportView;

  private View relaTransportInfoView;

  /**
   * This view and the three after it have no activity field; they are found only to carry a click
   * listener, and this field is the sole reference used to detach it.
   */
  private View imgBackView;

  private View imgCloseView;

  private View linearEnterpriseView;

  private View relaProductInfoView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout; calling this before the activity's content view is set makes the required-view lookups
   * throw.
   */
  public ProductOrderDetailActivity_ViewBinding(ProductOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order: plain fields first, each clickable view at its place in the sequence,
   * found once and both stored and given a listener. target is final because each anonymous
   * listener below captures it and calls its handler on click.
   */
  public ProductOrderDetailActivity_ViewBinding(final ProductOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so it can be cast into the activity field and also kept as
    // the generic View whose listener is later removed.
    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.imgUserAvatar, "field 'imgUserAvatar'", EaseImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.imgEnterpriseAvatar = Utils.findRequiredViewAsType(source, R.id.imgEnterpriseAvatar, "field 'imgEnterpriseAvatar'", EaseImageView.class);
    target.imgProductAvatar = Utils.findRequiredViewAsType(source, R.id.imgProductAvatar, "field 'imgProductAvatar'", EaseImageView.class);
    // The layout id here is orderType while the field is tvOrderType, so the quoted description
    // follows the field name, not the id.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvRepayPolicy = Utils.findRequiredViewAsType(source, R.id.tvRepayPolicy, "field 'tvRepayPolicy'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field 'tvVipPrice'", TextView.class);
    target.tvPriceDealCost = Utils.findRequiredViewAsType(source, R.id.tvPriceDealCost, "field 'tvPriceDealCost'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    // Another place where id and field name differ: the view with id tvOrderCreateTimeTitle fills
    // tvOrderCreateTitle.
    target.tvOrderCreateTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTimeTitle, "field 'tvOrderCreateTitle'", TextView.class);
    target.tvOrderDealTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDealTime, "field 'tvOrderDealTime'", TextView.class);
    target.tvOptionName = Utils.findRequiredViewAsType(source, R.id.tvOptionName, "field 'tvOptionName'", TextView.class);
    target.tvOptionValue = Utils.findRequiredViewAsType(source, R.id.tvOptionValue, "field 'tvOptionValue'", TextView.class);
    target.tvPurchaseCount = Utils.findRequiredViewAsType(source, R.id.tvPurchaseCount, "field 'tvPurchaseCount'", TextView.class);
    target.tvOrderCharge = Utils.findRequiredViewAsType(source, R.id.tvOrderCharge, "field 'tvOrderCharge'", TextView.class);
    target.tvRealCost = Utils.findRequiredViewAsType(source, R.id.tvRealCost, "field 'tvRealCost'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
    target.tvOrderChargeTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderChargeTitle, "field 'tvOrderChargeTitle'", TextView.class);
    target.tvPaybackApplyTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackApplyTime, "field 'tvPaybackApplyTime'", TextView.class);
    target.tvOrderPaybackPassThroughTime = Utils.findRequiredViewAsType(source, R.id.tvOrderPaybackPassThroughTime, "field 'tvOrderPaybackPassThroughTime'", TextView.class);
    target.tvPaybackSuccessTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackSuccessTime, "field 'tvPaybackSuccessTime'", TextView.class);
    target.tvPaybackFailedTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackFailedTime, "field 'tvPaybackFailedTime'", TextView.class);
    target.tvPaybackRefusedTime = Utils.findRequiredViewAsType(source, R.id.tvPaybackRefusedTime, "field 'tvPaybackRefusedTime'", TextView.class);
    target.linearForms = Utils.findRequiredViewAsType(source, R.id.linearForms, "field 'linearForms'", LinearLayout.class);
    target.linearCharge = Utils.findRequiredViewAsType(source, R.id.linearCharge, "field 'linearCharge'", LinearLayout.class);
    target.linearRealCost = Utils.findRequiredViewAsType(source, R.id.linearRealCost, "field 'linearRealCost'", LinearLayout.class);
    target.linearPayWay = Utils.findRequiredViewAsType(source, R.id.linearPayWay, "field 'linearPayWay'", LinearLayout.class);
    target.linearDealNum = Utils.findRequiredViewAsType(source, R.id.linearDealNum, "field 'linearDealNum'", LinearLayout.class);
    target.linearApplyPayback = Utils.findRequiredViewAsType(source, R.id.linearApplyPayback, "field 'linearApplyPayback'", LinearLayout.class);
    target.linearPaybackApplyPass = Utils.findRequiredViewAsType(source, R.id.linearPaybackApplyPass, "field 'linearPaybackApplyPass'", LinearLayout.class);
    target.linearPaybackSuccessful = Utils.findRequiredViewAsType(source, R.id.linearPaybackSuccessful, "field 'linearPaybackSuccessful'", LinearLayout.class);
    target.linearPaybackFailedTime = Utils.findRequiredViewAsType(source, R.id.linearPaybackFailedTime, "field 'linearPaybackFailedTime'", LinearLayout.class);
    target.linearPaybackRefusedTime = Utils.findRequiredViewAsType(source, R.id.linearPaybackRefusedTime, "field 'linearPaybackRefusedTime'", LinearLayout.class);
    // tvPurchaseCount_ll is bound as a LinearLayout, so the cast fails at bind time if the layout
    // holds a different view type under that id.
    target.tvPurchaseCount_ll = Utils.findRequiredViewAsType(source, R.id.tvPurchaseCount_ll, "field 'tvPurchaseCount_ll'", LinearLayout.class);
    target.linearPaybackTotal = Utils.findRequiredViewAsType(source, R.id.linearPaybackTotal, "field 'linearPaybackTotal'", LinearLayout.class);
    target.linearPaybackCardValue = Utils.findRequiredViewAsType(source, R.id.linearPaybackCardValue, "field 'linearPaybackCardValue'", LinearLayout.class);
    target.linearShouldPayTotal = Utils.findRequiredViewAsType(source, R.id.linearShouldPayTotal, "field 'linearShouldPayTotal'", LinearLayout.class);
    target.linearGiftCard = Utils.findRequiredViewAsType(source, R.id.linearGiftCard, "field 'linearGiftCard'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    // Found as a plain View first because this one id serves both the tvCancle field and the
    // onCancle handler; the description names both, so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onCancle'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // DebouncingOnClickListener drops a further click that arrives before its reset runs on the
    // main thread, so a quick double tap triggers onCancle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirmReceived, "field 'tvConfirmReceived' and method 'onConfirmClick'");
    target.tvConfirmReceived = Utils.castView(view, R.id.tvConfirmReceived, "field 'tvConfirmReceived'", TextView.class);
    tvConfirmReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.tvPaybackAmount = Utils.findRequiredViewAsType(source, R.id.tvPaybackAmount, "field 'tvPaybackAmount'", TextView.class);
    target.tvPaybackCardValue = Utils.findRequiredViewAsType(source, R.id.tvPaybackCardValue, "field 'tvPaybackCardValue'", TextView.class);
    target.tvTransportInfo = Utils.findRequiredViewAsType(source, R.id.tvTransportInfo, "field 'tvTransportInfo'", TextView.class);
    // The view with id tvTransportDate is stored in the field tvLatestTransportDate.
    target.tvLatestTransportDate = Utils.findRequiredViewAsType(source, R.id.tvTransportDate, "field 'tvLatestTransportDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnViewMoreTransport, "field 'btnViewMoreTransport' and method 'onOtherTransportDetailClick'");
    target.btnViewMoreTransport = Utils.castView(view, R.id.btnViewMoreTransport, "field 'btnViewMoreTransport'", Button.class);
    btnViewMoreTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherTransportDetailClick();
      }
    });
    // The whole transport row is clickable as well as the button above, each with its own handler.
    view = Utils.findRequiredView(source, R.id.relaTransportInfo, "field 'relaTransportInfo' and method 'onRelaTransportInfoClick'");
    target.relaTransportInfo = Utils.castView(view, R.id.relaTransportInfo, "field 'relaTransportInfo'", RelativeLayout.class);
    relaTransportInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelaTransportInfoClick();
      }
    });
    target.tvShouldPayTotal = Utils.findRequiredViewAsType(source, R.id.tvShouldPayTotal, "field 'tvShouldPayTotal'", TextView.class);
    target.tvGiftCardPay = Utils.findRequiredViewAsType(source, R.id.tvGiftCardPay, "field 'tvGiftCardPay'", TextView.class);
    // Bound only for its click: the description mentions just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEnterprise, "method 'onEnterpriseInfoClick'");
    linearEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterpriseInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relaProductInfo, "method 'onProductInfoClick'");
    relaProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductInfoClick();
      }
    });
  }

  /**
   * Must be called at most once; afterwards the activity's bound fields are null, so activity code
   * that touches them after unbind gets a NullPointerException.
   */
  @Override
  public void unbind() {
    ProductOrderDetailActivity target = this.target;
    // A second call arrives here with target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so once this line runs any later unbind call throws, even if a
    // step below fails.
    this.target = null;

    // Releases each view reference the constructor stored in the activity, one field at a time, in
    // the same order they were bound.
    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.imgEnterpriseAvatar = null;
    target.imgProductAvatar = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.tvEnterpriseName = null;
    target.tvProductName = null;
    target.tvRepayPolicy = null;
    target.tvProductPrice = null;
    target.tvVipPrice = null;
    target.tvPriceDealCost = null;
    target.tvOrderNo = null;
    target.tvOrderCreateTitle = null;
    target.tvOrderDealTime = null;
    target.tvOptionName = null;
    target.tvOptionValue = null;
    target.tvPurchaseCount = null;
    target.tvOrderCharge = null;
    target.tvRealCost = null;
    target.tvPayWay = null;
    target.tvBillNo = null;
    target.tvOrderChargeTitle = null;
    target.tvPaybackApplyTime = null;
    target.tvOrderPaybackPassThroughTime = null;
    target.tvPaybackSuccessTime = null;
    target.tvPaybackFailedTime = null;
    target.tvPaybackRefusedTime = null;
    target.linearForms = null;
    target.linearCharge = null;
    target.linearRealCost = null;
    target.linearPayWay = null;
    target.linearDealNum = null;
    target.linearApplyPayback = null;
    target.linearPaybackApplyPass = null;
    target.linearPaybackSuccessful = null;
    target.linearPaybackFailedTime = null;
    target.linearPaybackRefusedTime = null;
    target.tvPurchaseCount_ll = null;
    target.linearPaybackTotal = null;
    target.linearPaybackCardValue = null;
    target.linearShouldPayTotal = null;
    target.linearGiftCard = null;
    target.linearBottom = null;
    target.tvCancle = null;
    target.tvConfirmReceived = null;
    target.tvPaybackAmount = null;
    target.tvPaybackCardValue = null;
    target.tvTransportInfo = null;
    target.tvLatestTransportDate = null;
    target.btnViewMoreTransport = null;
    target.relaTransportInfo = null;
    target.tvShouldPayTotal = null;
    target.tvGiftCardPay = null;

    // Each listener captured the activity, so clearing it stops the views from pointing back to
    // it; these fields are non-null here because the constructor either assigns all eight or
    // throws.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvConfirmReceivedView.setOnClickListener(null);
    tvConfirmReceivedView = null;
    btnViewMoreTransportView.setOnClickListener(null);
    btnViewMoreTransportView = null;
    relaTransportInfoView.setOnClickListener(null);
    relaTransportInfoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    linearEnterpriseView.setOnClickListener(null);
    linearEnterpriseView = null;
    relaProductInfoView.setOnClickListener(null);
    relaProductInfoView = null;
  }
}
