/*
 * Binds recommended products from GoodBean into item_recommend_good rows: portrait, count of
 * recommending families, product name, numeric score and a star rating. A tap opens StaticWebView
 * on an evaluation page whose path is built from API_HOME, the stored userId, and the product's id
 * and business type. The list is held by reference and the row count follows its size.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.mine.entity.GoodBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

import per.wsj.library.AndRatingBar;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.GoodHolder> {

    private List<GoodBean> goodBeans;
    private Context context;
    private LayoutInflater inflater;

    public RecommendAdapter(Context context, List<GoodBean> goodBeans) {
        this.context = context;
        this.goodBeans = goodBeans;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public GoodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_recommend_good, parent, false);
        GoodHolder holder = new GoodHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GoodHolder holder, int position) {
        final GoodBean good = goodBeans.get(position);
        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, good.getPortraitUrl());
        holder.tvRecommendFamilies.setText(good.getRecommendNum()+"家庭已推荐");
        holder.tvGoodName.setText(good.getProductsName());
        // Concatenating with an empty string turns the score into its text form.
        holder.tvScore.setText(good.getScore()+"");
        // The star value is half the score: a score of 8 gives 4.0 stars and 7 gives 3.5.
        holder.ratingBar.setRating(good.getScore()*0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time, so userId is read from SPUtils then, not at bind. The path is
                // API_HOME + /products/evaluation/goodProductsEvaluation/info/view/ + userId + / +
                // serviceProductsId + / + businessType.
                StaticWebView.open(context, APIConstance.API_HOME
                        + "/products/evaluation/goodProductsEvaluation/info/view/" + SPUtils.share().getString("userId")
                        + "/"+good.getServiceProductsId()+"/"+good.getBusinessType(), "", true);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodBeans.size();
    }

    public class GoodHolder extends RecyclerView.ViewHolder {
        EaseImageView imgAvatar;
        TextView tvRecommendFamilies;
        TextView tvGoodName;
        TextView tvScore;
        AndRatingBar ratingBar;
        /**
         * Lookups run once per created holder, so each bind only sets values on the cached views.
         */
        public GoodHolder(View itemView) {
            super(itemView);
            imgAvatar = (EaseImageView) itemView.findViewById(R.id.imgAvatar);
            tvRecommendFamilies = (TextView) itemView.findViewById(R.id.tvRecommendFamilies);
            tvGoodName = (TextView) itemView.findViewById(R.id.tvGoodName);
            tvScore = (TextView) itemView.findViewById(R.id.tvScore);
            ratingBar = (AndRatingBar)itemView.findViewById(R.id.ratingBar);
        }
    }
}
