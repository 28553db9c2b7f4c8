/*
 * Binds a list of the user's product evaluations into a RecyclerView, one row per CommentItem.
 * Each bind fills the star rating and its description. It then shows either the comment text with
 * up to three media thumbnails (status 0) or a deleted notice (status 1), followed by a product
 * summary card. Clicks lead out of the row: the row opens the comment detail, the product card
 * opens a web page, and each thumbnail opens a pager over all of that comment's media. All
 * thumbnail handlers share one list, viewMedias, which each click refills just before opening the
 * pager.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.MyCommentBean;
import com.cylelix.jiaenterfaces.community.ui.CommentDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.TryReportActivity;
import com.cylelix.jiaenterfaces.face.ui.PicturePagerMixActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

/**
 * Keeps the caller's list by reference and reads it on every bind, so the caller owns it and must
 * notify the adapter after changing it.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MyCommentBean.MyEvaluationListBean.CommentItem>evaluationListBeans;
    /**
     * Scratch list reused by every thumbnail click in every row; each click clears it and refills
     * it from the clicked comment's media, so it only reflects the most recent click.
     */
    private List<Object>viewMedias;

    public CommentsAdapter(Context context, List<MyCommentBean.MyEvaluationListBean.CommentItem>evaluationListBeans){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.evaluationListBeans = evaluationListBeans;
        viewMedias = new ArrayList<>();
    }

    @NonNull
    @Override
    public CommentsAdapter.CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
       // passed only so the row gets proper layout params.
       View view = inflater.inflate(R.layout.item_product_comment,parent,false);
        return new CommentsAdapter.CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsAdapter.CommentHolder holder, int position) {
        final MyCommentBean.MyEvaluationListBean.CommentItem commentItem = evaluationListBeans.get(position);
        // The star value is truncated, and star n reads rateDesc[n-1], so 3.5 stars shows the
        // 3-star description. Below one star no description shows.
        int rating = (int) commentItem.getStarValue();
        if (rating>=1&&rating<6){
            holder.tvRatingDesc.setText(TryReportActivity.rateDesc[rating-1]);
        }else {
            holder.tvRatingDesc.setText("");
        }
        // The bar gets the untruncated star value, unlike the description above, which uses the
        // truncated one.
        holder.ratingBar.setRating((float) commentItem.getStarValue());
        final List<MyCommentBean.MediaBean> mediaBeans = commentItem.getImageVideoList();
        // Status 0 is a visible comment and 1 a deleted one; each branch sets all three of text,
        // media and deleted notice, because a recycled holder may last have shown the other state.
        if (commentItem.getStatus() == 0){
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.linearMedia.setVisibility(View.VISIBLE);
            holder.tvCommentDeleted.setVisibility(View.GONE);
            holder.tvComment.setText(commentItem.getContent());
            // All three slots, their play icons and the "+n" badge are reset first, since a
            // recycled holder may still show a previous comment's media; INVISIBLE keeps an unused
            // slot's space in the layout, while GONE would collapse it.
            holder.relaImg1.setVisibility(View.INVISIBLE);
            holder.relaImg2.setVisibility(View.INVISIBLE);
            holder.relaImg3.setVisibility(View.INVISIBLE);
            holder.imgPlay1.setVisibility(View.GONE);
            holder.imgPlay2.setVisibility(View.GONE);
            holder.imgPlay3.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);

            if (mediaBeans!=null&&mediaBeans.size()>0){
                holder.linearMedia.setVisibility(View.VISIBLE);
                for (int i=0;i<mediaBeans.size();i++){
                    MyCommentBean.MediaBean mediaBean = mediaBeans.get(i);
                    int type = mediaBean.getType();
                    // Item i fills slot i+1; a media type of 2 also shows that slot's play
                    // overlay, and the same image loader draws the thumbnail for either kind.
                    switch (i){
                        case 0:
                            holder.imgPlay1.setVisibility(type==2?View.VISIBLE:View.GONE);
                            holder.relaImg1.setVisibility(View.VISIBLE);
                            String url1 = mediaBean.getUrl();
                            ImageLoadUitls.loadHeaderImage(holder.img1,url1);
                            break;
                        case 1:
                            holder.imgPlay2.setVisibility(type==2?View.VISIBLE:View.GONE);
                            holder.relaImg2.setVisibility(View.VISIBLE);
                            String url2 = mediaBean.getUrl();
                            ImageLoadUitls.loadHeaderImage(holder.img2,url2);
                            break;
                        case 2:
                            holder.imgPlay3.setVisibility(type==2?View.VISIBLE:View.GONE);
                            holder.relaImg3.setVisibility(View.VISIBLE);
                            String url3 = mediaBean.getUrl();
                            ImageLoadUitls.loadHeaderImage(holder.img3,url3);
                            break;
                    }
                    // Stops after the third item, so any later media are only counted in the
                    // badge, not drawn.
                    if (i==2)
                        break;
                }
                // Counts the media left undrawn: with 5 items, the slots show items 0 to 2 and the
                // badge reads "+2".
                if (mediaBeans.size()>3){
                    holder.tvMore.setVisibility(View.VISIBLE);
                    holder.tvMore.setText("+"+(mediaBeans.size()-3));
                }
            }else{
                holder.linearMedia.setVisibility(View.GONE);
            }
        }else if (commentItem.getStatus() == 1){
            holder.tvComment.setVisibility(View.GONE);
            holder.linearMedia.setVisibility(View.GONE);
            holder.tvCommentDeleted.setVisibility(View.VISIBLE);
        }

        // When there is no product or the portrait URL is empty, a local placeholder is used; the
        // null branch also blanks the texts and the rating so a recycled row does not keep another
        // product's data.
        MyCommentBean.MyEvaluationListBean.CommentItem.ProductsBean productsBean = commentItem.getProducts();
        if (productsBean!=null){
            String url = productsBean.getPortraitUrl();
            if (TextUtils.isEmpty(url)){
                ImageLoadUitls.loadLocalResource(holder.imgProduct, R.drawable.family_service_no_data);
            }else {
                ImageLoadUitls.loadHeaderImage(holder.imgProduct,productsBean.getPortraitUrl());
            }
            holder.tvProductName.setText(productsBean.getTitleName());
            holder.tvAverageScore.setText(""+productsBean.getScore());
            // Halves the score to fit five stars, as if it were out of 10: a score of 7 gives 7 /
            // 10 × 5 = 3.5.
            holder.averageRate.setRating((float) productsBean.getScore()/10f*5);
        }else {
            ImageLoadUitls.loadLocalResource(holder.imgProduct, R.drawable.family_service_no_data);
            holder.tvProductName.setText("");
            holder.tvAverageScore.setText("");
            holder.averageRate.setRating(0f);
        }
        holder.tvCommentNum.setText(commentItem.getCommentNum());
        holder.tvThumbs.setText(commentItem.getLikeNum());
        // Listeners are set again on every bind, so they capture this position's item and replace
        // those left from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailActivity.open(context,commentItem.getId());
            }
        });
        holder.relaProductInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page path ends with three segments: the user id stored in SPUtils, then the
                // product id (or the literal text "null" when the comment has no product), then
                // the comment's business type.
                String url = APIConstance.API_HOME+"/products/evaluation/goodProductsEvaluation/info/view/" +
                        SPUtils.share().getString("userId")+"/"
                        +(productsBean!=null?productsBean.getId():"null")+"/"
                        +commentItem.getBusinessType();
                StaticWebView.open(context,url,"",true);
            }
        });
        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared list is refilled right before opening, so the pager always gets this
                // comment's full media list; the index picks the tapped thumbnail, 0 here and 1
                // and 2 for the next two slots.
                viewMedias.clear();
                viewMedias.addAll(mediaBeans);
                PicturePagerMixActivity.open(context,viewMedias,0);
            }
        });
        holder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMedias.clear();
                viewMedias.addAll(mediaBeans);
                PicturePagerMixActivity.open(context,viewMedias,1);
            }
        });
        holder.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMedias.clear();
                viewMedias.addAll(mediaBeans);
                PicturePagerMixActivity.open(context,viewMedias,2);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the count changes as soon as the caller edits that
        // list.
        return evaluationListBeans.size();
    }

    /**
     * Looks up every child view once per holder, so each bind only sets values.
     */
    public class CommentHolder extends RecyclerView.ViewHolder{
        private TextView tvRatingDesc;
        private AndRatingBar ratingBar;
        private TextView tvComment;
        private LinearLayout linearMedia;
        private RelativeLayout relaImg1,relaImg2,relaImg3;
        private EaseImageView img1,img2,img3;
        private ImageView imgPlay1,imgPlay2,imgPlay3;
        private TextView tvMore;
        private TextView tvCommentDeleted;
        private RelativeLayout relaProductInfo;
        private EaseImageView imgProduct;
        private TextView tvProductName,tvAverageScore;
        private AndRatingBar averageRate;
        private TextView tvCommentNum, tvThumbs;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            tvRatingDesc = itemView.findViewById(R.id.tvScoreDesc);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvComment = itemView.findViewById(R.id.tvComment);
            linearMedia = itemView.findViewById(R.id.linearMedia);
            relaImg1 = itemView.findViewById(R.id.relaImg1);
            relaImg2 = itemView.findViewById(R.id.relaImg2);
            relaImg3 = itemView.findViewById(R.id.relaImg3);
            img1 = itemView.findViewById(R.id.img1);
            img2 = itemView.findViewById(R.id.img2);
            img3 = itemView.findViewById(R.id.img3);
            imgPlay1 = itemView.findViewById(R.id.imgPlay1);
            imgPlay2 = itemView.findViewById(R.id.imgPlay2);
            imgPlay3 = itemView.findViewById(R.id.imgPlay3);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvCommentDeleted = itemView.findViewById(R.id.tvCommentDeleted);
            relaProductInfo = itemView.findViewById(R.id.relaProductInfo);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvAverageScore = itemView.findViewById(R.id.tvAverageScore);
            averageRate = itemView.findViewById(R.id.ratingAverage);
            tvCommentNum  = itemView.findViewById(R.id.tvCommentNum);
            tvThumbs = itemView.findViewById(R.id.tvThumbs);
        }
    }
}
