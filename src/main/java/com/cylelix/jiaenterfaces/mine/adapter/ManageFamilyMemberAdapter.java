/*
 * Lists family members for management, with an avatar, nickname, edit button and delete button per
 * row. Taps are passed to the ManageLinstener given at construction, which receives the row's
 * FamilyMember. The delete button appears only after setHost(true), and only on rows that are not
 * the signed-in user, matched against the userId saved in SPUtils.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class ManageFamilyMemberAdapter extends RecyclerView.Adapter<ManageFamilyMemberAdapter.MemberManageHolder> {
    private Context context;
    private List<FamilyMember> members;
    private boolean isHost;
    private LayoutInflater inflater;
    private ManageLinstener linstener;

    public ManageFamilyMemberAdapter(Context context, List<FamilyMember> members, ManageLinstener linstener){
        this.context = context;
        this.members = members;
        this.linstener = linstener;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public MemberManageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_familymember_management, parent, false);
        MemberManageHolder holder = new MemberManageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberManageHolder holder, int position) {
        final FamilyMember member = members.get(position);
        String url = member.getPortraitUrl();
        // A relative portrait path becomes a full URL by prefixing APIConstance.API_FILE; one
        // starting with http is used as is. An empty or null path skips image loading for this
        // row.
        if(!TextUtils.isEmpty(url)){
            if(!url.startsWith("http")) url = APIConstance.API_FILE + member.getPortraitUrl();
            ImageLoadUitls.loadHeaderImage(holder.imgAvatar, url);
        }
        holder.tvName.setText(member.getNickName());
        // Every branch sets the delete button's visibility, so a reused holder never keeps the
        // previous row's state.
        if(isHost){
            // getUserId is dereferenced here, so each member needs a non-null userId; the match is
            // exact string equality.
            if(member.getUserId().equals(SPUtils.share().getString("userId"))){
                holder.imgDelete.setVisibility(View.GONE);
            }else {
                holder.imgDelete.setVisibility(View.VISIBLE);
            }
        }else {
            holder.imgDelete.setVisibility(View.GONE);
        }
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onEidt(member);
            }
        });
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onDelete(member);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Only stores the flag. Rows already on screen keep their delete state until bound again, so
     * call this before the data is shown or follow it with a notify call.
     */
    public void setHost(boolean host) {
        this.isHost = host;
    }

    public static class MemberManageHolder extends RecyclerView.ViewHolder {
        public EaseImageView imgAvatar;
        public TextView tvName;
        public ImageView imgEdit;
        public ImageView imgDelete;
        public MemberManageHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvNick);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Callbacks for the edit and delete taps, each receiving the member of the tapped row.
     */
    public interface ManageLinstener{
        void onEidt(FamilyMember familyMember);
        void onDelete(FamilyMember familyMember);
    }
}
