/*
 * Shows a circle's members as a grid of portrait cells and, depending on the type string, appends
 * an add cell, a delete cell or both after the members. getItemCount and getItemViewType extend
 * the list by the same extra positions that onBindViewHolder fills, so all three must agree for a
 * given type. Member taps open a detail screen chosen by isManager. The add cell opens a
 * bottom-sheet invite dialog that is built on first use, and its buttons route through onClick to
 * either a social share or the contact picker. The circle fields set through the setters feed the
 * share link, title and image, so they need to be set before the invite dialog is used.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.DeleteMemberActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the invite sheet buttons; every cell inflates the same layout and
 * differs only in what is bound to it.
 */
public class CircleMemberAdapter extends RecyclerView.Adapter<CircleMemberAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Backing member list, held by reference from the caller; its size decides where the add and
     * delete cells fall.
     */
    private List<CircleMemberBean.ListBean> listBeans;
    private Activity context;
    /**
     * Request code handed to ContactActivity for the contacts invite.
     */
    public final static int REQUEST_INVITE_MEMBER = 11;
    /**
     * Built on the first showInviteDialog call and reused afterwards.
     */
    private BottomSheetDialog bottomInviteSheetDialog;
    private boolean isManager;
    private String circleName;
    private String circleIntro;
    private String circleCover;
    private String circleId;
    /**
     * Selects the extra cells: "0" adds both an add and a delete cell, "1" only an add cell, "3"
     * only a delete cell; any other value, including the default "2", shows members only.
     */
    private String type = "2";//类型
    /**
     * Only "1" makes member cells show the nickname text; any other value hides it.
     */
    private String showType = "0" ;//0 不显示昵称 1显示昵称
    private String roomId;

    /**
     * View type values returned by getItemViewType; onCreateViewHolder does not read the view
     * type, so every type inflates the same layout.
     */
    private int TYPE_DELETE = 2 ;
    private int TYPE_ADD = 1 ;
    private int TYPE_NORMAL = 0 ;

    public String getCircleCover() {
        return circleCover;
    }

    public void setCircleCover(String circleCover) {
        this.circleCover = circleCover;
    }


    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleIntro() {
        return circleIntro;
    }

    public void setCircleIntro(String circleIntro) {
        this.circleIntro = circleIntro;
    }

    public void setShowType(String showType){
        this.showType = showType ;
    }

    public void setRoomId(String roomId){
        this.roomId = roomId ;
    }


    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The list is kept, not copied, so changes the caller makes to it show up after a notify call.
     */
    public CircleMemberAdapter(Activity context, List<CircleMemberBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    /**
     * Worked case for three members: type "0" gives positions 0 to 2 as normal, 3 as add and 4 as
     * delete; "1" marks 3 as add; "3" marks 3 as delete. Other types fall to the default, which
     * returns 0, the same value as TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        switch (type) {
            case "1":
                if (position == listBeans.size()) {
                    return TYPE_ADD;
                } else {
                    return TYPE_NORMAL;
                }
            case "3":
                if (position == listBeans.size()) {
                    return TYPE_DELETE;
                } else {
                    return TYPE_NORMAL;
                }
            case "0":
                if (position == listBeans.size() + 1){
                    return TYPE_DELETE;
                }else if (position == listBeans.size()){
                    return TYPE_ADD;
                }else {
                    return TYPE_NORMAL;
                }
            default:
                break;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_circle_member, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each branch re-checks the position against listBeans.size() instead of reading the view
     * type, using the same offsets as getItemViewType. The add and delete cells set only the image
     * and its click listener, while member cells set nickname visibility, the owner label, the
     * portrait and the tap handler. Listeners are set on every bind because holders are reused
     * across positions.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (type) {
            case "0":
                // In type "0" the delete cell sits one past the add cell, so it is the last
                // position.
                if (position == listBeans.size() + 1) {
                    holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                    holder.circle_member_iv.setOnClickListener(view -> {
                        // Passes request code 380, the room id and 0 to DeleteMemberActivity.
                        DeleteMemberActivity.open(context,380,roomId,0);
                    });
                }else if (position == listBeans.size()) {
                    holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                    holder.circle_member_iv.setOnClickListener(view -> {
                        showInviteDialog();
                    });
                } else {
                    CircleMemberBean.ListBean bean = listBeans.get(position);
                    if (showType.equals("1")){
                        holder.member_name_tv.setVisibility(View.VISIBLE);
                        holder.member_name_tv.setText(bean.getNickName());
                    }else {
                        holder.member_name_tv.setVisibility(View.GONE);
                    }
                    // Members whose type is "0" get circle_owner_tv shown; everyone else has it
                    // hidden, so a reused holder does not keep the label.
                    if (bean.getType().equals("0")) {
                        holder.circle_owner_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.circle_owner_tv.setVisibility(View.GONE);
                    }
                    ImageLoadUitls.loadCycleImage(holder.circle_member_iv, bean.getPortraitUrl());
                    // Managers open CircleMemberDetailActivity with request code 383, the room id
                    // and the member's prohibit flag; others open the friend detail page with only
                    // the user id.
                    holder.circle_member_iv.setOnClickListener(view -> {
                        if (isManager) {
                            CircleMemberDetailActivity.openFriendInfo(context,383,bean.getUserId(),isManager,roomId,bean.getIsProhibit());
                        }else {
                            FriendDetailActivity.openFriendInfo(context, bean.getUserId());
                        }
                    });
                }
                break;
            case "1":
                if (position == listBeans.size()) {
                    holder.circle_member_iv.setImageResource(R.drawable.circle_member_add);
                    holder.circle_member_iv.setOnClickListener(view -> {
                        showInviteDialog();
                    });
                } else {
                    CircleMemberBean.ListBean bean = listBeans.get(position);
                    if (showType.equals("1")){
                        holder.member_name_tv.setVisibility(View.VISIBLE);
                        holder.member_name_tv.setText(bean.getNickName());
                    }else {
                        holder.member_name_tv.setVisibility(View.GONE);
                    }
                    if (bean.getType().equals("0")) {
                        holder.circle_owner_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.circle_owner_tv.setVisibility(View.GONE);
                    }
                    ImageLoadUitls.loadCycleImage(holder.circle_member_iv, bean.getPortraitUrl());
                    holder.circle_member_iv.setOnClickListener(view -> {
                        if (isManager) {
                            CircleMemberDetailActivity.openFriendInfo(context,383,bean.getUserId(),isManager,roomId,bean.getIsProhibit());
                        }else {
                            FriendDetailActivity.openFriendInfo(context, bean.getUserId());
                        }
                    });
                }
                break;
            case "3":
                if (position == listBeans.size()) {
                    holder.circle_member_iv.setImageResource(R.drawable.circle_member_delete);
                    holder.circle_member_iv.setOnClickListener(view -> {
                        DeleteMemberActivity.open(context,380,roomId,0);
                    });
                } else {
                    CircleMemberBean.ListBean bean = listBeans.get(position);
                    if (showType.equals("1")){
                        holder.member_name_tv.setVisibility(View.VISIBLE);
                        holder.member_name_tv.setText(bean.getNickName());
                    }else {
                        holder.member_name_tv.setVisibility(View.GONE);
                    }
                    if (bean.getType().equals("0")) {
                        holder.circle_owner_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.circle_owner_tv.setVisibility(View.GONE);
                    }
                    ImageLoadUitls.loadCycleImage(holder.circle_member_iv, bean.getPortraitUrl());
                    holder.circle_member_iv.setOnClickListener(view -> {
                        if (isManager) {
                            CircleMemberDetailActivity.openFriendInfo(context,383,bean.getUserId(),isManager,roomId,bean.getIsProhibit());
                        }else {
                            FriendDetailActivity.openFriendInfo(context, bean.getUserId());
                        }
                    });
                }
                break;
            // Types without extra cells bind every position as a member.
            default: {
                CircleMemberBean.ListBean bean = listBeans.get(position);
                if (showType.equals("1")){
                    holder.member_name_tv.setVisibility(View.VISIBLE);
                    holder.member_name_tv.setText(bean.getNickName());
                }else {
                    holder.member_name_tv.setVisibility(View.GONE);
                }
                if (bean.getType().equals("0")) {
                    holder.circle_owner_tv.setVisibility(View.VISIBLE);
                }else {
                    holder.circle_owner_tv.setVisibility(View.GONE);
                }
                ImageLoadUitls.loadCycleImage(holder.circle_member_iv, bean.getPortraitUrl());
                holder.circle_member_iv.setOnClickListener(view -> {
                    if (isManager) {
                        CircleMemberDetailActivity.openFriendInfo(context,383,bean.getUserId(),isManager,roomId,bean.getIsProhibit());
                    }else {
                        FriendDetailActivity.openFriendInfo(context, bean.getUserId());
                    }
                });
                break;
            }
        }
    }

    /**
     * Must match getItemViewType: for three members, type "0" returns 5, "1" and "3" return 4, and
     * any other type returns 3.
     */
    @Override
    public int getItemCount() {
        switch (type) {
            case "0":
               return listBeans.size()+ 2 ;
            case "1":
               return listBeans.size()+ 1 ;
            case "3":
               return listBeans.size()+ 1 ;
        }
        return listBeans.size();
    }

    /**
     * Holds the three views looked up once per inflated item_circle_member layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private EaseImageView circle_member_iv;
        private TextView member_name_tv;
        private TextView circle_owner_tv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circle_member_iv = (EaseImageView)itemView.findViewById(R.id.circle_member_iv);
            member_name_tv = (TextView)itemView.findViewById(R.id.member_name_tv);
            circle_owner_tv = (TextView)itemView.findViewById(R.id.circle_owner_tv);
        }
    }


    /**
     * 邀请加入圈子
     */
    private void showInviteDialog() {
        // Built only once; later calls reuse the same dialog and its listeners.
        if (bottomInviteSheetDialog == null) {
            View view = context.getLayoutInflater()
                    .inflate(R.layout.layout_invite_discuss, null);
            TextView wechat_share_tv = (TextView) view.findViewById(R.id.wechat_share_tv);
            TextView WechatCircle_share_tv = (TextView) view.findViewById(R.id.WechatCircle_share_tv);
            TextView qq_share_tv = (TextView) view.findViewById(R.id.qq_share_tv);
            TextView contact_share_tv = (TextView) view.findViewById(R.id.contact_share_tv);
            // All four buttons share this adapter's onClick, which branches on the view id.
            wechat_share_tv.setOnClickListener(this);
            WechatCircle_share_tv.setOnClickListener(this);
            qq_share_tv.setOnClickListener(this);
            contact_share_tv.setOnClickListener(this);
            bottomInviteSheetDialog = new BottomSheetDialog(context);
            bottomInviteSheetDialog.setCancelable(true);
            bottomInviteSheetDialog.getBehavior().setFitToContents(true);
            bottomInviteSheetDialog.setCanceledOnTouchOutside(true);
            // The sheet starts collapsed and is sized to its content.
            bottomInviteSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomInviteSheetDialog.getBehavior().setFitToContents(true);
            bottomInviteSheetDialog.setContentView(view);
            // Clears the background of the material bottom-sheet container so only the inflated
            // layout's own background shows.
            bottomInviteSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
        }
        // Avoids calling show a second time while the sheet is already on screen.
        if (!bottomInviteSheetDialog.isShowing()) {
            bottomInviteSheetDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The three share buttons leave the sheet open; only the contacts choice dismisses it.
        switch (v.getId()) {
            case R.id.wechat_share_tv:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.WechatCircle_share_tv:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_share_tv:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.contact_share_tv:
                // Collects the user ids of the current members, wrapped in FriendBean objects, and
                // passes them to ContactActivity together with the circle id and the tag
                // "invite_circle_member".
                ArrayList<FriendBean> friendBeans = new ArrayList<>();
                if (listBeans != null) {
                    for (CircleMemberBean.ListBean bean : listBeans) {
                        FriendBean friendBean = new FriendBean();
                        friendBean.setUserId(bean.getUserId());
                        friendBeans.add(friendBean);
                    }
                }
                ContactActivity.startContactActivity(context, REQUEST_INVITE_MEMBER, 2, friendBeans, "invite_circle_member", circleId);
                bottomInviteSheetDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the share image and link, then hands them to UMengUtils.sharedLink with a title made
     * from the stored nickname and circleName, and circleIntro as the description.
     */
    private void share(SHARE_MEDIA shareMedia) {
        UMImage image = null;
        // With no cover the app logo is used; a cover not starting with "http" is treated as a
        // relative path and prefixed with APIConstance.API_FILE.
        if (TextUtils.isEmpty(circleCover)) {
            image = new UMImage(context, R.mipmap.icon_logo);
        } else {
            if (!circleCover.startsWith("http")) {
                // The prefixed value is written back to circleCover, so getCircleCover returns the
                // full form after the first share.
                circleCover = APIConstance.API_FILE + circleCover;
            }
            image = new UMImage(context, circleCover);
        }
        // For circle "c1" and stored user "u9" the link is API_HOME followed by
        // "/circle/circleShare/c1/u9".
        String path = APIConstance.API_HOME + "/circle/circleShare/" + circleId + "/" + SPUtils.share().getString("userId");
        UMengUtils.sharedLink(context, null,
                shareMedia,
                path,
                "【邀您加入】" + SPUtils.share().getString("nickName") + "邀请加入" + circleName + "圈子",
                circleIntro,
                image);
    }

}
