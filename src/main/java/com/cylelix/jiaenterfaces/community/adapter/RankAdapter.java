/*
 * Binds a ranked list into rows of item_rank: each row shows a placement marker, the entry's name,
 * its value and a circular icon loaded from its URL. Placement comes only from the row's list
 * position, so the list must already be in rank order. The adapter keeps the caller's list as
 * given and copies nothing.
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
import com.cylelix.jiaenterfaces.community.bean.RankBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so changes made by
     * the caller appear after the usual RecyclerView notify calls.
     */
    private List<RankBean.RankedListBean> beans;

    public RankAdapter(Context context,List<RankBean.RankedListBean> beans){
        this.context=context;
        this.beans=beans;
    }

    @NonNull
    @Override
    public RankAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RankAdapter.ViewHolder holder, int position) {
       final RankBean.RankedListBean bean = beans.get(position);
        // The first three positions get the gold, silver and copper images with the number hidden.
        // Every later position hides the image and shows position + 1, so position 3 reads "4".
        // Each branch sets the visibility of both views because a recycled holder keeps whatever
        // the previous row left.
        switch (position){
            case 0:
                holder.rank_iv.setVisibility(View.VISIBLE);
                holder.rank_iv.setImageResource(R.drawable.rank_gold);
                holder.rank_num_tv.setVisibility(View.GONE);
                break;
            case 1:
                holder.rank_iv.setVisibility(View.VISIBLE);
                holder.rank_iv.setImageResource(R.drawable.rank_silver);
                holder.rank_num_tv.setVisibility(View.GONE);
                break;
            case 2:
                holder.rank_iv.setVisibility(View.VISIBLE);
                holder.rank_iv.setImageResource(R.drawable.rank_copper);
                holder.rank_num_tv.setVisibility(View.GONE);
                break;
            default:
                holder.rank_iv.setVisibility(View.GONE);
                holder.rank_num_tv.setVisibility(View.VISIBLE);
                // Appending "" turns the number into text; TextView.setText(int) would instead
                // treat the int as a string resource id.
                holder.rank_num_tv.setText((position+1)+"");
                break;
        }
        holder.family_name_tv.setText(bean.getName());
        // Same string conversion as the rank number, for the same reason.
        holder.family_num_tv.setText(bean.getValue()+"");
        ImageLoadUitls.loadCycleImage(holder.family_icon_iv,bean.getUrl());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView rank_num_tv;
        private ImageView rank_iv;
        private ImageView family_icon_iv;
        private TextView family_name_tv;
        private TextView family_num_tv;

        public ViewHolder(View view) {
            super(view);
            rank_num_tv = view.findViewById(R.id.rank_num_tv);
            rank_iv = view.findViewById(R.id.rank_iv);
            family_icon_iv = view.findViewById(R.id.family_icon_iv);
            family_name_tv = view.findViewById(R.id.family_name_tv);
            family_num_tv = view.findViewById(R.id.family_num_tv);
        }
    }
}
