/*
 * Shows subcategories as rows with a circular logo and a name, taken from a list the caller
 * supplies. It keeps no selection. Tapping any row opens FamilyServiceSearchShowActivity with a
 * null first argument and that subcategory's id, and the PerfectClickListener base routes each tap
 * through onNoDoubleClick.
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
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceSearchShowActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class ClassificationTwoAdapter extends RecyclerView.Adapter<ClassificationTwoAdapter.ViewHolder> {

    private Context context;
    private List<FamilyServiceBean.ProductsCategoryListBean.ListBean> beans;

    public ClassificationTwoAdapter(Context mContext, List<FamilyServiceBean.ProductsCategoryListBean.ListBean> mBeans) {
        this.context = mContext;
        this.beans = mBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classification_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyServiceBean.ProductsCategoryListBean.ListBean bean = beans.get(position);
        holder.classification_tv.setText(bean.getCategoryName());
        // The logo goes through loadCycleImage, so each subcategory icon is drawn in a circle
        // inside logo_iv.
        ImageLoadUitls.loadCycleImage(holder.logo_iv, bean.getLogo());
        // The listener sits on the whole itemView, not only the text, so a tap on the logo opens
        // the search too.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bean captured at bind time supplies the id, so each row opens the search for
                // its own subcategory.
                FamilyServiceSearchShowActivity.open(context, null, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logo_iv;
        private TextView classification_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            classification_tv = (TextView) itemView.findViewById(R.id.classification_tv);
            logo_iv = (ImageView) itemView.findViewById(R.id.logo_iv);
        }
    }
}
