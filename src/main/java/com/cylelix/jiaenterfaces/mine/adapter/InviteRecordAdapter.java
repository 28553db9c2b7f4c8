/*
 * Shows invitation records, one row per invitee, with a masked phone number and either the bonus
 * earned or a button that asks the server to activate that invitee. The isOpen flag decides which
 * of the two a row shows. Tapping the button runs activate, which sends the request off the main
 * thread. On success it opens a WeChat link share built from the returned URL and the nickName
 * saved in SPUtils. The list is read by position on every bind, so changes to it must be followed
 * by a notify call.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.mine.entity.InviteRecordBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter<InviteRecordAdapter.ViewHolder> {
    private Activity context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private List<InviteRecordBean.InvitationListBean> beans;

    public InviteRecordAdapter(Activity context, List<InviteRecordBean.InvitationListBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_record, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InviteRecordBean.InvitationListBean inviteRecordBean = beans.get(position);
        ImageLoadUitls.loadCycleImage(holder.icon_iv, inviteRecordBean.getPortraitUrl());
        holder.name_tv.setText(inviteRecordBean.getNickName());
        String phone = inviteRecordBean.getCellphone();
        // Keeps all but the last 7 characters, then four stars, then the last 3. For 12345678901
        // (11 chars) that is 1234 + **** + 901, hiding 5678. A 7-character number shows only ****
        // and its last 3, and anything shorter is shown unmasked.
        if (phone.length() >= 7) {
            holder.phone_tv.setText(phone.substring(0, phone.length() - 7)
                    + "****" + phone.substring(phone.length() - 3));
        } else
            holder.phone_tv.setText(inviteRecordBean.getCellphone());
        // An isOpen of 1 marks an activated invitee: show the bonus and hide the activate button.
        // Both branches set both views' visibility because holders are reused across rows.
        if (inviteRecordBean.getIsOpen() == 1) {
            holder.activated_ll.setVisibility(View.VISIBLE);
            holder.tv_number.setText("" + inviteRecordBean.getJiaBonus());
            holder.call_tv.setVisibility(View.GONE);
        } else {
            holder.activated_ll.setVisibility(View.GONE);
            holder.call_tv.setVisibility(View.VISIBLE);
            holder.call_tv.setBackground(Uiutils.getRoundRectDrawable(context, 90,
                    R.color.white, R.color.red_FB5751, 1));
            // The lambda captures this row's bean, so the request targets the invitee shown when
            // the row was bound.
            holder.call_tv.setOnClickListener(view -> {
                activate(inviteRecordBean);
            });
        }
    }

    /**
     * Sends the invitee's id and familyId to the activate endpoint on an IO thread; the result is
     * delivered on the main thread, where the share dialog is started.
     */
    public void activate(InviteRecordBean.InvitationListBean bean) {
        MineMoudle.getMineService()
                .activate(bean.getId(), bean.getFamilyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<InvitationData>() {
                    @Override
                    public void handleSuccess(InvitationData data) {
                        // The share uses the app logo as its thumbnail, the returned URL as the
                        // link, and a title built from the current user's saved nickName.
                        UMImage umImage = new UMImage(context, R.mipmap.icon_logo);
                        UMengUtils.sharedLink(context, null, SHARE_MEDIA.WEIXIN,
                                data.getUrl(), "【家人来信】" +
                                        SPUtils.share().getString("nickName") + "喊您来激活FACE",
                                "与你的家人朋友在家家互互上分享点滴，记录生活", umImage);
                    }

                    // Adds nothing beyond the base subscriber's failure handling.
                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon_iv;
        private TextView name_tv;
        private TextView phone_tv;
        private TextView call_tv;
        private TextView tv_number;
        private LinearLayout activated_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            icon_iv = itemView.findViewById(R.id.icon_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            call_tv = itemView.findViewById(R.id.call_tv);
            tv_number = itemView.findViewById(R.id.tv_number);
            activated_ll = itemView.findViewById(R.id.activated_ll);
        }
    }
}
