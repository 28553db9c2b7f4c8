/*
 * Pays for a circle identified by the "circleId" intent extra. It loads the circle's cover data,
 * fills the summary views and the clickable buy notice, and lets two check boxes pick a payment
 * channel. A tap on pay requests an order for that channel. The order is handed either to an
 * AlipayThread or to the WeChat SDK's IWXAPI. The payment outcome arrives later as a BusEvent on
 * the main thread, and on success the screen returns RESULT_OK to whoever started it through
 * openActivity.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleCoverBean;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.MyLinkedMovementMethod;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CirclePayActivity extends BaseActivity {

    /**
     * Read from the "circleId" extra in initViews; onPayClick passes it unchanged to the order
     * request.
     */
    private String circleId;
    /**
     * Selected channel: 1 requests an Alipay order and 2 a WeChat order; it starts at 2, so the
     * WeChat order is used unless checkAlipay gets checked.
     */
    private int payChannel = 2;
    /**
     * Created in initViews with the app id from resources; the WeChat branch of the order reply
     * sends its PayReq through it.
     */
    private IWXAPI iwxapi;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.imgCircleAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvCircleName)
    TextView tvCircleName;
    @BindView(R.id.imgHighCircle)
    ImageView imageHigh;
    @BindView(R.id.tvCircleEffectivePeriod)
    TextView tvCircleEffectivePeriod;
    @BindView(R.id.tvPayAcountPeryear)
    TextView tvPayAcountPeryear;
    @BindView(R.id.tvPackageCost)
    TextView tvPackageCost;
    @BindView(R.id.tvCircleFunc)
    TextView tvCircleFunc;
    @BindView(R.id.tvBuyNotice)
    TextView tvBuyNotice;

    /**
     * Only a box becoming checked changes payChannel; unchecking leaves it as is, so payChannel
     * follows the box checked most recently.
     */
    @OnCheckedChanged({R.id.checkWechat, R.id.checkAlipay})
    void onCheckedChanged(CompoundButton button, boolean isCheck) {
        if (isCheck) {
            switch (button.getId()) {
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
     * Sends the order request with the id read in initViews and the current payChannel.
     */
    @OnClick(R.id.tvPay)
    void onPayClick() {
        getOrderDetail(circleId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_pay;
    }

    @Override
    protected void initViews() {
        // Created here, before any pay tap can happen, because the WeChat reply path calls sendReq
        // on it.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_ID));
        circleId = getIntent().getStringExtra("circleId");
        // Only a non-empty id triggers the cover request; otherwise the views keep their layout
        // contents.
        if (!TextUtils.isEmpty(circleId)) {
            getCircleDetail();
        }
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Makes the last eight characters of notice a link that opens the circle user-note page under
     * APIConstance.API_HOME in StaticWebView. notice must be at least eight characters long, or
     * the span start is negative and setSpan throws. For a 20-character notice, both spans cover
     * indexes 12 to 20.
     */
    private void setTextColorClick(String notice) {
        SpannableString ss = new SpannableString(notice);
        // Paints the linked characters in the fixed blue and underlines them.
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1478F6"));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StaticWebView.open(instance,
                        APIConstance.API_HOME + "/pages/portal/circle/circle_userNote.html",
                        "圈子用户须知", false);
            }

        }, notice.length() - 8, notice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(underlineSpan, notice.length() - 8, notice.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBuyNotice.setText(ss);
        // A ClickableSpan only receives taps when the TextView has a movement method that
        // dispatches them, which MyLinkedMovementMethod provides here.
        tvBuyNotice.setMovementMethod(MyLinkedMovementMethod.getInstance());
    }

    /**
     * Fetches the cover on the io scheduler and handles the reply on the main thread, where the
     * views may be touched; progress is dismissed on both success and failure.
     */
    private void getCircleDetail() {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class).getCircleCover(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleCoverBean>() {
                    @Override
                    public void handleSuccess(CircleCoverBean data) {
                        dismissProgress();
                        // A null payload only hides progress and leaves every view as it was.
                        if (data != null) {
                            titleView.setTitleText(String.format(getString(R.string.text_buy_circle_title), data.getName()));
                            tvCircleName.setText(data.getName());
                            tvCircleEffectivePeriod.setText(data.getValidity());
                            // The image address is the file base APIConstance.API_FILE followed by
                            // the relative url from the reply.
                            ImageLoadUitls.loadHeaderImage(imgAvatar, APIConstance.API_FILE + data.getUrl());
                            // imageHigh is only ever made visible here, for category 2, and is not
                            // hidden for other categories.
                            if (data.getCategory() == 2) {
                                imageHigh.setVisibility(View.VISIBLE);
                            }

                            // The money value is joined with an empty string to become text, both
                            // for the yearly amount format and for tvPackageCost.
                            tvPayAcountPeryear.setText(String.format(getString(R.string.text_pay_every_year_ammount), data.getMoney() + ""));
                            tvPackageCost.setText("" + data.getMoney());
                            tvCircleFunc.setText(String.format(getString(R.string.text_buy_circle_title), data.getName()));
                            // The formatted notice feeds setTextColorClick, which links its last
                            // eight characters.
                            String notice = String.format(getString(R.string.text_buy_circle_notice), data.getName());
                            setTextColorClick(notice);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Picks the Alipay or the WeChat order request from payChannel and sends circleId together
     * with the channel number; the type of the reply's payload differs by channel.
     */
    private void getOrderDetail(String circleId) {
        showProgress();
        Observable<? extends BaseData> observable = null;
        if (payChannel == 1) {
            observable = RetrofitUtils.getInstance().getService(CircleApi.class).getAliCirclePayOrder(circleId, payChannel);
        } else if (payChannel == 2) {
            observable = RetrofitUtils.getInstance().getService(CircleApi.class).getWXCirclePayOrder(circleId, payChannel);
        }

        // The request runs on io and the callback on the main thread, where it starts AlipayThread
        // or calls iwxapi.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object data) {
                        dismissProgress();
                        // For channel 1 the payload is treated as a sign string and passed to a
                        // new AlipayThread; for channel 2 it is cast to a PayReq and sent through
                        // iwxapi.
                        if (payChannel == 1) {
                            String sign = (String) data;
                            //支付宝
                            new AlipayThread(CirclePayActivity.this, sign).start();
                        } else if (payChannel == 2) {
                            PayReq payReq = (PayReq) data;
                            //微信支付
                            iwxapi.sendReq(payReq);
                        }

                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Handles payment results on the main thread so toasts, setResult and finish run there. Type 7
     * carries an AlipayMap and counts as success only when its result status equals "9000". Type 8
     * carries a boolean flag and a message. Events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == 7) {
            AlipayMap map = (AlipayMap) event.getObj();
            // On success it shows two toasts, sets RESULT_OK and closes; any other status shows
            // the map's memo and keeps the screen open.
            if (map.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                ToastUtils.showShort("加入成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(map.getMemo());
            }
        } else if (event.getType() == 8) {
            boolean isSuccess = event.getbValue();
            // A false flag shows the event's message and keeps the screen open.
            if (isSuccess) {
                ToastUtils.showShort("加入成功");
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(event.getMessage());
            }
        }
    }

    private void applyJoin(String id) {
        showProgress();
        CircleModel.getService().applyJoinCircle(id, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer data) {
                        dismissProgress();
                        ToastUtils.showShort("加入成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }


    /**
     * Launches from a fragment, so the result comes back to that fragment under reqCode; RESULT_OK
     * is set by onReceiveEvent when a success event arrives.
     */
    public static void openActivity(Fragment context, String circleId, int reqCode) {
        Intent intent = new Intent(context.getContext(), CirclePayActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivityForResult(intent, reqCode);
    }

    /**
     * Same launch from an activity, which then receives the result under reqCode.
     */
    public static void openActivity(Activity context, String circleId, int reqCode) {
        Intent intent = new Intent(context, CirclePayActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivityForResult(intent, reqCode);
    }
}
