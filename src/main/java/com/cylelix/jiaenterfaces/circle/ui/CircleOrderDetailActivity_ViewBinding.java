/*
 * Wires a CircleOrderDetailActivity to its layout. The constructor looks up each required view in
 * the source tree by id and stores it in the activity's matching field. It also attaches listeners
 * that forward check changes on checkWechat and checkAlipay, and clicks on tvPay and
 * tvCancelOrder, to the activity. The four views that get listeners are kept in this object's own
 * fields so that unbind can detach those listeners later. unbind clears the activity's view fields
 * and the listeners, and it works once per binding.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

/**
 * Binding handed back to the activity; it holds the listened-to views from construction until
 * unbind.
 */
public class CircleOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CircleOrderDetailActivity target;

  /**
   * These four View fields keep, in order, the checkWechat, checkAlipay, tvPay and tvCancelOrder
   * views, so unbind can take their listeners off.
   */
  private View view2131296518;

  private View view2131296520;

  private View view2131297127;

  private View view2131296490;

  public CircleOrderDetailActivity_ViewBinding(CircleOrderDetailActivity target) {
    // Binds against the activity's whole window decor view, so every id is searched from the top
    // of the window; the content view must already be set or the required lookups find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public CircleOrderDetailActivity_ViewBinding(final CircleOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused holder for each view that also receives a listener.
    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgCircleAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.imageHigh = Utils.findRequiredViewAsType(source, R.id.imgHighCircle, "field 'imageHigh'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvPayAcountPeryear = Utils.findRequiredViewAsType(source, R.id.tvPayAcountPeryear, "field 'tvPayAcountPeryear'", TextView.class);
    target.tvPackageCost = Utils.findRequiredViewAsType(source, R.id.tvPackageCost, "field 'tvPackageCost'", TextView.class);
    target.tvCircleFunc = Utils.findRequiredViewAsType(source, R.id.tvCircleFunc, "field 'tvCircleFunc'", TextView.class);
    target.tvBuyNotice = Utils.findRequiredViewAsType(source, R.id.tvBuyNotice, "field 'tvBuyNotice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftPayTime, "field 'tvLeftTime'", TextView.class);
    target.relaPackage = Utils.findRequiredViewAsType(source, R.id.relaPackage, "field 'relaPackage'", RelativeLayout.class);
    // dividerView is the only lookup here without a type check, so any View is accepted.
    target.dividerView = Utils.findRequiredView(source, R.id.viewDivider, "field 'dividerView'");
    target.linearPayChannel = Utils.findRequiredViewAsType(source, R.id.linearPayChannel, "field 'linearPayChannel'", LinearLayout.class);
    target.linearPayTime = Utils.findRequiredViewAsType(source, R.id.linearPayTime, "field 'linearPayTime'", LinearLayout.class);
    target.linearDealNum = Utils.findRequiredViewAsType(source, R.id.linearDealNum, "field 'linearDealNum'", LinearLayout.class);
    target.linearOrderCreator = Utils.findRequiredViewAsType(source, R.id.linearOrderCreator, "field 'linearOrderCreator'", LinearLayout.class);
    target.linearPayer = Utils.findRequiredViewAsType(source, R.id.linearPayer, "field 'linearPayer'", LinearLayout.class);
    target.linearPayWay = Utils.findRequiredViewAsType(source, R.id.linearPayWay, "field 'linearPayWay'", LinearLayout.class);
    target.linearPayAmount = Utils.findRequiredViewAsType(source, R.id.linearPayAmount, "field 'linearPayAmount'", LinearLayout.class);
    target.linearValidatePeriod = Utils.findRequiredViewAsType(source, R.id.linearValidatePeriod, "field 'linearValidatePeriod'", LinearLayout.class);
    target.linearLeftPayTime = Utils.findRequiredViewAsType(source, R.id.linearLeftPayTime, "field 'linearLeftPayTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
    target.tvOrderCreator = Utils.findRequiredViewAsType(source, R.id.tvOrderCreator, "field 'tvOrderCreator'", TextView.class);
    target.tvPayer = Utils.findRequiredViewAsType(source, R.id.tvPayer, "field 'tvPayer'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tvPayAmount, "field 'tvPayAmount'", TextView.class);
    // The field tvValidatePeriod is filled from the id tvVlidatePeriod; the two spellings differ,
    // so renaming either one means updating this line.
    target.tvValidatePeriod = Utils.findRequiredViewAsType(source, R.id.tvVlidatePeriod, "field 'tvValidatePeriod'", TextView.class);
    target.linearReminder = Utils.findRequiredViewAsType(source, R.id.linearReminder, "field 'linearReminder'", LinearLayout.class);
    target.linearPay = Utils.findRequiredViewAsType(source, R.id.linearPay, "field 'linearPay'", LinearLayout.class);
    // Both check boxes call the same activity method, which tells them apart by the button passed
    // in.
    view = Utils.findRequiredView(source, R.id.checkWechat, "method 'onCheckedChanged'");
    view2131296518 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAlipay, "method 'onCheckedChanged'");
    view2131296520 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // tvPay is looked up only to attach a click listener; no field of this activity receives it.
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onPayClick'");
    view2131297127 = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables itself on
    // the main thread, so a quick double tap calls onPayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // Clicks on tvCancelOrder go to the activity's onCanclePay, debounced the same way.
    view = Utils.findRequiredView(source, R.id.tvCancelOrder, "method 'onCanclePay'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCanclePay();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be nulled first while the activity's views are still cleared
    // below.
    CircleOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null.
    target.tvOrderType = null;
    target.imgAvatar = null;
    target.imageHigh = null;
    target.tvCircleName = null;
    target.tvCost = null;
    target.tvDesc = null;
    target.tvPayAcountPeryear = null;
    target.tvPackageCost = null;
    target.tvCircleFunc = null;
    target.tvBuyNotice = null;
    target.tvOrderNum = null;
    target.tvOrderDate = null;
    target.tvLeftTime = null;
    target.relaPackage = null;
    target.dividerView = null;
    target.linearPayChannel = null;
    target.linearPayTime = null;
    target.linearDealNum = null;
    target.linearOrderCreator = null;
    target.linearPayer = null;
    target.linearPayWay = null;
    target.linearPayAmount = null;
    target.linearValidatePeriod = null;
    target.linearLeftPayTime = null;
    target.tvPayTime = null;
    target.tvBillNo = null;
    target.tvOrderCreator = null;
    target.tvPayer = null;
    target.tvPayWay = null;
    target.tvPayAmount = null;
    target.tvValidatePeriod = null;
    target.linearReminder = null;
    target.linearPay = null;

    ((CompoundButton) view2131296518).setOnCheckedChangeListener(null);
    view2131296518 = null;
    ((CompoundButton) view2131296520).setOnCheckedChangeListener(null);
    view2131296520 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
