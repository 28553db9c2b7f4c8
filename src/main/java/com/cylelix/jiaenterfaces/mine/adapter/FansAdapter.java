/*
 * Fills the shared avatar-and-name row for each follower, with a round avatar loaded through
 * ImageLoadUitls.loadCycleImage and the nickname. The row's description line is hidden. A tap goes
 * through PerfectClickListener's onNoDoubleClick and hands the follower's user id to
 * FriendDetailActivity.openFriendInfo.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyFansData;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.List;

/**
 * The users following a family: avatar and nickname; a tap opens the user's profile.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {
    private Context context;
    private List<FamilyFansData.FamilyFans> fans;

    public FansAdapter(Context context, List<FamilyFansData.FamilyFans> fans) {
        this.context = context;
        this.fans = fans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FamilyFansData.FamilyFans fan = fans.get(position);
        // This uses the two-argument form, with no default image passed, unlike the family list.
        ImageLoadUitls.loadCycleImage(holder.imgAvatar, fan.getPortraitUrl());
        holder.tvName.setText(fan.getNickName());
        // The shared layout has a description line that this list does not use. It is hidden on
        // every bind, so recycled rows stay hidden.
        holder.tvDesc.setVisibility(View.GONE);
        // A new listener is set on each bind and captures this position's fan, so a recycled row
        // opens the right user.
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                FriendDetailActivity.openFriendInfo(context, fan.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private TextView tvName;
        private TextView tvDesc;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
