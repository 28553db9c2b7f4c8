/*
 * Shows and edits the settings of one group conversation. initViews reads the group id, sets up
 * the member grid, reads the do-not-disturb state from RongIM and loads the group record from the
 * server. That record fills the title, name, notice, member grid, silence switch and
 * role-dependent controls, and it is kept in fields that the click handlers read, so most actions
 * do nothing until the load succeeds. Edits open ModifyNameActivity with request codes 0, 1 and 2,
 * and onActivityResult writes the returned text back into the views. Two static fields expose
 * kinship-family state to other classes, and onDestroy clears them.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.GroupMemberAdapter;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupCodeBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.circle.ui.CircleCodeActivity;
import com.cylelix.jiaenterfaces.circle.ui.ModifyNameActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Member state uses three lists. users is the list handed to the adapter at construction,
 * originalUsers is the full copy from the last load that searches read from and reset to, and
 * filterUsers holds the latest search result.
 */
public class GroupDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the group id; startGroupDetailActivity writes it and initViews reads it
     * back.
     */
    public static final String GROUP_ID = "groupId";
    /**
     * Request code that onActivityResult answers by reloading the group; it differs from 0, 1 and
     * 2, which the edit screens use, so the switch cases don't collide.
     */
    public static final int REQUEST_INVITE_MEMBER = 10;
    @BindView(R.id.tvViewAll)
    TextView tvViewAll;
    @BindView(R.id.recyclerMember)
    RecyclerView recyclerMembers;
    private GroupMemberAdapter memberAdapter;
    /**
     * Passed to the adapter in initViews; getConversationInfo refills this same instance rather
     * than replacing it.
     */
    private ArrayList<FriendBean> users;
    /**
     * Full member list from the last load; searching filters it, and clearing the search or
     * expanding the grid puts it back into the adapter.
     */
    private ArrayList<FriendBean> originalUsers;
    /**
     * Replaced on the UI thread by each search with a new list, not refilled.
     */
    private ArrayList<FriendBean> filterUsers;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.switchDisturb)
    SwitchView switchDisturb;
    @BindView(R.id.switchSilence)
    SwitchView switchSilence;
    private String groupId;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgGroupQRCode)
    ImageView imgQR;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindView(R.id.tvGroupNotice)
    TextView tvGroupNotice;
    @BindView(R.id.tvGroupNickName)
    TextView tvNickName;
    @BindView(R.id.linearSilence)
    LinearLayout linearSilence;
    /**
     * True only when the server's isManager value is exactly "1"; it decides the silence row, the
     * exit button text and whether exiting means leaving or dissolving.
     */
    private boolean isManager;
    @BindView(R.id.tvSearchChat)
    TextView tvSearchChat;
    @BindView(R.id.tvJoinChat)
    TextView tvJoinChat;
    @BindView(R.id.tvExitChat)
    TextView tvExit;

    private CheckDialog checkDialog;
    /**
     * Group notice from the last load; it may be null, and then members see no dialog and managers
     * start editing from null.
     */
    private GroupInfo.NoticeBean noticeBean;
    /**
     * Taken from msgBean, or 0 when msgBean is absent; 2 selects the circle branches and 3 or 31
     * the family branches throughout.
     */
    private int chatType;
    /**
     * Group record from the last successful load; it is null until then, and the name, QR, search
     * and nickname handlers return early while it is null.
     */
    private GroupInfo.GroupRmMsgBean msgBean;
    /**
     * Group name used as the conversation title when joining the chat; it stays null before the
     * first load.
     */
    private String title;
    /**
     * Circle id for type 2, family id for types 3 and 31, otherwise left null; it is passed to
     * every edit screen.
     */
    private String familyOrCircleId;

    /**
     * Starts the screen for a result, so the caller sees RESULT_OK after a leave or dissolve, or
     * ChatActivity.RESULT_REFRSH after a rename.
     */
    public static void startGroupDetailActivity(Activity activity, String groupId, int requestCode) {
        Intent intent = new Intent(activity, GroupDetailActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * One listener shared by the name, QR code, notice, search and join-chat views, dispatching on
     * the view id in onNoDoubleClick.
     */
    private PerfectClickListener perfectClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            switch (view.getId()) {
                case R.id.tvGroupName:
                    if (msgBean == null) {
                        break;
                    }
                    // The same number is passed twice and matches the onActivityResult case: 0 for
                    // the name here, 1 for the nickname and 2 for the notice.
                    ModifyNameActivity.startEditGroupInfo(GroupDetailActivity.this, 0, 0, groupId, msgBean.getChatName(), chatType, familyOrCircleId);

                    break;
                //跳转二维码
                case R.id.imgGroupQRCode:
                    if (msgBean == null) {
                        break;
                    }
                    // Circle groups (type 2) open the code by circle id, family groups (3 or 31)
                    // pass the whole msgBean, and any other type builds a group invite code here.
                    if (chatType == 2) {
                        CircleCodeActivity.open(GroupDetailActivity.this, msgBean.getCircleId(), 1, null);
                    } else if (chatType == 3 || chatType == 31) {
                        CircleCodeActivity.open(GroupDetailActivity.this, null, 0, msgBean);
                    } else {
                        GroupCodeBean codeBean = new GroupCodeBean();
                        codeBean.setGroupId(groupId);
                        codeBean.setGroupName(msgBean.getChatName());
                        // The inviter id and nickname come from the current user's saved
                        // preferences.
                        codeBean.setInviteUserId(SPUtils.share().getString("userId"));
                        codeBean.setInviteUserName(SPUtils.share().getString("nickName"));
                        codeBean.setGroupPortail(msgBean.getCover());
                        // Expiry is one day ahead: 24 * 60 * 60 * 1000 = 86,400,000 ms added to
                        // the current epoch milliseconds.
                        codeBean.setExpireDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
                        GroupCodeActivity.open(GroupDetailActivity.this, codeBean);
                    }
                    break;
                // Managers edit the notice with request code 2, starting from the current text or
                // null; other members only read it in a dialog, and nothing happens if there is no
                // notice.
                case R.id.tvGroupNotice:
                    //群主:跳转修改界面       群员:弹出对话框
                    if (isManager) {
                        ModifyNameActivity.startEditGroupInfo(GroupDetailActivity.this, 2, 2, groupId, noticeBean != null ? noticeBean.getContent() : null, chatType, familyOrCircleId);
                    } else {
                        if (noticeBean != null) {
                            showCheckDialog(noticeBean.getContent());
                        }
                    }
                    break;
                //进入会话
                case R.id.tvJoinChat:
                    // Opens the group conversation with the name from the last load as its title.
                    RongIM.getInstance().startConversation(GroupDetailActivity.this, Conversation.ConversationType.GROUP, groupId, title);
                    break;
                case R.id.tvSearchChat:
                    if (msgBean == null) {
                        break;
                    }
                    // The search screen gets a UserInfo built from the group id and group name,
                    // with no portrait.
                    ChatSearchActivity.openChatSearchActivity(GroupDetailActivity.this, groupId, Conversation.ConversationType.GROUP.getValue(), new UserInfo(groupId, msgBean.getChatName(), null));
                    break;
            }
        }
    };

    /**
     * Toggles the adapter's showMax flag, which initViews starts as true. Turning it on hides the
     * search bar and restores originalUsers, so a filtered view returns to all members. Turning it
     * off shows the search bar.
     */
    @OnClick(R.id.tvViewAll)
    void onClickViewAll() {
        memberAdapter.setShowMax(!memberAdapter.isShowMax());
        memberAdapter.notifyDataSetChanged();
        if (memberAdapter.isShowMax()) {
            tvViewAll.setText(R.string.see_total_member);
            linearSearch.setVisibility(View.GONE);
            memberAdapter.setUsers(originalUsers);
        } else {
            tvViewAll.setText(R.string.collspad_all_member);
            linearSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Edits the user's own nickname in this group with request code 1; ignored before the group
     * has loaded.
     */
    @OnClick(R.id.tvGroupNickName)
    void onMyNicknameClick() {
        if (msgBean == null) {
            return;
        }
        ModifyNameActivity.startEditGroupInfo(this, 1, 1, groupId, msgBean.getNickName(), chatType, familyOrCircleId);

    }

    /**
     * Clears the local messages of this group conversation through RongIM and reports the outcome
     * in a toast; progress is dismissed on both paths.
     */
    @OnClick(R.id.linearClearHistory)
    void onClearHistoryClick() {
        showProgress();
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissProgress();
                ToastUtils.showShort(R.string.text_clear_history_completed);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dismissProgress();
                ToastUtils.showShort(R.string.text_clear_history_failed);
            }
        });
    }

    /**
     * Managers get exitType 3 and their button reads as dissolve; others get exitType 1 and leave.
     * A manager of a type 2, 3 or 31 group gets a toast and no request is sent. exitType is a
     * field because dissolveGroup's success callback reads it again.
     */
    @OnClick(R.id.tvExitChat)
    void onExitGroup() {
        if (isManager) {
            exitType = 3;
            if (chatType == 2||chatType == 3||chatType == 31){
                ToastUtils.showShort("该群组不可解散");
                return;
            }
        } else {
            exitType = 1;
        }
        dissolveGroup(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    protected void initViews() {
        // Group id from the launching intent; every request and RongIM call below is keyed on it.
        groupId = getIntent().getStringExtra(GROUP_ID);
        users = new ArrayList<>();
        originalUsers = new ArrayList<>();
        filterUsers = new ArrayList<>();
        // users is handed to the adapter here; later loads refill it in place.
        memberAdapter = new GroupMemberAdapter(this, users);
        // Defaults until the group loads: type "1" and group invite settings keyed on the group
        // id. getConversationInfo overrides the type and, for circle groups, the invite type and
        // id.
        memberAdapter.setType("1");
        memberAdapter.setShowType("1");
        memberAdapter.setRoomId(groupId);
        memberAdapter.setRoomOrCircleId(groupId);
        memberAdapter.setInviteType("invite_group_member");
        memberAdapter.setShowMax(true);
        // Five-column member grid with 20dp spacing converted to pixels for the device density.
        recyclerMembers.setLayoutManager(new GridLayoutManager(instance, 5));
        recyclerMembers.setItemAnimator(new DefaultItemAnimator());
        recyclerMembers.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20)));
        recyclerMembers.setAdapter(memberAdapter);
        // Sets the switch on only when the stored status is DO_NOT_DISTURB; an error leaves the
        // switch unchanged.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                switchDisturb.setOpened(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Loads the group record; until it returns, msgBean is null and the guarded handlers do
        // nothing.
        getConversationInfo();

    }

    /**
     * Both switches send the state they hold after the tap, and each request handler flips its
     * switch back if the change fails.
     */
    @Override
    protected void setClickListener() {
        tvGroupName.setOnClickListener(perfectClickListener);
        imgQR.setOnClickListener(perfectClickListener);
        tvGroupNotice.setOnClickListener(perfectClickListener);
        tvSearchChat.setOnClickListener(perfectClickListener);
        tvJoinChat.setOnClickListener(perfectClickListener);
        switchDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDisturb(switchDisturb.isOpened());
            }
        });
        switchSilence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setForbiddenMessage(switchSilence.isOpened());
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Search runs only on the IME search action; an empty or blank key restores
                    // the full list instead.
                    final String key = editSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        // Matching runs on a new worker thread, and the result is handed to the
                        // adapter on the UI thread through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final ArrayList<FriendBean> found = new ArrayList<>();
                                for (int i = 0; i < originalUsers.size(); i++) {
                                    FriendBean bean = originalUsers.get(i);
                                    // Case-sensitive substring match on the member's remark only;
                                    // for example, the key "an" matches the remark "Dana" but not
                                    // "Andy".
                                    if (bean.getFriendRemark().contains(key)) {
                                        found.add(bean);
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        filterUsers = found;
                                        memberAdapter.setUsers(filterUsers);
                                    }
                                });
                            }
                        }).start();
                    } else {
                        memberAdapter.setUsers(originalUsers);
                    }
                }
                // Returns true for every action id, so the editor treats any IME action as
                // handled.
                return true;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field restores the full list without waiting for a search action.
                if (TextUtils.isEmpty(editable)) {
                    memberAdapter.setUsers(originalUsers);
                }
            }
        });

    }

    /**
     * Fetches the group on an IO thread and applies it on the main thread; it also runs again
     * after members are invited.
     */
    private void getConversationInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GroupInfo>() {
                    @Override
                    public void handleSuccess(GroupInfo resultData) {
                        dismissProgress();
                        if (resultData != null) {
                            // The static kinship flags are reset on every successful load and set
                            // again only for type 31.
                            isKinshipFamily = false;
                            KinshipFamilymemberSize = 0;
                            List<FriendBean> members = resultData.getMembers();
                            msgBean = resultData.getGroupRmMsg();
                            // A missing msgBean gives chatType 0, which skips the circle and
                            // family branches.
                            chatType = msgBean != null ? msgBean.getChatType() : 0;
                            if (chatType== 2){
                                familyOrCircleId = msgBean.getCircleId();
                                memberAdapter.setInviteType("invite_circle_member");
                                memberAdapter.setRoomOrCircleId(familyOrCircleId);
                            }else if (chatType == 3 || chatType== 31){
                                familyOrCircleId = msgBean.getFamilyId();
                                if (chatType== 31){
                                    isKinshipFamily = true;
                                    // The kinship size is this response's member count, or 0 when
                                    // the list is null.
                                    KinshipFamilymemberSize = members != null ? members.size() : 0;
                                }else {
                                    isKinshipFamily = false;
                                }
                            }
                            noticeBean = resultData.getNotice();
                            if (msgBean != null) {
                                // The silence switch is on only when blockStatus is 1.
                                switchSilence.setOpened(msgBean.getBlockStatus() == 1);
                                title = msgBean.getChatName();
                                // The title shows the name and member count, for example "Team(8)"
                                // for eight members, or "(0)" when the list is null.
                                titleView.setTitleText(title + "(" + (members != null ? members.size() : 0) + ")");
                                tvGroupName.setText(msgBean.getChatName());
                                String manager = msgBean.getIsManager();
                                isManager = "1".equals(manager);
                                // Only managers see the silence row; the exit button reads as
                                // dissolve for managers and as exit for others.
                                linearSilence.setVisibility(isManager ? View.VISIBLE : View.GONE);
                                tvExit.setText(isManager ? R.string.text_dissolve_group : R.string.text_exit_chat);
                                if (chatType==3||chatType==31){
                                    int auth = msgBean.getIsVerification();
                                    int approvalType = msgBean.getApprovalType();
                                    int approvalStatus = msgBean.getApprovalStatus();
                                    // Approval counts as open for approvalType 1 with status 1 or
                                    // 3, or approvalType 3 with status 1; for example,
                                    // approvalType 3 with status 3 is not open.
                                    boolean isOpenApproval = (approvalType == 1 && (approvalStatus == 1 || approvalStatus == 3))||(approvalType == 3 && approvalStatus == 1);

                                    // With approval open, every auth value gives "3" for managers
                                    // and "2" for others. With approval closed, auth 0 or 4 gives
                                    // "0"/"1", auth 3 gives "0"/"2", and any other auth still
                                    // gives "3"/"2".
                                    if (auth == 0||auth==4) {
                                        if (isOpenApproval){
                                            memberAdapter.setType(isManager?"3":"2");
                                        }else {
                                            memberAdapter.setType(isManager?"0":"1");
                                        }
                                    } else if (auth == 3) {
                                        if (isOpenApproval){
                                            memberAdapter.setType(isManager?"3":"2");
                                        }else {
                                            memberAdapter.setType(isManager?"0":"2");
                                        }
                                    } else {
                                        memberAdapter.setType(isManager?"3":"2");
                                    }
                                }else {
                                    // Non-family groups use "0" for managers and "1" for others.
                                    memberAdapter.setType(isManager?"0":"1");
                                }


                            }
                            if (noticeBean != null) {
                                tvGroupNotice.setText(noticeBean.getContent());
                            }
                            // The lists are refilled only when members are present, so a null
                            // member list keeps the previous grid. They are refilled in place so
                            // the adapter's list instance stays the same.
                            if (members != null) {
                                users.clear();
                                users.addAll(members);
                                originalUsers.clear();
                                originalUsers.addAll(members);
                                memberAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Lets the base subscriber handle the failure first, then hides progress.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Maps the switch state to DO_NOT_DISTURB or NOTIFY and sets it through RongIM. On success the
     * switch follows the returned status; on error it is flipped back.
     */
    private void setDisturb(boolean isDisturb) {
        Conversation.ConversationNotificationStatus status = isDisturb ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    switchDisturb.setOpened(false);
                    ToastUtils.showShort(R.string.close_no_disturb_success);
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    switchDisturb.setOpened(true);
                    ToastUtils.showShort(R.string.set_no_disturb_success);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showShort(R.string.set_error);
                switchDisturb.setOpened(!switchDisturb.isOpened());
            }
        });
    }

    /**
     * Only RESULT_OK is handled; the request code tells which screen returned, and the edit
     * screens deliver their new text in the "data" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Sets this screen's own result so the chat screen refreshes after a rename; a
                    // later leave or dissolve replaces it with RESULT_OK.
                    setResult(ChatActivity.RESULT_REFRSH);
                    String groupName = data.getStringExtra("data");
                    tvGroupName.setText(groupName);
                    // A rename posts a circle refresh for type 2 and a family refresh for type 3;
                    // type 31 and other types post neither.
                    if (chatType == 2) {
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                    } else if (chatType==3){
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY, null));
                    }
                    // Refreshes RongIM's cached group info with the new name and a portrait built
                    // from the file base URL plus the cover path.
                    Group group = new Group(groupId, groupName, Uri.parse(APIConstance.API_FILE + msgBean.getCover()));

                    RongIM.getInstance().refreshGroupInfoCache(group);
                    break;
                case 1:
                    String nickName = data.getStringExtra("data");
                    tvNickName.setText(nickName);
                    break;
                case 2:
                    String notice = data.getStringExtra("data");
                    tvGroupNotice.setText(notice);
                    break;
                // After invites the group is reloaded, and circle or family member lists are told
                // to refresh by their id; other types post nothing.
                case REQUEST_INVITE_MEMBER:
                    getConversationInfo();
                    if (chatType == 2) {
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE_MEMBER, msgBean.getCircleId()));
                    } else if (chatType==3){
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY_MEMBER, msgBean.getFamilyId()));
                    }
                    break;
            }
        }
    }

    /**
     * Set by onExitGroup just before dissolveGroup and read again in its success callback.
     */
    private int exitType;

    /**
     * Sends the leave or dissolve request with exitType and reason (null from onExitGroup);
     * leaving also posts a circle refresh. On success the RongIM conversation is removed, and the
     * screen returns RESULT_OK and finishes only when that removal succeeds.
     */
    private void dissolveGroup(final String reason) {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .dissolveGroup(groupId, reason, exitType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String resultData) {
                        dismissProgress();
                        if (exitType == 1) {
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        }

                        if (exitType == 1 || exitType == 3) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    dismissProgress();
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    dismissProgress();
                                }
                            });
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
     * Builds the dialog on first use, with both buttons just dismissing it, then reuses it; show
     * is skipped while it is already visible.
     */
    private void showCheckDialog(String content) {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText(getString(R.string.text_group_notice), content, getString(R.string.confirm), getString(R.string.cancel));
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                }
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    checkDialog.dismiss();
                }
            });
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    /**
     * Sends 1 to silence the group or 0 to lift it. Success needs no UI change because the switch
     * has already moved, and failure flips the switch back.
     */
    private void setForbiddenMessage(final boolean isForbidden){
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .forbiddenMessage(groupId, isForbidden? 1 : 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer resultData) {
                        dismissProgress();

                    }
                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        switchSilence.setOpened(!switchSilence.isOpened());

                    }
                });
    }
    /**
     * Shared through the static getters below; getConversationInfo sets them for type 31 and
     * resets them for other types, and onDestroy clears them.
     */
    public static boolean isKinshipFamily = false;
    public static int KinshipFamilymemberSize=0;

    /**
     * Clears the shared kinship state before the base teardown so it does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        isKinshipFamily = false;
        KinshipFamilymemberSize=0;
        super.onDestroy();
    }

    public static boolean isIsKinshipFamily() {
        return isKinshipFamily;
    }
    public static int getKinshipFamilymemberSize() {
        return KinshipFamilymemberSize;
    }
}
