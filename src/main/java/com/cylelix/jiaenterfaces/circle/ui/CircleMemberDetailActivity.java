/*
 * Shows one circle member's profile. From it the viewer can message that user, search their chat
 * history, and add or delete them as a friend; a manager can also mute the member or remove them
 * from the circle. Callers launch it through openFriendInfo, which packs the member id, manager
 * flag, room id and mute state into the intent. initViews reads those extras back and calls
 * getFriendInfo, whose response sets status, title and userInfo; later clicks depend on those
 * fields. The mute switch and the removal button each ask for confirmation before calling the
 * circle service. A successful removal returns RESULT_OK to the caller and finishes the screen.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.AddFriendVerifyActivity;
import com.cylelix.jiaenterfaces.chat.ui.ChatSearchActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PublishListActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Each BindView field is filled by id when the views are bound, so the layout must contain every
 * one of these ids.
 */
public class CircleMemberDetailActivity extends BaseActivity {
    @BindView(R.id.avatar)
    ImageView imgAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.searchChat)
    TextView tvSearchChat;
    @BindView(R.id.remove_circle_tv)
    TextView remove_circle_tv;
    @BindView(R.id.verify_rl)
    LinearLayout verify_rl;
    @BindView(R.id.sv_default)
    SwitchView sv_default;
    @BindView(R.id.tvSendMsg)
    TextView tvSendMsg;
    @BindView(R.id.tvDeleteFriend)
    TextView tvDelete;
    /**
     * Built only when the member turns out to be a friend (status 1); it is handed to the chat
     * search screen.
     */
    private UserInfo userInfo;
    /**
     * Read from the intent and false when absent; it decides whether the mute row and the removal
     * button are shown once the profile loads.
     */
    private boolean isManager;
    /**
     * Created on the first mute request and reused afterwards, so its listeners are attached only
     * once.
     */
    private BottomSheetDialog bottomSortSheetBehavior;
    private TextView cancel_tv, confirm_tv;
    /**
     * Replaced with a new dialog each time the switch is turned off; muteMember dismisses it on
     * success.
     */
    private CheckDialog checkDialog;
    /**
     * Extra keys shared by openFriendInfo, which writes them, and initViews, which reads them.
     */
    public static final String FRIEND_ID = "friendId";
    public static final String IS_MANAGER = "isManager";
    public static final String ROOM_ID = "roomId";
    public static final String IS_MUTE = "isMute";
    private String targetId;
    private String roomId;
    /**
     * Kept as a string; only the exact value "1" opens the switch.
     */
    private String isMute;
    /**
     * The friend remark from the profile, used as the conversation title; it is null until the
     * profile loads.
     */
    private String title;
    /**
     * -1 until getFriendInfo succeeds; 1 leads to the delete path and 0 to the add-friend path,
     * and with -1 a tap on that button does nothing.
     */
    private int status = -1;
    private FriendBean friend;
    private int star;
    /**
     * Request code that onActivityResult checks before reading a picked friend from the result.
     */
    private final int REQUEST_SHARE = 0;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    /**
     * Reads the switch state as the user's new choice: opened means a mute request, closed means
     * lifting the limit. Each cancel path puts the switch back to the state it had before the tap.
     */
    @OnClick(R.id.sv_default)
    public void mute() {
        if (sv_default.isOpened()) {
            showBottomDialog();
        } else {
            // On cancel the switch is reopened, because the member stays muted.
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText("确定解除对该用户的操作限制？", null, "确定", "取消");
            checkDialog.setYesOnclickListener(() -> {
                muteMember(0);
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    sv_default.setOpened(true);
                }
            });
            if (!checkDialog.isShowing()) {
                checkDialog.show();
            }
        }
    }

    /**
     * Call sites pass 1 to mute and 0 to unmute. On success whichever dialog is open is closed and
     * the returned integer is ignored. On failure the switch is toggled once more, which reverses
     * the user's change.
     */
    public void muteMember(int i) {
        CircleModel.getService().circleMemberMute(roomId, targetId, i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer integer) {
                if (checkDialog != null && checkDialog.isShowing()) {
                    checkDialog.dismiss();
                }
                if (null != bottomSortSheetBehavior) {
                    if (bottomSortSheetBehavior != null && bottomSortSheetBehavior.isShowing()) {
                        bottomSortSheetBehavior.dismiss();
                    }
                }
            }

            @Override
            public void handleFailed(String message, int status) {
                super.handleFailed(message, status);
                sv_default.setOpened(!sv_default.isOpened());
            }
        });
    }

    /**
     * Builds the sheet on the first call and then only reshows it. Closing it with its cancel
     * button, the back key or a touch outside sets the switch to closed. Confirm calls
     * muteMember(1), and the sheet closes only when that call succeeds.
     */
    private void showBottomDialog() {
        if (bottomSortSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_mute, null);
            cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
            confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
            cancel_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.red_FB5751, 1));
            confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    muteMember(1);
                }
            });
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != bottomSortSheetBehavior) {
                        if (bottomSortSheetBehavior != null && bottomSortSheetBehavior.isShowing()) {
                            bottomSortSheetBehavior.dismiss();
                        }
                    }
                    sv_default.setOpened(false);

                }
            });
            bottomSortSheetBehavior = new BottomSheetDialog(instance);
            bottomSortSheetBehavior.setCancelable(true);
            bottomSortSheetBehavior.setOnCancelListener(dialog -> sv_default.setOpened(false));
            bottomSortSheetBehavior.getBehavior().setFitToContents(true);
            bottomSortSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSortSheetBehavior.getBehavior().setFitToContents(true);
            bottomSortSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSortSheetBehavior.setContentView(view);
            // Clears the background of the sheet's own container, so only the inflated layout's
            // drawing shows.
            View bottomSheet = bottomSortSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        // Guard so a second tap does not show a sheet that is already open.
        if (!bottomSortSheetBehavior.isShowing()) {
            bottomSortSheetBehavior.show();
        }
    }

    @OnClick(R.id.searchChat)
    void onSearchClick() {
        // Passes the int value of the private conversation type together with the cached userInfo.
        ChatSearchActivity.openChatSearchActivity(this, targetId, Conversation.ConversationType.PRIVATE.getValue(), userInfo);
    }

    @OnClick(R.id.tvActivities)
    void onAllActivityClick() {
        PublishListActivity.startPublishListActivity(this, null, targetId, 1);
    }

    @OnClick(R.id.tvSendMsg)
    void onSendMsg() {
        // Opens a private conversation with the member, titled with the friend remark.
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * With status 1, deleteFriend is called and success hands off to removeFriend(true), which
     * clears the IM data and finishes. With status 0, the add-friend verification screen opens.
     * Any other value, such as the initial -1, does nothing.
     */
    @OnClick(R.id.tvDeleteFriend)
    void onDeleteFriend() {
        if (status == 1) {
            showProgress();
            RetrofitUtils.getInstance()
                    .getService(ChatAPI.class)
                    .deleteFriend(targetId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Integer>() {
                        @Override
                        public void handleSuccess(Integer integer) {
                            dismissProgress();
                            ToastUtils.showShort(R.string.text_delete_friend_successful);
                            removeFriend(true);
                        }

                        @Override
                        public void handleFailed(String msg, int status) {
                            super.handleFailed(msg, status);
                            dismissProgress();
                        }
                    });
        } else if (status == 0) {
            AddFriendVerifyActivity.openAddVerifyActivity(this, targetId);
        }
    }

    /**
     * Asks for confirmation and then removes the member. On success the dialog closes, RESULT_OK
     * is set so the launching screen can react, and the screen finishes.
     */
    @OnClick(R.id.remove_circle_tv)
    public void remove() {
        removeCheckBox = new CheckDialog(instance, true);
        removeCheckBox.setMessageText("确定将该成员移出圈子？", null, "确定", "取消");
        removeCheckBox.setYesOnclickListener(() -> {
            // The id goes in a one-element array serialized as JSON, so targetId "42" is sent as
            // ["42"].
            String[] ids = new String[]{targetId};
            CircleModel.getService()
                    .dissolveGroup(roomId, new Gson().toJson(ids), 2)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<String>() {
                @Override
                public void handleSuccess(String json) {
                    if (removeCheckBox.isShowing()) {
                        removeCheckBox.dismiss();
                    }
                    ToastUtils.showShort("移出成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void handleFailed(String message, int status) {
                    dismissProgress();
                    super.handleFailed(message, status);
                }
            });
        });

        if (!removeCheckBox.isShowing()) {
            removeCheckBox.show();
        }
    }

    /**
     * Replaced on each tap of the removal button and dismissed from its own success callback.
     */
    CheckDialog removeCheckBox;

    /**
     * Started for a result so the caller can learn of a removal through RESULT_OK; pass isMute as
     * "1" for a muted member.
     */
    public static void openFriendInfo(Activity activity, int requestCode, String friendId, boolean isManager, String roomId, String isMute) {
        Intent intent = new Intent(activity, CircleMemberDetailActivity.class);
        intent.putExtra(FRIEND_ID, friendId);
        intent.putExtra(IS_MANAGER, isManager);
        intent.putExtra(ROOM_ID, roomId);
        intent.putExtra(IS_MUTE, isMute);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_detail;
    }

    @Override
    protected void initViews() {
        remove_circle_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.red_FB5751, 1));
        targetId = getIntent().getStringExtra(FRIEND_ID);
        roomId = getIntent().getStringExtra(ROOM_ID);
        isManager = getIntent().getBooleanExtra(IS_MANAGER, false);
        isMute = getIntent().getStringExtra(IS_MUTE);
        // A null, empty or any non-"1" value leaves the switch closed.
        if (!TextUtils.isEmpty(isMute) && isMute.equals("1"))
            sv_default.setOpened(true);
        else
            sv_default.setOpened(false);
        // Called last, because the request uses targetId, which is read from the intent just
        // above.
        getFriendInfo();
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * On success it stores the bean, fills the avatar, nickname and family name, and sets status
     * and title. It then adjusts the buttons by friendship and sets the visibility of the manager
     * controls. Until the response arrives, those views keep their layout defaults.
     */
    private void getFriendInfo() {
        showProgress();
        RetrofitUtils.getInstance()
                .getService(ChatAPI.class)
                .getFriendInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean friendBean) {
                        dismissProgress();
                        friend = friendBean;
                        // The portrait path is appended to the API_FILE prefix to form the image
                        // address.
                        ImageLoadUitls.loadCycleImage(imgAvatar, APIConstance.API_FILE + friendBean.getPortraitUrl());
                        tvNick.setText(friendBean.getFriendRemark());
                        tvFamilyName.setText(friendBean.getMainFamilyName());
                        title = friendBean.getFriendRemark();
                        status = friendBean.getIsFriend();
                        if (status == 0) {
                            tvSendMsg.setVisibility(View.GONE);
                            tvSearchChat.setVisibility(View.GONE);
                            tvDelete.setText(R.string.text_add_new_friend);
                        } else if (status == 1) {
                            // Built from the same prefixed portrait address as the avatar, so chat
                            // search shows the same picture.
                            userInfo = new UserInfo(friend.getUserId(), friend.getFriendRemark(),
                                    Uri.parse(APIConstance.API_FILE + friend.getPortraitUrl()));
                            star = friendBean.getFocus();
                            tvSendMsg.setVisibility(View.VISIBLE);
                            tvSearchChat.setVisibility(View.VISIBLE);
                            tvDelete.setText(R.string.delete_contact);
                        }
                        // Mute row and removal button appear only when the screen was opened with
                        // the manager flag.
                        if (isManager) {
                            verify_rl.setVisibility(View.VISIBLE);
                            remove_circle_tv.setVisibility(View.VISIBLE);
                        } else {
                            verify_rl.setVisibility(View.GONE);
                            remove_circle_tv.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_SHARE with RESULT_OK, the returned extra "data" holds the chosen recipient,
        // and the current friend's card is sent to it.
        if (requestCode == REQUEST_SHARE) {
            if (resultCode == RESULT_OK) {
                FriendBean friendBean = data.getParcelableExtra("data");
                if (friendBean != null) {
                    RongUtils.sendFrinedCard(friend, friendBean);
                }
            }
        }
    }

    /**
     * isDelete true clears the contact's messages and removes the private conversation; false adds
     * the user to the IM blacklist. The screen finishes only when the IM calls succeed, and errors
     * leave it open.
     */
    private void removeFriend(boolean isDelete) {
        // Posted before the IM calls, so contact listeners refresh even when those calls fail.
        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CONTACT, targetId));
        if (isDelete) { //删除好友
            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // The conversation is removed once the messages are cleared, and the screen
                    // finishes only after that call succeeds.
                    RongIM.getInstance()
                            .removeConversation(Conversation.ConversationType.PRIVATE,
                                    targetId, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            finish();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {

                                        }
                                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else { //拉黑好友
            // The screen finishes only after the IM SDK confirms the blacklist entry.
            RongIM.getInstance()
                    .addToBlacklist(targetId, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

        }
    }
}
