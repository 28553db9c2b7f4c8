/*
 * Renders circles as cards whose layout depends on the type string fixed at construction. Types
 * "0" and "1" show a member-count line, and "0" also a topic chip. Type "2" is a ranking with
 * medal icons for the first three rows and a stats row; "3" shows the stats row without the number
 * line. Each card hosts a nested four-column grid of dynamic pictures from CirclePicAdapter, and
 * tapping the card or the grid opens CircleDynamicActivity for that circle. A type outside these
 * four only sets the name and hides the topic chip.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class CircleClassificationAdapter extends RecyclerView.Adapter<CircleClassificationAdapter.ViewHolder> {
    private Context context;
    private List<TypeCircleBean.ListBean> beans;
    /**
     * Reassigned on every bind, so it refers only to the picture adapter of the most recently
     * bound row.
     */
    private CirclePicAdapter circlePicAdapter;
    /**
     * Matched by a String switch in onBindViewHolder; a null type throws NullPointerException
     * there.
     */
    private String type;

    public CircleClassificationAdapter(Context context, String type, List<TypeCircleBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classification_circle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TypeCircleBean.ListBean bean = beans.get(position);
        holder.circle_name_tv.setText(bean.getCircleName());
        // Hidden first so that only type "0" rows with a topic show it again; otherwise a recycled
        // holder could keep another row's chip.
        holder.topic_tv.setVisibility(View.GONE);
        switch (type) {
            case "0":
                holder.circle_num_tv.setVisibility(View.VISIBLE);
                holder.bot_ll.setVisibility(View.GONE);
                holder.circle_num_tv.setTextSize(10);
                if (bean.getJiaTowntalk() != null) {
                    holder.topic_tv.setVisibility(View.VISIBLE);
                    // Gives the chip a rounded light-gray background with the same color for fill
                    // and border.
                    holder.topic_tv.setBackground(Uiutils.getRoundRectDrawable(context,
                            8, R.color.gray_F9F9F9, R.color.gray_F9F9F9,
                            0));
                    holder.topic_tv.setText("话题：" + bean.getJiaTowntalk().getName());
                    holder.topic_tv.setOnClickListener(new PerfectClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            // Opens a web detail page whose URL ends with the topic id and the
                            // stored userId. For example, topic 42 and user u1 give API_HOME +
                            // "/towntalk/answer/invitation/42/u1".
                            X5DynamicDetailActivity.openDynamicDetail(context,
                                    null,
                                    "话题详情",
                                    APIConstance.API_HOME + "/towntalk/answer/invitation/" + bean.getJiaTowntalk().getId() + "/" + SPUtils.share().getString("userId"));
                        }
                    });
                } else {
                    holder.topic_tv.setVisibility(View.GONE);
                }
                holder.circle_num_tv.setText(bean.getMemberCount() + "人已加入");
                holder.circle_num_tv.setTextSize(10);
                // Clears any medal drawable the holder may still carry from a type "2" bind.
                holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "1":
                holder.circle_num_tv.setVisibility(View.VISIBLE);
                holder.bot_ll.setVisibility(View.GONE);
                holder.circle_num_tv.setTextSize(10);
                holder.circle_num_tv.setText(bean.getMemberCount() + "人已加入");
                // Clears a leftover medal drawable, as in type "0".
                holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case "2":
                holder.circle_num_tv.setVisibility(View.VISIBLE);
                holder.bot_ll.setVisibility(View.VISIBLE);
                holder.circle_num_tv.setTextSize(16);
                // 前三名显示奖牌图标，其余显示名次
                switch (position) {
                    case 0:
                        // Text is emptied so only the drawable shows.
                        holder.circle_num_tv.setText("");
                        holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_one),
                                null, null, null);
                        break;
                    case 1:
                        holder.circle_num_tv.setText("");
                        holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_two),
                                null, null, null);
                        break;
                    case 2:
                        holder.circle_num_tv.setText("");
                        holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.circle_three),
                                null, null, null);
                        break;
                    default:
                        holder.circle_num_tv.setText((position + 1) + "");
                        // The drawable is cleared because this holder may have been a medal row
                        // before recycling.
                        holder.circle_num_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        break;
                }
                holder.member_num_tv.setText("成员：" + bean.getMemberCount());
                holder.topic_name_tv.setText("话题：" + bean.getTounTalkCount());
                holder.dynamic_num_tv.setText("动态：" + bean.getDynamicCount());
                break;
            case "3":
                // Type "3" hides the number line; its text size and drawable are left as they
                // were.
                holder.circle_num_tv.setVisibility(View.GONE);
                holder.bot_ll.setVisibility(View.VISIBLE);
                holder.member_num_tv.setText("成员：" + bean.getMemberCount());
                holder.topic_name_tv.setText("话题：" + bean.getTounTalkCount());
                holder.dynamic_num_tv.setText("动态：" + bean.getDynamicCount());
                break;
        }
        // A new picture adapter and a four-column grid manager are created on each bind, so the
        // nested grid always shows this bean's pictures.
        circlePicAdapter = new CirclePicAdapter(context, bean.getDynamicPicList());
        holder.circle_pic_rcv.setLayoutManager(new GridLayoutManager(context, 4));
        holder.circle_pic_rcv.setItemAnimator(new DefaultItemAnimator());
        holder.circle_pic_rcv.setAdapter(circlePicAdapter);
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the circle's dynamics page with the bean's id and name.
                CircleDynamicActivity.open(context, bean.getCircleId(), bean.getCircleName());
            }
        });
        // 点击图片区域时转交给整个条目处理
        holder.circle_pic_rcv.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                holder.itemView.performClick();
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Caches a card's views; as a non-static inner class it also holds a reference to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView circle_icon_iv;
        private TextView circle_name_tv;
        private TextView circle_num_tv;
        private RecyclerView circle_pic_rcv;
        private LinearLayout bot_ll;
        private TextView member_num_tv;
        private TextView topic_name_tv;
        private TextView dynamic_num_tv;
        private TextView topic_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            circle_icon_iv = itemView.findViewById(R.id.circle_icon_iv);
            circle_name_tv = itemView.findViewById(R.id.circle_name_tv);
            circle_num_tv = itemView.findViewById(R.id.circle_num_tv);
            circle_pic_rcv = itemView.findViewById(R.id.circle_pic_rcv);
            bot_ll = itemView.findViewById(R.id.bot_ll);
            member_num_tv = itemView.findViewById(R.id.member_num_tv);
            topic_name_tv = itemView.findViewById(R.id.topic_name_tv);
            dynamic_num_tv = itemView.findViewById(R.id.dynamic_num_tv);
            topic_tv = itemView.findViewById(R.id.topic_tv);
        }
    }

}
