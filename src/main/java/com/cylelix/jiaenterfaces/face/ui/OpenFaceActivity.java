/*
 * Shows the screen for paying to open the family FACE service. initViews reads familyId and
 * orderId from the launch intent, creates the WeChat API handle, builds the agreement text and
 * calls getInitData, whose result decides whether the agreement checkbox or the order details are
 * shown. A pay click asks the server for a payment order for the chosen payWay and hands it to
 * AlipayThread or to the WeChat SDK. onReceiveEvent handles BusEvent types 7 and 8 and, on
 * success, sets RESULT_OK and finishes. Choosing another payer goes through ContactActivity, then
 * onActivityResult, then getPayInfo.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.face.entity.OpenFaceData;
import com.cylelix.jiaenterfaces.face.entity.PayInfo;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenFaceActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.linearOrderNo)
    LinearLayout linearOrderNo;
    @BindView(R.id.linearDate)
    LinearLayout linearDate;

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvCreateTime)
    TextView tvOrderCreateTime;
    @BindView(R.id.tvFunction)
    TextView tvFuncName;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.tvInstruction)
    TextView tvInstruction;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvAgreeHint)
    TextView tvAgreeHint;

    @BindView(R.id.tvLeftTime)
    TextView tvLeftTime;
    @BindView(R.id.checkMinder)
    CheckBox checkMinder;
    @BindView(R.id.tvPayNow)
    TextView tvPayNow;
    @BindView(R.id.tvPayElse)
    TextView tvPayElse;

    /**
     * Intent extra key for the order id; startOpenFaceActivity writes it and initViews reads it,
     * alongside the literal key familyId.
     */
    public static final String ORDER_ID = "orderId";

    /**
     * Payment method codes held in payWay; onPayNowClick acts only on PAY_ALI and PAY_WECHAT.
     */
    public static final int PAY_ALI = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_ELSE = 3;
    public static final int PAY_NET = 4;

    /**
     * Set by onCheckChaged when a payment radio becomes checked; it starts as PAY_ALI, so a pay
     * click made without touching the radios goes to Alipay.
     */
    private int payWay = PAY_ALI;
    /**
     * Both come from the launch intent and are passed to the server requests here; getStringExtra
     * gives null if the caller left one out.
     */
    private String familyId;
    private String orderId;

    /**
     * WeChat SDK handle created in initViews with the app id from R.string.WEIXIN_ID;
     * getWechatOrder sends the payment request through it.
     */
    private IWXAPI iwxapi;

    /**
     * Request code for the contact picker opened by onElsePayClick; onActivityResult matches it
     * before reading the chosen friend.
     */
    private static final int REQUEST_SELECT_PAYER = 10;

    /**
     * Only a change to checked updates payWay, so the radio that becomes unchecked in the same
     * switch has no effect; the agreement checkbox is routed here too but matches no case, so
     * payWay stays as it was.
     */
    @OnCheckedChanged({R.id.radioWechet, R.id.radioAlipay, R.id.checkMinder})
    void onCheckChaged(CompoundButton button, boolean checked) {
        if (checked) {
            switch (button.getId()) {
                case R.id.radioAlipay:
                    payWay = PAY_ALI;
                    break;
                case R.id.radioWechet:
                    payWay = PAY_WECHAT;
                    break;
            }
        }
    }

    /**
     * When the agreement checkbox is visible (which getInitData does when there is no order
     * number), it must be ticked; otherwise a toast asks the user to agree and no request is sent.
     */
    @OnClick(R.id.tvPayNow)
    void onPayNowClick() {
        if (checkMinder.getVisibility() == View.VISIBLE) {
            if (!checkMinder.isChecked()) {
                ToastUtils.showShort(getString(R.string.text_read_and_agree_pls));
                return;
            }
        }
        // Any payWay other than the two handled codes falls through with no action.
        switch (payWay) {
            case PAY_ALI://支付宝支付
                getOrderInfo();
                break;
            case PAY_WECHAT://微信支付
                getWechatOrder();
                break;
        }
    }

    /**
     * Opens the contact picker for a result; the chosen contact comes back in onActivityResult
     * under REQUEST_SELECT_PAYER.
     */
    @OnClick(R.id.tvPayElse)
    void onElsePayClick() {
        ContactActivity.selectContact(this, REQUEST_SELECT_PAYER, 1, false, null);
    }

    @Override
    protected void initViews() {
        // The extras are read before any request, so getInitData and the pay calls see familyId
        // and orderId.
        Intent intent = getIntent();
        familyId = intent.getStringExtra("familyId");
        orderId = intent.getStringExtra(ORDER_ID);

        // The WeChat handle must exist before a pay click reaches getWechatOrder.
        iwxapi = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_ID));
        setMinder();

        getInitData();
    }

    /**
     * Makes three ranges of the agreement sentence tappable, each opening a page under API_HOME in
     * StaticWebView with its own title, and draws them blue and underlined.
     */
    private void setMinder() {//设置协议修改文字颜色

        SpannableString ss = new SpannableString(getString(R.string.text_read_and_agree));

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                StaticWebView.open(instance,
                        APIConstance.API_HOME + "/pages/portal/h5/register/note_fw.html", "服务协议",false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StaticWebView.open(instance,
                        APIConstance.API_HOME + "/pages/portal/h5/register/note_ys.html", "隐私政策",false);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StaticWebView.open(instance,
                        APIConstance.API_HOME + "/pages/portal/h5/register/note_face_info.html", "家庭FACE服务说明",false);
            }
        };

        //设置部分文字点击事件
        ss.setSpan(clickableSpan1, 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets are fixed character positions in text_read_and_agree: 14 to 18 and 19 to 23
        // cover the first two links, and the third runs from 24 to one before the end, so for a
        // 40-character string it covers characters 24 to 38. If the resource wording changes,
        // these numbers must change with it.
        ss.setSpan(clickableSpan2, 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan3, 24, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each range gets its own span instance, because setting the same span object again would
        // move it instead of adding a second one; getUnderlineSpan builds a new span on every
        // call.
        UnderlineSpan underlineSpan1 = getUnderlineSpan();
        ss.setSpan(underlineSpan1, 14, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        UnderlineSpan underlineSpan2 = getUnderlineSpan();
        ss.setSpan(underlineSpan2, 19, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        UnderlineSpan underlineSpan3 = getUnderlineSpan();
        ss.setSpan(underlineSpan3, 24, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvAgreeHint.setText(ss);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
        // objects.
        tvAgreeHint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Starts this screen from a Fragment, an Activity or another Context, with the familyId and
     * orderId extras. Fragment and Activity callers use startActivityForResult with requestCode.
     * Activity is tested before Context because every Activity is a Context. A plain Context can
     * only call startActivity, so requestCode is ignored there, and any other object starts
     * nothing.
     */
    public static void startOpenFaceActivity(Object instance, int requestCode, String familyId, String orderId) {
        if (instance instanceof Fragment) {
            Intent intent1 = new Intent(((Fragment) instance).getContext(), OpenFaceActivity.class);
            intent1.putExtra("familyId", familyId);
            intent1.putExtra(ORDER_ID, orderId);
            ((Fragment) instance).startActivityForResult(intent1, requestCode);
        } else if (instance instanceof Activity) {
            Intent intent1 = new Intent((Activity) instance, OpenFaceActivity.class);
            intent1.putExtra("familyId", familyId);
            intent1.putExtra(ORDER_ID, orderId);
            ((Activity) instance).startActivityForResult(intent1, requestCode);
        } else if (instance instanceof Context) {
            Intent intent1 = new Intent((Context) instance, OpenFaceActivity.class);
            intent1.putExtra("familyId", familyId);
            intent1.putExtra(ORDER_ID, orderId);
            ((Context) instance).startActivity(intent1);
        }
    }

    /**
     * Requests an Alipay order string for this family and for the user id stored in SPUtils, then
     * starts AlipayThread with it. Progress is dismissed here only on failure; after success it
     * stays up until onReceiveEvent, which dismisses it for every event.
     */
    private void getOrderInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).getAlipayInfo(familyId, SPUtils.share().getString("userId"), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String o) {
                        AlipayThread thread = new AlipayThread(OpenFaceActivity.this, o);
                        thread.start();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Same flow for WeChat: the request also carries the device IP from Utils.getIPAddress, and
     * the server returns a ready PayReq that is handed to the SDK through iwxapi.
     */
    private void getWechatOrder() {
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).getWechatOrderInfo(familyId, SPUtils.share().getString("userId"),
                Utils.getIPAddress(this), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<PayReq>() {
                    @Override
                    public void handleSuccess(PayReq o) {
                        dismissProgress();
                        iwxapi.sendReq(o);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Runs on the main thread. Type 7 carries an AlipayMap: a result status of "9000" counts as
     * paid, and anything else shows its memo. Type 8 carries a success flag and a message. On
     * success it posts a BusEvent of type 37 with an empty string, sets RESULT_OK and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent e) {
        // This is done before the type check, so any BusEvent clears the indicator left by
        // getOrderInfo.
        dismissProgress();
        if (e.getType() == 7) {
            AlipayMap map = (AlipayMap) e.getObj();
            if (map.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post(new BusEvent(37, ""));
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(map.getMemo());
            }
        } else if (e.getType() == 8) {
            if (e.getbValue()) {
                EventBus.getDefault().post(new BusEvent(37, ""));
                ToastUtils.showShort(e.getMessage());
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showShort(e.getMessage());
            }
        }
    }

    @Override
    protected void setClickListener() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_face;
    }

    /**
     * Checks whether the family has the service open. An isOpen of 0 shows a not-found toast and
     * stays on this screen; any other value sets RESULT_OK, opens FamilyDynamicListActivity for
     * familyId and finishes.
     */
    private void getFamilyFace() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean bean) {
                        if (bean.getIsOpen() == 0) {
                            ToastUtils.showShort("未查询到您的开通信息");
                        } else {
                            setResult(RESULT_OK);
                            FamilyDynamicListActivity.startDynamicList(OpenFaceActivity.this, familyId);
                            finish();
                        }
                    }
                });
    }

    /**
     * Loads the order details for familyId and orderId and shapes the screen from them; a null
     * result means the order is no longer valid, and only a toast is shown.
     */
    private void getInitData() {
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).getOpenFaceData(familyId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OpenFaceData>() {
                    @Override
                    public void handleSuccess(OpenFaceData data) {
                        dismissProgress();
                        if (data == null) {
                            ToastUtils.showShort("订单已失效");
                        } else {
                            // Only the creator of the order keeps the pay-else button, and anyone
                            // else has it hidden. An empty creator id leaves the button visible.
                            String createUserId = data.getCreateUserId();
                            if (!TextUtils.isEmpty(createUserId)) {
                                if (!createUserId.equals(SPUtils.share().getString("userId"))) {
                                    tvPayElse.setVisibility(View.GONE);
                                }
                            }
                            // Order status 1 marks a paid order: the pay button is disabled and
                            // greyed out, so it cannot start a second payment.
                            if (data.getOrderStatus() == 1) {//已支付
                                tvPayElse.setVisibility(View.GONE);
                                tvPayNow.setText("已支付");
                                tvPayNow.setEnabled(false);
                                tvPayNow.setBackgroundResource(R.drawable.shape_round_side_deep_gray);
                            }
                            // With no order number the screen opens the service for the first time
                            // and shows the agreement checkbox. With a number it is a bill showing
                            // the number, creation time and remaining time, and the checkbox is
                            // hidden, so onPayNowClick skips the agreement check.
                            if (TextUtils.isEmpty(data.getOrderNum())) {//不存在订单
                                titleView.setTitleText(getString(R.string.text_open_face));
                                tvOrderNo.setVisibility(View.GONE);
                                tvOrderCreateTime.setVisibility(View.GONE);
                                tvLeftTime.setVisibility(View.GONE);
                                checkMinder.setVisibility(View.VISIBLE);
                            } else {
                                titleView.setTitleText(getString(R.string.text_open_face_bill));
                                tvOrderNo.setVisibility(View.VISIBLE);
                                tvOrderCreateTime.setVisibility(View.VISIBLE);
                                tvLeftTime.setVisibility(View.VISIBLE);
                                // effectiveTime is divided by 1000 before formatting, so a value
                                // of 90000 reaches DateUtil.formatTime as 90.
                                tvLeftTime.setText(String.format(getString(R.string.text_pay_left_time), DateUtil.formatTime(data.getEffectiveTime() / 1000L)));
                                checkMinder.setVisibility(View.GONE);
                                tvOrderNo.setText(data.getOrderNum());
                                tvOrderCreateTime.setText(Utils.formatTime(data.getCreateTime()));
                            }

                            tvFamilyName.setText(data.getFamilyName());
                            // The price is shown as returned, with only the ￥ sign put in front of
                            // it.
                            tvCost.setText("￥" + data.getPrice());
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
     * Handles only the contact picker result: the chosen FriendBean is read from the data extra
     * and its user id is passed to getPayInfo, while a null bean does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_PAYER) {
            FriendBean bean = data.getParcelableExtra("data");
            if (bean != null) {
                getPayInfo(bean.getUserId());
            }
        }
    }

    /**
     * Asks the server to create a payment request from memberId for this family. It then sends
     * that request to the member through RongUtils.sendOpenFacePay, with the returned icon, order
     * id and price, and shows a share-success toast. A null PayInfo only dismisses the progress.
     */
    private void getPayInfo(String memberId) {
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).sendPayInfo(familyId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<PayInfo>() {
                    @Override
                    public void handleSuccess(PayInfo info) {
                        dismissProgress();
                        if (info != null) {
                            RongUtils.sendOpenFacePay(info.getIcon(), familyId, info.getOrderId(), memberId, info.getPrice());
                            ToastUtils.showShort(R.string.share_success);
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
     * Returns a fresh span that paints its text in #1478F6 and underlines it; overriding
     * updateDrawState lets it set the colour as well as the underline.
     */
    private UnderlineSpan getUnderlineSpan() {
        return new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#1478F6"));
                ds.setUnderlineText(true);
            }
        };
    }
}
