/*
 * Lists chat groups, each row showing the group's cover, its name and a check box, in a mode fixed
 * when the adapter is built. In browsing mode (0), a row tap either sends an outside file to the
 * group through ContactActivity when sendFile is set, or opens the RongIM group conversation. In
 * the selection modes, the check box writes its state into the group bean and keeps a running
 * selected count that is reported to the registered listener; single mode (1) also unchecks every
 * other group. getCheckedGroups reads the selection back from the beans.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 群适配器
 */

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupHolder> {

    private List<GroupData.SimpleGroupBean> groups;
    private Context context;
    private LayoutInflater inflater;
    //模式  0:查看，1:单选，其他:多选
    private int mode;
    /**
     * Running count updated on each check change, not recounted from the beans; setSelectSize lets
     * the caller seed it when groups start out checked.
     */
    private int selectSize;
    private CheckGroupLinstenr linstenr;
    /**
     * Chooses the browsing-mode tap action: true shares an outside file to the group, false opens
     * its conversation.
     */
    private boolean sendFile;

    public GroupsAdapter(Context context, List<GroupData.SimpleGroupBean> groups, int mode) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_contact, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        GroupData.SimpleGroupBean groupBean = groups.get(position);
        // The listener is removed before setChecked restores this row's state; otherwise the
        // listener from the holder's previous row would fire, change that group's flag and shift
        // the count.
        holder.checkBox.setOnCheckedChangeListener(null);
        String cover = groupBean.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // Relative cover paths get the file host prefix. Paths starting with "http", which
            // includes "https", are used as they are. A null or empty cover clears the avatar.
            if(!cover.startsWith("http")){
                ImageLoadUitls.loadHeaderImage(holder.imgAvatar, APIConstance.API_FILE + groupBean.getCover());
            }else{
                ImageLoadUitls.loadHeaderImage(holder.imgAvatar,cover);
            }

        } else {
            holder.imgAvatar.setImageDrawable(null);
        }
        // The check box is shown only in the selection modes; in browsing mode its visibility is
        // left as the layout defines it.
        holder.tvName.setText(groupBean.getChatName());

        if (mode != 0) {//选择模式
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(groupBean.isChecked());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is captured at bind time, and the bean's flag is the state that
                    // getCheckedGroups reports.
                    groups.get(position).setChecked(isChecked);
                    if (mode == 1) {//单选
                        // Single select: checking a row clears every other checked group and
                        // refreshes the list, so the count becomes 1; unchecking it leaves none,
                        // so the count becomes 0.
                        if (isChecked) {
                            //都取消，保留当前的
                            for (int i = 0; i < groups.size(); i++) {
                                if (i != position) {
                                    if (groups.get(i).isChecked())
                                        groups.get(i).setChecked(false);
                                }
                                notifyDataSetChanged();
                            }
                            selectSize = 1;
                        } else {
                            selectSize = 0;
                        }
                    } else {
                        // Multi select moves the count by one per change; for example, after
                        // setSelectSize(2), checking one more row reports 3.
                        if (isChecked) {
                            selectSize++;
                        } else {
                            selectSize--;
                        }
                    }
                    if (linstenr != null)
                        linstenr.onSelectChanged(selectSize);
                }
            });
        } else {//查看模式
            // The row tap is set only in browsing mode. The file path casts the context, so it
            // must be an Activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(sendFile){
                        ContactActivity.sendOuterFile(groupBean.getRongCloudRmid(), (Activity) context, Conversation.ConversationType.GROUP, groupBean.getChatName());
                    }else{
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupBean.getRongCloudRmid(), groupBean.getChatName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public void setSelectSize(int selectSize) {
        // Overwrites the running count without touching any bean, so it should match the number of
        // checked groups.
        this.selectSize = selectSize;
    }

    /**
     * 得到选中的group
     */
    public List<GroupData.SimpleGroupBean> getCheckedGroups() {
        // Builds a new list in adapter order; it is empty when nothing is checked.
        List<GroupData.SimpleGroupBean> ms = new ArrayList<GroupData.SimpleGroupBean>();
        for (GroupData.SimpleGroupBean m : groups) {
            if (m.isChecked()) {
                ms.add(m);
            }
        }
        return ms;
    }

    public CheckGroupLinstenr getLinstenr() {
        return linstenr;
    }

    public void setLinstenr(CheckGroupLinstenr linstenr) {
        this.linstenr = linstenr;
    }

    public boolean getSendFile() {
        return sendFile;
    }

    public void setSendFile(boolean sendFile) {
        this.sendFile = sendFile;
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public EaseImageView imgAvatar;
        public TextView tvName;
        public CheckBox checkBox;

        public GroupHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * Receives the running selected count after every check box change in the selection modes.
     */
    public interface CheckGroupLinstenr {
        void onSelectChanged(int selectedSize);
    }
}
