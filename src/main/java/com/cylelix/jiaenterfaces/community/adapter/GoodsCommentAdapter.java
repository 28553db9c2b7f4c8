/*
 * Turns a list of product evaluation beans into RecyclerView rows. Each row shows a product image,
 * title and sold count, a horizontal stack of reviewer portraits, and a star bar built from the
 * score. A tap opens the evaluation page in a web view. onCreateViewHolder inflates the row and
 * ViewHolder caches its views. onBindViewHolder then fills them for each position and calls
 * initProductStar to rebuild the stars. The adapter keeps the caller's list by reference, so later
 * changes to that list reach the rows only after a notify call.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.EvaluationUserList;
import com.cylelix.jiaenterfaces.community.bean.GoodsCommentsListBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoodsCommentAdapter extends RecyclerView.Adapter<GoodsCommentAdapter.ViewHolder> {

    private Context context;
    private List<GoodsCommentsListBean.MyEvaluationListBean.ListBean> beans;
    /**
     * Replaced on every bind that has portraits to show, so it refers only to the portrait adapter
     * of the row bound most recently.
     */
    private StackPicAdapter stackPicAdapter;

    public GoodsCommentAdapter(Context context, List<GoodsCommentsListBean.MyEvaluationListBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public GoodsCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsCommentAdapter.ViewHolder holder, int position) {

        GoodsCommentsListBean.MyEvaluationListBean.ListBean bean = beans.get(position);
        // Applied on every bind: a rounded rectangle with a 6 radius, filled and stroked with the
        // same gray.
        holder.bot_rl.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.gray_F6, R.color.gray_F6, 0));
        ImageLoadUitls.loadCornerImage(context, holder.goods_iv, bean.getPortraitUrl(), 6, R.drawable.family_service_no_data);
        holder.goods_name_tv.setText(bean.getTitleName());
        holder.comments_num_tv.setText(bean.getSoldNum() + "个家庭推荐");

        // The count is boxed, so it is null-checked before unboxing. A null or zero count shows
        // the no-comment text and hides the portrait block.
        if (bean.getEvaluationNum() != null && bean.getEvaluationNum() > 0) {

            holder.no_comment_tv.setVisibility(View.GONE);
            holder.bot_ll.setVisibility(View.VISIBLE);

            boolean showMore = false;
            // Only the portrait URL is copied into fresh objects. The reverse and the appended
            // placeholder below therefore never touch the bean's own list.
            List<EvaluationUserList> list = new ArrayList<>();
            for (EvaluationUserList item : bean.getEvaluationUserList()) {
                EvaluationUserList evaluationUserList = new EvaluationUserList();
                evaluationUserList.setPortraitUrl(item.getPortraitUrl());
                list.add(evaluationUserList);
            }
            if (list.size() > 0) {
                // Above 8 evaluations, an empty entry is appended as an extra cell and showMore is
                // set. For example, 12 evaluations with 3 portraits gives a list of 4.
                if (bean.getEvaluationNum() > 8) {
                    showMore = true;
                    list.add(new EvaluationUserList());
                }

                // Reversal combined with the reversed horizontal layout lays items out from the
                // right edge. So [a, b, c, empty] becomes [empty, c, b, a], position 0 sits at the
                // right, and the row reads a, b, c, empty from left to right.
                Collections.reverse(list);  //倒序   显示数据的时候  由于使用了布局管理器里面从右到左显示所以逻辑上需要将  该集合倒序
                stackPicAdapter = new StackPicAdapter(context, list);
                stackPicAdapter.setShowMore(showMore);
                // A new layout manager and animator are set on each bind, because the holder may
                // be recycled from another row.
                holder.recommend_family_rcv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true));
                holder.recommend_family_rcv.setItemAnimator(new DefaultItemAnimator());
                holder.recommend_family_rcv.setAdapter(stackPicAdapter);
            }
        } else {
            holder.no_comment_tv.setVisibility(View.VISIBLE);
            holder.bot_ll.setVisibility(View.GONE);
        }

        // A null score shows placeholder text and hides the stars. Both branches set visibility so
        // that a recycled row does not keep the previous state.
        if (bean.getScore() == null) {
            holder.score_tv.setText("暂无评分");
            holder.products_score_ll.setVisibility(View.GONE);
        } else {
            holder.products_score_ll.setVisibility(View.VISIBLE);
            holder.score_tv.setText(bean.getScore() + "");
            initProductStar(holder.products_score_ll, bean.getScore());
        }


        // The URL is built from API_HOME, the userId stored in SPUtils, the bean id and the
        // business type.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                StaticWebView.open(context, APIConstance.API_HOME + "/products/evaluation/goodProductsEvaluation/info/view/" + SPUtils.share().getString("userId") + "/" + bean.getId() + "/" + bean.getBusinessType(), "", true);
            }
        });
    }

    /**
     * 商品评分
     */
    private void initProductStar(LinearLayout ll, double score) {
        // Clears the stars left over from an earlier bind of this recycled row.
        ll.removeAllViews();
        // A single params object is shared by every star: 20dp square with a 4dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Uiutils.dip2px(context, 4), Uiutils.dip2px(context, 0), Uiutils.dip2px(context, 0), Uiutils.dip2px(context, 0));
        params.width = Uiutils.dip2px(context, 20);
        params.height = Uiutils.dip2px(context, 20);
        // The score is treated as twice the star count. For example, 7.5 gives 3 full stars.
        int full = (int) (score / 2);
        for (int i = 0; i < full; i++) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(params);
            iv.setImageResource(R.drawable.goods_star);
            ll.addView(iv);
        }
        // Below 5 full stars, the row adds one partial star and then gray stars, for five in all.
        // A score of 10 or more adds only full stars, so a score above 10 gives more than five.
        if (full < 5) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_star, null, false);
            inflate.setLayoutParams(params);
            ProgressBar pb = inflate.findViewById(R.id.star_bg_progress);
            pb.setMax(200);
            // The score's remainder within a 2-point star, scaled to 0..200. For 7.5: 750 % 200 =
            // 150, so the fourth star is 75% filled. A score of 8 gives 0, an empty partial star.
            pb.setProgress(((int) (score * 100 % 200)));
            ll.addView(inflate);
            // 4 - full gray stars fill the rest. For 7.5 that is 1, making 3 + 1 + 1 = 5.
            for (int i = 0; i < 4 - full; i++) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(params);
                iv.setImageResource(R.drawable.goods_star_gray);
                ll.addView(iv);
            }

        }
        ll.invalidate();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout bot_ll,products_score_ll;
        private ImageView goods_iv;
        private TextView goods_name_tv, score_tv, comments_num_tv, see_more_tv, no_comment_tv;
        private RelativeLayout bot_rl;
        private RecyclerView recommend_family_rcv;

        public ViewHolder(View itemView) {
            super(itemView);

            bot_ll = itemView.findViewById(R.id.bot_ll);
            products_score_ll = itemView.findViewById(R.id.products_score_ll);
            goods_iv = itemView.findViewById(R.id.goods_iv);
            goods_name_tv = itemView.findViewById(R.id.goods_name_tv);
            score_tv = itemView.findViewById(R.id.score_tv);
            comments_num_tv = itemView.findViewById(R.id.comments_num_tv);
            see_more_tv = itemView.findViewById(R.id.see_more_tv);
            bot_rl = itemView.findViewById(R.id.bot_rl);
            no_comment_tv = itemView.findViewById(R.id.no_comment_tv);
            recommend_family_rcv = itemView.findViewById(R.id.recommend_family_rcv);
        }
    }
}
