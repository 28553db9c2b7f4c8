/*
 * Shows a list of circles, each with a name, a round avatar and a check box, and tracks which ones
 * the user has picked in selectBeans. Selection is matched by id through contains, so bind sets
 * each box from that list, and the row click toggles both the box and the list together. In single
 * mode, picking a row replaces the whole selection and rebinds all rows; in multi mode, rows are
 * added or removed on their own. After every click the listener receives the live selectBeans list
 * itself.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectCircleAdapter extends RecyclerView.Adapter<SelectCircleAdapter.ViewHolder> {

    private Context context;

    private List<CycleBean.ListBean> circleBeans;//数据源

    private ItemClickListener itemClickListener;

    /**
     * Holds the selected items and starts empty. setSelectBeans replaces it wholesale, after which
     * the caller's own list is the one that clicks mutate here.
     */
    private List<CycleBean.ListBean> selectBeans = new ArrayList<>();

    private boolean isMuti;//是否是多选

    public SelectCircleAdapter(Context context, boolean isMuti, List<CycleBean.ListBean> circleBeans, ItemClickListener itemClickListener) {
        this.context = context;
        this.isMuti = isMuti;
        this.circleBeans = circleBeans;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_circle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CycleBean.ListBean bean = circleBeans.get(position);
        holder.columns_name_tv.setText(bean.getName());

        ImageLoadUitls.loadCycleImage(holder.circle_iv, bean.getUrl());//头像

        // checked exactly when the item is among the selected ones
        holder.check_iv.setChecked(contains(bean));


        holder.itemView.setOnClickListener(v -> {
            // The box state decides the branch, which works because bind set the box from
            // contains. For example, with [id 3, id 7] selected, tapping row 7 removes id 7 and
            // leaves [id 3].
            if (holder.check_iv.isChecked()) {//已选中
                if (contains(bean)) {
                    // Keeps scanning after a match, so every entry with this id is removed, not
                    // just the first.
                    for (Iterator<CycleBean.ListBean> iterator = selectBeans.iterator(); iterator.hasNext(); ) {
                        CycleBean.ListBean selectBean = iterator.next();
                        if (selectBean.getId().equals(bean.getId())) {
                            iterator.remove();
                        }
                    }
                }
                holder.check_iv.setChecked(false);
            } else {//未选中
                if (!isMuti) {//非多选
                    // In single mode with [id 3] selected, tapping row 7 leaves [id 7]. The full
                    // rebind is what clears row 3's box, since only this row's box is set
                    // directly.
                    selectBeans.clear();
                    selectBeans.add(bean);
                    notifyDataSetChanged();
                } else {
                    // Multi mode changes only this row, so its box is set directly and no rebind
                    // is needed.
                    selectBeans.add(bean);
                }
                holder.check_iv.setChecked(true);
            }
            itemClickListener.OnItemClick(selectBeans);
        });
    }

    public void setSelectBeans(List<CycleBean.ListBean> selectBeans) {
        this.selectBeans = selectBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return circleBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox check_iv;
        private TextView columns_name_tv;
        private ImageView circle_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            check_iv = (AppCompatCheckBox) itemView.findViewById(R.id.check_iv);
            columns_name_tv = (TextView) itemView.findViewById(R.id.columns_name_tv);
            circle_iv = (ImageView) itemView.findViewById(R.id.circle_iv);
        }
    }

    public interface ItemClickListener {
        void OnItemClick(List<CycleBean.ListBean> selectBeans);
    }

    /**
     * Matches by id rather than by object identity, so equal items from a fresh list still count
     * as selected.
     */
    private boolean contains(CycleBean.ListBean bean) {
        if (selectBeans.size() == 0) return false;

        boolean flag = false;

        for (CycleBean.ListBean selectBean : selectBeans) {
            if (selectBean.getId().equals(bean.getId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
