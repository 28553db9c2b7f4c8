/*
 * Binds CirclePayActivity's fields to views found by id in the source tree. It routes tvPay clicks
 * to onPayClick and check changes on checkWechat and checkAlipay to onCheckedChanged. The three
 * views with listeners are kept in fields, so unbind can clear the activity's view fields and then
 * remove those listeners. unbind works once; a second call throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class CirclePayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a repeated call is detected.
   */
  private CirclePayActivity target;

  /**
   * These three fields keep, in order, the tvPay, checkWechat and checkAlipay views, so unbind can
   * take their listeners off.
   */
  private View view2131297127;

  private View view2131296518;

  private View view2131296520;

  public CirclePayActivity_ViewBinding(CirclePayActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CirclePayActivity_ViewBinding(final CirclePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgCircleAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.imageHigh = Utils.findRequiredViewAsType(source, R.id.imgHighCircle, "field 'imageHigh'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
    target.tvCircleEffectivePeriod = Utils.findRequiredViewAsType(source, R.id.tvCircleEffectivePeriod, "field 'tvCircleEffectivePeriod'", TextView.class);
    target.tvPayAcountPeryear = Utils.findRequiredViewAsType(source, R.id.tvPayAcountPeryear, "field 'tvPayAcountPeryear'", TextView.class);
    target.tvPackageCost = Utils.findRequiredViewAsType(source, R.id.tvPackageCost, "field 'tvPackageCost'", TextView.class);
    target.tvCircleFunc = Utils.findRequiredViewAsType(source, R.id.tvCircleFunc, "field 'tvCircleFunc'", TextView.class);
    target.tvBuyNotice = Utils.findRequiredViewAsType(source, R.id.tvBuyNotice, "field 'tvBuyNotice'", TextView.class);
    // tvPay is both a field and a click target: it is found once, cast to TextView for the field,
    // and the same view gets the debounced listener that calls onPayClick.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onPayClick'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    // Both check boxes share the activity's onCheckedChanged, which tells them apart by id; each
    // must be a CompoundButton, or the cast throws.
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
  }

  @Override
  public void unbind() {
    CirclePayActivity target = this.target;
    // target is nulled before anything is cleared, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imgAvatar = null;
    target.imageHigh = null;
    target.tvCircleName = null;
    target.tvCircleEffectivePeriod = null;
    target.tvPayAcountPeryear = null;
    target.tvPackageCost = null;
    target.tvCircleFunc = null;
    target.tvBuyNotice = null;
    target.tvPay = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    ((CompoundButton) view2131296518).setOnCheckedChangeListener(null);
    view2131296518 = null;
    ((CompoundButton) view2131296520).setOnCheckedChangeListener(null);
    view2131296520 = null;
  }
}
