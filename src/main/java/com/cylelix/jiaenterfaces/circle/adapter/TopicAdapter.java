/*
 * Binds topic or activity rows showing a name, read and comment counts, an icon and a status
 * label, and opens a web detail page when a row is tapped. The type string given at construction
 * decides whether the right-hand follow area is shown. For topics, the follow button reflects the
 * item's isJoin value and, when tapped, calls operateTopic. That method sends the request off the
 * main thread and, on success, flips isJoin and rebinds the list so the button redraws. A failure
 * leaves isJoin untouched, so the button keeps its old look.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.TopicListBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private Context context;

    private List<TopicListBean.ListBean> beans;

    private String type;//0 精彩活动   1 话题


    public TopicAdapter(Context context, List<TopicListBean.ListBean> beans, String type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final TopicListBean.ListBean bean = beans.get(position);

        holder.topic_name_tv.setText(bean.getName());
        // Appending "" makes the count a String, so the CharSequence form of setText is used.
        holder.topic_view_tv.setText(bean.getReadNumber() + "");
        holder.topic_comments_tv.setText(bean.getCommentNum() + "");
        ImageLoadUitls.loadCycleImage(holder.topic_icon_iv, bean.getUrl());

        // The status label shows only when orderTime holds text; null or "" hides it.
        if (TextUtils.isEmpty(bean.getOrderTime())) {
            holder.status_tv.setVisibility(View.GONE);
        } else {
            holder.status_tv.setVisibility(View.VISIBLE);
        }

        // Only the exact string "0" hides the follow area; any other value is treated as a topic.
        if (type.equals("0")) {//活动
            holder.right_ll.setVisibility(View.GONE);
        } else {//话题
            holder.right_ll.setVisibility(View.VISIBLE);

            // Adds the suffix "人参与" to the join count, so 12 becomes "12人参与".
            holder.topic_num_tv.setText(bean.getJoinNum() + "人参与");

            // An isJoin of "0" gets the red "+关注" style; every other value gets the grey "+已关注"
            // style.
            if (bean.getIsJoin().equals("0")) {
                holder.focus_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.focus_tv.setText("+关注");
                holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
            } else {
                holder.focus_tv.setTextColor(context.getResources().getColor(R.color.white));
                holder.focus_tv.setText("+已关注");
                holder.focus_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.black_999, R.color.black_999, 1));
            }


            // isJoin is read when the button is tapped, not when the row is bound, and sent as the
            // flag, so the request matches the state last shown. For example, "0" goes out as flag
            // "0", and success then sets isJoin to "1".
            holder.focus_tv.setOnClickListener(v -> {
                if (bean.getIsJoin().equals("0")) {
                    operateTopic("0", bean, position);
                } else {
                    operateTopic("1", bean, position);
                }
            });

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is API_HOME, the topic path, the item id and the stored userId, joined
                // by slashes.
                X5DynamicDetailActivity.openDynamicDetail(context, null, "话题详情", APIConstance.API_HOME + "/towntalk/answer/invitation/" + bean.getId() + "/" + SPUtils.share().getString("userId"));
            }
        });
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread via observeOn, so
     * the isJoin change and the rebind happen on the UI thread.
     */
    private void operateTopic(String flag, TopicListBean.ListBean bean, int position) {
        CircleModel.getService().operateTopic(bean.getId(), flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String result) {
                        // Success sets isJoin to the opposite of the flag sent and rebinds all
                        // rows, so the button text and colour follow. The position used is the one
                        // captured at bind time.
                        if (flag.equals("0")) {
                            bean.setIsJoin("1");
                            beans.set(position, bean);
                            notifyDataSetChanged();
                        } else {
                            bean.setIsJoin("0");
                            beans.set(position, bean);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Only the base handling runs; isJoin stays as it was, so the button does
                        // not change.
                        super.handleFailed(message, code);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView topic_icon_iv;

        private TextView topic_name_tv;
        private TextView topic_view_tv;
        private TextView topic_comments_tv;
        private TextView topic_num_tv;
        private TextView focus_tv;


        private LinearLayout right_ll;
        private TextView status_tv;//活动是否开始投票了


        public ViewHolder(View itemView) {
            super(itemView);
            topic_icon_iv = (ImageView) itemView.findViewById(R.id.topic_icon_iv);
            topic_name_tv = (TextView) itemView.findViewById(R.id.topic_name_tv);
            topic_view_tv = (TextView) itemView.findViewById(R.id.topic_view_tv);
            topic_comments_tv = (TextView) itemView.findViewById(R.id.topic_comments_tv);
            topic_num_tv = (TextView) itemView.findViewById(R.id.topic_num_tv);
            focus_tv = (TextView) itemView.findViewById(R.id.focus_tv);
            right_ll = (LinearLayout) itemView.findViewById(R.id.right_ll);
            status_tv = (TextView) itemView.findViewById(R.id.status_tv);
        }
    }
}
