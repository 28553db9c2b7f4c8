/*
 * Lists the user's families with avatar, name and member count. It reports a tapped family to the
 * FamilyChangeLinstener so the host can switch to that family. The LayoutInflater is supplied by
 * the caller rather than built from the context.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.FamilyHolder> {

    private Context context;
    private List<FamilyBean> familyBeans;
    private LayoutInflater inflater;
    private FamilyChangeLinstener linstener;

    public FamilyAdapter(Context context,List<FamilyBean> familyBeans,LayoutInflater inflater,FamilyChangeLinstener linstener){
        this.context=context;
        this.familyBeans=familyBeans;
        this.inflater=inflater;
        this.linstener=linstener;

    }

    @Override
    public FamilyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view=inflater.inflate(R.layout.item_switch_family,parent,false);
        FamilyHolder familyHolder=new FamilyHolder(view);
        return familyHolder;
    }

    @Override
    public void onBindViewHolder(FamilyHolder holder, int position) {

      final FamilyBean family=  familyBeans.get(position);

        // The URL goes to the loader as stored, with no APIConstance prefix added here.
        ImageLoadUitls.loadHeaderImage(holder.imgFamilyAvatar,family.getUrl());
        holder.tvFamilyName.setText(family.getName());
        // text_total_family_members is a format string that takes the member count as its only
        // argument.
        holder.tvFamilyMembers.setText(String.format(context.getString(R.string.text_total_family_members),family.getMemberNum()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                family.getId();
                //更改家族
                linstener.onFamilyChange(family);

            }
        });

    }

    @Override
    public int getItemCount() {
        return familyBeans.size();
    }

    public static class FamilyHolder extends RecyclerView.ViewHolder{
        public EaseImageView imgFamilyAvatar;
        public TextView tvFamilyMembers,tvFamilyName;
        public FamilyHolder(View itemView) {
            super(itemView);
            imgFamilyAvatar=(EaseImageView)itemView.findViewById(R.id.imgFamilyFace);
            tvFamilyName=(TextView) itemView.findViewById(R.id.tvFamilyName);
            tvFamilyMembers=(TextView)itemView.findViewById(R.id.tvFamilyMembersCount);
        }
    }


    /**
     * Implemented by the host screen and called on each tap with the family bound to that row.
     */
    public interface FamilyChangeLinstener{
        void onFamilyChange(FamilyBean family);
    }

}
