/*
 * Fills the shared avatar-and-name row for each followed family, with a round icon, the name, and
 * the introduction in the description line. A tap goes through PerfectClickListener's
 * onNoDoubleClick and passes the family id to FamilyDynamicListActivity.startDynamicList. The list
 * is held by reference and read by position on each bind.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FocusFamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

/**
 * The families the user follows: icon, name and introduction; a tap opens the family's page.
 */
public class FocusFamilyAdapter extends RecyclerView.Adapter<FocusFamilyAdapter.ViewHolder> {
    private Context context;
    private List<FocusFamilyBean.ListBean> beans;

    public FocusFamilyAdapter(Context context, List<FocusFamilyBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FocusFamilyBean.ListBean bean = beans.get(position);
        // The three-argument form passes the default family drawable along with the icon address.
        ImageLoadUitls.loadCycleImage(holder.imgAvatar, bean.getUrl(), R.drawable.icon_family_default);
        holder.tvName.setText(bean.getName());
        // The description's visibility is not changed here, so it keeps whatever the layout gives
        // it.
        holder.tvDesc.setText(bean.getDescription());
        // The listener is replaced on every bind and captures this row's bean, so a recycled row
        // opens the family now shown.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FamilyDynamicListActivity.startDynamicList(context, bean.getFamilyId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvName;
        private TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
