/*
 * Lists circle members or friends with a checkbox each and keeps a running selection that is
 * reported back on every tap. Rows bind either CircleMemberBean.ListBean or FriendBean, and other
 * types show no name or picture. Selection lives in selectBeans and is matched by getId() for
 * members and getUserId() for friends rather than by object identity, so a fresh object for the
 * same person still counts as selected. Each tap toggles the row's checkbox, adds or removes
 * matching entries, then passes the whole selection to the ItemClickListener.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteCircleMemberAdapter extends RecyclerView.Adapter<DeleteCircleMemberAdapter.ViewHolder> {
    private Context context;
    private List<Object> columnsBeans;
    private ItemClickListener columnsClickListener;
    /**
     * Starts empty; after setSelectBeans it is the caller's list itself, so taps change that list
     * directly.
     */
    private List<Object> selectBeans = new ArrayList<>();

    public DeleteCircleMemberAdapter(Context context, List<Object> columnsBeans, ItemClickListener columnsClickListener) {
        this.context = context;
        this.columnsBeans = columnsBeans;
        this.columnsClickListener = columnsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_delete_circle_member, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Declared final so the click listener below can read the element bound at this time.
        final Object o = columnsBeans.get(position);

        if (o instanceof CircleMemberBean.ListBean) {
            holder.member_name_tv.setText(((CircleMemberBean.ListBean) o).getNickName());
            ImageLoadUitls.loadCycleImage(holder.member_icon_iv, ((CircleMemberBean.ListBean) o).getPortraitUrl());
        } else if (o instanceof FriendBean) {
            // Friends show their remark, and their portrait path is appended to
            // APIConstance.API_FILE, while member portraits are used as given.
            holder.member_name_tv.setText(((FriendBean) o).getFriendRemark());
            ImageLoadUitls.loadCycleImage(holder.member_icon_iv,
                    APIConstance.API_FILE + ((FriendBean) o).getPortraitUrl());
        }
        // Checked state is recomputed from selectBeans on every bind, because a recycled holder
        // still carries the previous row's checkbox state.
        holder.check_iv.setChecked(contains(o));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is the toggle state: checked means remove from the selection,
                // unchecked means add.
                if (holder.check_iv.isChecked()) {
                    if (contains(o)) {
                        // Removes every entry with the same key, so duplicates added earlier all
                        // go in one tap.
                        Iterator<Object> iterator = selectBeans.iterator();
                        if (o instanceof CircleMemberBean.ListBean) {
                            while (iterator.hasNext()) {
                                if (((CircleMemberBean.ListBean) (iterator.next())).getId().equals(((CircleMemberBean.ListBean) o).getId())) {
                                    iterator.remove();
                                }
                            }
                        } else if (o instanceof FriendBean) {
                            while (iterator.hasNext()) {
                                if (((FriendBean) (iterator.next())).getUserId().equals(((FriendBean) o).getUserId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    holder.check_iv.setChecked(false);
                } else {
                    // Added without a contains check; an unchecked row after a bind means no
                    // matching entry was present.
                    selectBeans.add(o);
                    holder.check_iv.setChecked(true);
                }
                // The listener receives the adapter's own list, not a copy, after both adds and
                // removals.
                columnsClickListener.OnItemClick(selectBeans);
            }
        });
    }

    /**
     * Replaces the selection reference and rebinds all rows so the checkboxes match the new list.
     */
    public void setSelectBeans(List<Object> columnsBeans) {
        this.selectBeans = columnsBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return columnsBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox check_iv;
        private TextView member_name_tv;
        private ImageView member_icon_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            member_name_tv = itemView.findViewById(R.id.member_name_tv);
            member_icon_iv = itemView.findViewById(R.id.member_icon_iv);
        }
    }

    public interface ItemClickListener {
        void OnItemClick(List<Object> columnsBeans);
    }

    /**
     * Returns whether selectBeans holds an entry with the same key as o, using getId() for members
     * and getUserId() for friends. An empty selection, or an o of any other type, gives false.
     * Each stored entry is cast to o's type, so the selection is expected to hold only one kind of
     * bean.
     */
    private boolean contains(Object o) {
        if (selectBeans.size() == 0) return false;
        if (o instanceof CircleMemberBean.ListBean) {
            Iterator<Object> iterator = selectBeans.iterator();
            while (iterator.hasNext()) {

                if (((CircleMemberBean.ListBean) (iterator.next())).getId().equals(((CircleMemberBean.ListBean) o).getId())) {
                    return true;
                }
            }
        } else if (o instanceof FriendBean) {
            Iterator<Object> iterator = selectBeans.iterator();
            while (iterator.hasNext()) {

                if (((FriendBean) (iterator.next())).getUserId().equals(((FriendBean) o).getUserId())) {
                    return true;
                }
            }
        }

        return false;
    }
}
