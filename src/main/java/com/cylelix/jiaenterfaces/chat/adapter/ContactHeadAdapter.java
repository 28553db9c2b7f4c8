/*
 * Renders the header section of an indexable contact list, where each row shows a friend's avatar,
 * remark name and an optional checkbox. The mode decides whether checkboxes show, and fixedUsers
 * marks friends whose checkbox is locked. Each toggle writes back to the FriendBean, updates a
 * running checkNum and reports to the listener. Mode, fixed users and listener are read during
 * binding, so set them before rows bind or rebind.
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

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class ContactHeadAdapter extends IndexableHeaderAdapter<FriendBean> {

    private Context context;

    private LayoutInflater inflater;

    /**
     * The callback type is shared with ContactAdapter; it may stay null, since every callback
     * below is guarded.
     */
    private ContactAdapter.CheckLinstener linstener;

    /**
     * A value of 0 hides the checkboxes, and any other value shows them.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public ArrayList<FriendBean> getFixedUsers() {
        return fixedUsers;
    }

    public void setFixedUsers(ArrayList<FriendBean> fixedUsers) {
        this.fixedUsers = fixedUsers;
    }

    /**
     * Matched against each bound entity by user id; null means no user is fixed.
     */
    private ArrayList<FriendBean> fixedUsers;

    /**
     * Changes only when a user toggles a checkbox, never when a row binds with an already-checked
     * bean, because the listener is attached after setChecked.
     */
    private int checkNum;


    public ContactHeadAdapter(String index, String indexTitle, List<FriendBean> datas, Context context) {
        super(index, indexTitle, datas);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new StarFriendHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendBean entity) {

        StarFriendHolder friendHolder = (StarFriendHolder) holder;
        if (mode == 0) {
            friendHolder.checkBox.setVisibility(View.GONE);
        } else {
            friendHolder.checkBox.setVisibility(View.VISIBLE);
        }
        // A recycled holder still carries the previous row's listener, so clearing it first stops
        // the setChecked calls below from changing that other bean and checkNum.
        friendHolder.checkBox.setOnCheckedChangeListener(null);
        // The portrait URL is always prefixed with API_FILE here, with no check for a full http
        // URL.
        ImageLoadUitls.loadHeaderImage(friendHolder.imgAvatar, APIConstance.API_FILE + entity.getPortraitUrl());
        friendHolder.tvName.setText(entity.getFriendRemark());
        // fixed users are shown with a disabled checkbox and can't be selected
        boolean isFixed = false;
        if (fixedUsers != null) {
            for (int i = 0; i < fixedUsers.size(); i++) {
                if (fixedUsers.get(i).getUserId().equals(entity.getUserId())) {
                    isFixed = true;
                    break;
                }
            }
        }
        if (isFixed) {
            friendHolder.checkBox.setButtonDrawable(R.drawable.icon_checkbox_enable);
            friendHolder.checkBox.setEnabled(false);
            // A fixed row gets no listener, so it never changes checkNum or calls the listener.
            friendHolder.checkBox.setChecked(false);
        } else {
            friendHolder.checkBox.setEnabled(true);
            friendHolder.checkBox.setButtonDrawable(R.drawable.selector_rect_checkbox_green);
            // Restores the state stored on the bean, so a recycled row shows this entity's own
            // check state.
            friendHolder.checkBox.setChecked(entity.isChecked());
            friendHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setChecked(isChecked);
                    if (isChecked) {
                        // For example, checking two rows and then unchecking one leaves checkNum
                        // at 1, and onCheckChanged reports it after onChecked or onUnChecked.
                        checkNum++;
                        if (linstener != null) {
                            linstener.onChecked(entity);
                        }
                    } else {
                        checkNum--;
                        if (linstener != null) {
                            linstener.onUnChecked();
                        }
                    }
                    if (linstener != null) {
                        linstener.onCheckChanged(checkNum);
                    }

                }
            });
        }


    }


    public void setLinstener(ContactAdapter.CheckLinstener linstener) {
        this.linstener = linstener;
    }

    /**
     * Every content row of this header uses the single view type 1.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }


    private class StarFriendHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView tvName;
        private CheckBox checkBox;

        public StarFriendHolder(View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.imgAvatar);
            tvName = view.findViewById(R.id.tvName);
            checkBox = view.findViewById(R.id.checkBox);
        }
    }


}
