/*
 * Connects an IntegrationOrderConfirmDetailActivity to its layout by looking up each of its view
 * fields by resource id under a root view and casting it to its widget type. Five views also get
 * listeners that call back into the activity. The address row and the receiver info row both call
 * onAddrSelect, the two payment radio buttons both call onPaychannelChanged, and the confirm text
 * calls oConfirmExchange. The views that carry listeners are kept in fields so that unbind can
 * detach those listeners and clear every bound field, which can happen only once per binding.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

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
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class IntegrationOrderConfirmDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null and relies on that null to reject a second
     * call.
     */
    private IntegrationOrderConfirmDetailActivity target;

    /**
     * Views that received listeners here, kept only so unbind can remove those listeners; the
     * activity's own fields are cleared separately.
     */
    private View relaSelectAddrView;
    private View linearReceiverInfoView;
    private View radioWechatView;
    private View radioAlipayView;
    private View confirmExchangeView;

    /**
     * Uses the window's decor view as root, so every id is searched across the whole window; the
     * content view must already be set or each required lookup throws.
     */
    public IntegrationOrderConfirmDetailActivity_ViewBinding(IntegrationOrderConfirmDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call its methods on
     * each event. Each findRequired call throws when the id is absent or, for the typed forms,
     * when the view is not of the given class, with the quoted field or method name in the
     * message.
     */
    public IntegrationOrderConfirmDetailActivity_ViewBinding(final IntegrationOrderConfirmDetailActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        View view;
        // One lookup serves both as the relaSelectAddr field and as the click source, so the same
        // reference is reused for the listener.
        view = Utils.findRequiredView(source, R.id.relaSelectAddr, "field 'relaSelectAddr' and method 'onAddrSelect'");
        target.relaSelectAddr = Utils.castView(view, R.id.relaSelectAddr, "field 'relaSelectAddr'", RelativeLayout.class);
        relaSelectAddrView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddrSelect();
            }
        });
        // The receiver info row calls the same onAddrSelect as the address row, so any change to
        // address selection applies to both rows.
        view = Utils.findRequiredView(source, R.id.linearReceiverInfo, "field 'linearReceiverInfo' and method 'onAddrSelect'");
        target.linearReceiverInfo = Utils.castView(view, R.id.linearReceiverInfo, "field 'linearReceiverInfo'", LinearLayout.class);
        linearReceiverInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddrSelect();
            }
        });
        target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tvReceiver, "field 'tvReceiver'", TextView.class);
        target.tvReceiverAddr = Utils.findRequiredViewAsType(source, R.id.tvReceiverAddr, "field 'tvReceiverAddr'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", EaseImageView.class);
        target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tvOrderName, "field 'tvOrderName'", TextView.class);
        // Field names and ids differ here: tvOrderAccount is bound to R.id.tvOrderNum. Likewise,
        // relaConfirmInfo, relaOrderDetailInfo, tvOrderCostMoney and tvBillNo below use the ids
        // relaConfirmSubInfo, relaOrderDetailSubInfo, tvCostMoney and tvExchangeBillNo. A layout
        // rename must follow the id, not the field.
        target.tvOrderAccount = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderAccount'", TextView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvIntegrationCost = Utils.findRequiredViewAsType(source, R.id.tvIntegrationCost, "field 'tvIntegrationCost'", TextView.class);
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
        target.linearContactServer = Utils.findRequiredViewAsType(source, R.id.linearContactServer, "field 'linearContactServer'", LinearLayout.class);
        target.tvCostIntegrationTotal = Utils.findRequiredViewAsType(source, R.id.tvCostIntegrationTotal, "field 'tvCostIntegrationTotal'", TextView.class);
        target.imgSelectAddr = Utils.findRequiredViewAsType(source, R.id.imgSelectAddr, "field 'imgSelectAddr'", ImageView.class);
        target.relaConfirmInfo = Utils.findRequiredViewAsType(source, R.id.relaConfirmSubInfo, "field 'relaConfirmInfo'", RelativeLayout.class);
        target.linearConfirmIntegrationCost = Utils.findRequiredViewAsType(source, R.id.linearConfirmIntegrationCost, "field 'linearConfirmIntegrationCost'", LinearLayout.class);

        target.relaOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.relaOrderDetailSubInfo, "field 'relaOrderDetailInfo'", RelativeLayout.class);
        target.tvOrderCostMoney = Utils.findRequiredViewAsType(source, R.id.tvCostMoney, "field 'tvOrderCostMoney'", TextView.class);
        target.tvCostIntegration = Utils.findRequiredViewAsType(source, R.id.tvCostIntegration, "field 'tvCostIntegration'", TextView.class);
        target.linearBillNo = Utils.findRequiredViewAsType(source, R.id.linearBillNo, "field 'linearBillNo'", LinearLayout.class);
        target.linearDate = Utils.findRequiredViewAsType(source, R.id.linearDate, "field 'linearDate'", LinearLayout.class);
        target.linearOrderNO = Utils.findRequiredViewAsType(source, R.id.linearOrderNO, "field 'linearOrderNO'", LinearLayout.class);
        target.linearPayChannel = Utils.findRequiredViewAsType(source, R.id.linearPayChannel, "field 'linearPayChannel'", LinearLayout.class);
        target.linearPayTime = Utils.findRequiredViewAsType(source, R.id.linearPayTime, "field 'linearPayTime'", LinearLayout.class);
        target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tvExchangeBillNo, "field 'tvBillNo'", TextView.class);
        target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tvExchangeDate, "field 'tvExchangeDate'", TextView.class);
        target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.tvOrderNO, "field 'tvOrderNO'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tvPayChannel, "field 'tvPayChannel'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
        target.linearPay = Utils.findRequiredViewAsType(source, R.id.linearPay, "field 'linearPay'", LinearLayout.class);
        // The two radio buttons are bound only for their listener, not to any activity field, and
        // are cast to CompoundButton, so the layout view with this id must be one.
        view = Utils.findRequiredView(source, R.id.radioWechat, "method 'onPaychannelChanged'");
        // onCheckedChanged fires both when the button is checked and when it is unchecked, passing
        // the new state as p1; if checking one button unchecks the other, the handler runs once
        // for each.
        radioWechatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPaychannelChanged(p0, p1);
            }
        });
        // Same handler as radioWechat, so onPaychannelChanged has only the passed CompoundButton
        // to tell which one changed.
        view = Utils.findRequiredView(source, R.id.radioAlipay, "method 'onPaychannelChanged'");
        radioAlipayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPaychannelChanged(p0, p1);
            }
        });
        // The confirm view is only a click source, not an activity field; its debounced click
        // calls oConfirmExchange.
        view = Utils.findRequiredView(source, R.id.tvConfirmExchange, "method 'oConfirmExchange'");
        confirmExchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oConfirmExchange();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing, so a second unbind finds
        // null and throws IllegalStateException instead of touching released views.
        IntegrationOrderConfirmDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no widget references; any activity code that reads these
        // fields after unbind gets null.
        target.titleView = null;
        target.relaSelectAddr = null;
        target.linearReceiverInfo = null;
        target.tvReceiver = null;
        target.tvReceiverAddr = null;
        target.tvAddr = null;
        target.imgAvatar = null;
        target.tvOrderName = null;
        target.tvOrderAccount = null;
        target.tvHint = null;
        target.tvOrderPrice = null;
        target.tvIntegrationCost = null;
        target.linearBottom = null;
        target.linearContactServer = null;
        target.tvCostIntegrationTotal = null;
        target.imgSelectAddr = null;
        target.relaConfirmInfo = null;
        target.linearConfirmIntegrationCost = null;
        target.relaOrderDetailInfo = null;
        target.tvOrderCostMoney = null;
        target.tvCostIntegration = null;
        target.linearBillNo = null;
        target.linearDate = null;
        target.linearOrderNO = null;
        target.linearPayChannel = null;
        target.linearPayTime = null;
        target.tvBillNo = null;
        target.tvExchangeDate = null;
        target.tvOrderNO = null;
        target.tvPayChannel = null;
        target.tvPayTime = null;
        target.linearPay = null;
        // Each anonymous listener holds the activity, so the listeners are removed to stop the
        // views from keeping it reachable. The casts match those used when binding.
        relaSelectAddrView.setOnClickListener(null);
        relaSelectAddrView = null;
        linearReceiverInfoView.setOnClickListener(null);
        linearReceiverInfoView = null;
        ((CompoundButton) radioWechatView).setOnCheckedChangeListener(null);
        radioWechatView = null;
        ((CompoundButton) radioAlipayView).setOnCheckedChangeListener(null);
        radioAlipayView = null;
        confirmExchangeView.setOnClickListener(null);
        confirmExchangeView = null;
    }
}
