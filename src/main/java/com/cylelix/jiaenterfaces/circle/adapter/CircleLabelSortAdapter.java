/*
 * Backs a drag-to-reorder list of labels. ItemTouchCallback reports swaps through onItemSwap,
 * which swaps entries in the caller's list and animates the move, so after dragging that list
 * holds the new order. Each row reports a touch press to the OnTouchListener, and every swap calls
 * its setIsDrag(true).
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.utils.view.ItemTouchCallback;

import java.util.Collections;
import java.util.List;

/**
 * 功能：标签排序
 */
public class CircleLabelSortAdapter extends RecyclerView.Adapter<CircleLabelSortAdapter.ViewHolder> implements ItemTouchCallback.OnItemPositionListener {
    private Context context;
    /**
     * The caller's list object; reordering changes it in place.
     */
    private List<CircleLabelBean.ListBean> beans;
    private OnTouchListener touchListener;

    public OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public CircleLabelSortAdapter(Context context, List<CircleLabelBean.ListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_sort_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CircleLabelBean.ListBean bean = beans.get(position);
        holder.label_tv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The data is swapped before notifyItemMoved so that rebinding reads matching entries.
     * touchListener must be set before any drag, because it is called here without a null check.
     */
    @Override
    public void onItemSwap(int fromPosition, int toPosition) {
        //交换数据位置
        Collections.swap(beans, fromPosition, toPosition);
        //刷新位置交换
        notifyItemMoved(fromPosition, toPosition);
        touchListener.setIsDrag(true);
    }

    @Override
    public void onItemMoved(int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private TextView label_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            label_tv = itemView.findViewById(R.id.label_tv);
            itemView.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only the press is reported; returning false lets the touch continue to the drag
            // helper and normal click handling.
            if (MotionEvent.ACTION_DOWN == motionEvent.getAction()) {
                if (touchListener != null) {
                    touchListener.onTouchAction(view);
                }
            }
            return false;
        }
    }

    public interface EditClickListener {
        void editClick(CircleLabelBean.ListBean bean);
    }

    /**
     * onTouchAction receives the pressed row's view; setIsDrag receives true after each swap.
     */
    public interface OnTouchListener {
        void onTouchAction(View v);

        void setIsDrag(boolean enable);
    }
}
