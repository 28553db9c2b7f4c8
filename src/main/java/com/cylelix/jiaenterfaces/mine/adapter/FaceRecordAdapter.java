/*
 * Shows one of two lists, chosen at construction: purchase records (TYPE_FACE_RECORD) or families
 * whose articles can be managed (TYPE_ARTICLE_MANAGE). The layout and holder come from the type
 * field rather than from per-item view types, so all rows share one layout. datas must therefore
 * hold only FaceOrderData.OrderBean items in the first mode and only FamilyBean items in the
 * second, or the casts in onBindViewHolder fail. Tapping a row opens the order detail or the
 * article management screen for that item.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.FaceOrderData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.ArticleManageActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FaceOrderDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class FaceRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Untyped so that one adapter can serve both modes; the class of every element must match
     * type.
     */
    public List<Object> datas;
    /**
     * Fixed for the adapter's whole life; getItemViewType is not overridden, so every row takes
     * this branch.
     */
    public int type;

    public static final int TYPE_FACE_RECORD = 0;
    public static final int TYPE_ARTICLE_MANAGE = 1;

    public FaceRecordAdapter(Context context, List<Object> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(this.context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // type must be one of the two constants; any other value makes this method return null.
        RecyclerView.ViewHolder view = null;
        switch (type) {
            case TYPE_FACE_RECORD:
                view = new FaceBoughtHolder(
                        inflater.inflate(R.layout.item_bought_record, parent, false));
                break;

            case TYPE_ARTICLE_MANAGE:
                view = new ArticleHolder(
                        inflater.inflate(R.layout.item_article_manage, parent, false));

                break;
        }

        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (type) {
            case TYPE_FACE_RECORD:
                final FaceOrderData.OrderBean order=(FaceOrderData.OrderBean) datas.get(position);

                String portraitUrl=order.getPortraitUrl();
                // Relative paths get APIConstance.API_FILE in front, and values that start with
                // "http" are used as they are. For example, "a/b.jpg" becomes API_FILE +
                // "a/b.jpg". An empty or null URL skips loading.
                if(!TextUtils.isEmpty(portraitUrl)){
                    portraitUrl=(portraitUrl.startsWith("http")?portraitUrl:APIConstance.API_FILE +portraitUrl);
                    ImageLoadUitls.loadHeaderImage(((FaceBoughtHolder) holder).imgBoughtAvatar,portraitUrl);
                }

                ((FaceBoughtHolder) holder).tvBoughtName.setText(order.getFamilyName());
                ((FaceBoughtHolder) holder).tvBoughtTime.setText("开通时间：" + Utils.formatTime(order.getOrderTime()));
                ((FaceBoughtHolder) holder).tvBoughtPrice.setText("￥" + order.getPayAmount());

                // The listener captures the order bound at this position and opens the detail
                // screen by the order's id.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaceOrderDetailActivity.openOrderDetail(context,order.getId());
                    }
                });

                break;

            case TYPE_ARTICLE_MANAGE:
                final FamilyBean family = (FamilyBean) datas.get(position);


                String url=family.getUrl();

                // Same URL rule as the purchase rows: an API_FILE prefix for relative paths, no
                // loading when the URL is empty.
                if(!TextUtils.isEmpty(url)){
                    url=url.startsWith("http")?url:APIConstance.API_FILE+url;
                    ImageLoadUitls.loadHeaderImage(((ArticleHolder) holder).imgArticleAvatar,url);
                }
                ((ArticleHolder) holder).tvArticleName.setText(family.getName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole FamilyBean to the article management screen, not just
                        // its id.
                        ArticleManageActivity.startArticleManage(context,family);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public static class FaceBoughtHolder extends RecyclerView.ViewHolder {
        public EaseImageView imgBoughtAvatar;
        public TextView tvBoughtName, tvBoughtTime, tvBoughtPrice;

        public FaceBoughtHolder(View itemView) {
            super(itemView);
            imgBoughtAvatar=itemView.findViewById(R.id.imgBoughtAvatar);
            tvBoughtName=itemView.findViewById(R.id.tvBoughtName);
            tvBoughtTime=itemView.findViewById(R.id.tvBoughtTime);
            tvBoughtPrice=itemView.findViewById(R.id.tvBoughtPrice);
        }
    }

    public static class ArticleHolder extends RecyclerView.ViewHolder {
       public EaseImageView imgArticleAvatar;
       public TextView tvArticleName;

        public ArticleHolder(View itemView) {
            super(itemView);
            imgArticleAvatar=itemView.findViewById(R.id.imgArticleAvatar);
            tvArticleName=itemView.findViewById(R.id.tvArticleName);

        }
    }

}
