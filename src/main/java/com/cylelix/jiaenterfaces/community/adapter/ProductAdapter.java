/*
 * Binds enterprise products to cards: the first avatar URL or a default drawable, the
 * online-booking badge, name, refund text, category, price, and a discounted price. Tapping a
 * card, throttled to one click per second through RxBinding, opens a web page in StaticWebView
 * built from API_HOME, the stored userId and the product id.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseProduct;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductItem> {

    private Context context;
    private List<EnterpriseProduct> products;
    private LayoutInflater inflater;

    public ProductAdapter(Context context,List<EnterpriseProduct> products){
        this.context = context;
        this.products = products;
        inflater = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public ProductItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_enterprise_product,parent,false);
        return new ProductItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItem holder, int position) {
       EnterpriseProduct product = products.get(position);

        // Only the first avatar URL is used; a null or empty list falls back to the local default
        // drawable, which is also the placeholder passed to loadHeaderImage.
        List<EnterpriseProduct.PortraitUrlBean> images = product.getAvatarUrls();
        if (images !=null&& images.size()>0){
           ImageLoadUitls.loadHeaderImage(holder.imgAvatar,images.get(0).getUrl(), R.drawable.img_family_service_default);
        }else{
            ImageLoadUitls.loadLocalResource(holder.imgAvatar,R.drawable.img_family_service_default);
        }

        // The booking badge shows only when transactionType is 1; every other value hides it.
        if (product.getTransactionType()==1){
            holder.imgBookOnLine.setVisibility(View.VISIBLE);
        }else{
            holder.imgBookOnLine.setVisibility(View.GONE);
        }
        holder.tvProudctName.setText(product.getProductsName());
        holder.tvPaybackPolicy.setText(product.getRefundMechanism());
        holder.tvCategory.setText(product.getCategoryName());
        // Prefixes the fullwidth yen sign to the amount as returned, so 99.5 becomes "￥99.5".
        holder.tvProductPrice.setText("￥"+product.getChargeAmount());
           // The discounted price shows only when ifDiscount is 1; it is hidden otherwise so a
           // recycled row doesn't keep a previous product's discount.
           if(product.getIfDiscount() == 1){
                holder.tvProudctVipPrice.setVisibility(View.VISIBLE);
                holder.tvProudctVipPrice.setText("￥"+product.getDiscountAmount());
           }else{
                holder.tvProudctVipPrice.setVisibility(View.GONE);
           }


           // throttleFirst keeps the first click in each 1000 ms window and drops the rest, so a
           // quick double tap opens one page.
           RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
               @Override
               public void accept(Unit unit) throws Throwable {
                   // userId is read at click time, not at bind time; for example, userId u1 and
                   // product id 42 give API_HOME followed by /family/products/info/view/u1/42.
                   String url = APIConstance.API_HOME+"/family/products/info/view/"+ SPUtils.share().getString("userId")+"/"+product.getId();
                   StaticWebView.open(context,url,"",true);
               }
           });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Holder caching the product card's views, looked up once when the holder is created.
     */
    class  ProductItem extends RecyclerView.ViewHolder{

        EaseImageView imgAvatar;
        ImageView imgBookOnLine;
        TextView tvProudctName;
        TextView tvPaybackPolicy;
        TextView tvCategory;
        TextView tvProductPrice;
        TextView tvProudctVipPrice;

        public ProductItem(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            imgBookOnLine = itemView.findViewById(R.id.imgBookOnLine);
            tvProudctName = itemView.findViewById(R.id.tvProductName);
            tvPaybackPolicy = itemView.findViewById(R.id.tvPaybackPolicy);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvProductPrice = itemView.findViewById(R.id.tvProductPrice);
            tvProudctVipPrice = itemView.findViewById(R.id.tvProductVipPrice);
        }
    }
}
