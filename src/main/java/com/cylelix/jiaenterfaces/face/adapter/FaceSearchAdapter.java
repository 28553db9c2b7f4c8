/*
 * Binds one kind of search result for the whole list: the type given to the constructor is
 * returned by getItemViewType for every position, so onCreateViewHolder builds only member, family
 * or dynamic rows, and every item in datas must be of the matching class for the cast in
 * onBindViewHolder. Each row loads an avatar, fills its text and opens a screen on tap. A member
 * row's add button records the member id in addUserId and opens the friend verification screen. A
 * lazily built bottom sheet uses this adapter as its click listener; on confirm it reads the typed
 * message and sends a friend request for addUserId.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.AddFriendVerifyActivity;
import com.cylelix.jiaenterfaces.face.entity.FaceDynamicSearchData;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.SearchMemberData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PublishListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FaceSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used to start activities from row clicks and to build the bottom sheet dialog.
     */
    private Context context;
    /**
     * Rows read this list by position, so it must hold SearchMember, FamilyBean or
     * FaceSearchDynamic objects that match type.
     */
    private List<Object> datas;
    /**
     * Returned as the view type for every position, so one adapter instance never mixes row kinds.
     */
    private int type;
    private LayoutInflater inflater;


    public FaceSearchAdapter(Context context, List<Object> datas, int type) {
        this.context = context;
        this.datas = datas;
        this.type = type;

        // Created once from the constructor's context and reused for both the row layouts and the
        // bottom sheet layout.
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Member and family rows share the item_contact layout and differ only in which views
        // their holders look up.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_contact, parent, false);
                viewHolder = new MemberHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_contact, parent, false);
                viewHolder = new FamilyHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_face_search_face, parent, false);
                viewHolder = new FaceHolder(view);
                break;
        }
        return viewHolder;
    }


    /**
     * 搜到的好友
     */
    public static class MemberHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgAvatar;
        private TextView tvMarkName;
        private TextView tvName;
        private TextView tvAddFriend;

        public MemberHolder(@NonNull View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.imgAvatar);
            tvMarkName = view.findViewById(R.id.tvMarkName);
            tvName = view.findViewById(R.id.tvName);
            tvAddFriend = view.findViewById(R.id.tvAddFriend);
        }
    }

    /**
     * 搜到的家族
     */
    public static class FamilyHolder extends RecyclerView.ViewHolder {

        private EaseImageView imgAvatar;
        private TextView tvName;

        public FamilyHolder(@NonNull View view) {
            super(view);
            imgAvatar = view.findViewById(R.id.imgAvatar);
            tvName = view.findViewById(R.id.tvName);

        }

    }

    /**
     * 搜到的动态
     */
    public static class FaceHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgContent;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvContent;

        public FaceHolder(@NonNull View view) {
            super(view);
            imgContent = view.findViewById(R.id.imgContent);
            tvName = view.findViewById(R.id.tvName);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberHolder) {
            // The cast assumes type 0 was given with a list of SearchMember items; any other class
            // fails here with ClassCastException.
            final SearchMemberData.SearchMember member = (SearchMemberData.SearchMember) datas.get(position);
            final String avatarUrl = member.getPortraitUrl();
            // Values starting with http are used as they are, and other paths are joined to
            // APIConstance.API_FILE; for example "/p/a.jpg" becomes API_FILE + "/p/a.jpg".
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoadUitls.loadHeaderImage(((MemberHolder) holder).imgAvatar,
                        avatarUrl.startsWith("http") ? avatarUrl : APIConstance.API_FILE + avatarUrl);
            }

            // With no remark the nickname is shown on its own; with a remark, the remark takes the
            // top line and the nickname moves below it with a label prefix.
            if (TextUtils.isEmpty(member.getFriendRemark())) {
                ((MemberHolder) holder).tvMarkName.setVisibility(View.GONE);
                ((MemberHolder) holder).tvName.setText(member.getNickName());
            } else {
                ((MemberHolder) holder).tvMarkName.setVisibility(View.VISIBLE);
                ((MemberHolder) holder).tvMarkName.setText(member.getFriendRemark());
                ((MemberHolder) holder).tvName.setText("昵称：" + member.getNickName());
            }
            // The add button shows only when isFriend is 0 and the member is not the signed-in
            // user, whose id is read from SPUtils under "userId"; a search that finds yourself
            // shows no button.
            if (member.getIsFriend() == 0 && !member.getId().equals(SPUtils.share().getString("userId"))) {
                ((MemberHolder) holder).tvAddFriend.setVisibility(View.VISIBLE);
            } else {
                ((MemberHolder) holder).tvAddFriend.setVisibility(View.GONE);
            }
            ((MemberHolder) holder).tvAddFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in the shared field so the confirm branch of onClick knows whom to
                    // send the request to.
                    addUserId = member.getId();
                    AddFriendVerifyActivity.openAddVerifyActivity(context, addUserId);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the member's publish list by member id; the null and the 1 are passed
                    // through unchanged.
                    PublishListActivity.startPublishListActivity(context, null, member.getId(), 1);
                }
            });
        } else if (holder instanceof FamilyHolder) {
            final FamilyBean familyBean = (FamilyBean) datas.get(position);
            final String avatarUrl = familyBean.getUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoadUitls.loadHeaderImage(((FamilyHolder) holder).imgAvatar,
                        avatarUrl.startsWith("http") ? avatarUrl : APIConstance.API_FILE + avatarUrl);
            }
            ((FamilyHolder) holder).tvName.setText(familyBean.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a family opens its dynamic list by family id.
                    FamilyDynamicListActivity.startDynamicList(context, familyBean.getId());
                }
            });
        } else if (holder instanceof FaceHolder) {
            final FaceDynamicSearchData.DynamicListBean.FaceSearchDynamic dynamic = (FaceDynamicSearchData.DynamicListBean.FaceSearchDynamic)
                    datas.get(position);
            final String avatarUrl = dynamic.getPortraitUrl();
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoadUitls.loadHeaderImage(((FaceHolder) holder).imgContent,
                        avatarUrl.startsWith("http") ? avatarUrl : APIConstance.API_FILE + avatarUrl);
            }
            ((FaceHolder) holder).tvName.setText(dynamic.getNickName());
            ((FaceHolder) holder).tvTime.setText(Utils.formatTime(dynamic.getPublishTime()));
            ((FaceHolder) holder).tvContent.setText(dynamic.getContent());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen takes a ListBean, so one is built holding only the dynamic
                    // id, the author id and the business id as family id; other fields keep their
                    // defaults.
                    FaceListBean.ListBean bean = new FaceListBean.ListBean();
                    bean.setDynamicId(dynamic.getDynamicId());
                    bean.setUserId(dynamic.getUserId());
                    bean.setFamilyId(dynamic.getBusinessId());
                    X5DynamicDetailActivity.openDynamicDetail(context, bean, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;//0：好友，1：家族，2：圈子 代表页面判断进去做显示
    }

    private void addFriend(String userId, String msg) {
        // The request runs on the io scheduler and the toast shows on the main thread; an empty
        // message is replaced by a fixed placeholder text before sending, and failures are left to
        // JiaSubscriber.
        RetrofitUtils.getInstance().getService(ChatAPI.class).applyFriend(userId, TextUtils.isEmpty(msg) ? "无" : msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        ToastUtils.showShort(R.string.text_apply_info_send);
                    }
                });
    }

    /**
     * Created on the first showBottomDialog call and reused afterwards, so its views and listeners
     * are set up only once.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Kept from the sheet layout so onClick can read the typed text; it stays null until the sheet
     * is first built.
     */
    private EditText editAnswer;
    /**
     * Id of the member whose add button was last tapped; null until such a tap.
     */
    private String addUserId;

    private void showBottomDialog() {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = new BottomSheetDialog(context);
            bottomSheetBehavior.setCancelable(true);
            // Makes the sheet's height follow its content layout.
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            View view = inflater.inflate(R.layout.layout_apply_join_circle, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle),
                    tvQuestion = view.findViewById(R.id.tvQuestion);
            editAnswer = view.findViewById(R.id.editAnswer);
            tvTitle.setText("请输入验证信息");
            // The shared apply-sheet layout is reused here with the question line hidden and with
            // the title and hint set for a friend request.
            tvQuestion.setVisibility(View.GONE);
            editAnswer.setHint("验证信息");
            TextView tvApplyCancel = view.findViewById(R.id.tvApplyCancel),
                    tvApplyConfirm = view.findViewById(R.id.tvApplyConfirm);
            // Both buttons route to this adapter's onClick, which tells them apart by view id.
            tvApplyCancel.setOnClickListener(this);
            tvApplyConfirm.setOnClickListener(this);

            bottomSheetBehavior.setContentView(view);
        }

        if (bottomSheetBehavior.isShowing()) {
        } else {
            // Clears the background of the material design_bottom_sheet container so only the
            // inflated layout's own background shows; this runs only when the sheet is not already
            // on screen.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).
                    setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the sheet; confirm closes it, reads the message and calls addFriend,
        // which handles empty text.
        switch (v.getId()) {
            case R.id.tvApplyCancel:
                bottomSheetBehavior.dismiss();
                break;

            case R.id.tvApplyConfirm:
                bottomSheetBehavior.dismiss();
                String applyDesc = editAnswer.getText().toString();
                // No request goes out when no member id has been recorded.
                if (!TextUtils.isEmpty(addUserId)) {
                    addFriend(addUserId, applyDesc);
                }
                break;
        }
    }
}
