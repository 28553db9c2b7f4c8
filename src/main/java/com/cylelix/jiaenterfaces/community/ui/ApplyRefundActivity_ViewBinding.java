/*
 * Connects ApplyRefundActivity's bound fields to views found by id, and routes clicks on the
 * reason selector and the commit button to onSelectReason and onCommitRefund. The constructor must
 * run after the layout is inflated, since each lookup throws when a view is missing or has another
 * class. unbind() nulls the fields and detaches both listeners, and it throws if called twice.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  /**
   * Kept only for unbind() so the listener can be detached; the activity has no field for either
   * clickable view.
   */
  private View imgSelectReasonView;

  private View tvCommitView;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    // Field names need not match ids here: imgAvatar is bound to imgCourseAvatar and tvOrderName
    // to tvCourceName. Renaming either id in the layout means changing it here as well.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgCourseAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvCourceName, "field 'tvOrderName'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginPrice, "field 'tvOriginPrice'", TextView.class);
    target.tvPlusPrice = Utils.findRequiredViewAsType(source, R.id.tvPlusPrice, "field 'tvPlusPrice'", TextView.class);
    target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgSelectReason, "method 'onSelectReason'");
    imgSelectReasonView = view;
    // Debounced, so rapid taps on the selector reach onSelectReason once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectReason();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onCommitRefund'");
    tvCommitView = view;
    // Debouncing stops quick double taps; the activity's isLoading and hasCompleteRefund flags
    // guard any later repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitRefund();
      }
    });
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // Clearing a binding a second time fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.imgAvatar = null;
    target.tvOrderName = null;
    target.tvOriginPrice = null;
    target.tvPlusPrice = null;
    target.tvDealPrice = null;
    target.tvReason = null;

    imgSelectReasonView.setOnClickListener(null);
    imgSelectReasonView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
