/*
 * Binds family-service search results into item_family_service_search cards, can show a
 * card-deduction price, and lets the user remove favourites with a long press. The host sets
 * giftAvalableService and isVipLevel through setters, and onBindViewHolder reads them on each bind
 * to choose between the discount price and the sale price and to compute the "抵扣到手" amount. When
 * type is "1", a long press opens a CheckDialog whose confirm button calls manageCollection. On
 * success the product is dropped from the shared list, and once the list is empty the registered
 * LongClickListener is called.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FamilyServiceSearchAdapter extends RecyclerView.Adapter<FamilyServiceSearchAdapter.ViewHolder> {
    private Context context;
    private List<FamilyServiceDataBean.ProductsListBean> beans;
    /**
     * Only the value "1" enables the long-press removal flow in onBindViewHolder.
     */
    private String type;

    public FamilyServiceSearchAdapter(Context context, List<FamilyServiceDataBean.ProductsListBean> beans, String type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    /**
     * An optional callback, fired after a successful removal leaves the list empty; when it is
     * null, nothing is notified.
     */
    private LongClickListener longClickListener;

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * 是否可用礼遇卡
     */
    private boolean giftAvalableService;
    //是否Vip用户
    private boolean isVipLevel;

    public boolean isGiftAvalableService() {
        return giftAvalableService;
    }

    /**
     * This flag is read during binding, so a change affects only rows bound after it.
     */
    public void setGiftAvalableService(boolean giftAvalableService) {
        this.giftAvalableService = giftAvalableService;
    }

    public boolean isVipLevel() {
        return isVipLevel;
    }

    /**
     * Like the gift flag, this value takes effect only on rows bound after the change.
     */
    public void setVipLevel(boolean vipLevel) {
        isVipLevel = vipLevel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_service_search, parent, false);
        return new ViewHolder(view);
    }

    /**
     * A reusable buffer for the deduction text, created lazily on the first gift-enabled bind and
     * cleared before each use.
     */
    private StringBuilder builder;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FamilyServiceDataBean.ProductsListBean bean = beans.get(position);
        // Loads the product image with a corner value of 8 and family_service_no_data as the
        // fallback drawable.
        ImageLoadUitls.loadCornerImage(context, holder.logo_iv, bean.getPortraitUrlFirst(), 8, R.drawable.family_service_no_data);
        if (bean.getTransactionType() == 1) { //预约商品
            holder.appointment_tv.setVisibility(View.VISIBLE);
            holder.appointment_tv.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.black_4d,
                    R.color.black_4d, 0));
            // Writes the discount amount into cube_price_tv; the ifDiscount check below decides
            // whether it is visible.
            holder.cube_price_tv.setText("¥" + bean.getDiscountAmount());
        } else {
            holder.appointment_tv.setVisibility(View.GONE);
        }
        holder.title_tv.setText(bean.getProductsName());
        //商品售价（如果是vip价格，不显示商品售价）
        if (bean.getIsVipPlus() != null && bean.getIsVipPlus() == 1) {
            holder.price_tv.setVisibility(View.GONE);
        } else {
            holder.price_tv.setVisibility(View.VISIBLE);
            holder.price_tv.setText("¥" + bean.getChargeAmount());
        }
        if (TextUtils.isEmpty(bean.getRefundMechanisName())) {
            holder.back_tv.setVisibility(View.GONE);
        } else {
            holder.back_tv.setVisibility(View.VISIBLE);
            holder.back_tv.setText(bean.getRefundMechanisName());
        }
        holder.classification_tv.setText(bean.getCategoryTwoName()); //分类名称
        if (bean.getIfDiscount() == 1) { //折扣价
            holder.cube_price_tv.setVisibility(View.VISIBLE);
            holder.cube_price_tv.setText("¥" + bean.getDiscountAmount());
        } else {
            holder.cube_price_tv.setVisibility(View.GONE);
        }
        // The default state for the non-gift case is category shown and deduction line hidden; it
        // is set on every bind so recycled rows drop the gift layout.
        holder.classification_tv.setVisibility(View.VISIBLE);
        holder.tvDiscountPrice.setVisibility(View.GONE);
        if (giftAvalableService) { //可使用卡权益
            if (builder == null) {
                builder = new StringBuilder();
            }
            // In gift mode, the price views' visibility set above is overridden, and the category
            // label gives way to the deduction line.
            holder.tvDiscountPrice.setVisibility(View.VISIBLE);
            float cardCutPrice; //卡抵价
            StringBuilder str = new StringBuilder();
            holder.classification_tv.setVisibility(View.GONE);
            // The discounted price is used only when the product has a discount and the user is
            // VIP; otherwise the sale price shows even if a discount exists.
            if (bean.getIfDiscount() == 1 && isVipLevel) {
                //显示打折的
                holder.price_tv.setVisibility(View.GONE);
                holder.cube_price_tv.setVisibility(View.VISIBLE);
                str.append("￥" + bean.getDiscountAmount());

                // Digits after the decimal point are drawn at 70% size; for example, "￥12.5" has
                // its point at index 3, so the span covers index 4 to 5, which is the "5". Without
                // a point, the plain text is set.
                int indexOfPoint = str.toString().indexOf(".");
                if (indexOfPoint != -1) {
                    SpannableString spannableString = new SpannableString(str.toString());
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), indexOfPoint + 1, str.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.cube_price_tv.setText(spannableString);
                } else {
                    holder.cube_price_tv.setText("￥" + bean.getDiscountAmount());
                }
                // The deduction base is the discounted price minus the card price sum; for
                // example, 12.5 minus 20 gives -7.5, which is later clamped to 0.
                cardCutPrice = bean.getDiscountAmount() - bean.getCardPriceSum();
            } else {
                //显示售价
                holder.price_tv.setVisibility(View.VISIBLE);
                holder.cube_price_tv.setVisibility(View.GONE);
                str.append("¥" + bean.getChargeAmount());

                int indexOfPoint = str.toString().indexOf(".");
                if (indexOfPoint != -1) {
                    SpannableString spannableString = new SpannableString(str.toString());
                    spannableString.setSpan(new RelativeSizeSpan(0.7f), indexOfPoint + 1, str.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.price_tv.setText(spannableString);
                } else {
                    holder.price_tv.setText("¥" + bean.getChargeAmount());
                }

                // The same deduction, using the sale price as the base.
                cardCutPrice = bean.getChargeAmount() - bean.getCardPriceSum();
            }
            // Clears the text left from the previous bind, because the buffer is a field shared by
            // all rows.
            builder.setLength(0);
            builder.append("抵扣到手 ");
            //卡抵价（折后价，小于0 按0算）
            if (cardCutPrice < 0) cardCutPrice = 0;
            // Rounds to two decimals with Math.round on hundredths; for example, 79.904 becomes
            // 7990 and then 79.9.
            float p1 = Math.round(cardCutPrice * 100) / 100f;
            builder.append("￥" + p1);
            //卡抵价的小数点数后一位，补0
            String newStr = builder.toString().substring(builder.toString().indexOf(".") + 1);
            // For example, "抵扣到手 ￥79.9" leaves "9" after the point, so a 0 is appended to give
            // "￥79.90"; likewise 80.0 becomes "￥80.00".
            if (newStr.length() == 1) {
                holder.tvDiscountPrice.setText(builder.toString() + "0");
            } else {
                holder.tvDiscountPrice.setText(builder.toString());
            }
        }
        // A tap opens the product web page built from API_HOME, the stored userId and the product
        // id.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + bean.getId();
                StaticWebView.open(context, url, "", true);
            }
        });
        if (bean.getIsCollage() == 1) {
            holder.imgBulk.setVisibility(View.VISIBLE);
        } else {
            holder.imgBulk.setVisibility(View.GONE);
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Removal is offered only for type "1", and only while the holder still maps to an
                // adapter position.
                if (type.equals("1") && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    showCheckDialog(bean);
                    // Consumes the long press so the click does not also fire.
                    return true;
                }
                // The press is not consumed here, so it is left to other handling.
                return false;
            }
        });
    }

    /**
     * Holds the latest confirmation dialog, so a successful removal can dismiss it.
     */
    private CheckDialog checkDialog;

    /**
     * Builds a new dialog on each call, with confirm "确定" and cancel "取消"; only the confirm
     * listener starts the network removal.
     */
    private void showCheckDialog(FamilyServiceDataBean.ProductsListBean bean) {
        checkDialog = new CheckDialog(context, true);
        checkDialog.setMessageText("取消收藏", null, "确定", "取消");
        checkDialog.setYesOnclickListener(() -> {
            manageCollection(bean);
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread, where the
     * adapter and the dialog may be touched.
     */
    private void manageCollection(FamilyServiceDataBean.ProductsListBean bean) {
        APPModel.getService().manageCollection("2", "1", bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        // Looks the bean up again instead of using the bound position, because
                        // earlier removals shift indexes; if the bean is no longer in the list,
                        // nothing is removed.
                        int index = beans.indexOf(bean);
                        if (index != -1) {
                            beans.remove(index);
                            notifyItemRemoved(index);
                        }
                        if (checkDialog != null && checkDialog.isShowing()) {
                            checkDialog.dismiss();
                        }
                        // Tells the host once the last item is removed; the callback carries no
                        // arguments.
                        if (longClickListener != null && beans != null && beans.size() == 0) {
                            longClickListener.onLongClick();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int requestCode) {
                        // Failures go to JiaSubscriber's default handling; the list and the dialog
                        // are left unchanged.
                        super.handleFailed(msg, requestCode);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Counts rows from the shared list, which successful removals shrink.
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo_iv;
        private TextView title_tv;
        private TextView back_tv;
        private TextView price_tv;
        private TextView cube_price_tv;
        private TextView classification_tv;
        private TextView appointment_tv;
        private TextView tvDiscountPrice;
        private ImageView imgBulk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo_iv = itemView.findViewById(R.id.logo_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            back_tv = itemView.findViewById(R.id.back_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            cube_price_tv = itemView.findViewById(R.id.cube_price_tv);
            classification_tv = itemView.findViewById(R.id.classification_tv);
            appointment_tv = itemView.findViewById(R.id.appointment_tv);
            tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
            imgBulk = itemView.findViewById(R.id.imgBulk);
        }
    }

    /**
     * Implemented by the host to react when removals empty the list.
     */
    public interface LongClickListener {
        void onLongClick();
    }
}
