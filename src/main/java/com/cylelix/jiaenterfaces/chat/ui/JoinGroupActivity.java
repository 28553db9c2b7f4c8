/*
 * Shows a group described by a GroupCodeBean and lets the current user join it or, if already a
 * member, open its chat. On start it loads the group's member list from the server and checks
 * whether the locally stored userId is among the members. The confirm button then either starts
 * the group conversation or sends an add-member request. Both network calls run on the io
 * scheduler, deliver results on the main thread and are wrapped in a progress indicator.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupCodeBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 加入群
 */
public class JoinGroupActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife to the views with these ids.
     */
    @BindView(R.id.group_iv)
    ImageView group_iv;
    @BindView(R.id.group_name_tv)
    TextView  group_name_tv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;//确认按钮

    /**
     * Group details copied from the bean; if groupId is empty, confirm only shows a toast.
     */
    private GroupCodeBean groupCodeBean;
    private String groupId;
    private String groupName;
    private String groupUrl;
    private String inviteUserId;
    /**
     * Set once the member list contains the current user, and never reset to false.
     */
    private boolean isMember;
    private boolean infoLoaded;

    /**
     * Entry point: the bean travels as a Parcelable extra, which initViews requires.
     */
    public static void open(Activity context, GroupCodeBean groupCodeBean)
    {
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("groupCodeBean",groupCodeBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

        // Requires the activity to have been started through open(), so that the extra is present.
        groupCodeBean = getIntent().getParcelableExtra("groupCodeBean");

        groupId = groupCodeBean.getGroupId();
        groupName  = groupCodeBean.getGroupName();
        groupUrl  = groupCodeBean.getGroupPortail();
        inviteUserId  = groupCodeBean.getInviteUserId();
        ImageLoadUitls.loadCornerImage(this,group_iv,groupUrl,6);
        group_name_tv.setText(groupName);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(TextUtils.isEmpty(groupId)){
                    ToastUtils.showShort("群聊不存在");
                    return;
                }
                // Until getGroupInfo has succeeded, a tap asks for the group info again
                // instead of joining. The id is sent as a one-element JSON array, e.g. ["u1"].
                if (!infoLoaded) {
                    getGroupInfo();
                    return;
                }
                if (isMember)
                    RongIM.getInstance().startConversation(JoinGroupActivity.this, Conversation.ConversationType.GROUP, groupId, groupName);
                else
                addGroupMember(new Gson().toJson(new String []{SPUtils.share().getString("userId")}),groupId);
            }
        });
        // First membership load; the button label changes only after this succeeds.
        getGroupInfo();
    }

    /**
     * 加入群聊
     * @param userIds
     * @param groupId
     */
    private void addGroupMember(String userIds,String groupId) {
        // Adds the users in the JSON array to groupId. On success a toast names the group and the
        // activity closes; on failure the base subscriber handles the error and the screen stays
        // open for another try.
        showProgress();
        ChatAPI service = RetrofitUtils.getInstance().getService(ChatAPI.class);
        service.addGroupMember(userIds,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String result) {
                        dismissProgress();
                        ToastUtils.showShort("已加入:"+groupName);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }

                });
    }

    /**
     * 获取群聊成员信息
     */
    private void getGroupInfo() {
        // Any success sets infoLoaded, even one without member data, so the next tap goes to the
        // join branch.
        showProgress();
        ChatAPI service = RetrofitUtils.getInstance().getService(ChatAPI.class);
        service.getGroupInfo(groupId )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GroupInfo>() {
                    @Override
                    public void handleSuccess(GroupInfo groupInfo) {
                        dismissProgress();
                        infoLoaded = true;
                        if (groupInfo!=null&&groupInfo.getMembers()!=null)
                        {
                            List<FriendBean> members = groupInfo.getMembers();
                            for (FriendBean friendBean:members)
                            {
                                // Each member is compared with the stored userId, and the first
                                // match ends the loop.
                                if (friendBean.getUserId().equals(SPUtils.share().getString("userId")))
                                {
                                    isMember=true;
                                    break;
                                }
                            }
                            // Only a match changes the button to the enter-chat label; otherwise
                            // it keeps the text from the layout.
                            if (isMember)
                                confirm_tv.setText("进入群聊");
                        }
                    }
                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });

    }

    /**
     * Empty because the confirm listener is set in initViews.
     */
    @Override
    protected void setClickListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group;
    }
}
