/*
 * Shows one circle order, loaded by the order id passed in the intent, and lets the user pay for
 * it or cancel it. getCircleDetail fills the header, then switches between a pay panel and a
 * payment-record panel according to the returned order status. The pay button asks the server for
 * a payment order through the channel chosen with the check boxes, then hands the result to the
 * Alipay thread or to the WeChat API. The payment outcome comes back as a BusEvent; on success it
 * sets RESULT_OK and reloads the order. A successful cancel finishes the screen with RESULT_OK.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleOrderDetail;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.MyLinkedMovementMethod;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleOrderDetailActivity extends BaseActivity {

    @BindView(R.id.viewDivider)
    View dividerView;
    @BindView(R.id.imgHighCircle)
    ImageView imageHigh;

    @BindView(R.id.imgCircleAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvCircleName)
    TextView tvCircleName;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.linearPay)
    LinearLayout linearPay;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvBillNo)
    TextView tvBillNo;
    @BindView(R.id.linearDealNum)
    LinearLayout linearDealNum;
    @BindView(R.id.tvOrderCreator)
    TextView tvOrderCreator;
    @BindView(R.id.tvPayer)
    TextView tvPayer;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvPayAmount)
    TextView tvPayAmount;
    @BindView(R.id.tvVlidatePeriod)
    TextView tvValidatePeriod;
    @BindView(R.id.linearPayTime)
    LinearLayout linearPayTime;
    @BindView(R.id.linearPayer)
    LinearLayout linearPayer;
    @BindView(R.id.linearPayWay)
    LinearLayout linearPayWay;
    @BindView(R.id.linearPayAmount)
    LinearLayout linearPayAmount;
    @BindView(R.id.linearValidatePeriod)
    LinearLayout linearValidatePeriod;
    @BindView(R.id.tvLeftPayTime)
    TextView tvLeftTime;
    @BindView(R.id.linearLeftPayTime)
    LinearLayout linearLeftPayTime;
    @BindView(R.id.relaPackage)
    RelativeLayout relaPackage;
    @BindView(R.id.linearPayChannel)
    LinearLayout linearPayChannel;
    @BindView(R.id.linearOrderCreator)
    LinearLayout linearOrderCreator;
    @BindView(R.id.linearReminder)
    LinearLayout linearReminder;

    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.tvBuyNotice)
    TextView tvBuyNotice;
    @BindView(R.id.tvCircleFunc)
    TextView tvCircleFunc;
    @BindView(R.id.tvPackageCost)
    TextView tvPackageCost;
    @BindView(R.id.tvPayAcountPeryear)
    TextView tvPayAcountPeryear;

    //默认微信支付
    private int payChannel = 2;
    /**
     * Created once in initViews from the app id string resource and used only to send the WeChat
     * pay request.
     */
    private IWXAPI iwxapi;
    /**
     * Both ids come from the intent extras written by openActivity; orderId drives loading and
     * cancelling, and circleId drives the pay request.
     */
    private String orderId;
    private String circleId;

    /**
     * payChannel holds 1 for Alipay and 2 for WeChat and starts at 2. Only a box that becomes
     * checked updates it, so an uncheck event keeps the last choice.
     */
    @OnCheckedChanged({R.id.checkAlipay, R.id.checkWechat})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkAlipay:
                    payChannel = 1;
                    break;
                case R.id.checkWechat:
                    payChannel = 2;
                    break;
            }
        }
    }

    /**
     * Pay requests a payment order for circleId, not orderId, using the current payChannel.
     */
    @OnClick(R.id.llNext)
    void onPayClick() {
        getOrderDetail(circleId);
    }

    @OnClick(R.id.tvCanclePay)
    void onCanclePay() {
        cancleOrder(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_order_detail;
    }

    @Override
    protected void initViews() {
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_ID));
        orderId = getIntent().getStringExtra("orderId");
        circleId = getIntent().getStringExtra("circleId");
        // With no order id nothing is loaded, and the views keep their layout defaults.
        if (!TextUtils.isEmpty(orderId))
            getCircleDetail();
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Turns the last eight characters of str into a blue underlined link that opens the
     * user-notice web page, so str must be at least eight characters long. For example, with a
     * 30-character str both spans cover indices 22 to 30.
     */
    private void setTextColorClick(String str) {
        SpannableString spannableString = new SpannableString(str);
        UnderlineSpan span = new UnderlineSpan() {
            // Replaces the default link look with a fixed blue colour and forces the underline on.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1478F6"));//设置文字颜色
                ds.setUnderlineText(true);//设置下划线
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/circle/circle_userNote.html", "圈子用户须知",
                        false);
            }
        };
        spannableString.setSpan(clickableSpan1, str.length() - 8, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span, str.length() - 8, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyNotice.setText(spannableString);
        // Without a movement method the TextView does not pass taps on to the ClickableSpan.
        tvBuyNotice.setMovementMethod(MyLinkedMovementMethod.getInstance());
    }

    /**
     * Loads the order by orderId and fills the screen. It is called again after each successful
     * payment, so the screen shows the order's current status.
     */
    private void getCircleDetail() {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class).getCircleOrderDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<CircleOrderDetail>() {
            @Override
            public void handleSuccess(CircleOrderDetail circleOrderDetail) {
                dismissProgress();
                // A null body changes nothing on screen except hiding the progress.
                if (circleOrderDetail != null) {
                    // Only order type 2 changes the type label; for any other type the label keeps
                    // its existing text.
                    if (circleOrderDetail.getOrderType() == 2)
                        tvOrderType.setText(R.string.text_circle_for_charge);
                    tvCircleName.setText(circleOrderDetail.getName());
                    ImageLoadUitls.loadHeaderImage(imgAvatar, APIConstance.API_FILE + circleOrderDetail.getPortraitUrl());
                    tvCost.setText("￥" + circleOrderDetail.getOriginalAmount());
                    tvDesc.setText(circleOrderDetail.getIntroduction());
                    // Status 2 shows the pay panel (package cost, channel choice, remaining time,
                    // pay button and reminder) and hides the payment-record rows. Status 1 does
                    // the reverse. Any other status leaves visibility untouched.
                    if (circleOrderDetail.getOrderStatus() == 2) {
                        dividerView.setVisibility(View.VISIBLE);
                        relaPackage.setVisibility(View.VISIBLE);
                        linearPayChannel.setVisibility(View.VISIBLE);
                        linearLeftPayTime.setVisibility(View.VISIBLE);
                        tvPayAcountPeryear.setText(String.format(getString(R.string.text_pay_every_year_ammount), circleOrderDetail.getPayAmount()));
                        tvPackageCost.setText(circleOrderDetail.getPayAmount());
                        // The remaining time is payEffectiveTime minus now, divided by 1000. With
                        // millisecond timestamps, a deadline 125000 ms ahead passes 125 to
                        // formatTime.
                        tvLeftTime.setText(DateUtil.formatTime((circleOrderDetail.getPayEffectiveTime() - System.currentTimeMillis()) / 1000));
                        linearPay.setVisibility(View.VISIBLE);
                        linearReminder.setVisibility(View.VISIBLE);
                        linearPayTime.setVisibility(View.GONE);
                        linearDealNum.setVisibility(View.GONE);
                        linearOrderCreator.setVisibility(View.GONE);
                        linearPayer.setVisibility(View.GONE);
                        linearPayWay.setVisibility(View.GONE);
                        linearPayAmount.setVisibility(View.GONE);
                        linearValidatePeriod.setVisibility(View.GONE);
                    } else if (circleOrderDetail.getOrderStatus() == 1) {
                        dividerView.setVisibility(View.GONE);
                        relaPackage.setVisibility(View.GONE);
                        linearPayChannel.setVisibility(View.GONE);
                        linearPay.setVisibility(View.GONE);
                        linearLeftPayTime.setVisibility(View.GONE);
                        linearReminder.setVisibility(View.GONE);
                        linearPayTime.setVisibility(View.VISIBLE);
                        linearDealNum.setVisibility(View.VISIBLE);
                        linearOrderCreator.setVisibility(View.VISIBLE);
                        linearPayer.setVisibility(View.VISIBLE);
                        linearPayWay.setVisibility(View.VISIBLE);
                        linearPayAmount.setVisibility(View.VISIBLE);
                        linearValidatePeriod.setVisibility(View.VISIBLE);

                        tvPayTime.setText(DateUtil.formatUnixTime(circleOrderDetail.getOrderUpdateTime(), "yyyy/MM/dd HH:mm:ss"));
                        tvBillNo.setText(circleOrderDetail.getTransactionNumber());
                        tvOrderCreator.setText(circleOrderDetail.getUserName());
                        tvPayer.setText(circleOrderDetail.getPayUserName());
                        // Pay types 1 to 4 map to fixed labels; any other value leaves tvPayWay's
                        // previous text.
                        int payType = circleOrderDetail.getPayType();
                        if (payType == 1) {
                            tvPayWay.setText("支付宝");
                        } else if (payType == 2) {
                            tvPayWay.setText("微信");
                        } else if (payType == 3) {
                            tvPayWay.setText("代付");
                        } else if (payType == 4) {
                            tvPayWay.setText("苹果支付");
                        }
                        tvPayAmount.setText("￥" + circleOrderDetail.getPayAmount());
                        // The validity period runs from the order's update time to its effective
                        // time, both shown as dates only.
                        tvValidatePeriod.setText(DateUtil.formatUnixTime(circleOrderDetail.getOrderUpdateTime(), "yyyy/MM/dd") + "至" + DateUtil.formatUnixTime
                                (circleOrderDetail.getOrderEffectiveTime(), "yyyy/MM/dd"));
                    }

                    // These fields are filled for every status, after the status branch.
                    tvCircleFunc.setText(String.format(getString(R.string.text_buy_circle_title), circleOrderDetail.getName()));
                    String NoticeContent = String.format(getString(R.string.text_buy_circle_notice), circleOrderDetail.getName());
                    setTextColorClick(NoticeContent);
                    tvOrderNum.setText(circleOrderDetail.getOrderNumber());
                    tvOrderDate.setText(DateUtil.formatUnixTime(circleOrderDetail.getOrderCreateTime(), "yyyy/MM/dd HH:mm:ss"));
                }
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                // The base handler runs first, then the progress dialog is dismissed; the screen
                // keeps its current content.
                super.handleFailed(errorMsg, code);
                dismissProgress();
            }
        });
    }

    /**
     * Chooses the Alipay or WeChat endpoint by payChannel. The success callback reads payChannel
     * again to decide how to cast the result: a String order string for channel 1 and a PayReq for
     * channel 2.
     */
    private void getOrderDetail(String circleId) {
        showProgress();
        Observable obrs = null;
        if (payChannel == 1) {
            obrs = RetrofitUtils.getInstance().getService(CircleApi.class).getAliCirclePayOrder(circleId, payChannel);
        } else if (payChannel == 2) {
            obrs = RetrofitUtils.getInstance().getService(CircleApi.class).getWXCirclePayOrder(circleId, payChannel);
        }
        obrs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Object>() {
            @Override
            public void handleSuccess(Object o) {
                dismissProgress();
                if (payChannel == 1) {
                    String orderInfo = (String) o;
                    // The order string goes to AlipayThread on its own thread; this screen reads
                    // the result from type 7 events in onReceiveEvent.
                    AlipayThread alipayThread = new AlipayThread(CircleOrderDetailActivity.this, orderInfo);
                    alipayThread.start();
                } else if (payChannel == 2) {
                    PayReq req = (PayReq) o;
                    // The outcome is not read here; onReceiveEvent handles it from type 8 events.
                    iwxapi.sendReq(req);
                }
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
                dismissProgress();
            }
        });
    }

    /**
     * Runs on the main thread, so the toasts and views can be updated directly. Both success paths
     * set RESULT_OK and reload the order, so the caller and this screen both see the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // 7: Alipay result, 8: WeChat pay result
        if (event.getType() == 7) {
            AlipayMap map = (AlipayMap) event.getObj();
            // Only resultStatus "9000" counts as success; any other status shows the map's memo
            // text.
            if (map.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                ToastUtils.showShort("加入成功");
                setResult(RESULT_OK);
                getCircleDetail();
            } else {
                ToastUtils.showShort(map.getMemo());
            }
        } else if (event.getType() == 8) {
            // For WeChat, the event's boolean carries the success flag, and on failure the event's
            // message is shown.
            if (event.getbValue()) {
                ToastUtils.showShort("加入成功");
                setResult(RESULT_OK);
                getCircleDetail();
            }  else {
                ToastUtils.showShort(event.getMessage());
            }
        }
    }

    /**
     * Applies to join the circle with a null second argument; on success it reports RESULT_OK and
     * reloads the order.
     */
    private void applyJoin(String circleId) {
        showProgress();
        CircleModel.getService().applyJoinCircle(circleId, null).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer result) {
                dismissProgress();
                ToastUtils.showShort("加入成功");
                setResult(RESULT_OK);
                getCircleDetail();
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
                dismissProgress();
            }
        });
    }

    /**
     * @param activity 上下文
     * @param orderId  订单id
     * @param circleId 圈子id
     * @param request  请求码
     */
    public static void openActivity(Activity activity, String orderId, String circleId, int request) {
        // Started for a result, so the caller receives RESULT_OK after a payment or a cancel.
        Intent intent = new Intent(activity, CircleOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("circleId", circleId);
        activity.startActivityForResult(intent, request);
    }

    /**
     * Cancels by orderId. On success the screen closes with RESULT_OK; on failure it stays open
     * and only the progress is dismissed.
     */
    private void cancleOrder(String orderId) {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class).cancelOrder(orderId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber() {
            @Override
            public void handleSuccess(Object obj) {
                dismissProgress();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
                dismissProgress();
            }
        });
    }
}
