/*
 * Connects the activity's fields and click handlers to its layout. The constructor looks up each
 * required view under the source view, casts it to the field's type and stores it in the target.
 * For the five clickable views it also keeps the view and attaches a debouncing listener that
 * calls the matching handler. unbind() reverses this once: it nulls each bound field, removes the
 * five listeners and drops its own references, and a second call throws.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class OrderTransportationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderTransportationDetailActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View copyClickView;
  private View collapseClickView;
  private View confirmReceivedClickView;
  private View returnPayClickView;
  private View expandClickView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public OrderTransportationDetailActivity_ViewBinding(OrderTransportationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderTransportationDetailActivity_ViewBinding(final OrderTransportationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvTransportCompanyName = Utils.findRequiredViewAsType(source, R.id.tvTransportCompanyName, "field 'tvTransportCompanyName'", TextView.class);
    target.tvTransportId = Utils.findRequiredViewAsType(source, R.id.tvTransportId, "field 'tvTransportId'", TextView.class);
    // One lookup serves both the field and the listener; the description names both so a missing
    // view reports which binding broke.
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onCopyClick'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", ImageView.class);
    copyClickView = view;
    // The debouncing listener drops a repeat click fired before the current one finishes, so a
    // quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClick();
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvReceiverAddr = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddr, "field 'tvReceiverAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCollapse, "field 'tvCollapse' and method 'onClapseClick'");
    target.tvCollapse = Utils.castView(view, R.id.tvCollapse, "field 'tvCollapse'", TextView.class);
    collapseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClapseClick();
      }
    });
    target.recyclerOrderFlow = Utils.findRequiredViewAsType(source, R.id.recyclerOrderFlow, "field 'recyclerOrderFlow'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirmReceived, "field 'tvConfirmReceived' and method 'onConfirmReceivedClick'");
    target.tvConfirmReceived = Utils.castView(view, R.id.tvConfirmReceived, "field 'tvConfirmReceived'", TextView.class);
    confirmReceivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReturnPay, "field 'tvReturnPay' and method 'onReturnPayClick'");
    target.tvReturnPay = Utils.castView(view, R.id.tvReturnPay, "field 'tvReturnPay'", TextView.class);
    returnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPayClick();
      }
    });
    target.relaBottom = Utils.findRequiredViewAsType(source, R.id.relaBottom, "field 'relaBottom'", RelativeLayout.class);
    // Layout id tvExpand maps to the field tvRecyclerExpand, so renaming either one means keeping
    // this line in step.
    view = Utils.findRequiredView(source, R.id.tvExpand, "field 'tvRecyclerExpand' and method 'onExpandeClick'");
    target.tvRecyclerExpand = Utils.castView(view, R.id.tvExpand, "field 'tvRecyclerExpand'", TextView.class);
    expandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandeClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderTransportationDetailActivity target = this.target;
    // Calling unbind twice throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imgAvatar = null;
    target.tvTransportCompanyName = null;
    target.tvTransportId = null;
    target.tvCopy = null;
    target.tvOrderId = null;
    target.tvReceiverAddr = null;
    target.tvCollapse = null;
    target.recyclerOrderFlow = null;
    target.tvConfirmReceived = null;
    target.tvReturnPay = null;
    target.relaBottom = null;
    target.tvRecyclerExpand = null;

    // Each listener is removed so the views stop holding callbacks that reference the activity.
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    collapseClickView.setOnClickListener(null);
    collapseClickView = null;
    confirmReceivedClickView.setOnClickListener(null);
    confirmReceivedClickView = null;
    returnPayClickView.setOnClickListener(null);
    returnPayClickView = null;
    expandClickView.setOnClickListener(null);
    expandClickView = null;
  }
}
