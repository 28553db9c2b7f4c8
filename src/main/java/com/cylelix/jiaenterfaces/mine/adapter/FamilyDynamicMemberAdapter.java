/*
 * Renders a mixed list whose elements may be FamilyMember or FamilyBean objects, one avatar and
 * one name per row. Members get a portrait path prefixed with API_FILE and no type badge. Families
 * use their URL as stored, plus a badge chosen from the family type ID. Both the avatar and the
 * whole row pass the raw element back through MemberLinstener, and the caller checks its class.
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
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class FamilyDynamicMemberAdapter extends RecyclerView.Adapter<FamilyDynamicMemberAdapter.MemberItemHolder> {

    private Context context;
    /**
     * Filled from a raw List in the constructor; an element of any other class binds no avatar or
     * name but still gets the click listeners.
     */
    private List<Object> members;
    private LayoutInflater inflater;
    private MemberLinstener linstener;

    public FamilyDynamicMemberAdapter(Context context, List members, MemberLinstener linstener) {
        this.context = context;
        this.members = members;
        this.inflater = LayoutInflater.from(this.context);
        this.linstener = linstener;
    }

    @Override
    public MemberItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MemberItemHolder holder;
        View view = inflater.inflate(R.layout.item_familydynamic_detail_member, parent, false);
        holder = new MemberItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MemberItemHolder holder, int position) {
        final Object member = members.get(position);

        if (member instanceof FamilyMember) {
            ImageLoadUitls.loadHeaderImage(holder.imgMemberAvatar,APIConstance.API_FILE+((FamilyMember) member).getPortraitUrl());
            holder.tvMemberName.setText(((FamilyMember) member).getNickName());
            // The badge is hidden for people, so a holder recycled from a family row does not keep
            // showing a family mark.
            holder.family_type_iv.setVisibility(View.GONE);

        } else if (member instanceof FamilyBean) {
            ImageLoadUitls.loadHeaderImage(holder.imgMemberAvatar,((FamilyBean) member).getUrl());
            holder.tvMemberName.setText(((FamilyBean) member).getName());

            //家族类型 (1-亲属，2-老乡，3-社区，4-商家)
            String familyTypeId=((FamilyBean) member).getFamilyTypeId();

            // Only the IDs "1" to "4" set a badge, each with its own drawable; an empty ID or any
            // other value leaves the badge's image and visibility unchanged.
            if(!TextUtils.isEmpty(familyTypeId)){
                switch (familyTypeId){
                    case "1":
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_relations);
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_firstflag);
                        break;
                    case "3":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_community);
                        break;
                    case "4":
                        holder.family_type_iv.setVisibility(View.VISIBLE);
                        holder.family_type_iv.setImageResource(R.drawable.icon_mark_shoper);
                        break;
                }
            }
        }
        // The avatar and the row both call onItemClick with the same element, so a tap reaches the
        // listener whichever of the two is hit.
        holder.imgMemberAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    linstener.onItemClick(member);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onItemClick(member);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    public static class MemberItemHolder extends RecyclerView.ViewHolder {
        public EaseImageView imgMemberAvatar;
        public TextView tvMemberName;
        public ImageView  family_type_iv;

        public MemberItemHolder(View itemView) {
            super(itemView);
            imgMemberAvatar = (EaseImageView) itemView.findViewById(R.id.imgMemberAvatar);
            family_type_iv = (ImageView) itemView.findViewById(R.id.family_type_iv);
            tvMemberName = (TextView) itemView.findViewById(R.id.tvMemberName);
        }
    }


    /**
     * Receives the bound element as Object; implementers use instanceof to tell a FamilyMember
     * from a FamilyBean.
     */
    public interface MemberLinstener {
        void onItemClick(Object member);
    }
}
