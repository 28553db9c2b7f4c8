/*
 * Lists the user's families with a check box, an avatar and a badge for the main family, and
 * tracks which ones are selected. Selection lives in selectBeans and is matched to rows by getId,
 * not by object identity. A row tap toggles the family in multi-select mode or replaces the
 * selection in single-select mode. Every tap then redraws the list and hands the selection list to
 * ItemClickListener. setSelectBeans lets the owner preload or replace the selection from outside.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectFaceAdapter extends RecyclerView.Adapter<SelectFaceAdapter.ViewHolder> {
    private Context context;
    /**
     * The current selection. This same list object is given to the listener on every tap, so a
     * listener that keeps it sees later changes.
     */
    private List<FamilyBean> selectBeans = new ArrayList<>();
    private boolean isMuti;
    private List<FamilyBean> circleBeans;
    private ItemClickListener itemClickListener;

    public SelectFaceAdapter(Context context, boolean ismuti, List<FamilyBean> circleBeans, ItemClickListener itemClickListener) {
        this.context = context;
        this.isMuti = ismuti;
        this.circleBeans = circleBeans;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_face
                , parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FamilyBean selectBean = circleBeans.get(position);
        holder.columns_name_tv.setText(selectBean.getName());
        ImageLoadUitls.loadCycleImage(holder.circle_iv, selectBean.getUrl());
        // The badge shows only when getMainFamily is exactly "1". Null, empty or any other value
        // hides it with GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(selectBean.getMainFamily()) && selectBean.getMainFamily().equals("1")) {
            holder.mine_family.setBackground(Uiutils.getRoundRectDrawable(context, 90, R.color.white, R.color.yellow_F89D4C, 1));
            holder.mine_family.setVisibility(View.VISIBLE);
        } else {
            holder.mine_family.setVisibility(View.GONE);
        }

        // The check state is set in both directions because a recycled holder would otherwise keep
        // the previous row's tick.
        if (contains(selectBean)) {
            holder.check_iv.setChecked(true);
        } else {
            holder.check_iv.setChecked(false);
        }
        holder.itemView.setOnClickListener(v -> {
            if (isMuti) {
                // Removes every entry with this id through the iterator. Duplicates are all
                // cleared in one tap, and removing through the iterator avoids a
                // ConcurrentModificationException during the loop.
                if (contains(selectBean)) {
                    Iterator<FamilyBean> iterable = selectBeans.iterator();
                    while (iterable.hasNext()) {
                        FamilyBean bean = iterable.next();
                        if (bean.getId().equals(selectBean.getId())) {
                            iterable.remove();
                        }
                    }
                } else {
                    selectBeans.add(selectBean);
                }
            } else {
                // Single mode clears and then adds, so tapping the already selected row keeps it
                // selected. The selection is always exactly one family after a tap.
                selectBeans.clear();
                selectBeans.add(selectBean);
            }
            // The whole list is refreshed because in single mode the previously ticked row, which
            // may be anywhere, must be unticked too.
            notifyDataSetChanged();
            // itemClickListener is called without a null check, so the constructor must receive a
            // non-null listener.
            itemClickListener.OnItemClick(selectBeans);
        });
    }

    /**
     * The given list becomes the live selection by reference: later taps add to and remove from
     * the caller's list.
     */
    public void setSelectBeans(List<FamilyBean> selectBeans) {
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
        private TextView mine_family;
        private ImageView circle_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            columns_name_tv = itemView.findViewById(R.id.columns_name_tv);
            mine_family = itemView.findViewById(R.id.mine_family);
            circle_iv = itemView.findViewById(R.id.circle_iv);
        }
    }

    /**
     * A linear scan by getId that returns on the first match, with an early false for an empty
     * selection. For example, selected ids [a, b] and a bean with id b give true.
     */
    private boolean contains(FamilyBean bean) {
        if (selectBeans.size() == 0) {
            return false;
        }
        boolean contains = false;
        for (FamilyBean b : selectBeans) {
            if (b.getId().equals(bean.getId())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public interface ItemClickListener {
        void OnItemClick(List<FamilyBean> selectBeans);
    }
}
