/*
 * Binds ten views of a FaceOrderDetailActivity layout onto the activity's fields and clears them
 * on unbind; no click handlers are attached. Each lookup fails if the id is missing or its view
 * has another type.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class FaceOrderDetailActivity_ViewBinding implements Unbinder {
  private FaceOrderDetailActivity target;

  public FaceOrderDetailActivity_ViewBinding(FaceOrderDetailActivity target) {
    // Uses the window decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FaceOrderDetailActivity_ViewBinding(FaceOrderDetailActivity target, View source) {
    this.target = target;

    // The avatar field reads the imgFamilyAvatar id; every other field's name matches its id.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgFamilyAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreator = Utils.findRequiredViewAsType(source, R.id.tvOrderCreator, "field 'tvOrderCreator'", TextView.class);
    target.tvRealPayer = Utils.findRequiredViewAsType(source, R.id.tvRealPayer, "field 'tvRealPayer'", TextView.class);
    target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
    target.tvPayingTime = Utils.findRequiredViewAsType(source, R.id.tvPayingTime, "field 'tvPayingTime'", TextView.class);
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvBillNo, "field 'tvBillNo'", TextView.class);
    target.tvOpeningTime = Utils.findRequiredViewAsType(source, R.id.tvOpeningTime, "field 'tvOpeningTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FaceOrderDetailActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views along with the layout; any later access from the
    // activity sees null.
    target.imgAvatar = null;
    target.tvFamilyName = null;
    target.tvPrice = null;
    target.tvOrderNo = null;
    target.tvOrderCreator = null;
    target.tvRealPayer = null;
    target.tvPayChannel = null;
    target.tvPayingTime = null;
    target.tvBillNo = null;
    target.tvOpeningTime = null;
  }
}
