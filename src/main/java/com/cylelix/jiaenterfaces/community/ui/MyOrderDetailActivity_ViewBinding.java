/*
 * Wires the order detail screen to its layout. The constructor looks up each required view under a
 * root view, stores it in the matching activity field, and attaches debounced click listeners that
 * call five activity handlers. The views that got listeners are also kept in this object's own
 * fields so unbind can detach them later. unbind may run at most once; afterwards the activity's
 * view fields are null and no handler can fire from these views.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

/**
 * Binds the order detail views and routes clicks on btnClose, btnCloseModule, linearContent,
 * tvReturnPay and tvPay to their handlers.
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MyOrderDetailActivity target;

    /**
     * Views that got click listeners, in order: refund button, pay button, close, close module and
     * course content. unbind needs them because the activity has no fields for the last three.
     */
    private View view7f0900a1;
    private View view7f0900a4;
    private View view7f0900a7;
    private View view7f0900aa;
    private View view7f0900ad;

    /**
     * Uses the window's decor view as the search root, so every id below must already be in the
     * activity's content; call it after the layout is set.
     */
    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent from source or the view has the wrong
     * class, putting the quoted description in the message. A layout change that drops or retypes
     * one of these views therefore fails here at bind time rather than later.
     */
    public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or only a listener.
        View view;
        target.imgEnterpriseAvatar = Utils.findRequiredViewAsType(source, R.id.imgEnterpriseAvatar, "field 'imgEnterpriseAvatar'", EaseImageView.class);
        target.company_name_tv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'company_name_tv'", TextView.class);
        // Field name and layout id differ here, as they do below for the refund apply time, refund
        // bill number, refund time and tax number views. Renaming either side must keep this
        // mapping.
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'state_tv'", TextView.class);
        target.cover_iv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'cover_iv'", ImageView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tvRefundReason, "field 'tvRefundReason'", TextView.class);
        target.tvRefundAcceptTime = Utils.findRequiredViewAsType(source, R.id.tvRefundAcceptTime, "field 'tvRefundAcceptTime'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
        target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tvRealPay, "field 'tvRealPay'", TextView.class);
        // Looked up once as a plain View and then cast for the field, so the same instance gets
        // both the field and the refund listener.
        view = Utils.findRequiredView(source, R.id.tvReturnPay, "field 'tvReturnPay' and method 'onRefundClick'");
        target.tvReturnPay = Utils.castView(view, R.id.tvReturnPay, "field 'tvReturnPay'", TextView.class);
        view7f0900a1 = view;
        // Debouncing drops a repeat click that arrives before the listener re-enables itself, so a
        // quick double tap calls onRefundClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefundClick();
            }
        });
        target.linearRefundReason = Utils.findRequiredViewAsType(source, R.id.linearRefundReason, "field 'linearRefundReason'", LinearLayout.class);
        target.linearRefundAcceptTime = Utils.findRequiredViewAsType(source, R.id.linearRefundAcceptTime, "field 'linearRefundAcceptTime'", LinearLayout.class);
        target.linearRefundBillNum = Utils.findRequiredViewAsType(source, R.id.linearRefundBillNum, "field 'linearRefundBillNum'", LinearLayout.class);
        target.linearRefundTime = Utils.findRequiredViewAsType(source, R.id.linearRefundTime, "field 'linearRefundTime'", LinearLayout.class);
        target.refund_info_ll = Utils.findRequiredViewAsType(source, R.id.refund_info_ll, "field 'refund_info_ll'", LinearLayout.class);
        target.apply_refund_time_tv = Utils.findRequiredViewAsType(source, R.id.tvRefundApplyTime, "field 'apply_refund_time_tv'", TextView.class);
        target.refund_num_tv = Utils.findRequiredViewAsType(source, R.id.tvRefundBillNo, "field 'refund_num_tv'", TextView.class);
        target.refund_time_tv = Utils.findRequiredViewAsType(source, R.id.tvRefundTime, "field 'refund_time_tv'", TextView.class);
        // Same pattern as the refund button: one view gets both the field and the onPayClick
        // handler.
        view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onPayClick'");
        target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPayClick();
            }
        });
        target.tvPlusPrice = Utils.findRequiredViewAsType(source, R.id.tvPlusPrice, "field 'tvPlusPrice'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
        target.price_fact_tv = Utils.findRequiredViewAsType(source, R.id.price_fact_tv, "field 'price_fact_tv'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.trade_num = Utils.findRequiredViewAsType(source, R.id.trade_num, "field 'trade_num'", TextView.class);
        target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
        target.pay_time_tv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'pay_time_tv'", TextView.class);
        target.duty_num_tv = Utils.findRequiredViewAsType(source, R.id.tvTaxNum, "field 'duty_num_tv'", TextView.class);
        target.invoice_type_tv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'invoice_type_tv'", TextView.class);
        target.invoice_title_tv = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'invoice_title_tv'", TextView.class);
        target.contact_tv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'contact_tv'", TextView.class);
        target.sign_in_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_tv, "field 'sign_in_tv'", TextView.class);
        target.linearPayChannel = Utils.findRequiredViewAsType(source, R.id.linearPayChannel, "field 'linearPayChannel'", LinearLayout.class);
        target.linearPaytime = Utils.findRequiredViewAsType(source, R.id.linearPayTime, "field 'linearPaytime'", LinearLayout.class);
        target.linearInvoiceType = Utils.findRequiredViewAsType(source, R.id.linearInvoiceType, "field 'linearInvoiceType'", LinearLayout.class);
        target.linearTaxTitle = Utils.findRequiredViewAsType(source, R.id.linearTaxTitle, "field 'linearTaxTitle'", LinearLayout.class);
        target.linearTaxNum = Utils.findRequiredViewAsType(source, R.id.linearTaxNum, "field 'linearTaxNum'", LinearLayout.class);
        target.linearTradeNum = Utils.findRequiredViewAsType(source, R.id.linearTradeNum, "field 'linearTradeNum'", LinearLayout.class);
        // Listener-only view with no activity field, so the reference kept in view7f0900a7 is the
        // only way unbind can reach it.
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCloseModule, "method 'onCLoseModule'");
        view7f0900aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLoseModule();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearContent, "method 'onCourseInfoClick'");
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCourseInfoClick();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it clears target first, nulls every
     * bound activity field, then removes all five click listeners.
     */
    @Override
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch these fields; any later use gets a
        // NullPointerException.
        target.imgEnterpriseAvatar = null;
        target.company_name_tv = null;
        target.state_tv = null;
        target.cover_iv = null;
        target.title_tv = null;
        target.tvRefundReason = null;
        target.tvRefundAcceptTime = null;
        target.price_tv = null;
        target.tvRealPay = null;
        target.tvReturnPay = null;
        target.linearRefundReason = null;
        target.linearRefundAcceptTime = null;
        target.linearRefundBillNum = null;
        target.linearRefundTime = null;
        target.refund_info_ll = null;
        target.apply_refund_time_tv = null;
        target.refund_num_tv = null;
        target.refund_time_tv = null;
        target.tvPay = null;
        target.tvPlusPrice = null;
        target.tvPayChannel = null;
        target.price_fact_tv = null;
        target.order_num = null;
        target.trade_num = null;
        target.create_time_tv = null;
        target.pay_time_tv = null;
        target.duty_num_tv = null;
        target.invoice_type_tv = null;
        target.invoice_title_tv = null;
        target.contact_tv = null;
        target.sign_in_tv = null;
        target.linearPayChannel = null;
        target.linearPaytime = null;
        target.linearInvoiceType = null;
        target.linearTaxTitle = null;
        target.linearTaxNum = null;
        target.linearTradeNum = null;

        // Listeners are removed as well as the fields nulled, because each anonymous listener
        // captures the activity and a view that kept one would still call into it.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
    }
}
