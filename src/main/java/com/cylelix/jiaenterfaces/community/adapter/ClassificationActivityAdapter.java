/*
 * Shows activity category names as a single-select list, highlighting the row whose position
 * equals selectPostion in gray and leaving every other row white. A tap on a row that is not
 * selected passes that row's bean to ItemClickListener, stores its position as the new selection
 * and rebinds every row, so the old highlight clears and the new one appears. Taps on the selected
 * row do nothing.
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
import com.cylelix.jiaenterfaces.community.bean.ActivityCategoryBean;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

public class ClassificationActivityAdapter extends RecyclerView.Adapter<ClassificationActivityAdapter.ViewHolder> {

    private Context context;
    private List<ActivityCategoryBean.CourseCategoryListBean> beans;
    private ItemClickListener listener;
    /**
     * Index of the highlighted row; it is never set before the first tap, so it starts at 0 and
     * the first row is shown as selected from the start.
     */
    private int selectPostion;

    public ClassificationActivityAdapter(Context mContext, List<ActivityCategoryBean.CourseCategoryListBean> mBeans, ItemClickListener itemClickListener) {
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
        ActivityCategoryBean.CourseCategoryListBean bean = beans.get(position);
        holder.classification_tv.setText(bean.getCategoryName());
        // The highlight is set on every bind, in both branches, so a recycled view never keeps the
        // color left by its previous position.
        if (selectPostion == position) {
            holder.classification_tv.setBackgroundColor(context.getResources().getColor(R.color.gray_F6F6F));
        } else {
            holder.classification_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.classification_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With a null listener, taps neither report the bean nor move the selection.
                if (listener != null) {
                    // A repeat tap on the current selection returns early, so the listener is not
                    // called twice for the same category.
                    if (selectPostion == position) {
                        return;
                    }
                    listener.itemClick(bean);
                    selectPostion = position;
                    // A full rebind is needed because two rows change at once: going from 0 to 2
                    // turns row 0 white and row 2 gray, and every click handler picks up the new
                    // selection.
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
        void itemClick(ActivityCategoryBean.CourseCategoryListBean bean);
    }
}
