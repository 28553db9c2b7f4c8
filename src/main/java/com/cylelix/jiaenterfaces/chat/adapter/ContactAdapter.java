/*
 * Feeds an indexed contact list with letter headers and friend rows that can carry a checkbox for
 * multi-selection. Mode 0 hides the checkboxes and any other mode shows them. Users matching
 * fixedUsers by userId appear disabled and unchecked. Every other row mirrors and updates its
 * FriendBean's checked flag, adjusts the checkedNo counter and reports to the listener.
 * getSelected later reads those flags back from the items.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<FriendBean> {

    private Context context;
    private LayoutInflater mInflater;
    private CheckLinstener linstener;
    /**
     * 0 hides the checkboxes; any other value shows them.
     */
    private int mode;
    /**
     * 已选中的数量
     */
    private int checkedNo;

    /**
     * Checked against each row on every bind by comparing userId, using a linear scan.
     */
    private List<FriendBean> fixedUsers;

    public ContactAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
    }

    public void setLinstener(CheckLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendBean entity) {
        ContentVH vh = (ContentVH) holder;
        //模式为0时隐藏选择框
        if (mode == 0) {
            vh.checkBox.setVisibility(View.GONE);
        } else {
            vh.checkBox.setVisibility(View.VISIBLE);
        }

        // The stored portrait path is prefixed with the API file base before loading.
        ImageLoadUitls.loadHeaderImage(vh.imgAvatar, APIConstance.API_FILE + entity.getPortraitUrl());
        // Removing the old listener first stops the setChecked calls below from firing the
        // previous row's listener on a recycled holder, which would alter that entity's flag and
        // the counter.
        vh.checkBox.setOnCheckedChangeListener(null);
        vh.tvName.setText(entity.getFriendRemark());
        boolean isFix = false;
        if (fixedUsers != null) {
            for (int i = 0; i < fixedUsers.size(); i++) {
                if (fixedUsers.get(i).getUserId().equals(entity.getUserId())) {
                    isFix = true;
                    break;
                }
            }
        }
        // Fixed rows get a disabled, unchecked box and no listener. This affects only the view;
        // the entity's checked flag is not changed.
        if (isFix) {
            vh.checkBox.setButtonDrawable(R.drawable.icon_checkbox_enable);
            vh.checkBox.setChecked(false);
            vh.checkBox.setEnabled(false);
        } else {
            vh.checkBox.setEnabled(true);
            vh.checkBox.setButtonDrawable(R.drawable.selector_rect_checkbox_green);
            // The saved state is restored before the listener is attached, so restoring it is not
            // counted as a user toggle.
            vh.checkBox.setChecked(entity.isChecked());
            vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setChecked(isChecked);
                    if (isChecked) {
                        checkedNo += 1;
                        if (linstener != null) {
                            // The index is the entity's position in getItems(), found by indexOf,
                            // which is not the adapter position, because the adapter also contains
                            // header rows.
                            linstener.onChecked(getItems().indexOf(entity));
                        }
                    } else {
                        checkedNo -= 1;
                        if (linstener != null) {
                            linstener.onUnChecked();
                        }
                    }
                    if (linstener != null) {
                        // Called after onChecked or onUnChecked with the updated count; for
                        // example, checking two rows and then unchecking one reports 2 and then 1.
                        linstener.onCheckChanged(checkedNo);
                    }
                }
            });
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<FriendBean> getFixedUsers() {
        return fixedUsers;
    }

    /**
     * 不可选的人
     *
     * @param fixedUsers
     */
    public void setFixedUsers(List<FriendBean> fixedUsers) {
        this.fixedUsers = fixedUsers;
    }

    /**
     * Builds a new list, in item order, from each FriendBean's checked flag rather than from the
     * checkboxes, so it reflects whatever those flags hold.
     */
    public List<FriendBean> getSelected() {
        List<FriendBean> users = new ArrayList<>();
        for (FriendBean user : getItems()) {
            if (user.isChecked()) {
                users.add(user);
            }
        }
        return users;
    }

    public interface CheckLinstener {
        void onChecked(int position);

        void onChecked(FriendBean user);

        void onUnChecked();

        void onCheckChanged(int checks);
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Caches the row views once per inflated item.
     */
    public static class ContentVH extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView tvName;
        private TextView tvAddFriend;
        private CheckBox checkBox;

        public ContentVH(View itemView) {
            super(itemView);
            imgAvatar = (EaseImageView) itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddFriend = (TextView) itemView.findViewById(R.id.tvAddFriend);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
