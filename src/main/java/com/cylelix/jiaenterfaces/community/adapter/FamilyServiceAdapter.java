/*
 * Binds a list of family-service products into item_family_service cards and opens each product's
 * web detail page when a card is tapped. The constructor keeps the caller's list by reference, so
 * getItemCount and onBindViewHolder read whatever the list holds when RecyclerView asks. Each bind
 * sets the visibility of every optional view from the product's flags, so a recycled card keeps no
 * state from the row it showed before.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class FamilyServiceAdapter extends RecyclerView.Adapter<FamilyServiceAdapter.ViewHolder> {
    private Context context;
    private List<FamilyServiceDataBean.ProductsListBean> beans;

    public FamilyServiceAdapter(Context context, List<FamilyServiceDataBean.ProductsListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_family_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes straight from RecyclerView and indexes the shared list, so the list
        // must not shrink without a matching notify call.
        FamilyServiceDataBean.ProductsListBean bean = beans.get(position);
        // Passes family_service_no_data as the fallback drawable argument for the product's first
        // portrait image.
        ImageLoadUitls.loadHeaderImage(holder.logo_iv, bean.getPortraitUrlFirst(), R.drawable.family_service_no_data);
        holder.title_tv.setText(bean.getProductsName());
        //如果是vip价格，不显示商品售价
        if (bean.getIsVipPlus() != null && bean.getIsVipPlus() == 1) {
            holder.price_tv.setVisibility(View.GONE);
        } else {
            // A null isVipPlus also falls into this branch, so the sale price shows with a ¥
            // prefix; for example, chargeAmount 59.9 gives "¥59.9".
            holder.price_tv.setText("¥" + bean.getChargeAmount());
            holder.price_tv.setVisibility(View.VISIBLE);
        }
        // The refund label appears only when the name is neither null nor empty, since
        // TextUtils.isEmpty treats both cases alike.
        if (!TextUtils.isEmpty(bean.getRefundMechanisName())) {
            holder.back_tv.setVisibility(View.VISIBLE);
            holder.back_tv.setText(bean.getRefundMechanisName());
        } else {
            holder.back_tv.setVisibility(View.GONE);
        }
        // The discounted price row shows only when ifDiscount equals 1; any other value hides it.
        if (bean.getIfDiscount() == 1) {
            holder.cube_price_tv.setVisibility(View.VISIBLE);
            holder.cube_price_tv.setText("¥" + bean.getDiscountAmount());
        } else {
            holder.cube_price_tv.setVisibility(View.GONE);
        }
        if (bean.getTransactionType() == 1) { //预约商品
            holder.appointment_tv.setVisibility(View.VISIBLE);
            holder.appointment_tv.setBackground(Uiutils.getRoundRectDrawable(context, 6, R.color.black_4d,
                    R.color.black_4d, 0));
            // Appointment products write the discount amount into cube_price_tv again; its
            // visibility stays as the ifDiscount check above set it.
            holder.cube_price_tv.setText("¥" + bean.getDiscountAmount());
        }else{
            holder.appointment_tv.setVisibility(View.GONE);
        }

        // The imgBulk badge shows only when isCollage equals 1.
        if(bean.getIsCollage()==1){
            holder.imgBulk.setVisibility(View.VISIBLE);
        }else{
            holder.imgBulk.setVisibility(View.GONE);
        }

        // PerfectClickListener routes taps to onNoDoubleClick, where the URL joins API_HOME, the
        // userId stored in SPUtils and the product id, as in
        // .../family/products/info/view/{userId}/{id}.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + bean.getId();
                StaticWebView.open(context, url, "", true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts rows from the shared list at call time.
        return beans.size();
    }

    /**
     * Caches the card's views once per inflation, so each bind avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo_iv;
        private TextView title_tv;
        private TextView back_tv;
        private TextView price_tv;
        private TextView cube_price_tv;
        private TextView appointment_tv;
        private ImageView imgBulk;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo_iv = itemView.findViewById(R.id.logo_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            back_tv = itemView.findViewById(R.id.back_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            cube_price_tv = itemView.findViewById(R.id.cube_price_tv);
            appointment_tv = itemView.findViewById(R.id.appointment_tv);
            imgBulk=itemView.findViewById(R.id.imgBulk);
        }
    }
}
