/*
 * Renders a list of family product-trial entries followed by one trailing footer row. Each entry's
 * status text, visible sections and action buttons are chosen from its business status and, for
 * status 4, its logistics status. The claim button opens order confirmation, the comment button
 * opens the trial report page, and the confirm button shows a dialog whose yes-action calls the
 * confirm service. On success the entry is moved to business status 4 with logistics status 20 and
 * its row is rebound. The checkDialog field is shared between showCheckDialog and the network
 * callback so the success handler can dismiss the dialog that started the request.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.FamilyTryBean;
import com.cylelix.jiaenterfaces.community.ui.GoodOrderDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderConfirmActivity;
import com.cylelix.jiaenterfaces.community.ui.TryReportActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;

public class FamilyTrySuccessAdapter extends RecyclerView.Adapter<FamilyTrySuccessAdapter.ViewHolder> {


    private Context context;
    private List<FamilyTryBean.ListBean> beans;
    private CheckDialog checkDialog;

    public FamilyTrySuccessAdapter(Context context, List<FamilyTryBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to beans.size() is the footer (type 1); for example with 3 beans,
        // positions 0 to 2 are type 2 and position 3 is type 1, matching getItemCount returning
        // size + 1.
        return position == beans.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts go through the same ViewHolder, so for the footer layout findViewById
        // returns null for any id it lacks; onBindViewHolder therefore must not touch those fields
        // for the footer row.
        View view = viewType == 1 ?
                LayoutInflater.from(context).inflate(R.layout.item_family_try_no_more, parent, false)
                :
                LayoutInflater.from(context).inflate(R.layout.item_family_try_success, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Skips the footer row, whose position equals beans.size() and has no bean behind it.
        if (position < beans.size()) {
            FamilyTryBean.ListBean bean = beans.get(position);

            holder.get_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.red_FB5751, R.color.red_FB5751, 0));
            holder.confirm_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.red_FB5751, R.color.red_FB5751, 0));
            holder.comment_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.red_FB5751, R.color.red_FB5751, 0));

            holder.goods_name_tv.setText(bean.getActivityName());
            holder.family_name_tv.setText(bean.getFamilyName());
            // productImg holds a JSON array string and the first element's "url" is used; if the
            // string is empty, malformed or the array has no elements, image stays null and is
            // still passed to the loader together with the family_service_no_data drawable.
            String image = null;
            try {
                JSONArray jsonArray = new JSONArray(bean.getProductImg());
                if (jsonArray.length() > 0)
                    image = jsonArray.getJSONObject(0).getString("url");
            } catch (Exception ignored) {
            }
            ImageLoadUitls.loadCornerImage(context, holder.goods_iv, image, 6, R.drawable.family_service_no_data);

            // Holders are recycled, so every optional section, the status text and the goods-area
            // listener are reset first; without this, a row last bound as awaiting receipt would
            // keep its address block when reused for a given-up entry.
            holder.unclaimed_ll.setVisibility(View.GONE);
            holder.give_up_tv.setVisibility(View.GONE);
            holder.address_ll.setVisibility(View.GONE);
            holder.comment_ll.setVisibility(View.GONE);
            holder.next_meet_tv.setVisibility(View.GONE);
            holder.order_num_tv.setVisibility(View.GONE);
            holder.intro_tv.setVisibility(View.GONE);
            holder.state_tv.setText("");
            holder.goods_ll.setOnClickListener(null);
            if (!TextUtils.isEmpty(bean.getBusinessStatus())) {
                switch (bean.getBusinessStatus()) {
                    // Business statuses 1 and 2 differ only in the claim button label; the button
                    // is shown only when familyMemberType is 1, so other member types see the
                    // status and remaining days but cannot claim.
                    case "1":
                        holder.state_tv.setText("待领取");
                        holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.red_FB5751));
                        holder.unclaimed_ll.setVisibility(View.VISIBLE);
                        holder.intro_tv.setVisibility(View.VISIBLE);
                        // Builds the remaining-days text from getLeftDate, e.g. a left date of 3
                        // gives "还有3天".
                        holder.day_tv.setText("还有" + bean.getLeftDate() + "天");
                        if (bean.getFamilyMemberType() == 1) {
                            holder.get_tv.setVisibility(View.VISIBLE);
                        } else {
                            holder.get_tv.setVisibility(View.GONE);
                        }
                        holder.get_tv.setText("立即领取");
                        break;
                    case "2":
                        holder.state_tv.setText("待领取");
                        holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.red_FB5751));
                        holder.unclaimed_ll.setVisibility(View.VISIBLE);
                        holder.intro_tv.setVisibility(View.VISIBLE);
                        holder.day_tv.setText("还有" + bean.getLeftDate() + "天");
                        if (bean.getFamilyMemberType() == 1) {
                            holder.get_tv.setVisibility(View.VISIBLE);
                        } else {
                            holder.get_tv.setVisibility(View.GONE);
                        }
                        holder.get_tv.setText("继续领取");
                        break;
                    // Given-up entries show only the give-up label and no action button.
                    case "3":
                        holder.state_tv.setText("已放弃");
                        holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.black_999));
                        holder.give_up_tv.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        // Business status 4 is split by logistics status: "0" shows the order
                        // number, "10" adds the logistics company, tracking number and a confirm
                        // button, and "20" adds the comment section; any other value leaves the
                        // status text empty from the reset above.
                        if (!TextUtils.isEmpty(bean.getLogisticsStatus())) {
                            if (bean.getLogisticsStatus().equals("0")) {
                                holder.state_tv.setText("待发货");
                                holder.order_num_tv.setVisibility(View.VISIBLE);
                                holder.order_num_tv.setText("订单号：" + bean.getOrderNumber());
                                holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.yellow_F89D4C));
                            } else if (bean.getLogisticsStatus().equals("10")) { //10 待收货
                                holder.address_ll.setVisibility(View.VISIBLE);
                                holder.order_num_tv.setVisibility(View.VISIBLE);
                                holder.order_num_tv.setText("订单号：" + bean.getOrderNumber());
                                holder.state_tv.setText("待收货");
                                // Only member type 1 may confirm receipt, matching the rule for
                                // the claim and comment buttons.
                                if (bean.getFamilyMemberType() == 1) {
                                    holder.confirm_tv.setVisibility(View.VISIBLE);
                                } else {
                                    holder.confirm_tv.setVisibility(View.GONE);
                                }
                                holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.yellow_F89D4C));
                                holder.company_tv.setText("物流公司：" + bean.getLogisticsCompany());
                                holder.code_tv.setText("物流单号：" + bean.getLogisticsNumber());
                            } else if (bean.getLogisticsStatus().equals("20")) { //20 待点评
                                holder.comment_ll.setVisibility(View.VISIBLE);
                                holder.order_num_tv.setVisibility(View.VISIBLE);
                                if (bean.getFamilyMemberType() == 1) {
                                    holder.comment_tv.setVisibility(View.VISIBLE);
                                } else {
                                    holder.comment_tv.setVisibility(View.GONE);
                                }
                                holder.order_num_tv.setText("订单号：" + bean.getOrderNumber());
                                holder.state_tv.setText("待点评");
                                holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.yellow_F89D4C));
                            }
                        }
                        break;
                    // Status 6 shows the reviewed label with the order number; statuses not listed
                    // here keep every optional section hidden and an empty status text.
                    case "6":
                        holder.next_meet_tv.setVisibility(View.VISIBLE);
                        holder.order_num_tv.setVisibility(View.VISIBLE);
                        holder.order_num_tv.setText("订单号：" + bean.getOrderNumber());
                        holder.state_tv.setText("已点评");
                        holder.state_tv.setTextColor(ContextCompat.getColor(context, R.color.black_999));
                        break;
                }

                // Parsed once at bind time and captured by the click consumer, so the goods area
                // opens the order detail only for statuses 4 to 7; e.g. "4" opens it while "3"
                // does nothing.
                int orderStatus = Integer.parseInt(bean.getBusinessStatus());
                // throttleFirst lets only the first tap in each 1000 ms window through, preventing
                // duplicate detail pages from rapid taps.
                RxView.clicks(holder.goods_ll)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Throwable {
                                if (orderStatus >= 4 && orderStatus <= 7) {
                                    GoodOrderDetailActivity.startProductDetail(context, bean.getOrderId());
                                }
                            }
                        });

            }

            // The three button listeners are attached on every bind regardless of state; which of
            // them can actually be tapped is decided only by the visibility set in the switch
            // above.
            holder.get_tv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    OrderConfirmActivity.openBookActivity(context, bean.getProductsTryId(), bean.getTpaId(), 1, null,
                            null, null, null);
                }
            });

            holder.confirm_tv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The adapter position captured at bind time is carried through to confirm,
                    // which writes the updated entry back at that index.
                    showCheckDialog(bean, position);
                }
            });

            holder.comment_tv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    TryReportActivity.startPage(context, bean.getProductsTryId(), bean.getOrderId(),
                            null, null, 0);
                }
            });
        }
    }

    /**
     * Each call builds a fresh dialog and replaces the field, so the success callback dismisses
     * the most recently shown dialog.
     */
    private void showCheckDialog(FamilyTryBean.ListBean bean, int position) {
        checkDialog = new CheckDialog(context, true);
        checkDialog.setMessageText( "确认已收到家庭试用", null, "我已收到", "还没收到");
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                confirm(bean, position);
            }
        });
        checkDialog.show();
    }

    /**
     * The request is subscribed on the io scheduler and observed on the Android main thread, so
     * the success handler may safely touch views and call notifyItemChanged.
     */
    private void confirm(FamilyTryBean.ListBean bean, int position) {
        CommunityMoudel.getService().confirm(bean.getTpaId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        if (checkDialog != null && checkDialog.isShowing()) {
                            checkDialog.dismiss();
                        }

                        // Updates the entry locally instead of reloading: business status 4 with
                        // logistics status 20 is the awaiting-comment case, so the rebind shows
                        // the comment section and hides the confirm button.
                        bean.setBusinessStatus("4");
                        bean.setLogisticsStatus("20");
                        beans.set(position, bean);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        // Failure handling is left to JiaSubscriber's default; nothing here
                        // dismisses the dialog or changes the entry.
                        super.handleFailed(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // One extra item for the footer row shown after the last entry.
        return beans.size() + 1;
    }

    /**
     * Used for both the entry layout and the footer layout; fields for ids missing from the footer
     * layout stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView order_num_tv, state_tv, day_tv;
        private TextView company_tv, code_tv, confirm_tv;
        private TextView get_tv, give_up_tv;
        private LinearLayout unclaimed_ll, address_ll;
        private TextView comment_tv;
        private LinearLayout comment_ll;
        private TextView next_meet_tv;
        private TextView goods_name_tv, family_name_tv, intro_tv;
        private ImageView goods_iv;
        private LinearLayout goods_ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            order_num_tv = itemView.findViewById(R.id.order_num_tv);
            state_tv = itemView.findViewById(R.id.state_tv);
            day_tv = itemView.findViewById(R.id.day_tv);
            unclaimed_ll = itemView.findViewById(R.id.unclaimed_ll);
            address_ll = itemView.findViewById(R.id.address_ll);

            get_tv = itemView.findViewById(R.id.get_tv);
            give_up_tv = itemView.findViewById(R.id.give_up_tv);

            company_tv = itemView.findViewById(R.id.company_tv);
            code_tv = itemView.findViewById(R.id.code_tv);
            confirm_tv = itemView.findViewById(R.id.confirm_tv);

            comment_tv = itemView.findViewById(R.id.comment_tv);
            comment_ll = itemView.findViewById(R.id.comment_ll);
            next_meet_tv = itemView.findViewById(R.id.next_meet_tv);

            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            family_name_tv = itemView.findViewById(R.id.family_name_tv);
            intro_tv = itemView.findViewById(R.id.intro_tv);
            goods_iv = itemView.findViewById(R.id.goods_iv);

            goods_ll = itemView.findViewById(R.id.goods_ll);
        }
    }
}
