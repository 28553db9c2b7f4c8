/*
 * Shows a user's product-trial applications as cards, followed by one footer row from
 * item_family_try_no_more. getItemCount adds one to the list size and getItemViewType marks that
 * last position as type 1, so onCreateViewHolder inflates the footer there and onBindViewHolder
 * skips it. Each card shows the apply time, the first image from a JSON array string, status views
 * chosen by type, and a countdown to the activity end computed at bind time. Taps open the ranking
 * screen, an invite-help web page or the trial product page.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.FamilyTryBean;
import com.cylelix.jiaenterfaces.community.ui.GoodsRankActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyTryAdapter extends RecyclerView.Adapter<FamilyTryAdapter.ViewHolder> {

    private Context context;
    private List<FamilyTryBean.ListBean> beans;
    private String type;

    public FamilyTryAdapter(Context context, List<FamilyTryBean.ListBean> beans, String type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the footer slot added by getItemCount; for
        // example, with 3 items, positions 0 to 2 are type 2 and position 3 is type 1.
        return position == beans.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both layouts share one ViewHolder class; the footer is never bound, so its holder fields
        // go unread.
        if(viewType==1){
            view = LayoutInflater.from(context).inflate(R.layout.item_family_try_no_more, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_family_try, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Skips the footer position, which has no backing bean.
        if(position<beans.size()) {
            FamilyTryBean.ListBean bean = beans.get(position);
            // applyTime must be a decimal string of a long, or parseLong throws
            // NumberFormatException; the value is formatted by DateUtil with the pattern
            // yyyy.MM.dd HH:mm.
            holder.apply_time_tv.setText("申请时间：" + DateUtil.getDateToString(Long.parseLong(bean.getApplyTime()), "yyyy.MM.dd HH:mm"));
            String imgUrl = null;
            // productImg is parsed as a JSON array and only the first object's url is used; an
            // empty array, a missing key or a parse error leaves imgUrl null.
            try {
                JSONArray array = new JSONArray(bean.getProductImg());
                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    imgUrl = object.getString("url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoadUitls.loadCornerImage(context, holder.goods_iv, imgUrl, 6, R.drawable.family_service_no_data);
            holder.goods_name_tv.setText(bean.getActivityName());
            // For any type other than "1" or "3", these three views keep the visibility they
            // already had.
            if (type.equals("1")) { //进行中
                holder.is_get_tv.setVisibility(View.GONE);
                holder.time_ll.setVisibility(View.VISIBLE);
                holder.help_tv.setVisibility(View.VISIBLE);
            } else if (type.equals("3")) { //已领取
                holder.is_get_tv.setVisibility(View.VISIBLE);
                holder.time_ll.setVisibility(View.GONE);
                holder.help_tv.setVisibility(View.GONE);
            }
            holder.family_name_tv.setText(bean.getFamilyName());
            //距结束的剩余时间
            long endTime = bean.getActivityEndTime() - System.currentTimeMillis();
            // A non-positive remainder means the activity has ended, so the countdown views are
            // hidden and the state reads 已结束.
            if (endTime > 0) {
                holder.day_time_tv.setVisibility(View.VISIBLE);
                holder.hour_time_tv.setVisibility(View.VISIBLE);
                holder.minute_time_tv.setVisibility(View.VISIBLE);
                holder.second_time_tv.setVisibility(View.VISIBLE);
                holder.one_tv.setVisibility(View.VISIBLE);
                holder.two_tv.setVisibility(View.VISIBLE);
                holder.three_tv.setVisibility(View.VISIBLE);
                //过滤出剩几天
                long day = endTime / 1000 / 60 / 60 / 24;
                //过滤出剩几小时
                endTime = endTime - day * 1000 * 60 * 60 * 24;
                // The arithmetic is in long because day is long; for example, 90,061,000 ms gives
                // day 1 and leaves 3,661,000, which gives hour 1, then 61,000 gives minute 1 and
                // 1,000 gives second 1.
                long hour = endTime / 1000 / 60 / 60;
                //过滤出剩几分钟
                endTime = endTime - hour * 1000 * 60 * 60;
                long minute = endTime / 1000 / 60;
                //过滤出剩几秒
                endTime = endTime - minute * 1000 * 60;
                long second = endTime / 1000;
                // Hours, minutes and seconds are zero-padded to two digits but the day count is
                // not, so the example above shows "1天" "01" "01" "01".
                if (hour < 10) {
                    holder.hour_time_tv.setText("0" + hour);
                } else {
                    holder.hour_time_tv.setText(hour + "");
                }
                if (minute < 10) {
                    holder.minute_time_tv.setText("0" + minute);
                } else {
                    holder.minute_time_tv.setText(minute + "");
                }
                if (second < 10) {
                    holder.second_time_tv.setText("0" + second);
                } else {
                    holder.second_time_tv.setText(second + "");
                }
                holder.day_time_tv.setText(day + "天");
                holder.state_tv.setText("距结束");
            } else {
                holder.day_time_tv.setVisibility(View.GONE);
                holder.hour_time_tv.setVisibility(View.GONE);
                holder.minute_time_tv.setVisibility(View.GONE);
                holder.second_time_tv.setVisibility(View.GONE);
                holder.one_tv.setVisibility(View.GONE);
                holder.two_tv.setVisibility(View.GONE);
                holder.three_tv.setVisibility(View.GONE);
                holder.state_tv.setText("已结束");
            }
            //排行榜
            holder.see_rank_tv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Passes the trial id and tpaId to the ranking screen.
                    GoodsRankActivity.open(context, bean.getProductsTryId(), bean.getTpaId());
                }
            });
            //助力
            holder.help_tv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The invite page is keyed by tpaId alone, with the title 邀请好友助力 and false as
                    // the last argument, while the product page passes true.
                    StaticWebView.open(context, APIConstance.API_HOME + "/family/products/ranked/invite/power/page/" + bean.getTpaId(),
                            "邀请好友助力", false);
                }
            });
            //跳转到商品
            RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    // throttleFirst passes the first click and drops further clicks for 1000 ms;
                    // the URL joins API_HOME, the stored userId and productsTryId.
                    StaticWebView.open(context, APIConstance.API_HOME + "/products/try/home/info/view/" + SPUtils.share().getString("userId") + "/" + bean.getProductsTryId(),
                            "", true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty list still shows the footer as its only row.
        return beans.size() + 1;
    }

    /**
     * Holds the views of both layouts; only views from the regular item are read during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView apply_time_tv;
        private ImageView goods_iv;
        private TextView goods_name_tv;
        private TextView is_get_tv;
        private LinearLayout time_ll;
        private TextView family_name_tv;
        private TextView see_rank_tv;
        private TextView help_tv;
        private TextView day_time_tv;
        private TextView hour_time_tv;
        private TextView minute_time_tv;
        private TextView second_time_tv;
        private TextView state_tv;
        private TextView one_tv;
        private TextView two_tv;
        private TextView three_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            apply_time_tv = itemView.findViewById(R.id.apply_time_tv);
            goods_iv = itemView.findViewById(R.id.goods_iv);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            is_get_tv = itemView.findViewById(R.id.is_get_tv);
            time_ll = itemView.findViewById(R.id.time_ll);
            help_tv = itemView.findViewById(R.id.help_tv);
            family_name_tv = itemView.findViewById(R.id.family_name_tv);
            see_rank_tv = itemView.findViewById(R.id.see_rank_tv);
            day_time_tv = itemView.findViewById(R.id.day_time_tv);
            hour_time_tv = itemView.findViewById(R.id.hour_time_tv);
            minute_time_tv = itemView.findViewById(R.id.minute_time_tv);
            second_time_tv = itemView.findViewById(R.id.second_time_tv);
            state_tv = itemView.findViewById(R.id.state_tv);
            three_tv = itemView.findViewById(R.id.three_tv);
            two_tv = itemView.findViewById(R.id.two_tv);
            one_tv = itemView.findViewById(R.id.one_tv);
        }
    }
}
