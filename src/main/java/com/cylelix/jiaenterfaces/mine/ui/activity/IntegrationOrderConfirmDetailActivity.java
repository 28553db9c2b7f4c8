/*
 * Drives a screen that either confirms exchanging a gift for points or shows a finished exchange
 * order, depending on which intent extra is set. With a gift id it loads the gift and the user's
 * first saved address, lets the user pick or create an address, and then either exchanges directly
 * or starts an Alipay or WeChat payment. Payment results come back as EventBus events, which open
 * the success screen using the exchange id kept in orderId. With an order id it only loads and
 * displays the stored order. The two address builders, exchangeMoney and payType are shared
 * between the network callbacks, the click handlers and onActivityResult.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.WxPayReq;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationOrderBean;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationOrderDetail;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换确认信息/兑换订单详情
 */
public class IntegrationOrderConfirmDetailActivity extends BaseActivity {
    /**
     * Request code for picking an existing address; it differs from REQUEST_CREATE_ADDR (10), but
     * onActivityResult handles both the same way.
     */
    private static final int REQUEST_SELECT_ADDR = 11;

    @OnClick({R.id.relaSelectAddr, R.id.imgSelectAddr})
    void onAddrSelect() {
        // A gift id is set only in confirmation mode, so address selection does nothing on the
        // order-detail screen.
        if (TextUtils.isEmpty(giftId)) {
            return;
        }

        // When no address text has been set yet, the user is sent to create one. Otherwise the
        // address list opens, and both screens report back through onActivityResult.
        if (addrIdBuilder == null || TextUtils.isEmpty(addrBuilder.toString())) {
            CreateNewAddrActivity.openActivity(this, null, REQUEST_CREATE_ADDR);
        } else {
            AddressListActivity.openActivity(this, REQUEST_SELECT_ADDR);
        }
    }

    @BindView(R.id.tvHint)
    TextView tvHint;

    @OnClick({R.id.tvConfirmExchange})
    void oConfirmExchange() {
        // An address must be set before exchanging. It is filled either by getFirstAddr or by a
        // result from the address screens.
        if (TextUtils.isEmpty(addrBuilder.toString())) {
            ToastUtils.showShort(R.string.set_addr_pls);
            return;
        }
        exchangeGiftWithIntegration();
    }

    @BindView(R.id.titleView)
    ZQTitleView titleView;

    //积分兑换的确认
    @BindView(R.id.relaConfirmSubInfo)
    RelativeLayout relaConfirmInfo;
    @BindView(R.id.tvOrderName)
    TextView tvOrderName;
    @BindView(R.id.tvIntegrationCost)
    TextView tvIntegrationCost;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.imgSelectAddr)
    ImageView imgSelectAddr;
    @BindView(R.id.tvCostIntegrationTotal)
    TextView tvCostIntegrationTotal;
    @BindView(R.id.linearConfirmIntegrationCost)
    LinearLayout linearConfirmIntegrationCost;
    @BindView(R.id.linearPay)
    LinearLayout linearPay;
    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;
    @BindView(R.id.relaSelectAddr)
    RelativeLayout relaSelectAddr;
    @BindView(R.id.tvAddr)
    TextView tvAddr;


    //积分兑换的详情
    @BindView(R.id.relaOrderDetailSubInfo)
    RelativeLayout relaOrderDetailInfo;
    @BindView(R.id.tvCostMoney)
    TextView tvOrderCostMoney;
    @BindView(R.id.tvCostIntegration)
    TextView tvCostIntegration;
    @BindView(R.id.tvExchangeBillNo)
    TextView tvBillNo;
    @BindView(R.id.tvExchangeDate)
    TextView tvExchangeDate;
    @BindView(R.id.tvOrderNO)
    TextView tvOrderNO;
    @BindView(R.id.tvPayChannel)
    TextView tvPayChannel;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.linearReceiverInfo)
    LinearLayout linearReceiverInfo;
    @BindView(R.id.tvReceiver)
    TextView tvReceiver;
    @BindView(R.id.tvReceiverAddr)
    TextView tvReceiverAddr;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderAccount;
    @BindView(R.id.linearBillNo)
    LinearLayout linearBillNo;
    @BindView(R.id.linearDate)
    LinearLayout linearDate;
    @BindView(R.id.linearOrderNO)
    LinearLayout linearOrderNO;
    @BindView(R.id.linearPayChannel)
    LinearLayout linearPayChannel;
    @BindView(R.id.linearPayTime)
    LinearLayout linearPayTime;
    @BindView(R.id.linearContactServer)
    LinearLayout linearContactServer;


    @BindView(R.id.imgAvatar)
    EaseImageView imgAvatar;


    /**
     * Only one of giftId and orderId is expected to be non-empty; initViews checks giftId first,
     * so giftId decides the mode.
     */
    private String giftId;
    /**
     * In detail mode this is the order to load. In confirmation mode a payment response overwrites
     * it with the exchange id, which the pay callback then passes on.
     */
    private String orderId;
    /**
     * Concatenated address text; it is empty until an address is chosen, and being empty blocks
     * confirmation.
     */
    private StringBuilder addrBuilder;
    /**
     * Id of the chosen address, sent with every exchange request; it is replaced, not appended to,
     * each time an address is chosen.
     */
    private StringBuilder addrIdBuilder;
    /**
     * Cash part of the price. Exactly zero selects the points-only exchange path, and any other
     * value needs a payment channel.
     */
    private float exchangeMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_bill_detail_confirm;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Both extras come from openActivity, which always puts both keys, so an unused one reads
        // as null.
        giftId = intent.getStringExtra("giftId");
        orderId = intent.getStringExtra("orderId");
        // Confirmation mode shows the address picker and the pay and bottom sections, and hides
        // the order-detail block.
        if (!TextUtils.isEmpty(giftId)) {
            imgSelectAddr.setVisibility(View.VISIBLE);
            relaOrderDetailInfo.setVisibility(View.GONE);

            linearConfirmIntegrationCost.setVisibility(View.VISIBLE);
            linearPay.setVisibility(View.VISIBLE);
            linearBottom.setVisibility(View.VISIBLE);

            getGiftDetail();
            getFirstAddr();

            // These are created after the requests start, but the responses are delivered to the
            // main thread only after initViews returns, so the builders already exist by then.
            addrBuilder = new StringBuilder();
            addrIdBuilder = new StringBuilder();
        } else if (!TextUtils.isEmpty(orderId)) {
            titleView.setTitleText(getString(R.string.text_order_detail));
            imgSelectAddr.setVisibility(View.GONE);
            relaSelectAddr.setVisibility(View.GONE);        //不显示选择
            linearReceiverInfo.setVisibility(View.VISIBLE); //收货信息

            relaConfirmInfo.setVisibility(View.GONE);
            relaOrderDetailInfo.setVisibility(View.VISIBLE);
            linearConfirmIntegrationCost.setVisibility(View.GONE);
            linearPay.setVisibility(View.GONE);
            linearBillNo.setVisibility(View.VISIBLE);
            linearDate.setVisibility(View.VISIBLE);

            linearOrderNO.setVisibility(View.VISIBLE);
            linearPayChannel.setVisibility(View.VISIBLE);
            linearPayTime.setVisibility(View.VISIBLE);
            linearContactServer.setVisibility(View.VISIBLE);

            linearBottom.setVisibility(View.GONE);
            getOrderDetail();
        }
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Pass a gift id for the confirmation screen or an order id for the detail screen; the other
     * argument can be null.
     */
    public static void openActivity(Context context, String giftId, String orderId) {
        Intent intent = new Intent(context, IntegrationOrderConfirmDetailActivity.class);
        intent.putExtra("giftId", giftId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Fills the gift name, the points cost and the cash price. For example, 200 points with a
     * price of 0.0 shows "合计200积分+￥0.0" and hides the pay section.
     */
    private void getGiftDetail() {
        showProgress();
        RetrofitUtils.getInstance()
                .getService(MineAPI.class)
                .getIntegrationOrderInfo(giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<IntegrationOrderBean>() {
                    @Override
                    public void handleSuccess(IntegrationOrderBean integrationOrderBean) {
                        dismissProgress();
                        if (integrationOrderBean != null) {
                            List<IntegrationOrderBean.ListPicBean> listPic = integrationOrderBean.getListPic();
                            // Only the first picture is shown, as the avatar.
                            if (listPic.size() > 0) {
                                ImageLoadUitls.loadHeaderImage(imgAvatar, listPic.get(0).getUrl());
                            }
                            tvOrderName.setText(integrationOrderBean.getName());
                            tvIntegrationCost.setText(integrationOrderBean.getExchangeIntegral() + "积分");
                            // Stored for exchangeGiftWithIntegration, which branches on whether it
                            // is zero.
                            exchangeMoney = integrationOrderBean.getExchangeMoney();
                            tvOrderPrice.setText("￥" + exchangeMoney);
                            // With no cash to pay, the channel choice is hidden because the free
                            // path ignores payType.
                            if (exchangeMoney == 0) {
                                linearPay.setVisibility(View.GONE);
                            } else linearPay.setVisibility(View.VISIBLE);
                            tvCostIntegrationTotal.setText("合计" + integrationOrderBean.getExchangeIntegral() + "积分+￥" + integrationOrderBean.getExchangeMoney());
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }


    /**
     * The null argument is passed straight to the API. The first returned address becomes the
     * default, and an empty list leaves a prompt to set one.
     */
    private void getFirstAddr() {
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getIntegrationOrderAddrs(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<IntegrationAddr>>() {
                    @Override
                    public void handleSuccess(List<IntegrationAddr> integrationAddrs) {
                        // Receiver info replaces the picker once an address exists; tapping
                        // imgSelectAddr still lets the user change it.
                        if (integrationAddrs != null && integrationAddrs.size() > 0) {
                            //地址不为空
                            relaSelectAddr.setVisibility(View.GONE);
                            linearReceiverInfo.setVisibility(View.VISIBLE);
                            IntegrationAddr addr = integrationAddrs.get(0);
                            // Builders are cleared before appending so a repeated load cannot
                            // chain two addresses together.
                            addrBuilder.setLength(0);
                            addrIdBuilder.setLength(0);
                            // The parts are joined with no separator, and this text is also what
                            // oConfirmExchange checks for emptiness.
                            addrBuilder.append(addr.getProvince() + addr.getCity() + addr.getArea() + addr.getTown() + addr.getDetailsAddress());
                            addrIdBuilder.append(addr.getId());
                            tvReceiver.setText(addr.getName() + "    " + addr.getCellphone());
                            tvReceiverAddr.setText(addrBuilder.toString());
                        } else {
                            //地址为空
                            relaSelectAddr.setVisibility(View.VISIBLE);
                            linearReceiverInfo.setVisibility(View.GONE);
                            tvAddr.setText(R.string.set_addr_pls);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Request code for creating a new address; see REQUEST_SELECT_ADDR.
     */
    private final int REQUEST_CREATE_ADDR = 10;
    /**
     * Labels for the pay types reported by the order detail: a type of n shows payTypes[n - 1], so
     * 2 shows "微信" and 7 shows "积分兑换".
     */
    private final String[] payTypes = {"支付宝", "微信", "代付", "苹果支付", "网银", "红包兑换", "积分兑换"};
    /**
     * Defaults to 1, so Alipay is used unless the WeChat radio button is checked. 2 means WeChat,
     * and no other value is ever assigned here.
     */
    private int payType = 1;

    @OnCheckedChanged({R.id.radioAlipay, R.id.radioWechat})
    void onPaychannelChanged(CompoundButton btn, boolean bChecked) {
        // Switching radios fires an unchecked event for the old button too, so only the newly
        // checked one updates payType.
        if (!bChecked) return;
        switch (btn.getId()) {
            case R.id.radioAlipay:
                payType = 1;
                break;
            case R.id.radioWechat:
                payType = 2;
                break;
        }
    }

    /**
     * The progress shown here is dismissed in each callback; on the paid paths it is dismissed
     * again when the payment event arrives.
     */
    private void exchangeGiftWithIntegration() {
        showProgress();
        // Points-only exchange: the server's response string is used directly as the id for the
        // success screen.
        if (exchangeMoney == 0) {
            RetrofitUtils.getInstance().getService(MineAPI.class)
                    .exchangeGiftWithIntegration(giftId, addrIdBuilder.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>() {
                        @Override
                        public void handleSuccess(String s) {
                            dismissProgress();
                            ToastUtils.showShort("兑换成功");
                            ExchangeSuccessActivity.open(IntegrationOrderConfirmDetailActivity.this, s);
                            finish();
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                            dismissProgress();
                        }
                    });
        } else {
            // Paid exchange: the server returns a payment request and the exchange id, and the
            // real result arrives later in onReceivePayCallback.
            if (payType == 1) {
                RetrofitUtils.getInstance().getService(MineAPI.class)
                        .exchangeGiftwithIntegrationAlipay(giftId, payType, addrIdBuilder.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JiaSubscriber<AliPayReq>() {
                            @Override
                            public void handleSuccess(AliPayReq aliPayReq) {
                                dismissProgress();
                                // Saved before the payment starts so the success screen can be
                                // opened with it when the result event arrives.
                                orderId = aliPayReq.getExchangeId();
                                new AlipayThread(IntegrationOrderConfirmDetailActivity.this, aliPayReq.getPayBody()).start();
                            }

                            @Override
                            public void handleFailed(String msg, int code) {
                                super.handleFailed(msg, code);
                                dismissProgress();
                            }
                        });
            } else if (payType == 2) {
                RetrofitUtils.getInstance().getService(MineAPI.class)
                        .exchangeGiftwithIntegrationWechat(giftId, payType, addrIdBuilder.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JiaSubscriber<WxPayReq>() {
                            @Override
                            public void handleSuccess(WxPayReq wxPayReq) {
                                dismissProgress();
                                // The WeChat API object is created once, on first use, with the
                                // application context and the app id from resources, and is then
                                // reused.
                                if (iwxapi == null) {
                                    iwxapi = WXAPIFactory.createWXAPI(getApplicationContext(), getString(R.string.WEIXIN_ID));
                                }
                                orderId = wxPayReq.getExchangeId();
                                iwxapi.sendReq(wxPayReq.getPayBody());
                            }

                            @Override
                            public void handleFailed(String msg, int code) {
                                super.handleFailed(msg, code);
                                dismissProgress();
                            }
                        });
            }
        }
    }

    /**
     * Created lazily by the WeChat payment path.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Creating and selecting an address are handled alike, and the result intent must carry
        // the chosen address under "addr".
        if ((requestCode == REQUEST_CREATE_ADDR || requestCode == REQUEST_SELECT_ADDR) && resultCode == RESULT_OK) {
            relaSelectAddr.setVisibility(View.GONE);
            linearReceiverInfo.setVisibility(View.VISIBLE);
            imgSelectAddr.setVisibility(View.VISIBLE);
            // Same concatenation as getFirstAddr, so the confirmation check and the displayed text
            // stay the same for both sources.
            IntegrationAddr addr = data.getParcelableExtra("addr");
            addrIdBuilder.setLength(0);
            addrBuilder.setLength(0);
            addrBuilder.append(addr.getProvince() + addr.getCity() + addr.getArea() + addr.getTown() + addr.getDetailsAddress());
            addrIdBuilder.append(addr.getId());
            tvReceiver.setText(addr.getName() + "    " + addr.getCellphone());
            tvReceiverAddr.setText(addrBuilder.toString());
        }
    }

    /**
     * 接收支付宝/微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayCallback(BusEvent event) {
        // Any bus event clears the progress indicator, whatever its type.
        dismissProgress();
        // Type 8 events carry a boolean success flag and a message; type 7 events carry an
        // AlipayMap in their object.
        if (event.getType() == 8) {
            if (event.getbValue()) {
                ToastUtils.showShort("支付成功");
                ExchangeSuccessActivity.open(IntegrationOrderConfirmDetailActivity.this, orderId);
                finish();
            } else {
                ToastUtils.showShort(event.getMessage());
            }
        } else if (event.getType() == 7) {
            AlipayMap alipayMap = (AlipayMap) event.getObj();
            // A result status of "9000" is treated as success; any other status shows the memo
            // from the map.
            if (alipayMap.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                ExchangeSuccessActivity.open(IntegrationOrderConfirmDetailActivity.this, orderId);
                finish();
            } else {
                ToastUtils.showShort(alipayMap.getMemo());
            }
        }
    }

    /**
     * Read-only load for detail mode. The exchange and pay times are Unix times formatted as
     * year/month/day with seconds.
     */
    private void getOrderDetail() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getIntegrationOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<IntegrationOrderDetail>() {
                    @Override
                    public void handleSuccess(IntegrationOrderDetail orderDetail) {
                        dismissProgress();
                        if (orderDetail != null) {
                            tvReceiver.setText(orderDetail.getUserName() + "    " + orderDetail.getCellphone());
                            tvReceiverAddr.setText(orderDetail.getDetailsAddress());
                            ImageLoadUitls.loadHeaderImage(imgAvatar, orderDetail.getLogo());
                            tvOrderName.setText(orderDetail.getName());
                            tvOrderCostMoney.setText("￥" + orderDetail.getPayAmount());
                            tvCostIntegration.setText(orderDetail.getExchangeIntegral() + "积分");
                            tvBillNo.setText(orderDetail.getExchangeNumber());
                            tvExchangeDate.setText(DateUtil.formatUnixTime(orderDetail.getExchangeTime(), "yyyy/MM/dd HH:mm:ss"));
                            tvOrderNO.setText(orderDetail.getOrderNumber());
                            // This local variable hides the payType field and holds the order's
                            // stored pay type, not the user's radio choice.
                            int payType = orderDetail.getPayType();
                            // A pay type of 0 leaves the channel text empty; other values index
                            // payTypes with an offset of one.
                            if (payType != 0) {
                                tvPayChannel.setText(payTypes[payType - 1]);
                            }
                            tvPayTime.setText(DateUtil.formatUnixTime(orderDetail.getOrderTime(), "yyyy/MM/dd HH:mm:ss"));
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
