/*
 * Hosts the messaging ConversationFragment and sets up its header from the conversation type in
 * the launch URI. initViews reads the target id, title and last path segment from the intent data.
 * It then loads friend details for private chats or group details for group chats, and registers
 * the current user with RongIM. Group data sets chatType, circleId or familyId and the static
 * manager flag, which drive the circle icon, the menu and getIsManager. Registering group members
 * sets shouldReloadGroupInfo, so onStart fetches group details again. Bus events, results from the
 * group detail screen and picked files feed back into the same fetch methods or into sending file
 * messages.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.base.JiaApplication;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 会话界面
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.imgSubTitle) ImageView imgSubtitle;
    @BindView(R.id.imgCircle) ImageView imgCircle;
    @BindView(R.id.imgMenu) ImageView imgMenu;

    /**
     * Static, so the value from the most recently loaded group is the one getIsManager reports for
     * every instance.
     */
    private static String isManager;
    private String circleId;
    /**
     * Request code passed to GroupDetailActivity; its result is handled in onActivityResult.
     */
    public final static int REQUEST_GROUP_DETAIL = 11;
    private static final int REQUEST_SHARE_BULK = 12;
    /**
     * Stays 0 until group info is loaded, so before that neither the circle click nor the refresh
     * result does anything.
     */
    private int chatType;
    private String familyId;
    private String targetId;
    private String title;
    /**
     * Result code the group detail screen can return to ask for the group header to be reloaded.
     */
    public static int RESULT_REFRSH = 12;
    private String lastPath;
    /**
     * Stays null when the URI has no last segment or an unrecognised one, and then the menu click
     * does nothing.
     */
    private Conversation.ConversationType type;
    /**
     * Set only after the group member provider has been asked for members, so onStart skips the
     * reload on the first start.
     */
    private boolean shouldReloadGroupInfo;
    private String chatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.imgBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.imgCircle)
    void onCircleClick() {
        // 2 opens circle dynamics with circleId. 3 and any value from 30 to 39 open the family
        // list, matching the values for which getGroupInfo shows the icon.
        if (chatType == 2) {
            CircleDynamicActivity.open(this, circleId, chatName);
        } else if (chatType == 3 || chatType / 10 == 3) {
            FamilyDynamicListActivity.startDynamicList(this, familyId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is checked first, so type, which can be null, is only read once group info has
        // been loaded through this screen.
        if (shouldReloadGroupInfo && type.getValue() == Conversation.ConversationType.GROUP.getValue()) {
            getGroupInfo(targetId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Resets an app-wide flag before the screen is torn down.
        JiaApplication.setNotifyGroupMessageSend(false);
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // The fragment comes from the layout, so it exists once the content view is set; it
        // receives the same URI so it opens the same conversation.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = getIntent().getData();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
            lastPath = uri.getLastPathSegment();
            fragment.setUri(uri);
        }
        // The last path segment is matched against each ConversationType name. For example, a URI
        // ending in the private type's name selects the private branch and fetches that friend's
        // details by targetId.
        if (!TextUtils.isEmpty(lastPath) && lastPath.equals(Conversation.ConversationType.PRIVATE.getName())) {
            imgMenu.setImageResource(R.drawable.icon_chat_private);
            type = Conversation.ConversationType.PRIVATE;
            getUserInfo(targetId);
        } else if (!TextUtils.isEmpty(lastPath) && lastPath.equals(Conversation.ConversationType.GROUP.getName())) {
            imgMenu.setImageResource(R.drawable.icon_chat_double);
            type = Conversation.ConversationType.GROUP;
            getGroupInfo(targetId);
            // Group chats also have their unread mention markers checked, using the same target
            // id.
            RongUtils.checkIHasmorePoint(targetId);
        } else if (!TextUtils.isEmpty(lastPath) && lastPath.equals(Conversation.ConversationType.SYSTEM.getName())) {
            type = Conversation.ConversationType.SYSTEM;
            tvTitle.setText(title);
        } else if (!TextUtils.isEmpty(lastPath) && lastPath.equals(Conversation.ConversationType.CUSTOMER_SERVICE.getName())) {
            type = Conversation.ConversationType.CUSTOMER_SERVICE;
            tvTitle.setText(title);
            imgMenu.setVisibility(View.GONE);
        }
        // The current user's portrait path from shared preferences is prefixed with the file
        // server base, then cached and set as RongIM's current user so their own messages show the
        // right name and avatar.
        UserInfo curInfo = new UserInfo(SPUtils.share().getString("userId"), SPUtils.share().getString("nickName"), Uri.parse(APIConstance.API_FILE + SPUtils.share().getString("portraitUrl")));
        RongIM.getInstance().refreshUserInfoCache(curInfo);
        RongIM.getInstance().setCurrentUserInfo(curInfo);
    }

    @Override
    protected void setClickListener() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap cannot
        // open two detail screens. System and customer-service chats have no action.
        RxView.clicks(imgMenu)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        if (type == Conversation.ConversationType.PRIVATE) {
                            FriendDetailActivity.openFriendInfo(ChatActivity.this, targetId);
                        } else if (type == Conversation.ConversationType.GROUP) {
                            GroupDetailActivity.startGroupDetailActivity(ChatActivity.this, targetId, REQUEST_GROUP_DETAIL);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // The fragment gets the back press first; the activity only closes when the fragment
        // reports it did not consume it.
        boolean flag = fragment.onBackPressed();
        if (!flag) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_SCROLL_TO_CHATHISTORY:
                // The event object must be a Long timestamp; the conversation is started again
                // with it so the view opens at that point in the history.
                long time = (long) event.getObj();
                RongIM.getInstance().startConversation(this, type, targetId, title, time);
                break;
            case BusEvent.EventType.TYPE_REFRESH_CONTACT:
                String groupId = event.getMessage();
                // Compared with targetId.equals, so a null event message simply doesn't match; a
                // match closes this chat.
                if (targetId.equals(groupId)) {
                    finish();
                }
                break;
            case BusEvent.EventType.TYPE_REFRESH_REMARK:
                String userId = event.getMessage();
                // Re-fetches friend details so a changed remark updates both the RongIM cache and
                // the title.
                if (targetId.equals(userId)) {
                    getUserInfo(targetId);
                }
                break;
        }
    }

    private void getUserInfo(String targetId) {
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getFriendInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean value) {
                        // The friend's remark, not their nickname, becomes the display name. The
                        // cache is refreshed even if the activity is gone, but the title is only
                        // set while it is alive.
                        UserInfo userInfo = new UserInfo(value.getUserId(), value.getFriendRemark(), Uri.parse(APIConstance.API_FILE + value.getPortraitUrl()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        if (isAlive()) {
                            tvTitle.setText(value.getFriendRemark());
                        }
                    }
                });
    }

    private void getGroupInfo(String targetId) {
        RetrofitUtils.getInstance()
                .getService(ChatAPI.class)
                .getGroupInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GroupInfo>() {
                    @Override
                    public void handleSuccess(GroupInfo value) {
                        // Results that arrive after the activity has been destroyed are dropped
                        // before any field or view is touched.
                        if (!isAlive()) {
                            return;
                        }
                        GroupInfo.GroupRmMsgBean msgBean = value.getGroupRmMsg();
                        if (msgBean != null) {
                            chatName = msgBean.getChatName();
                            tvTitle.setText(chatName);
                            chatType = msgBean.getChatType();
                            isManager = msgBean.getIsManager();
                            if (chatType == 2) {
                                imgCircle.setVisibility(View.VISIBLE);
                                imgSubtitle.setVisibility(View.VISIBLE);
                                circleId = msgBean.getCircleId();
                            } else if (chatType == 3 || chatType / 10 == 3) {
                                imgCircle.setVisibility(View.VISIBLE);
                                imgSubtitle.setVisibility(View.VISIBLE);
                                imgSubtitle.setImageResource(R.drawable.icon_mark_home);
                                imgCircle.setImageResource(R.drawable.icon_conversation_home_mark);
                                familyId = msgBean.getFamilyId();
                            }
                            List<FriendBean> list = value.getMembers();
                            // Members are registered only when the response includes a list, which
                            // enables member lookups for mentions in this group.
                            if (list != null) setMentionedUsers(list);
                        }
                    }
                });
    }

    private void setMentionedUsers(final List<FriendBean> list) {
        // The provider is set on the global RongIM instance, so it serves whichever group asks
        // next, using this response's member list.
        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
            @Override
            public void getGroupMembers(String s, final RongIM.IGroupMemberCallback iGroupMemberCallback) {
                // Each request builds the UserInfo list on a new thread and returns it through the
                // callback, then marks group info for reload on the next onStart.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<UserInfo> userInfoList = new ArrayList<>();
                        for (FriendBean value : list) {
                            userInfoList.add(new UserInfo(value.getUserId(), value.getFriendRemark(), Uri.parse(APIConstance.API_FILE + value.getPortraitUrl())));
                        }
                        iGroupMemberCallback.onGetGroupMembersResult(userInfoList);
                        shouldReloadGroupInfo = true;
                    }
                }).start();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GROUP_DETAIL:
                // RESULT_OK from the group detail screen closes the chat. A refresh result only
                // reloads the header for chatType 2 or exactly 3.
                if (resultCode == RESULT_OK) {
                    finish();
                } else if (resultCode == RESULT_REFRSH) {
                    if (chatType == 2 || chatType == 3) {
                        getGroupInfo(targetId);
                    }
                }
                break;
            case 23:
                if (resultCode == RESULT_OK) {
                    String name = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                    if (!TextUtils.isEmpty(name)) {

                    }
                }
                break;
            case 5:
                // Result code 5 carries the picked file's URI in the returned intent's data, and
                // that file is sent into this conversation.
                if (resultCode == RESULT_OK) {
                    sendFileMessage(data.getData());
                }
                break;
        }
    }

    private void sendFileMessage(final Uri fileUri) {
        // Copies the picked file to local storage on an IO thread and emits the local URI only
        // when the copy returns one; a null copy emits nothing, so no message is sent.
        rx.Observable.create(new rx.Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                Uri uri = FileUtils.copyFile2Local(ChatActivity.this, fileUri);
                if (uri != null) {
                    subscriber.onNext(uri);
                }
            }
        })
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new rx.functions.Action1<Uri>() {
            @Override
            public void call(Uri value) {
                dismissProgress();
                // Builds a send-direction message for the current target and conversation type and
                // hands it to RongIM, which uploads and sends the media.
                FileMessage fileMessage = FileMessage.obtain(value);
                io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
                message.setContent(fileMessage);
                message.setTargetId(targetId);
                message.setConversationType(type);
                message.setMessageDirection(io.rong.imlib.model.Message.MessageDirection.SEND);
                RongIM.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {

                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {

                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Any error from the copy also dismisses the progress indicator, the same as the
                // success path.
                dismissProgress();
            }
        });
    }

    /**
     * Compared as "1".equals, so a null flag, seen before any group info is loaded, reads as
     * false.
     */
    public static boolean getIsManager() {
        return "1".equals(isManager);
    }
}
