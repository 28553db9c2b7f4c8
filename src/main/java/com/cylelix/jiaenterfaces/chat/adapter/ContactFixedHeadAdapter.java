/*
 * Supplies fixed entries shown above the indexed contact list, where each FriendBean's focus value
 * from 0 to 5 picks both an icon and a destination screen. Focus 0 opens the friend-request list.
 * Values 1 to 5 open GroupsActivity with a type code, the current mode, an optional preselected
 * group list and the sendFile flag. Mode, sendFile and the group lists are read when the entry is
 * tapped, so setting them after binding still affects the next tap.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.GroupsActivity;
import com.cylelix.jiaenterfaces.chat.ui.NewFriendApplyListActivity;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class ContactFixedHeadAdapter extends IndexableHeaderAdapter<FriendBean> {

    private Context context;
    private LayoutInflater inflater;
    private boolean sendFile;
    private int mode;
    /**
     * 选择的圈子列表
     */
    private ArrayList<GroupData.SimpleGroupBean> listCircle;
    /**
     * Passed as the preselection for the focus-3 entry.
     */
    private ArrayList<GroupData.SimpleGroupBean> listNormal;
    /**
     * Passed as the preselection for the focus-2 entry.
     */
    private ArrayList<GroupData.SimpleGroupBean> listFamily;

    public ContactFixedHeadAdapter(String index, String indexTitle, List<FriendBean> ent, Context context) {
        super(index, indexTitle, ent);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_contact, parent, false);
        return new StarFriendHolder(itemView);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final FriendBean entity) {
        StarFriendHolder vh = (StarFriendHolder) holder;
        // These entries never show a checkbox, whatever the mode.
        vh.checkBox.setVisibility(View.GONE);
        vh.tvName.setText(entity.getNickName());
        // Focus values outside 0 to 5 leave the resource id at 0.
        int iconRes = 0;
        switch (entity.getFocus()) {
            case 0:
                iconRes = R.drawable.icon_chat_newfriend;
                break;
            case 1:
                iconRes = R.drawable.icon_chat_circle;
                break;
            case 2:
                iconRes = R.drawable.icon_chat_home;
                break;
            case 3:
                iconRes = R.drawable.icon_chat_group;
                break;
            case 4:
                iconRes = R.drawable.icon_chat_mark;
                break;
            case 5:
                iconRes = R.drawable.icon_chat_customer;
                break;
            default:
                break;
        }
        vh.imgAvatar.setImageResource(iconRes);
        // Taps are handled through onNoDoubleClick of PerfectClickListener.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The type codes do not follow the focus order: focus 1 opens type 2, focus 2
                // opens type 3 and focus 3 opens type 1. Focus 4 and 5 pass their own number with
                // no preselected list.
                switch (entity.getFocus()) {
                    case 0:
                        NewFriendApplyListActivity.open(context);
                        break;
                    case 1:
                        GroupsActivity.startGroupsActivity(context, 2, mode, listCircle, sendFile);
                        break;
                    case 2:
                        GroupsActivity.startGroupsActivity(context, 3, mode, listFamily, sendFile);
                        break;
                    case 3:
                        GroupsActivity.startGroupsActivity(context, 1, mode, listNormal, sendFile);
                        break;
                    case 4:
                        GroupsActivity.startGroupsActivity(context, 4, mode, null, sendFile);
                        break;
                    case 5:
                        GroupsActivity.startGroupsActivity(context, 5, mode, null, sendFile);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The arguments go in the order normal, circle, family. Each is cast to ArrayList, so passing
     * another List implementation throws ClassCastException, while null passes through.
     */
    public void setSelectGroups(List<GroupData.SimpleGroupBean> listNormal,
                                List<GroupData.SimpleGroupBean> listCircle,
                                List<GroupData.SimpleGroupBean> listFamily) {
        this.listNormal = (ArrayList<GroupData.SimpleGroupBean>) listNormal;
        this.listCircle = (ArrayList<GroupData.SimpleGroupBean>) listCircle;
        this.listFamily = (ArrayList<GroupData.SimpleGroupBean>) listFamily;
    }

    public void setSendFile(boolean sendFile) {
        this.sendFile = sendFile;
    }

    /**
     * Every entry in this header reports the same view type, 0.
     */
    @Override
    public int getItemViewType() {
        return 0;
    }

    /**
     * Caches the avatar, name and checkbox views of one entry row.
     */
    private class StarFriendHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView tvName;
        private CheckBox checkBox;

        public StarFriendHolder(View itemView) {
            super(itemView);
            imgAvatar = (EaseImageView) itemView.findViewById(R.id.imgAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
