/*
 * Looks up every view the order detail screen needs in a root view, stores each in a field of the
 * target activity, and attaches debounced click listeners that forward taps on five views to the
 * activity's handler methods. Construction must happen after the activity's layout is set, because
 * each lookup is required and fails when its id is absent. unbind reverses the work: it clears
 * every injected field and removes the listeners, and it may be called only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

/**
 * Implements Unbinder so the owner can release all bound views through a single unbind call when
 * the screen is torn down.
 */
public class GoodOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private GoodOrderDetailActivity target;

  /**
   * The five click-target views are kept here only so unbind can detach their listeners; apart
   * from tvAction, none of them is also stored as an activity field.
   */
  private View tvActionView;

  private View imgBackView;

  private View imgCloseView;

  private View linearEnterpriseView;

  private View relaProductInfoView;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity hierarchy is searched.
   */
  public GoodOrderDetailActivity_ViewBinding(GoodOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodOrderDetailActivity_ViewBinding(final GoodOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is missing or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore fails here, not later with a null.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.imgUserAvatar, "field 'imgUserAvatar'", EaseImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.imgEnterpriseAvatar = Utils.findRequiredViewAsType(source, R.id.imgEnterpriseAvatar, "field 'imgEnterpriseAvatar'", EaseImageView.class);
    target.imgProductAvatar = Utils.findRequiredViewAsType(source, R.id.imgProductAvatar, "field 'imgProductAvatar'", EaseImageView.class);
    // Several fields are bound to ids whose names differ from the field names: tvOrderType to
    // orderType, tvOrderCreateTitle to tvOrderCreateTimeTitle, linearTransportInfo to
    // linearTransportationInfo and tvTransportName to tvTransportCompanyName. Renaming an id in
    // the layout must be matched here.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.orderType, "field 'tvOrderType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvRepayPolicy = Utils.findRequiredViewAsType(source, R.id.tvRepayPolicy, "field 'tvRepayPolicy'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvProductPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field 'tvVipPrice'", TextView.class);
    target.tvPriceDealCost = Utils.findRequiredViewAsType(source, R.id.tvPriceDealCost, "field 'tvPriceDealCost'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreateTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderCreateTimeTitle, "field 'tvOrderCreateTitle'", TextView.class);
    target.tvOrderDealTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDealTime, "field 'tvOrderDealTime'", TextView.class);
    target.tvOrderCharge = Utils.findRequiredViewAsType(source, R.id.tvOrderCharge, "field 'tvOrderCharge'", TextView.class);
    target.tvRealCost = Utils.findRequiredViewAsType(source, R.id.tvRealCost, "field 'tvRealCost'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
    target.linearForms = Utils.findRequiredViewAsType(source, R.id.linearForms, "field 'linearForms'", LinearLayout.class);
    target.linearCharge = Utils.findRequiredViewAsType(source, R.id.linearCharge, "field 'linearCharge'", LinearLayout.class);
    target.linearRealCost = Utils.findRequiredViewAsType(source, R.id.linearRealCost, "field 'linearRealCost'", LinearLayout.class);
    target.linearPayWay = Utils.findRequiredViewAsType(source, R.id.linearPayWay, "field 'linearPayWay'", LinearLayout.class);
    target.linearDealNum = Utils.findRequiredViewAsType(source, R.id.linearDealNum, "field 'linearDealNum'", LinearLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    target.linearTransportInfo = Utils.findRequiredViewAsType(source, R.id.linearTransportationInfo, "field 'linearTransportInfo'", LinearLayout.class);
    target.tvTransportName = Utils.findRequiredViewAsType(source, R.id.tvTransportCompanyName, "field 'tvTransportName'", TextView.class);
    target.tvTransportNO = Utils.findRequiredViewAsType(source, R.id.tvTransportNO, "field 'tvTransportNO'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.tvReceivedTime = Utils.findRequiredViewAsType(source, R.id.tvReceivedTime, "field 'tvReceivedTime'", TextView.class);
    // tvAction is both a field and a click target. It is found once as a plain View, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'onActionClick'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // DebouncingOnClickListener uses one enabled flag for all such listeners. After the first tap
    // it ignores further taps on any bound view until a re-enable step it posts to the main thread
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
    // The remaining four targets are bound only for their click methods, and no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEnterprise, "method 'onEnterpriseInfoClick'");
    linearEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterpriseInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relaProductInfo, "method 'onProductInfoClick'");
    relaProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductInfoClick();
      }
    });
  }

  /**
   * Clears the injected fields and detaches the listeners, so neither this object nor the views
   * keep a path to the torn-down activity.
   */
  @Override
  public void unbind() {
    GoodOrderDetailActivity target = this.target;
    // Throws on a second call, because target is cleared just below and so doubles as the
    // already-unbound marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvOrderCharge = null;
    target.tvRealCost = null;
    target.tvPayWay = null;
    target.tvBillNo = null;
    target.linearForms = null;
    target.linearCharge = null;
    target.linearRealCost = null;
    target.linearPayWay = null;
    target.linearDealNum = null;
    target.linearBottom = null;
    target.linearTransportInfo = null;
    target.tvTransportName = null;
    target.tvTransportNO = null;
    target.tvSendTime = null;
    target.tvReceivedTime = null;
    target.tvAction = null;

    // Each anonymous listener holds the activity, so clearing it removes the view-to-activity link
    // that nulling the fields alone would leave.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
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
