/*
 * Shows an order confirmation screen for either a family-service purchase or a trial-goods order,
 * loads the order details from the server, and submits the order as a free booking or through a
 * WeChat or Alipay payment. initViews reads the launching Intent built by openBookActivity, then
 * getBookDetail fills in prices, gift-card state, group-buy members and a set of server-defined
 * form fields. Those fields are split into a delivery address, a delivery-type picker and plain
 * text inputs, the last kept in three lists aligned by index. The quantity buttons, gift-card
 * selection and onActivityResult all recompute the same price labels from doubleValue and
 * cardTotalValue. onBookClick validates and serialises the form, and the isBooking flag blocks
 * repeat submissions until a request fails, a payment-result event reaches onReceiveEvent, or the
 * screen moves on to a success page.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.bean.BookDetailData;
import com.cylelix.jiaenterfaces.community.bean.BookOnLineData;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.bean.WxPayReq;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;
import com.cylelix.jiaenterfaces.mine.ui.activity.AddressListActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.tvSpecName)
    TextView tvSpecName;

    @BindView(R.id.tvSpecValue)
    TextView tvSpecValue;

    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;

    @BindView(R.id.imgEnterpriseAvatar)
    EaseImageView imgEnterpriseAvatar;

    @BindView(R.id.imgProductAvatar)
    EaseImageView imgProductAvatar;

    @BindView(R.id.tvProductName)
    TextView tvProductName;

    @BindView(R.id.tvProductPrice)
    TextView tvPrice;

    @BindView(R.id.tvVipPrice)
    TextView tvVipPrice;

    /**
     * Net amount after gift cards, clamped at zero; the same figure is also written to
     * tvPriceWithCard and, with a prefix, to tvCost.
     */
    @BindView(R.id.tvPriceDealCost)
    TextView tvDealCost;

    @BindView(R.id.tvPriceWithCard)
    TextView tvPriceWithCard;

    @BindView(R.id.tvBook)
    TextView tvBook;

    @BindView(R.id.tvRepayPolicy)
    TextView tvRepayPolicy;

    @BindView(R.id.linearGiftCard)
    LinearLayout linearGiftCard;

    @BindView(R.id.tvPayWay)
    TextView tvPayWay;

    @BindView(R.id.radioGroupPay)
    RadioGroup payGroup;

    @BindView(R.id.linearGiftDiscount)
    LinearLayout linearGiftDiscount;

    /**
     * Acts both as the gift-card entry (clicks open the card picker) and as the label for the card
     * discount or the number of usable cards.
     */
    @BindView(R.id.tvGiftCardValue)
    TextView tvGiftCardValue;

    @BindView(R.id.tvCost)
    TextView tvCost;

    /**
     * Rotates the group-buy member rows added by setViewFlipper; hidden for ordinary orders.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    /**
     * Subtotal before gift cards, i.e. doubleValue.
     */
    @BindView(R.id.tvShouldPayTotal)
    TextView tvShouldPayTotal;

    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    //增值服务选项
    @BindView(R.id.linearPlusOptions)
    LinearLayout linearPlusOptions;

    @BindView(R.id.linearDynamicForms)
    LinearLayout linearDynamicForms;

    @BindView(R.id.tvPurchaseCount)
    TextView tvPurchaseCount;

    //快递方式
    @BindView(R.id.linearPostType)
    LinearLayout linearPostType;

    //配送地址
    @BindView(R.id.linearPostAddr)
    LinearLayout linearPostAddr;

    @BindView(R.id.tvPostType)
    TextView tvPostType;

    /**
     * Gets the radio form's title only when that form is mandatory; otherwise it keeps its layout
     * text.
     */
    @BindView(R.id.tvPostTypeTitle)
    TextView getTvPostTypeTitle;

    @BindView(R.id.tvPostAddr)
    TextView tvPostAddr;

    /**
     * Form ids of the plain text fields, index-aligned with editContents and ordinaryForms;
     * onBookClick pairs them by position.
     */
    private List<String> primaryKeys;

    /**
     * Inputs inflated for the plain form fields, in the same order as primaryKeys.
     */
    private List<EditText> editContents;

    /**
     * Definitions of the plain form fields, used by onBookClick to read each field's mandatory
     * flag and title.
     */
    private List<BookDetailData.ServiceProductFormBean> ordinaryForms;

    /**
     * Handled in onActivityResult together with REQUEST_SELECT_ADDR, since both return an "addr"
     * extra.
     */
    private final int REQUEST_CREATE_ADDR = 10;

    private static final int REQUEST_SELECT_ADDR = 11;

    private static final int REQUEST_SELECT_CARD = 12;

    //动态表单的填写内容
    private Map<String, String> formAnswers;

    //地址
    private IntegrationAddr currentSelectAddr;

    /**
     * Text of the chosen delivery address; onBookClick treats an empty builder as "no address
     * chosen", so it is cleared whenever the address is dropped.
     */
    private StringBuilder currentPostAddr;

    //选择快递方式的选择器
    private OptionsPickerView<String> typePicker;

    /**
     * Options of the radio (delivery type) form; postTypesStrs holds their texts in the same
     * order.
     */
    private List<BookDetailData.Gg> ggs; //快递方式集合

    private List<String> postTypesStrs; //快递方式字符串集合

    /**
     * Id of the form whose title matches the delivery-address string; when set, onBookClick
     * requires an address and stores it under this key.
     */
    private String postAddrId;

    /**
     * Id of the radio form; when set, onBookClick requires selectPostType and stores it under this
     * key.
     */
    private String postTypeId;

    private String selectPostType;

    /**
     * Index into postTypesStrs of the current choice, used to preselect the picker row.
     */
    private int selectTypePosition;

    /**
     * 购买家庭服务的订单
     */
    public final static int TYPE_FAMILY_PRODUCT = 0;

    /**
     * 参加体验产品的订单
     */
    public final static int TYPE_GOODS_TRY = 1;

    private int orderType; //订单类型

    //规格的购买数量
    private int purchaseCount = 1;

    //购买限制个数
    private int buyMaxCount;

    //最大可以购买的库存个数单位
    private int maxCount;

    /**
     * Read from the server in getBookDetail; onBookClick books for free on 1, pays on 2, 3 or 4,
     * and does nothing for any other value.
     */
    private int transationType; //交易类型，1免费，2、3、4需要支付

    private int payChannel = 2; //支付渠道，1支付宝，2微信，默认是2

    /**
     * Set when a submission starts and cleared on failure, on a payment-result event, or before
     * leaving for the success page.
     */
    private boolean isBooking; //是否正在下单中....

    private String specsId; //规格id

    private String productApplyId; //产品发布申请id

    private String productId; //产品Id

    /**
     * Unit price used for the subtotal: the PLUS price, the original price, or the group-buy pay
     * amount, as chosen in getBookDetail.
     */
    private float caculatePrice;  //计算单个服务的费用

    private float vipPrice;

    private float singlePrice; //单个服务价格

    private String invitationId;

    private String fromName; //参数来源

    private String collageInfoId;

    private String groupInfoId;

    /**
     * True whenever a group-buy id (collageInfoId) came in the Intent; it switches the order
     * endpoints, hides gift cards and changes the post-payment destination.
     */
    private boolean isBulk; //是否是拼团购买

    /**
     * Returned by the order request and passed to the success or group-buy page once payment
     * completes.
     */
    private String orderId;

    /**
     * Created lazily on the first WeChat order response and reused afterwards.
     */
    private IWXAPI iwxapi;

    private int avalibleCardCount; //可用礼品卡个数

    /**
     * Sum of the parsed balances of the selected cards; 0 when none are selected.
     */
    private float cardTotalValue; //使用的礼品卡总价值

    /**
     * Subtotal rounded to two decimals: unit price times quantity for family products, or the
     * charge amount for trial goods.
     */
    private float doubleValue;

    //是否是Plus
    private int isVipPlus;

    //当前用户的会员等级
    private int vipLevel;

    //使用的礼品卡集合
    private List<String> cardIds;

    //使用礼品卡列表
    private ArrayList<GiftCardBean> cardBeans;

    @OnClick(R.id.ivBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvFinish)
    void onFinishClick() {
        // Opens the main screen without finishing this one.
        MainActivity.open(this);
    }

    //跳转到地址列表
    @OnClick(R.id.linearPostAddr)
    void onPostAddrClick() {
        // The chosen address comes back through onActivityResult under REQUEST_SELECT_ADDR.
        AddressListActivity.openActivity(this, REQUEST_SELECT_ADDR, null);
    }

    @OnClick(R.id.linearPostType)
    void onPostTypeSelect() {
        showPostTypeSelector();
    }

    @OnCheckedChanged({R.id.radioWechat, R.id.radioAlipay})
    void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Both radio buttons report here; the unchecked event of the button being left is ignored,
        // so payChannel follows only the newly checked one.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.radioAlipay:
                    payChannel = 1;
                    break;
                case R.id.radioWechat:
                    payChannel = 2;
                    break;
            }
        }
    }

    @OnClick(R.id.imgDecrease)
    void onDecreaseClick() {
        // The count never drops below 1, yet the totals below are recomputed on every press,
        // including the rejected ones.
        if (purchaseCount > 1) {
            purchaseCount--;
            tvPurchaseCount.setText("" + purchaseCount);
        } else {
            ToastUtils.showShort("至少购买一件");
        }

        // Rounds to cents; e.g. unit price 19.9 and count 3 give Math.round(5970.0)/100 = 59.7.
        doubleValue = Math.round((caculatePrice * purchaseCount) * 100) / (float) 100;
        tvShouldPayTotal.setText("￥" + doubleValue);

        // Remaining amount after cards; with a 59.7 subtotal and 80 in cards this is -20.3, shown
        // as 0.
        float balanceCost = Math.round((doubleValue - cardTotalValue) * 100) / (float) 100;
        tvPriceWithCard.setText("￥" + (balanceCost < 0 ? 0 : balanceCost));
        tvDealCost.setText("￥" + (balanceCost < 0 ? 0 : balanceCost));
        tvCost.setText("实付：￥" + (balanceCost < 0 ? 0 : balanceCost));

        // Shows the discount actually used, the smaller of subtotal and card value; 59.7 subtotal
        // and 80 in cards give "-￥59.7".
        if (cardTotalValue > 0) {
            tvGiftCardValue.setText("-￥" +
                    Math.round((doubleValue < cardTotalValue ? doubleValue : cardTotalValue) * 100) / (float) 100);
        }
    }

    @OnClick(R.id.imgPlus)
    void onIncreaseClick() {
        // Mirrors onDecreaseClick with buyMaxCount as the ceiling, then recomputes the same four
        // price labels and the card discount.
        if (purchaseCount < buyMaxCount) {
            purchaseCount++;
            tvPurchaseCount.setText("" + purchaseCount);
        } else {
            ToastUtils.showShort("最多购买" + buyMaxCount + "个");
        }

        doubleValue = Math.round((caculatePrice * purchaseCount) * 100) / (float) 100;
        tvShouldPayTotal.setText("￥" + doubleValue);

        float balanceCost = Math.round((doubleValue - cardTotalValue) * 100) / (float) 100;
        tvPriceWithCard.setText("￥" + (balanceCost < 0 ? 0 : balanceCost));
        tvDealCost.setText("￥" + (balanceCost < 0 ? 0 : balanceCost));
        tvCost.setText("实付：￥" + (balanceCost < 0 ? 0 : balanceCost));

        if (cardTotalValue > 0) {
            tvGiftCardValue.setText("-￥" +
                    Math.round((doubleValue < cardTotalValue ? doubleValue : cardTotalValue) * 100) / (float) 100);
        }
    }

    //立即预定
    @OnClick(R.id.tvBook)
    void onBookClick() {
        // Ignores taps while an order request or payment is still in progress.
        if (isBooking) {
            return;
        }

        // Checks every plain field in display order and stops at the first empty mandatory one,
        // naming it in the toast.
        for (int i = 0; i < editContents.size(); i++) {
            if (TextUtils.isEmpty(editContents.get(i).getText().toString()) && ordinaryForms.get(i).getIsMustFill() == 1) {
                ToastUtils.showShort("请输入" + ordinaryForms.get(i).getTitle());
                isBooking = false;
                return;
            }
        }

        // Answers are keyed by form id and trimmed; validation above uses the untrimmed text, so a
        // field of only spaces passes and is sent empty.
        for (int i = 0; i < primaryKeys.size(); i++) {
            formAnswers.put(primaryKeys.get(i), editContents.get(i).getText().toString().trim());
        }

        // Address is required only when the detail response contained an address form; the stored
        // value is rebuilt from currentSelectAddr, not from the displayed text.
        if (!TextUtils.isEmpty(postAddrId)) {
            if (TextUtils.isEmpty(currentPostAddr.toString())) {
                ToastUtils.showShort(R.string.select_receive_addr);
                isBooking = false;
                return;
            } else {
                formAnswers.put(postAddrId,
                        currentSelectAddr.getName() + " " + currentSelectAddr.getCellphone() + "\n"
                                + currentSelectAddr.getProvince() + currentSelectAddr.getCity() + currentSelectAddr.getArea()
                                + currentSelectAddr.getDetailsAddress());
            }
        }

        // The delivery type defaults to the first option when the form loads, so this check
        // matters only if no option text was set.
        if (!TextUtils.isEmpty(postTypeId)) {
            if (TextUtils.isEmpty(selectPostType)) {
                ToastUtils.showShort("请选择产品规格");
                isBooking = false;
                return;
            } else {
                formAnswers.put(postTypeId, selectPostType);
            }
        }

        // The answers map becomes the single JSON string passed to every order endpoint.
        String jsonForm = new Gson().toJson(formAnswers);

        // Free products book directly; paid types pick the request from payChannel, which defaults
        // to WeChat.
        if (transationType == 1) {
            isBooking = true;
            bookOnLine(jsonForm);
        } else if (transationType == 2 || transationType == 3 || transationType == 4) {
            isBooking = true;
            switch (payChannel) {
                case 1:
                    getAlitOrder(jsonForm);
                    break;
                case 2:
                    getWechatOrder(jsonForm);
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_confirm;
    }
    /**
     * Reads the Intent extras written by openBookActivity, creates the shared lists, and for
     * family products parses the spec JSON before loading the order details.
     */
    @Override
    protected void initViews() {
        Intent intent = getIntent();

        productId = intent.getStringExtra("productId");

        invitationId = intent.getStringExtra("invitationId");
        productApplyId = intent.getStringExtra("productApplyId");

        // An empty specsId extra leaves the field null; for family products it is overwritten from
        // the params JSON anyway.
        if (!TextUtils.isEmpty(intent.getStringExtra("specsId"))) {
            specsId = intent.getStringExtra("specsId");
        }

        collageInfoId = intent.getStringExtra("collageInfoId");

        groupInfoId = intent.getStringExtra("groupInfoId");

        orderType = intent.getIntExtra("orderType", 0);

        // Any non-empty group-buy id marks the order as a group purchase.
        if (!TextUtils.isEmpty(collageInfoId)) {
            isBulk = true;
        }

        // These lists must exist before getBookDetail's callback and onBookClick use them.
        editContents = new ArrayList<>();
        primaryKeys = new ArrayList<>();
        formAnswers = new HashMap<>();
        ordinaryForms = new ArrayList<>();

        currentPostAddr = new StringBuilder();


        // Family products show the add-on options and take spec name, value, count, stock and
        // purchase limit from the "params" JSON string.
        if (orderType == TYPE_FAMILY_PRODUCT) {
            linearPlusOptions.setVisibility(View.VISIBLE);
            //规格参数
            String params = intent.getStringExtra("params");
            fromName = intent.getStringExtra("from");
            if (!TextUtils.isEmpty(params)) {
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    //是否是plus
                    isVipPlus = Integer.parseInt(jsonObject.getString("isVipPlus"));
                    tvSpecName.setText(jsonObject.getString("dimensionName"));
                    tvSpecValue.setText(jsonObject.getString("specsName"));

                    purchaseCount = Integer.parseInt(jsonObject.getString("specsCount"));
                    maxCount = Integer.parseInt(jsonObject.getString("stockNum"));
                    buyMaxCount = Integer.parseInt(jsonObject.getString("buyMaxCount"));

                    specsId = jsonObject.getString("specsId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shows the parsed count, or the default 1 when parsing failed before specsCount.
                tvPurchaseCount.setText("" + purchaseCount);
            }
        } else if (orderType == TYPE_GOODS_TRY) {
            linearPlusOptions.setVisibility(View.GONE);
        }

        cardIds = new ArrayList<>();
        cardBeans = new ArrayList<>();
        postTypesStrs = new ArrayList<>();

        // Runs last because its callback relies on orderType, purchaseCount and the lists set
        // above.
        getBookDetail();
    }

    /**
     * Gift-card taps are throttled to one per second so repeated taps do not open several pickers.
     */
    @Override
    protected void setClickListener() {
        //选择礼品卡
        RxView.clicks(tvGiftCardValue)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Nothing opens when the server reported no usable cards.
                if (avalibleCardCount == 0) {
                    return;
                }

                // The selection comes back in onActivityResult under REQUEST_SELECT_CARD.
                SelectGiftCardActivity.open(OrderConfirmActivity.this, REQUEST_SELECT_CARD,
                        specsId, cardBeans);
            }
        });
    }

    /**
     * @param orderType     订单类型
     * @param specsId       特征值Id
     * @param collageInfoId 拼团id
     * @param groupInfoId   成团id
     * @param params        规格参数，第二个为参数来源
     */
    public static void openBookActivity(Context context, String productId, String productApplyId,
                                        int orderType, String specsId, String collageInfoId,
                                        String groupInfoId, String invitationId,
                                        String... params) {
        // Puts every argument into the Intent under the keys initViews reads; null ids are simply
        // stored as null extras.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("invitationId", invitationId);
        // The first vararg is the spec JSON and, only when exactly two are given, the second is
        // the source name.
        if (params != null && params.length > 0) {
            intent.putExtra("params", params[0]);
            if (params.length == 2) {
                intent.putExtra("from", params[1]);
            }
        }
        intent.putExtra("productApplyId", productApplyId);
        intent.putExtra("specsId", specsId);
        intent.putExtra("collageInfoId", collageInfoId);
        intent.putExtra("groupInfoId", groupInfoId);
        context.startActivity(intent);
    }

    //获取下单详情
    private void getBookDetail() {
        // Fetches the order details for the current order type and, on the main thread, fills
        // prices, gift cards, group members and the dynamic form.
        showProgress();
        Observable<BaseData<BookDetailData>> observable = null;
        // Family products are looked up by product, spec, group and group-buy ids; trial goods by
        // product id alone.
        if (orderType == TYPE_FAMILY_PRODUCT) {
            observable =
                    RetrofitUtils.getInstance().getService(CommunityAPI.class)
                            .getBookorderDetail(productId, specsId, groupInfoId, collageInfoId);
        } else if (orderType == TYPE_GOODS_TRY) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getGoodConfirmInfo(productId);
        }
        // Requests run on the IO scheduler and results are delivered on the main thread, so views
        // can be updated in the callbacks.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<BookDetailData>() {
                    @Override
                    public void handleSuccess(BookDetailData data) {
                        dismissProgress();
                        /**
                         * 产品详情
                         */
                        BookDetailData.ServiceProductBean serviceProductBean = data.getServiceProduct();
                        //产品详情
                        if (serviceProductBean != null) {
                            //当前用户的Vip等级
                            vipLevel = serviceProductBean.getVipLevel();
                            // Everything below that depends on the product data is skipped when
                            // the response has no service product.
                            ImageLoadUitls.loadHeaderImage(imgEnterpriseAvatar, serviceProductBean.getResourceLogoUrl());
                            List<BookDetailData.ServiceProductBean.PortraitUrlBean> portraitUrlBeanList = serviceProductBean.getPortraitUrl();
                            if (portraitUrlBeanList != null && portraitUrlBeanList.size() > 0) {
                                ImageLoadUitls.loadHeaderImage(imgProductAvatar, portraitUrlBeanList.get(0).getUrl(), R.drawable.img_family_service_default);
                            } else {
                                ImageLoadUitls.loadLocalResource(imgProductAvatar, R.drawable.img_family_service_default);
                            }
                            tvEnterpriseName.setText(serviceProductBean.getResourceName());
                            tvProductName.setText(serviceProductBean.getProductsName());

                            // Decides which controls show: paid types reveal refund policy,
                            // payment options and the amount due; free types hide them.
                            transationType = serviceProductBean.getTransactionType();

                            if (transationType == 2 || transationType == 3 || transationType == 4) {
                                tvRepayPolicy.setVisibility(View.VISIBLE);
                                tvRepayPolicy.setText(serviceProductBean.getRefundMechanisName());

                                tvPayWay.setVisibility(View.VISIBLE);
                                payGroup.setVisibility(View.VISIBLE);
                                tvCost.setVisibility(View.VISIBLE);

                                tvDealCost.setText("￥" + serviceProductBean.getPayAmount());
                                tvCost.setText("实付：￥" + serviceProductBean.getPayAmount());
                                tvBook.setText(R.string.commit_order);
                            } else {
                                // A free family product hides the add-on options and shows the
                                // "book now" label; a free trial order keeps the submit-order
                                // label.
                                if (orderType == TYPE_FAMILY_PRODUCT) {
                                    linearPlusOptions.setVisibility(View.GONE);
                                    tvBook.setText(R.string.text_book_now);
                                } else if (orderType == TYPE_GOODS_TRY) {
                                    tvBook.setText(R.string.commit_order);
                                }
                            }

                            if (orderType == TYPE_FAMILY_PRODUCT) {
                                tvPrice.setText("原价：￥" + serviceProductBean.getChargeAmount());
                                singlePrice = serviceProductBean.getChargeAmount();
                                vipPrice = serviceProductBean.getDiscountAmount();
                                if (serviceProductBean.getIsSetPlus() == 1) {
                                    tvVipPrice.setVisibility(View.VISIBLE);
                                    tvVipPrice.setText("PLUS价：￥" + serviceProductBean.getDiscountAmount());
                                } else {
                                    tvVipPrice.setVisibility(View.GONE);
                                }
                                // PLUS price applies only for vipLevel 1 on a product with PLUS
                                // pricing; e.g. charge 100 and discount 80 give 80 for such a user
                                // and 100 for others.
                                if (vipLevel == 1 && serviceProductBean.getIsSetPlus() == 1) {
                                    caculatePrice = vipPrice;
                                } else {
                                    caculatePrice = singlePrice;
                                }
                                // A group-buy order overrides either choice with the server pay
                                // amount.
                                if (isBulk) { //拼团
                                    caculatePrice = serviceProductBean.getPayAmount();
                                }
                                // Subtotal from the unit price and the count parsed in initViews.
                                doubleValue = Math.round((caculatePrice * purchaseCount) * 100) / (float) 100;
                                tvDealCost.setText("￥" + doubleValue);
                                tvCost.setText("实付：￥" + doubleValue);
                            } else if (orderType == TYPE_GOODS_TRY) {
                                // Trial goods use the charge amount as the subtotal, with no
                                // quantity factor.
                                doubleValue = serviceProductBean.getChargeAmount();
                                tvPrice.setText("原价：￥" + serviceProductBean.getChargeAmount());
                                tvVipPrice.setText("PLUS价：￥" + serviceProductBean.getDiscountAmount());
                                tvDealCost.setText("￥" + serviceProductBean.getPayAmount());
                            }

                            tvShouldPayTotal.setText("￥" + doubleValue);

                            // cardTotalValue is still 0 on the first load, so this shows the
                            // subtotal unless cards were chosen earlier.
                            float balance = Math.round((doubleValue - cardTotalValue) * 100) / (float) 100;
                            tvPriceWithCard.setText("￥" + (balance < 0 ? 0 : balance));

                            // Card count comes from the product data, while the card list itself
                            // comes from the top level of the response.
                            avalibleCardCount = serviceProductBean.getGiftCardCount();
                            List<GiftCardBean> giftCardBeans = data.getGiftCards();

                            //礼品卡的可用个数
                            if (isBulk || giftCardBeans == null) {
                                // Group buys and responses without a card list show "no usable
                                // cards" with no arrow; otherwise handleCards applies the server's
                                // card list.
                                tvGiftCardValue.setTextColor(getResources().getColor(R.color.black_999));
                                tvGiftCardValue.setText("无可用礼品卡");
                                tvGiftCardValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                            } else {
                                handleCards(giftCardBeans);
                            }
                        }

                        // Group buys hide the gift-card row and show the rotating member list;
                        // ordinary orders show the title instead.
                        if (isBulk) { //拼团
                            linearGiftDiscount.setVisibility(View.GONE);
                            List<BookDetailData.GmcgMember> gmcgMemberList = data.getGmcgMember();
                            setViewFlipper(gmcgMemberList);
                        } else {
                            linearGiftDiscount.setVisibility(View.VISIBLE);
                            viewFlipper.setVisibility(View.GONE);
                            tvTitleName.setVisibility(View.VISIBLE);
                        }
                        List<BookDetailData.ServiceProductFormBean> serviceProductFormBeans = data.getServiceProductForm();
                        // Only ordinaryForms is cleared here; primaryKeys, editContents and the
                        // inflated views are appended to.
                        ordinaryForms.clear();
                        if (serviceProductFormBeans != null && serviceProductFormBeans.size() > 0) {
                            for (int i = 0; i < serviceProductFormBeans.size(); i++) {
                                BookDetailData.ServiceProductFormBean formBean = serviceProductFormBeans.get(i);
                                // Fields are classed by title first (delivery address), then by
                                // "radio" type (delivery method); everything else becomes a plain
                                // text input.
                                if (formBean.getTitle().equals(getString(R.string.text_post_addr))) { //配送地址
                                    postAddrId = formBean.getId();
                                    linearPostAddr.setVisibility(View.VISIBLE);
                                    BookDetailData.DefaultAddres defaultAddres = data.getUserDefaultAddress();
                                    if (defaultAddres != null) { //有默认地址
                                        // A user-chosen address is kept; the server default only
                                        // fills currentSelectAddr when none is set yet.
                                        if (currentSelectAddr == null) {
                                            currentSelectAddr = new IntegrationAddr();
                                            currentSelectAddr.setName(defaultAddres.getName());
                                            currentSelectAddr.setCellphone(defaultAddres.getCellphone());
                                            currentSelectAddr.setProvince(defaultAddres.getProvince());
                                            currentSelectAddr.setCity(defaultAddres.getCity());
                                            currentSelectAddr.setArea(defaultAddres.getArea());
                                            currentSelectAddr.setTown(defaultAddres.getTown());
                                            currentSelectAddr.setDetailsAddress(defaultAddres.getDetailsAddress());
                                        }
                                        // Appends the default address text; currentPostAddr is not
                                        // reset first, so its content builds on whatever it
                                        // already held.
                                        currentPostAddr.append(defaultAddres.getName() + " " + defaultAddres.getCellphone()
                                                + "\n" + defaultAddres.getProvince()
                                                + defaultAddres.getCity() + defaultAddres.getArea() + defaultAddres.getDetailsAddress());
                                        tvPostAddr.setText(currentPostAddr.toString());
                                    } else {
                                        tvPostAddr.setText("");
                                    }
                                } else if (formBean.getType().equals("radio")) { //快递方式
                                    // The old options are cleared before the list is replaced, and
                                    // the picker texts are rebuilt from the new options.
                                    if (ggs != null) {
                                        ggs.clear();
                                    }
                                    postTypesStrs.clear();
                                    if (formBean.getIsMustFill() == 1) {
                                        getTvPostTypeTitle.setText(formBean.getTitle());
                                    }
                                    postTypeId = formBean.getId();
                                    linearPostType.setVisibility(View.VISIBLE);
                                    ggs = formBean.getOptionList();
                                    // Preselects the first option, so the option list must be
                                    // non-empty here.
                                    selectPostType = ggs.get(0).getOptionText();
                                    tvPostType.setText(selectPostType);
                                    selectTypePosition = 0;
                                    for (BookDetailData.Gg gg : ggs) {
                                        postTypesStrs.add(gg.getOptionText());
                                    }
                                } else { //普通表单
                                    // Each plain field adds one entry to ordinaryForms,
                                    // primaryKeys and editContents at the same time, which keeps
                                    // the three lists aligned.
                                    ordinaryForms.add(formBean);
                                    primaryKeys.add(formBean.getId());
                                    View view = getLayoutInflater().inflate(R.layout.item_product_dynamic_form, null);
                                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                                    EditText editContent = (EditText) view.findViewById(R.id.editContent);

                                    if (formBean.getIsMustFill() == 1) {
                                        // Mandatory fields get a "required" suffix on the title.
                                        tvTitle.setText(formBean.getTitle() + " （必填）");
                                    } else {
                                        tvTitle.setText(formBean.getTitle());
                                    }

                                    editContents.add(editContent);
                                    linearDynamicForms.addView(view);
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        // Only the progress indicator is dismissed; the screen stays with whatever
                        // it showed before.
                        dismissProgress();
                    }
                });
    }

    //微信支付
    private void getWechatOrder(String params) {
        // Creates the WeChat order and then either goes straight to the success page or hands the
        // payment request to the WeChat SDK.
        showProgress();
        Observable<BaseData<WxPayReq>> observable = null;
        if (orderType == TYPE_FAMILY_PRODUCT) {
            // Group buys send group ids and no cards or address; other family orders send card ids
            // and the selected address as JSON, or null when unset.
            observable = isBulk ? RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getBulkWXBoughtOrder(specsId, payChannel, params, purchaseCount, collageInfoId,
                            groupInfoId)
                    : RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getWXBoughtOrder(specsId, payChannel, params, purchaseCount,
                            cardIds == null ? null : new Gson().toJson(cardIds), invitationId,
                            currentSelectAddr != null ? new Gson().toJson(currentSelectAddr) : null);
        } else if (orderType == TYPE_GOODS_TRY) {
            // Trial goods are ordered by product application id with only the form answers.
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getWXTryGoodOrder(productApplyId, payChannel, params);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<WxPayReq>() {
                    @Override
                    public void handleSuccess(WxPayReq data) {
                        dismissProgress();

                        // The SDK handle is created with the app id from resources the first time
                        // an order response arrives.
                        if (iwxapi == null) {
                            iwxapi = WXAPIFactory.createWXAPI(OrderConfirmActivity.this, getString(R.string.WEIXIN_ID));
                        }

                        orderId = data.getOrderId();

                        //无需调起支付时直接进入下单成功页
                        if (data.getCount() > 0 && data.getPayBody() == null) {
                            // Clears the guard before leaving, as no payment event will follow on
                            // this path.
                            isBooking = false;
                            BookSuccessActivity.openActivity(OrderConfirmActivity.this, orderId, orderType);
                            finish();
                        } else {
                            // When the SDK accepts the request, isBooking stays set until
                            // onReceiveEvent gets the WeChat result; a refused request re-enables
                            // booking.
                            if (!iwxapi.sendReq(data.getPayBody())) {
                                isBooking = false;
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        // Failure re-enables booking so the user can retry.
                        isBooking = false;
                    }
                });
    }

    //支付宝支付
    private void getAlitOrder(String params) {
        // Same request choice as getWechatOrder, but the Alipay endpoints return a pay string that
        // runs on a background AlipayThread.
        showProgress();
        Observable<BaseData<AliPayReq>> observable = null;
        if (orderType == TYPE_FAMILY_PRODUCT) {
            observable = isBulk ? RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getBulkAliBoughtOrder(specsId, payChannel, params, purchaseCount, collageInfoId, groupInfoId)
                    : RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getAliBoughtOrder(specsId, payChannel, params, purchaseCount,
                            cardIds == null ? null : new Gson().toJson(cardIds), invitationId,
                            currentSelectAddr != null ? new Gson().toJson(currentSelectAddr) : null);
        } else if (orderType == TYPE_GOODS_TRY) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getAliTryGoodOrder(productApplyId, payChannel, params);
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<AliPayReq>() {
                    @Override
                    public void handleSuccess(AliPayReq data) {
                        dismissProgress();
                        orderId = data.getOrderId();
                        AliPayReq aliPayReq = data;
                        // An empty pay body with a positive count means nothing is left to pay, so
                        // the success page opens at once.
                        if (TextUtils.isEmpty(aliPayReq.getPayBody()) && aliPayReq.getCount() > 0) {
                            isBooking = false;
                            BookSuccessActivity.openActivity(OrderConfirmActivity.this, orderId, orderType);
                            finish();
                        } else {
                            // The result is expected back as an EventBus event of type 7, handled
                            // in onReceiveEvent, which also clears isBooking.
                            new AlipayThread(OrderConfirmActivity.this, aliPayReq.getPayBody()).start();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        isBooking = false;

                    }
                });
    }

    //线上免费预定
    private void bookOnLine(String params) {
        // Free booking: family products book by product id and spec id, trial goods by application
        // id; success goes straight to the success page.
        showProgress();
        Observable<BaseData<BookOnLineData>> observable = null;
        if (orderType == TYPE_FAMILY_PRODUCT) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).getBookOrder(productId,
                    params, specsId);
        } else if (orderType == TYPE_GOODS_TRY) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getGoodFreeOrder(productApplyId, params);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<BookOnLineData>() {
                    @Override
                    public void handleSuccess(BookOnLineData data) {
                        dismissProgress();
                        isBooking = false;
                        orderId = data.getOrderId();
                        BookSuccessActivity.openActivity(OrderConfirmActivity.this, orderId, orderType);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        isBooking = false;
                    }
                });
    }

    /**
     * Handles payment results and address deletions on the main thread; every event dismisses the
     * progress indicator first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        dismissProgress();
        if (event.getType() == 7) { //支付宝支付完成
            isBooking = false;
            AlipayMap map = (AlipayMap) event.getObj();
            // Only status "9000" takes the success path; any other status shows the memo from the
            // result.
            if (map.getResultStatus().equals("9000")) {

                // Group buys go to the group detail page; other orders ask listeners to reload
                // product details, then open the success page.
                if (isBulk) {
                    createGroupPurchaseSuccessful();
                } else {
                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_RELOAD_PRODUCT_COMMENT_DETAIL, null));
                    ToastUtils.showShort("支付成功");
                    BookSuccessActivity.openActivity(OrderConfirmActivity.this, orderId, orderType);
                    finish();
                }
            } else {
                ToastUtils.showShort(map.getMemo());
            }
        } else if (event.getType() == 8) {//微信支付完成
            isBooking = false;
            // The event's boolean carries the WeChat outcome; on failure its message is shown.
            if (event.getbValue()) {
                if (isBulk) {
                    createGroupPurchaseSuccessful();
                } else {
                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_RELOAD_PRODUCT_COMMENT_DETAIL, null));
                    ToastUtils.showShort("支付成功");
                    BookSuccessActivity.openActivity(OrderConfirmActivity.this, orderId, orderType);
                    finish();
                }
            } else {
                ToastUtils.showShort(event.getMessage());
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_DELETE_ADDR) { //删除了地址
            // The deleted address id arrives as the event message; only the currently selected
            // address is cleared, which makes onBookClick ask for a new one.
            String addrId = event.getMessage();
            if (!TextUtils.isEmpty(addrId)) {
                if (currentSelectAddr != null && addrId.equals(currentSelectAddr.getId())) {
                    currentSelectAddr = null;
                    currentPostAddr.setLength(0);
                    tvPostAddr.setText("");
                }
            }
        }
    }

    /**
     * Address results replace the selection and its displayed text; card results recompute prices
     * through handleCards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CREATE_ADDR:
            case REQUEST_SELECT_ADDR:
                if (resultCode == RESULT_OK) {
                    // The result Intent must carry an "addr" Parcelable; with RESULT_OK the data
                    // Intent is used directly.
                    IntegrationAddr addr = data.getParcelableExtra("addr");
                    currentSelectAddr = addr;

                    currentPostAddr.setLength(0);
                    // Clears first so the new address replaces the old text instead of being
                    // appended to it.
                    currentPostAddr.append(addr.getName() + "    " + addr.getCellphone() + "\n" + addr.getProvince()
                            + addr.getCity() + addr.getArea() + addr.getDetailsAddress());
                    tvPostAddr.setText(currentPostAddr.toString());
                }
                break;
            case REQUEST_SELECT_CARD: //礼品卡
                if (resultCode == RESULT_OK) {
                    // An empty or null list from the picker resets the cards through handleCards'
                    // empty branch.
                    ArrayList<GiftCardBean> giftList = data.getParcelableArrayListExtra("selectBeans");
                    handleCards(giftList);
                }
                break;
        }
    }

    //处理选择的礼品卡
    private void handleCards(List<GiftCardBean> giftCardList) {
        // Resets the card state before applying the new list, so each call replaces rather than
        // adds to the previous selection.
        cardIds.clear();
        cardTotalValue = 0;
        cardBeans.clear();

        if (giftCardList != null && giftCardList.size() > 0) {
            cardBeans.addAll(giftCardList);
            for (GiftCardBean cardBean : cardBeans) {
                try {
                    // Balances are strings; a balance that fails to parse adds nothing to the
                    // total but its batch id is still sent.
                    cardTotalValue += Float.parseFloat(cardBean.getBalance());
                } catch (Exception e) {

                }
                cardIds.add(cardBean.getCardBatchId());
            }

            // E.g. subtotal 59.7 with cards worth 20 leaves 39.7; with 80 it is -20.3, shown as 0.
            float remainValue = Math.round((doubleValue - cardTotalValue) * 100) / (float) 100;

            tvPriceWithCard.setText("￥" + (remainValue > 0 ? remainValue : 0));
            tvDealCost.setText("￥" + (remainValue > 0 ? remainValue : 0));
            tvCost.setText("实付：" + (remainValue > 0 ? remainValue : 0));

            // Discount shown is the smaller of card value and subtotal, so it never exceeds what
            // is owed.
            tvGiftCardValue.setText("-￥" +
                    Math.round(((cardTotalValue - doubleValue) > 0 ? doubleValue : cardTotalValue) * 100) / (float) 100);
            tvGiftCardValue.setTextColor(getResources().getColor(R.color.red_FB5751));
            tvGiftCardValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.icon_arrow_right), null);
        } else {
            // No cards selected: every amount label shows the rounded subtotal.
            tvDealCost.setText("￥" + Math.round((doubleValue) * 100) / (float) 100);
            tvPriceWithCard.setText("￥" + Math.round((doubleValue) * 100) / (float) 100);
            tvCost.setText("实付：" + Math.round((doubleValue) * 100) / (float) 100);

            // Without a selection the label shows how many cards can be used, or that none can, in
            // which case the arrow is removed.
            if (avalibleCardCount > 0) {
                tvGiftCardValue.setText("" + avalibleCardCount + "张可用");
                tvGiftCardValue.setTextColor(getResources().getColor(R.color.black_333));
                tvGiftCardValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_arrow_right), null);
            } else {
                tvGiftCardValue.setText("无可用礼品卡");
                tvGiftCardValue.setTextColor(getResources().getColor(R.color.black_999));
                tvGiftCardValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    //展示选择快递方式的选择器
    private void showPostTypeSelector() {
        // Options come from the radio form in getBookDetail; with none loaded the picker is not
        // opened.
        if (postTypesStrs.size() == 0) {
            ToastUtils.showShort(R.string.rc_notice_load_data_fail);
            return;
        }

        // The picker is built once and keeps the postTypesStrs list it was given; its listener
        // updates the label, index and chosen text together.
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    tvPostType.setText(postTypesStrs.get(options1));
                    selectTypePosition = options1;
                    selectPostType = postTypesStrs.get(options1);
                }
            }).build();

            typePicker.setPicker(postTypesStrs);

        }
        // Reopens with the last chosen row selected.
        typePicker.setSelectOptions(selectTypePosition);
        if (!typePicker.isShowing()) {
            typePicker.show();
        }
    }


    //展示拼团成员信息
    private void setViewFlipper(List<BookDetailData.GmcgMember> list) {
        // Inflates one row per group-buy member showing the avatar and how long ago they joined,
        // and only shows the flipper when the list is non-empty.
        if (list != null && list.size() > 0) {
            tvTitleName.setVisibility(View.GONE);
            viewFlipper.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                BookDetailData.GmcgMember groupMember = list.get(i);
                View view = getLayoutInflater().inflate(R.layout.item_group_purchase_member_info, null);

                EaseImageView imgAvatar = (EaseImageView) view.findViewById(R.id.imgAvatar);
                TextView tvPurchaseInfo = (TextView) view.findViewById(R.id.tvPurchaseInfo);

                ImageLoadUitls.loadHeaderImage(imgAvatar, groupMember.getPortraitUrl());
                tvPurchaseInfo.setText(DateUtil.getDiffTime(groupMember.getCreateTime()) + "拼团成功");
                viewFlipper.addView(view);
            }
            // Rotates the member rows every 5000 ms.
            viewFlipper.setFlipInterval(5000);
            viewFlipper.startFlipping();

        }
    }

    //拼团购买成功后跳转到拼团详情
    private void createGroupPurchaseSuccessful() {
        // Opens the family service screen with the group-buy flag, order id and group id, then
        // closes this screen.
        Intent intent = new Intent(this, FamilyServiceActivity.class);
        intent.putExtra("isBulk", isBulk);
        intent.putExtra("orderId", orderId);
        intent.putExtra("groupInfoId", groupInfoId);
        startActivity(intent);
        finish();
    }
}
