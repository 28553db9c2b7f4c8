/*
 * Shows pending friend applications in a RecyclerView, one item_new_friend row per FriendBean in
 * the list given to the constructor. Binding fills the avatar, the nickname and two buttons. The
 * agree and refuse taps do nothing themselves; they hand the row position and bean to the
 * NewfriendActionLinstener set through setLinstener. The list is kept as passed, so the caller
 * changes it and then notifies the adapter to refresh rows.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public
class NewFriendnApplyAdapter extends RecyclerView.Adapter<NewFriendnApplyAdapter.ApplyHolder> {
    private Context context;
    private List<FriendBean> newFriends;
    private LayoutInflater inflater;
    private NewfriendActionLinstener linstener;

    public NewFriendnApplyAdapter(Context context, List<FriendBean> newFriends) {
        this.context = context;
        this.newFriends = newFriends;
        this.inflater = LayoutInflater.from(this.context);
    }
    @Override
    public ApplyHolder onCreateViewHolder(
            @NonNull
                    ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_new_friend,parent,false);
        ApplyHolder holder = new ApplyHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ApplyHolder holder,  final int position) {
        // The bean and position are captured as final, so the click handlers below report the row
        // as it was when bound.
        final FriendBean bean = newFriends.get(position);
        // The avatar address is API_FILE followed by the portrait path exactly as stored on the
        // bean.
        ImageLoadUitls.loadHeaderImage(holder.imgAvatar, APIConstance.API_FILE + bean.getPortraitUrl());
        holder.tvName.setText(bean.getNickName());
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener field at tap time, so a listener set after binding is still
                // used.
                linstener.onAgree(position,bean);
            }
        });
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onRefuse(position,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newFriends.size();
    }

    public static class ApplyHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView      tvName;
        private TextView      tvAgree;
        private TextView      tvRefuse;
        public ApplyHolder(View itemView) {
            super(itemView);
            this.imgAvatar = itemView.findViewById(R.id.imgAvatar);
            this.tvName = itemView.findViewById(R.id.tvName);
            this.tvAgree = itemView.findViewById(R.id.tvAgree);
            this.tvRefuse = itemView.findViewById(R.id.tvRefuse);
        }
    }

    /**
     * Callbacks for the two row buttons. The adapter does not remove or change the row itself;
     * that is left to the implementer.
     */
    public interface NewfriendActionLinstener {
        void onAgree(int position, FriendBean friendBean);

        void onRefuse(int position, FriendBean bean);
    }

    public void setLinstener(NewfriendActionLinstener linstener) {
        this.linstener = linstener;
    }
}
