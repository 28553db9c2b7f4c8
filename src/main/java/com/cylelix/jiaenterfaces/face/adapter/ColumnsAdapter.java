/*
 * Lets the user pick up to four columns from a list, each shown as "#name#" with a checkbox.
 * Selection is kept in selectBeans and matched by id, not by object identity. On every bind the
 * checkbox is reset from that list, so recycled rows show the right state. A tap toggles the row:
 * it removes entries with the same id or adds the bean, then passes the selection list to the
 * listener. setSelectBeans replaces the selection wholesale and redraws every row.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.ColumsBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ColumnsAdapter extends RecyclerView.Adapter<ColumnsAdapter.ViewHolder> {
    private Context context;
    private List<ColumsBean> columnsBeans;
    private ColumnsClickListener columnsClickListener;
    /**
     * The current selection, shared by reference with the listener and with any list passed to
     * setSelectBeans.
     */
    private List<ColumsBean> selectBeans = new ArrayList<>();

    public ColumnsAdapter(Context context, List<ColumsBean> columnsBeans, ColumnsClickListener columnsClickListener) {
        this.context = context;
        this.columnsBeans = columnsBeans;
        this.columnsClickListener = columnsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_columns, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ColumsBean bean = columnsBeans.get(i);
        viewHolder.columns_name_tv.setText("#" + bean.getName() + "#");
        // Checked state is recomputed from the selection on each bind, since views are reused
        // between rows.
        viewHolder.check_iv.setChecked(contains(bean));
        viewHolder.itemView.setOnClickListener(v -> {
            // The toggle direction comes from the checkbox as shown, which bind keeps in step with
            // contains.
            if (viewHolder.check_iv.isChecked()) {
                if (contains(bean)
                ) {
                    // Removes every entry whose id matches, so duplicate ids are all cleared in
                    // one tap.
                    Iterator<ColumsBean> iterator = selectBeans.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getId().equals(bean.getId())) {
                            iterator.remove();
                        }
                    }
                }
                viewHolder.check_iv.setChecked(false);
            } else {
                // With four selected, a fifth tap shows a toast and returns early, so the listener
                // is not called and the box stays unchecked.
                if (selectBeans.size() >= 4) {
                    ToastUtils.showShort("栏目最多选择四个");
                    return;
                }
                selectBeans.add(bean);
                viewHolder.check_iv.setChecked(true);
            }
            // The listener gets the live selection list, not a copy, after each add or remove.
            columnsClickListener.OnColumnsClick(selectBeans);
        });
    }

    /**
     * Compares by getId().equals, so a null id on a selected entry would throw; an empty selection
     * returns false straight away.
     */
    private boolean contains(ColumsBean bean) {
        if (selectBeans.size() == 0) {
            return false;
        } else {
            boolean contain = false;
            for (ColumsBean selectBean : selectBeans) {
                if (selectBean.getId().equals(bean.getId())) {
                    contain = true;
                    break;
                } else {
                    contain = false;
                }

            }
            return contain;
        }
    }

    /**
     * Adopts the given list itself as the selection, so later taps modify the caller's list.
     */
    public void setSelectBeans(List<ColumsBean> selectBeans) {
        this.selectBeans = selectBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return columnsBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox check_iv;
        private TextView columns_name_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            columns_name_tv = itemView.findViewById(R.id.columns_name_tv);
        }
    }

    /**
     * Called with the full current selection after each accepted tap.
     */
    public interface ColumnsClickListener {
        void OnColumnsClick(List<ColumsBean> selectBeans);
    }
}
