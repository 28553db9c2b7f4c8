/*
 * Renders service orders as cards and wires each card's taps to order actions. onBindViewHolder
 * fills in the shop, product, group-buy members, refund policy and price. It then derives the
 * status text and the two action buttons (tvCancle and tvConfirmReceive) from order status,
 * transaction type, logistics status, group-buy status and the refund flag, in a run of rules
 * where later ones override earlier ones. Taps either open other screens or call cancleOrder and
 * confirmReceive. Those methods send to CommunityAPI on the IO scheduler and report success back
 * through CancleListener on the main thread.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseProduct;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceOrderData;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.GiftCardActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderTransportationDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.ProductOrderDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.ShareBulkOrderActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class ServiceOrderAdapter extends RecyclerView.Adapter<ServiceOrderAdapter.OrderHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<FamilyServiceOrderData.ListBean> orders;
    /**
     * Callback that cancleOrder and confirmReceive use after the server reports success.
     */
    private CancleListener listener;

    public CancleListener getListener() {
        return listener;
    }

    public void setListener(CancleListener listener) {
        this.listener = listener;
    }

    public ServiceOrderAdapter(Context context, List<FamilyServiceOrderData.ListBean> orders) {
        this.context = context;
        this.orders = orders;
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @NotNull
    @Override
    public OrderHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_familyservice_order, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull OrderHolder holder, int position) {
        FamilyServiceOrderData.ListBean order = orders.get(position);
        ImageLoadUitls.loadHeaderImage(holder.imgEnterpriseAvatar, order.getResourceLogo());
        holder.tvEnterpriseName.setText(order.getResourceName());
        List<EnterpriseProduct.PortraitUrlBean> coverPics = order.getCoverPics();
        int collageStatus = order.getCollageStatus();
        // Only the first cover picture is shown. A null or empty list falls back to the bundled
        // default image, which also serves as the placeholder for the remote load.
        if (coverPics != null && coverPics.size() > 0) {
            ImageLoadUitls.loadHeaderImage(holder.imgProductAvatar, coverPics.get(0).getUrl(), R.drawable.img_family_service_default);
        } else {
            ImageLoadUitls.loadLocalResource(holder.imgProductAvatar, R.drawable.img_family_service_default);
        }

        // Any positive group-buy status marks a group order. The tag 【拼团】 is four characters, so
        // colouring characters 0 to 4 covers exactly the tag and leaves the product name plain.
        if (collageStatus > 0) {//拼团商品显示发起人 and 拼团成员
            holder.tvProductName.setText(Uiutils.setColoredText("【拼团】" + order.getProductName(), 0, 4, "#F8473D"));
            holder.relaBulkMembers.setVisibility(View.VISIBLE);
            String collageUserList = order.getCollageUserList();
            if (!TextUtils.isEmpty(collageUserList)) {
                // The list is comma-separated and each piece is loaded as an avatar. With "a,b,c"
                // the first and second avatars show and the counter reads "+2" (length 3 minus 1).
                // With a single piece only the first avatar shows. An empty string hides the whole
                // member row but keeps its space.
                String[] userIds = collageUserList.split(",");
                ImageLoadUitls.loadHeaderImage(holder.imgFunder, userIds[0]);
                if (userIds.length >= 2) {
                    holder.relaSecondMember.setVisibility(View.VISIBLE);
                    ImageLoadUitls.loadHeaderImage(holder.imgMember, userIds[1]);
                    if (userIds.length > 2) {
                        holder.tvMemberSize.setVisibility(View.VISIBLE);
                        holder.tvMemberSize.setText("+" + (userIds.length - 1));
                    } else {
                        holder.tvMemberSize.setVisibility(View.GONE);
                    }
                } else {
                    holder.relaSecondMember.setVisibility(View.GONE);
                    holder.tvMemberSize.setVisibility(View.GONE);
                }
            } else {
                holder.relaBulkMembers.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.tvProductName.setText(order.getProductName());
            holder.relaBulkMembers.setVisibility(View.INVISIBLE);
        }
        String tefundMechanism = order.getTefundMechanism();
        // The refund-policy line takes no space when the order has none.
        if (TextUtils.isEmpty(tefundMechanism)) {
            holder.tvPaybackPolicy.setVisibility(View.GONE);
        } else {
            holder.tvPaybackPolicy.setVisibility(View.VISIBLE);
            holder.tvPaybackPolicy.setText(tefundMechanism);
        }
        holder.tvDimenssionName.setText(order.getSpecsName());
        // For example, a buy count of 2 and a pay amount of 99.0 show as "x 2" and "￥99.0".
        holder.tvProductCount.setText("x " + order.getBuyNum());
        holder.tvDealCost.setText("￥" + order.getPayAmount());
        final int orderStatus = order.getOrderStatus();
        int transationType = order.getTransactionType();
        int logisticsStatus = order.getLogisticsStatus();
        // These are reset before the rules below because a recycled holder may still carry another
        // row's visibility or a relabelled button such as 邀请好友拼单 or 再次购买.
        holder.tvConfirmReceive.setVisibility(View.GONE);
        holder.tvConfirmReceive.setText("确认收货");

        // The status text comes from the order status. For statuses 2 and 4, transaction types 2,
        // 3 and 4 get order wording, while other types get appointment wording (预约取消, 预约成功).
        // Within status 4, logistics values 0, 10 and 20 pick the unshipped, shipped and received
        // texts.
        switch (orderStatus) {
            case 1:
                holder.tvOrderStatus.setText("待付款");
                break;
            case 2:
                if (transationType == 2 || transationType == 3 || transationType == 4) {
                    holder.tvOrderStatus.setText("已取消");
                } else {
                    holder.tvOrderStatus.setText("预约取消");
                }
                break;
            case 3:
                holder.tvOrderStatus.setText("付款超时");
                break;
            case 4:
                if (logisticsStatus == 0) {
                    holder.tvConfirmReceive.setVisibility(View.GONE);
                    if (transationType == 2 || transationType == 3 || transationType == 4) {
                        holder.tvOrderStatus.setText("用户已付款");
                    } else {
                        holder.tvOrderStatus.setText("预约成功");
                    }
                } else if (logisticsStatus == 10) {
                    holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                    holder.tvOrderStatus.setText("商家已发货");
                } else if (logisticsStatus == 20) {
                    holder.tvConfirmReceive.setVisibility(View.GONE);
                    holder.tvOrderStatus.setText("用户已收货");
                }
                break;
            case 5:
                holder.tvOrderStatus.setText("已申请退款，等待卖家确认");
                break;
            case 6:
                holder.tvOrderStatus.setText("退款审核通过，退款中");
                break;
            case 7:
                holder.tvOrderStatus.setText("退款成功");
                break;
            case 8:
                if (logisticsStatus == 10) {
                    holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                } else {
                    holder.tvConfirmReceive.setVisibility(View.GONE);
                }
                holder.tvOrderStatus.setText("退款失败");
                break;
            case 9:
                if (logisticsStatus == 10) {
                    holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                } else {
                    holder.tvConfirmReceive.setVisibility(View.GONE);
                }
                holder.tvOrderStatus.setText("商家退款超时");
                break;
            case 10:
                if (logisticsStatus == 10) {
                    holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                } else {
                    holder.tvConfirmReceive.setVisibility(View.GONE);
                }
                holder.tvOrderStatus.setText("退款审核被拒，请联系卖家企业");
                break;
            case 11:
                holder.tvOrderStatus.setText("商家已收到退货,退款中");
                break;
        }
        // Refund button: for types 2 or 4 it needs canRefund 1 and status 4 or 9, and it stays
        // hidden when getIsHwsy() returns 1. Type 1 in status 4 gets 取消预约 instead, and every other
        // case hides the button.
        int canRefund = order.getCanRefund();
        if ((transationType == 2 || transationType ==4) && canRefund == 1 && (orderStatus == 4 || orderStatus == 9)) {
            if (order.getIsHwsy() == 1) {
                holder.tvCancle.setVisibility(View.GONE);
            } else {
                holder.tvCancle.setVisibility(View.VISIBLE);
                holder.tvCancle.setText("申请退款");
            }
        } else if (transationType == 1 && orderStatus == 4) {//取消预约
            holder.tvCancle.setVisibility(View.VISIBLE);
            holder.tvCancle.setText("取消预约");
        } else {
            holder.tvCancle.setVisibility(View.GONE);
        }
        // This overrides the confirm-button visibility chosen in the switch. Here the button shows
        // only for logistics status 10, order statuses 4, 8, 9 or 10, and transaction types 2 to
        // 4, so at this step a type 1 order hides it.
        if (order.getLogisticsStatus() == 10 && (orderStatus == 4 || orderStatus == 8 || orderStatus == 9 || orderStatus == 10)) {//只有商家发货后显示才显示
            if (transationType == 2 || transationType == 3 || transationType == 4) {
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
            } else {
                holder.tvConfirmReceive.setVisibility(View.GONE);
            }
        } else {
            holder.tvConfirmReceive.setVisibility(View.GONE);
        }
        // Transaction type 3 turns the first button into the gift-card entry and replaces whatever
        // the refund rules above chose.
        if (transationType == 3) {//礼品
            holder.tvCancle.setVisibility(View.VISIBLE);
            holder.tvCancle.setText("查收礼品卡");
        }
        // The group-buy overrides apply only in status 4 and run after the earlier rules, so they
        // replace those button and status choices. Group-buy status 1 reuses the confirm button as
        // the invite button.
        if (collageStatus == 1 && orderStatus == 4) {//已付款但未拼团
            holder.tvOrderStatus.setText("待分享");
            holder.tvConfirmReceive.setVisibility(View.VISIBLE);
            holder.tvCancle.setVisibility(View.GONE);
            holder.tvConfirmReceive.setText("邀请好友拼单");
        } else if (collageStatus == 2 && orderStatus == 4) {//已拼单
            holder.tvConfirmReceive.setVisibility(View.GONE);
            holder.tvCancle.setVisibility(View.GONE);
            if (transationType == 3) {//礼品
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                holder.tvCancle.setVisibility(View.VISIBLE);
                holder.tvCancle.setText("查收礼品卡");
                holder.tvConfirmReceive.setText("再次购买");
            } else if (logisticsStatus == 0) {//已拼单，未发货
                holder.tvOrderStatus.setText("拼单成功，已付款");
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                holder.tvCancle.setVisibility(View.VISIBLE);
                holder.tvConfirmReceive.setText("再次购买");
                holder.tvCancle.setText("申请退款");
            } else if (logisticsStatus == 10) {//已拼单，已发货
                holder.tvOrderStatus.setText("商家已发货");
                holder.tvConfirmReceive.setVisibility(View.VISIBLE);
                holder.tvCancle.setVisibility(View.VISIBLE);
                holder.tvConfirmReceive.setText("确认收货");
                holder.tvCancle.setText("申请退款");
            } else if (logisticsStatus == 20) {//已拼单，已收货
                holder.tvOrderStatus.setText("用户已收货");
                holder.tvCancle.setVisibility(View.VISIBLE);
                holder.tvCancle.setText("申请退款");
            }
        }

        // This catches the group-buy branches above, which label the button 申请退款 without checking
        // canRefund.
        if (order.getCanRefund() != 1 && holder.tvCancle.getText().equals("申请退款")) {
            holder.tvCancle.setVisibility(View.GONE);
        }
        // The first button gets the gray secondary outline when the confirm button is also
        // showing, and the red outline when it stands alone.
        if (holder.tvConfirmReceive.getVisibility() == View.VISIBLE) {
            holder.tvCancle.setBackground(context.getResources().getDrawable(R.drawable.shape_round_side_gray_stork));
            holder.tvCancle.setTextColor(context.getResources().getColor(R.color.black_999));
        } else {
            holder.tvCancle.setBackground(context.getResources().getDrawable(R.drawable.shape_red_stork_round_side));
            holder.tvCancle.setTextColor(context.getResources().getColor(R.color.red_FB5751));
        }
        // Listeners are set on every bind and capture this row's order and type, replacing those
        // left by the holder's previous row. Type 3 opens the gift card, and every other type
        // cancels through the API.
        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transationType == 3) {//查看礼品卡
                    GiftCardActivity.open(context, order.getOrderId());
                } else {
                    cancleOrder(order.getOrderId(), transationType);
                }
            }
        });
        holder.tvConfirmReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen from the same fields that set the label: buy again for a
                // completed group buy (logistics 0 or transaction type 3), invite for a pending one,
                // and confirm receipt otherwise.
                if (collageStatus == 2  && (logisticsStatus == 0 ||transationType == 3) && orderStatus == 4) {//拼单成功再次购买
                    // The product page URL joins API_HOME, the userId stored in SPUtils and the
                    // product id, and opens in StaticWebView.
                    String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + order.getProductId();
                    StaticWebView.open(context, url, "", true);
                } else if (collageStatus == 1  && orderStatus == 4) {//邀请好友拼单
                    ShareBulkOrderActivity.open(context, order.getGroupInfoId());
                }
                else {
                    // Every other case where the button is visible confirms receipt, including
                    // shipped group buys labelled 确认收货.
                    confirmReceive(order.getOrderId());
                }
            }
        });
        holder.linearEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An isDelete value of 1 shows a toast instead of opening the enterprise page.
                if (order.getIsDelete() == 1) {
                    ToastUtils.showShort("无该企业信息");
                } else {
                    EnterpriseDetailActivity.openEnterpriseHomeActivity(context, order.getResourceId(), 0);
                }

            }
        });
        // throttleFirst passes only the first tap in each 1000 ms window, so a quick double tap on
        // the card opens the order detail once.
        RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        ProductOrderDetailActivity.startProductDetail(context, order.getOrderId());
                    }
                });

        // The tracking line shows only when a logistics number exists, as the company and the
        // latest trace joined by a full-width colon. Tapping it opens the tracking screen with the
        // same number and order id, throttled the same way as the card.
        if (!TextUtils.isEmpty(order.getLogisticsNumber())) {
            holder.tvTransportInfo.setVisibility(View.VISIBLE);
            holder.tvTransportInfo.setText(order.getLogisticsCompany() + "：" + order.getNewestTracesStr());
        } else {
            holder.tvTransportInfo.setVisibility(View.GONE);
        }
        RxView.clicks(holder.tvTransportInfo).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        OrderTransportationDetailActivity.open(context, order.getLogisticsNumber(), order.getOrderId());
                    }
                });


    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor; the adapter keeps no copy of it.
        return orders.size();
    }

    /**
     * Sends the cancel on the IO scheduler and handles the reply on the main thread. The second
     * argument depends on the type: type 1 sends 2 and any other type sends 5, so type 4 sends 5.
     */
    private void cancleOrder(String orderId, int transationType) {
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .cancleOrder(orderId, transationType == 1 ? 2 : 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        // With no listener set, a successful cancel produces no callback.
                        if (listener != null) {
                            listener.onCancle();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Failure handling is left to JiaSubscriber's default behaviour, here and
                        // in confirmReceive.
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Sends the receipt confirmation with a null second argument. The integer reply counts as
     * success only when it is above 0; zero or less shows a 失败 toast.
     */
    private void confirmReceive(String orderId) {
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .confirmReceiveService(orderId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        if (integer > 0) {
                            listener.onReceived();
                        } else {
                            ToastUtils.showShort("失败");
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Host callbacks after a server action succeeds: onCancle after cancleOrder, and onReceived
     * after confirmReceive.
     */
    public interface CancleListener {
        void onCancle();

        void onReceived();
    }

    /**
     * Looks up the card's views once per holder, so binding does no view lookups.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearEnterprise;
        EaseImageView imgEnterpriseAvatar;
        TextView tvEnterpriseName;
        EaseImageView imgProductAvatar;
        TextView tvProductName;
        TextView tvPaybackPolicy;
        TextView tvDimenssionName;
        TextView tvProductCount;
        TextView tvDealCost;
        TextView tvOrderStatus;
        TextView tvCancle;
        TextView tvConfirmReceive;
        RelativeLayout relaBulkMembers;//拼团成员
        EaseImageView imgFunder;//发起人
        EaseImageView imgMember;//拼团成员
        RelativeLayout relaSecondMember;
        TextView tvMemberSize;
        TextView tvTransportInfo;

        public OrderHolder(View itemView) {
            super(itemView);
            linearEnterprise = itemView.findViewById(R.id.linearEnterpriseInfo);
            imgEnterpriseAvatar = itemView.findViewById(R.id.imgEnterpriseAvatar);
            tvEnterpriseName = itemView.findViewById(R.id.tvEnterpriseName);
            imgProductAvatar = itemView.findViewById(R.id.imgProductAvatar);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPaybackPolicy = itemView.findViewById(R.id.tvRepayPolicy);
            // tvDimenssionName shows the spec name and is the view with id tvProductPrice.
            // tvProductCount, which shows the buy count, is the view with id tvVipPrice.
            tvDimenssionName = itemView.findViewById(R.id.tvProductPrice);
            tvProductCount = itemView.findViewById(R.id.tvVipPrice);
            tvDealCost = itemView.findViewById(R.id.tvPriceDealCost);
            tvOrderStatus = itemView.findViewById(R.id.tvOrderStatus);
            tvCancle = itemView.findViewById(R.id.tvCancle);
            tvConfirmReceive = itemView.findViewById(R.id.tvConfirmReceived);
            relaBulkMembers = itemView.findViewById(R.id.relaBulkMembers);
            imgFunder = itemView.findViewById(R.id.imgFunder);
            imgMember = itemView.findViewById(R.id.imgMember);
            relaSecondMember = itemView.findViewById(R.id.relaSecondMember);
            tvMemberSize = itemView.findViewById(R.id.tvMemberSize);
            tvTransportInfo = itemView.findViewById(R.id.tvTransportInfo);
        }
    }
}
