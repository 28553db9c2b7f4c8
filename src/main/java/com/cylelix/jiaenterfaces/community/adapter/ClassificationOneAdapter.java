/*
 * Lists product categories as single-select rows, drawing the row at selectPostion in gray and all
 * others in white. A tap on a different row sends its ProductsCategoryListBean to
 * ItemClickListener, records that position and refreshes the whole list. The selected row ignores
 * further taps, and without a listener no tap has any effect.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class ClassificationOneAdapter extends RecyclerView.Adapter<ClassificationOneAdapter.ViewHolder> {

    private Context context;
    private List<FamilyServiceBean.ProductsCategoryListBean> beans;
    private ItemClickListener listener;
    /**
     * Because this field is never set at construction, it starts at 0, so row 0 is highlighted
     * until the user picks another row.
     */
    private int selectPostion;

    public ClassificationOneAdapter(Context mContext, List<FamilyServiceBean.ProductsCategoryListBean> mBeans, ItemClickListener itemClickListener) {
        this.context = mContext;
        this.beans = mBeans;
        this.listener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classification_one, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyServiceBean.ProductsCategoryListBean bean = beans.get(position);
        holder.classification_tv.setText(bean.getCategoryName());
        // Both colors are set explicitly on each bind, so a reused holder cannot show a stale
        // highlight.
        if (selectPostion == position) {
            holder.classification_tv.setBackgroundColor(context.getResources().getColor(R.color.gray_F6F6F));
        } else {
            holder.classification_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.classification_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The null check covers the position update as well, so with no listener the
                // selection stays fixed at its current row.
                if (listener != null) {
                    // Returning here keeps a repeated tap on the selected category from firing
                    // itemClick again.
                    if (selectPostion == position) {
                        return;
                    }
                    listener.itemClick(bean);
                    selectPostion = position;
                    // Moving the selection, for example from row 1 to row 3, changes two rows, so
                    // the whole list is rebound rather than a single item.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView classification_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            classification_tv = (TextView) itemView.findViewById(R.id.classification_tv);
        }
    }

    public interface ItemClickListener {
        void itemClick(FamilyServiceBean.ProductsCategoryListBean bean);
    }
}
