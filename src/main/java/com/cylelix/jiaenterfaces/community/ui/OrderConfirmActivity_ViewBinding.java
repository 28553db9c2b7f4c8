/*
 * Connects OrderConfirmActivity's view fields and click handlers to the views of its layout, and
 * later disconnects them. The constructor finds each view by id under a root view and assigns it
 * to the matching activity field. For views that trigger actions, it also keeps a private
 * reference and installs a listener that forwards to a handler method on the activity. unbind
 * reverses both steps, and it may run only once per binding, since a second call throws.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private OrderConfirmActivity target;

  /**
   * These view references exist only so unbind can detach the listeners installed in the
   * constructor; several of them (radioWechat, radioAlipay, imgBack, imgFinish, imgDecrease,
   * imgIncrease) have no field on the activity at all.
   */
  private View tvPostAddrView;

  private View tvPostTypeView;

  private View tvBookView;

  private View radioWechatView;

  private View radioAlipayView;

  private View imgBackView;

  private View imgFinishView;

  private View imgDecreaseView;

  private View imgIncreaseView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every required lookup throws IllegalStateException naming the field if its id is absent under
   * source or the view has the wrong type, so a layout missing any of these ids fails here at bind
   * time rather than later.
   */
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is cast
    // into the field and also gets the listener.
    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.imgEnterpriseAvatar = Utils.findRequiredViewAsType(source, R.id.imgEnterpriseAvatar, "field 'imgEnterpriseAvatar'", EaseImageView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.imgProductAvatar = Utils.findRequiredViewAsType(source, R.id.imgProductAvatar, "field 'imgProductAvatar'", EaseImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvRepayPolicy = Utils.findRequiredViewAsType(source, R.id.tvRepayPolicy, "field 'tvRepayPolicy'", TextView.class);
    // Several fields are bound from ids with different names (tvPrice from tvProductPrice,
    // tvDealCost from tvPriceDealCost, payGroup from radioGroupPay, getTvPostTypeTitle from
    // tvPostTypeTitle), so renaming either side means updating these lines.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvProductPrice, "field 'tvPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tvVipPrice, "field 'tvVipPrice'", TextView.class);
    target.tvDealCost = Utils.findRequiredViewAsType(source, R.id.tvPriceDealCost, "field 'tvDealCost'", TextView.class);
    target.linearDynamicForms = Utils.findRequiredViewAsType(source, R.id.linearDynamicForms, "field 'linearDynamicForms'", LinearLayout.class);
    target.linearPostAddr = Utils.findRequiredViewAsType(source, R.id.linearPostAddr, "field 'linearPostAddr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPostAddr, "field 'tvPostAddr' and method 'onPostAddrClick'");
    target.tvPostAddr = Utils.castView(view, R.id.tvPostAddr, "field 'tvPostAddr'", TextView.class);
    tvPostAddrView = view;
    // The debouncing listener routes clicks through doClick and suppresses rapid repeat clicks, so
    // onPostAddrClick is not re-entered by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostAddrClick();
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.payGroup = Utils.findRequiredViewAsType(source, R.id.radioGroupPay, "field 'payGroup'", RadioGroup.class);
    target.linearPostType = Utils.findRequiredViewAsType(source, R.id.linearPostType, "field 'linearPostType'", LinearLayout.class);
    target.getTvPostTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvPostTypeTitle, "field 'getTvPostTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPostType, "field 'tvPostType' and method 'onPostTypeSelect'");
    target.tvPostType = Utils.castView(view, R.id.tvPostType, "field 'tvPostType'", TextView.class);
    tvPostTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostTypeSelect();
      }
    });
    target.linearPlusOptions = Utils.findRequiredViewAsType(source, R.id.linearPlusOptions, "field 'linearPlusOptions'", LinearLayout.class);
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tvSpecName, "field 'tvSpecName'", TextView.class);
    target.tvSpecValue = Utils.findRequiredViewAsType(source, R.id.tvSpecValue, "field 'tvSpecValue'", TextView.class);
    target.tvPurchaseCount = Utils.findRequiredViewAsType(source, R.id.tvPurchaseCount, "field 'tvPurchaseCount'", TextView.class);
    target.linearGiftDiscount = Utils.findRequiredViewAsType(source, R.id.linearGiftDiscount, "field 'linearGiftDiscount'", LinearLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBook, "field 'tvBook' and method 'onBookClick'");
    target.tvBook = Utils.castView(view, R.id.tvBook, "field 'tvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookClick();
      }
    });
    target.linearGiftCard = Utils.findRequiredViewAsType(source, R.id.linearGiftCard, "field 'linearGiftCard'", LinearLayout.class);
    target.tvShouldPayTotal = Utils.findRequiredViewAsType(source, R.id.tvShouldPayTotal, "field 'tvShouldPayTotal'", TextView.class);
    target.tvPriceWithCard = Utils.findRequiredViewAsType(source, R.id.tvPriceWithCard, "field 'tvPriceWithCard'", TextView.class);
    target.tvGiftCardValue = Utils.findRequiredViewAsType(source, R.id.tvGiftCardValue, "field 'tvGiftCardValue'", TextView.class);
    // radioWechat and radioAlipay are looked up only to attach a checked-change listener; both
    // forward to the same onCheckedChanged, so the activity must tell them apart by buttonView.
    view = Utils.findRequiredView(source, R.id.radioWechat, "method 'onCheckedChanged'");
    // The cast to CompoundButton throws ClassCastException if the layout uses a non-compound view
    // for this id; the same holds for radioAlipay below.
    radioWechatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioAlipay, "method 'onCheckedChanged'");
    radioAlipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    // The back, finish, decrease and increase images are bound for their clicks only; each
    // forwards to its own no-argument handler on the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFinish, "method 'onFinishClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDecrease, "method 'onDecreaseClick'");
    imgDecreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecreaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIncrease, "method 'onIncreaseClick'");
    imgIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIncreaseClick();
      }
    });
  }

  /**
   * Copying target to a local and nulling the field first makes any later call throw "Bindings
   * already cleared." instead of clearing again.
   */
  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code touching them after unbind gets
    // a NullPointerException.
    target.tvTitleName = null;
    target.viewFlipper = null;
    target.imgEnterpriseAvatar = null;
    target.tvEnterpriseName = null;
    target.imgProductAvatar = null;
    target.tvProductName = null;
    target.tvRepayPolicy = null;
    target.tvPrice = null;
    target.tvVipPrice = null;
    target.tvDealCost = null;
    target.linearDynamicForms = null;
    target.linearPostAddr = null;
    target.tvPostAddr = null;
    target.tvPayWay = null;
    target.payGroup = null;
    target.linearPostType = null;
    target.getTvPostTypeTitle = null;
    target.tvPostType = null;
    target.linearPlusOptions = null;
    target.tvSpecName = null;
    target.tvSpecValue = null;
    target.tvPurchaseCount = null;
    target.linearGiftDiscount = null;
    target.tvCost = null;
    target.tvBook = null;
    target.linearGiftCard = null;
    target.tvShouldPayTotal = null;
    target.tvPriceWithCard = null;
    target.tvGiftCardValue = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep calling into the activity. The two radio
    // casts mirror those in the constructor.
    tvPostAddrView.setOnClickListener(null);
    tvPostAddrView = null;
    tvPostTypeView.setOnClickListener(null);
    tvPostTypeView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    ((CompoundButton) radioWechatView).setOnCheckedChangeListener(null);
    radioWechatView = null;
    ((CompoundButton) radioAlipayView).setOnCheckedChangeListener(null);
    radioAlipayView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgDecreaseView.setOnClickListener(null);
    imgDecreaseView = null;
    imgIncreaseView.setOnClickListener(null);
    imgIncreaseView = null;
  }
}
