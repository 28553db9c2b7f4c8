/*
 * Shows another user's profile and the actions open to the viewer, loaded from the server by the
 * user id passed in the intent. initViews reads that id, builds the drop-down menu, then calls
 * getFriendInfo. getFriendInfo fills the shared fields (friend, star, inBlackList, title,
 * userInfo) and shows or hides the buttons by friendship status, with a final override when the
 * profile is the viewer's own. Each change (star, blacklist, remark) is sent to the server and, on
 * success, followed by getFriendInfo again, so the screen shows the server's state. Deleting or
 * blacklisting also updates the RongIM client and closes the screen once that call succeeds.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.circle.ui.ModifyNameActivity;
import com.cylelix.jiaenterfaces.face.ui.DynamicReportActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PublishListActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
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
 * Implements View.OnClickListener only for the cancel and confirm buttons of the verification
 * bottom sheet; the profile actions go through noDoubleClickListener instead.
 */
public class FriendDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvHisCircle)
    TextView tvHisCircle;
    @BindView(R.id.tvHisFamily)
    TextView tvHisFamily;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.searchChat)
    TextView tvSearchChat;
    @BindView(R.id.tvActivities)
    TextView tvActivities;
    @BindView(R.id.tvAddFriend)
    TextView tvAddFriend;
    @BindView(R.id.tvSendMsg)
    TextView tvSendMsg;
    @BindView(R.id.tvDeleteFriend)
    TextView tvDelete;
    @BindView(R.id.avatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.imgIndicator)
    ImageView imgIndicator;
    /**
     * 0：不是好友，1：好友
     */
    private int status = -1;
    /**
     * User id of the profile shown, read from the FRIEND_ID extra in initViews; every request and
     * RongIM call here uses it, so it must be set before getFriendInfo runs.
     */
    private String targetId;

    /**
     * Last profile returned by getFriendInfo; null until the first successful response, and the
     * nickname menu item reads it.
     */
    private FriendBean friend;
    /**
     * Intent extra key under which openFriendInfo stores the target user id.
     */
    public static final String FRIEND_ID = "friendId";
    /**
     * Verification-message sheet, built on the first showBottomDialog call and reused afterwards.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private EditText editAnswer;
    /**
     * Drop-down menu under the title bar, built once in initPopMenu; each of its item handlers
     * dismisses it.
     */
    private PopupWindow popupWindow;
    private TextView tvSetNickname, tvAddBlackList, tvReport;
    private CheckBox tvStar;
    /**
     * 1 when the friend is starred, 0 otherwise; the checkbox listener sets it before starFriend
     * sends it, and getFriendInfo overwrites it from the server.
     */
    private int star;
    /**
     * Server flag, 1 when the user is on the blacklist; stays 0 until a friend profile loads, so
     * until then the blacklist item adds rather than removes.
     */
    private int inBlackList;
    private CheckDialog checkDialog;
    /**
     * Server remark, passed as the conversation title when a chat is started.
     */
    private String title;
    /**
     * Set when the remark editor returns OK, so the next friend response pushes the new user info
     * into the RongIM cache; cleared after every friend response.
     */
    private boolean resetMark;
    /**
     * 设置备注名Request Code
     */
    private final int REQUEST_SET_MARK = 0;

    /**
     * RongIM user record built from a friend response, with the remark as name and the full
     * portrait URL; stays null for non-friends and is passed to chat search.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Read first because the popup handlers and getFriendInfo both use targetId.
        targetId = getIntent().getStringExtra(FRIEND_ID);
        initPopMenu();
        getFriendInfo();

    }

    @Override
    protected void setClickListener() {
        // The title's right icon opens the popup menu; getFriendInfo sets that icon for friends
        // and clears it otherwise.
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                showPopmenu();
            }
        });
        // All profile actions share one PerfectClickListener, whose onNoDoubleClick picks the
        // action by view id.
        tvSearchChat.setOnClickListener(noDoubleClickListener);
        tvActivities.setOnClickListener(noDoubleClickListener);
        tvHisCircle.setOnClickListener(noDoubleClickListener);
        tvHisFamily.setOnClickListener(noDoubleClickListener);
        tvSendMsg.setOnClickListener(noDoubleClickListener);
        tvDelete.setOnClickListener(noDoubleClickListener);
        tvAddFriend.setOnClickListener(noDoubleClickListener);
    }

    /**
     * 跳转用户信息页
     *
     * @param friendId
     */
    public static void openFriendInfo(Context context, String friendId) {
        // The id is the only extra this screen reads.
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra(FRIEND_ID, friendId);
        context.startActivity(intent);
    }

    /**
     * The menu layout is inflated with a null parent, so its size comes from WRAP_CONTENT on the
     * PopupWindow.
     */
    private void initPopMenu() {
        View contentView = getLayoutInflater().inflate(R.layout.menu_friend_detail, null);
        tvSetNickname = contentView.findViewById(R.id.tvModifyNick);
        tvStar = contentView.findViewById(R.id.tvStar);
        tvAddBlackList = contentView.findViewById(R.id.tvAddBlackList);
        tvReport = contentView.findViewById(R.id.tvReport);
        tvSetNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the remark editor with the friend's id and current remark; friend is set
                // only once getFriendInfo has succeeded.
                ModifyNameActivity.startEditGroupInfo(FriendDetailActivity.this, 0, 3,
                        friend.getId(), friend.getFriendRemark(true), 0, null);
                popupWindow.dismiss();
            }
        });
        //点击加入或移除黑名单
        tvAddBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String[] userIds = new String[1];
                userIds[0] = targetId;
                // Picks the opposite of the current state: inBlackList 1 gives type 0, a removal;
                // 0 gives type 1, an add. The id is wrapped in a one-element array, which
                // addToBlackList sends as JSON.
                int type = inBlackList != 0 ? 0 : 1;
                addToBlackList(type, userIds);
                popupWindow.dismiss();

            }
        });
        // CompoundButton calls this whenever the checked state changes, including from
        // tvStar.setChecked in getFriendInfo, so a server value different from the box also sends
        // starFriend.
        tvStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    star = 1;
                } else {
                    star = 0;
                }
                starFriend();
                popupWindow.dismiss();

            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                DynamicReportActivity.open(FriendDetailActivity.this, targetId, 1);
            }
        });
        // Focusable, with a transparent background and outside touches enabled, so a tap outside
        // the menu dismisses it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    private void showPopmenu() {
        // Opens only when not already showing, placed under the title with an x offset from the
        // title width, the popup width and ten times targetDensity.
        if (!popupWindow.isShowing())
            popupWindow.showAsDropDown(titleView, (int) (titleView.getWidth() - popupWindow.getWidth() - targetDensity * 10.0F), 0);
    }

    private void getFriendInfo() {
        // Fetches on the io scheduler and handles the result on the main thread; star, blacklist
        // and remark changes call this again on success.
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getFriendInfo(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean fb) {
                        dismissProgress();
                        // Clears the nick and remark end icons, because the badge is set again
                        // below only for attestType 1 or 2.
                        tvRemark.setCompoundDrawables(null, null, null, null);
                        tvNick.setCompoundDrawables(null, null, null, null);
                        // The response arrives asynchronously, so nothing is bound once the
                        // activity is gone.
                        if (!isAlive()) return;
                        friend = fb;
                        // The portrait path is relative; API_FILE is prefixed to form the URL.
                        ImageLoadUitls.loadHeaderImage(imgAvatar, APIConstance.API_FILE + fb.getPortraitUrl());
                        tvNick.setText(getString(R.string.text_nick_name) + ":" + fb.getNickName());
                        tvFamilyName.setText(fb.getMainFamilyName());
                        title = fb.getFriendRemark();
                        //是否好友，（0：不是好友；1：是好友）
                        status = fb.getIsFriend();
                        // The remark row starts hidden and shows again only for a friend with a
                        // nonempty remark.
                        tvRemark.setVisibility(View.GONE);
                        //1:业专标识，2:专家标识
                        int attestType = fb.getAttestType();
                        //不是好友：隐藏聊天等，显示添加好友按钮
                        // 是好友：隐藏添加好友，其他都显示
                        // 自己：隐藏添加好友、删除好友，显示聊天
                        switch (status) {
                            // A status other than 0 or 1 matches neither case, leaving the buttons
                            // as they were apart from the own-profile check below.
                            case 0:
                                // Non-friends show no remark, so the badge goes on the nickname.
                                if (attestType == 1) {
                                    tvNick.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                            null, getResources().getDrawable(R.drawable.icon_communitor_mark), null);
                                } else if (attestType == 2) {
                                    tvNick.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                            null, getResources().getDrawable(R.drawable.icon_expert_mark), null);
                                }
                                tvSendMsg.setVisibility(View.GONE);
                                tvDelete.setVisibility(View.GONE);
                                tvAddFriend.setVisibility(View.VISIBLE);
                                tvSearchChat.setVisibility(View.GONE);
                                tvStar.setVisibility(View.GONE);
                                // Non-friends get no menu icon in the title.
                                titleView.setRightBackIcon(null);
                                imgIndicator.setVisibility(View.GONE);
                                break;
                            case 1:
                                // The getFriendRemark(true) form is shown on screen, while the
                                // no-argument form names the RongIM user and the chat title.
                                String remark = fb.getFriendRemark(true);
                                userInfo = new UserInfo(fb.getUserId(), fb.getFriendRemark(),
                                        Uri.parse(APIConstance.API_FILE + fb.getPortraitUrl()));
                                // The badge goes on the remark when one is shown, otherwise on the
                                // nickname.
                                if (!TextUtils.isEmpty(remark)) {
                                    tvRemark.setVisibility(View.VISIBLE);
                                    tvRemark.setText(remark);
                                    if (attestType == 1) {
                                        tvRemark.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                null, getResources().getDrawable(R.drawable.icon_communitor_mark)
                                                , null);
                                    } else if (attestType == 2) {
                                        tvRemark.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                null, getResources().getDrawable(R.drawable.icon_expert_mark), null);
                                    }
                                } else {
                                    if (attestType == 1) {
                                        tvNick.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                null, getResources().getDrawable(R.drawable.icon_communitor_mark), null);
                                    } else if (attestType == 2) {
                                        tvNick.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                                null, getResources().getDrawable(R.drawable.icon_expert_mark), null);

                                    }

                                }
                                // Only after a remark edit is the RongIM user cache refreshed, so
                                // chat screens pick up the new name.
                                if (resetMark) {
                                    RongIM.getInstance().refreshUserInfoCache(userInfo);
                                }
                                resetMark = false;
                                titleView.setRightBackIcon(getDrawable(R.drawable.icon_more));
                                tvAddBlackList.setText(R.string.text_add_to_blacklist);
                                star = fb.getFocus();
                                inBlackList = fb.getInBlackList();
                                // The indicator shows the star state, but a blacklisted user
                                // overrides it: focus 1 with inBlackList 1 ends with the blacklist
                                // icon and the remove label.
                                if (star == 1) {
                                    imgIndicator.setVisibility(View.VISIBLE);
                                    imgIndicator.setImageResource(R.drawable.icon_star_selected);

                                } else {
                                    imgIndicator.setVisibility(View.VISIBLE);
                                    imgIndicator.setImageResource(R.drawable.icon_star_normal);
                                }
                                if (inBlackList == 1) {
                                    tvAddBlackList.setText(R.string.text_remove_from_blacklist);
                                    imgIndicator.setVisibility(View.VISIBLE);
                                    imgIndicator.setImageResource(R.drawable.icon_add_blacklists);
                                }
                                tvSendMsg.setVisibility(View.VISIBLE);
                                tvDelete.setVisibility(View.VISIBLE);
                                tvAddFriend.setVisibility(View.GONE);
                                tvSearchChat.setVisibility(View.VISIBLE);
                                tvStar.setVisibility(View.VISIBLE);
                                tvDelete.setText(R.string.delete_contact);
                                // Runs after star is read from the server, so when this changes
                                // the box the listener sends that same value.
                                tvStar.setChecked(star == 1);
                                break;

                        }
                        // Applied after the switch so it wins over status: on one's own profile
                        // add and delete are hidden and send-message is shown.
                        if (targetId.equals(SPUtils.share().getString("userId"))) {
                            //自己
                            tvAddFriend.setVisibility(View.GONE);
                            tvSendMsg.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        // The base handler runs first, then the spinner closes; the fields and
                        // views keep their previous values.
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Sends the current star value; on success the profile is reloaded, which also closes the
     * spinner, and a contact refresh is posted with no id.
     */
    private void starFriend() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .addStarFriend(targetId, star)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        getFriendInfo();
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CONTACT, null));
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_SET_MARK (0) refreshes; resetMark is set before the reload
        // so the new remark reaches the RongIM cache.
        super.onActivityResult(requestCode, resultCode, data);
        //设置备注的回调
        if (requestCode == REQUEST_SET_MARK && resultCode == RESULT_OK) {
            resetMark = true;
            getFriendInfo();
            //通知好友信息已修改
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_REMARK, targetId));
        }
    }

    /**
     * type 0 removes from the blacklist and 1 adds; ids go as a JSON array string, e.g. {"u1"}
     * becomes ["u1"].
     */
    private void addToBlackList(int type, String[] ids) {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .addToBlackList(type, new Gson().toJson(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer b) {
                        // The reload runs for both types; an add then calls removeFriend(false),
                        // which blacklists the user in RongIM and closes the screen on success.
                        getFriendInfo();
                        if (type == 0) {
                            ToastUtils.showShort("已移除黑名单");
                        } else if (type == 1) {
                            ToastUtils.showShort("已加入黑名单");
                            removeFriend(false);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });

    }

    /**
     * 删除好友时清除会话，否则加入融云黑名单，完成后关闭页面
     */
    private void removeFriend(boolean isDelete) {
        // Posts a contact refresh carrying the id before either branch, so it goes out even when a
        // later RongIM call fails.
        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CONTACT, targetId));
        if (isDelete) {
            // 删除该联系人消息
            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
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
        } else {
            // Blacklist path: also blocks the user in the RongIM client and closes the screen only
            // on success.
            RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {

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

    private void showBottomDialog() {
        // Built once and reused; its buttons route to this activity's onClick.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            final View contentView = getLayoutInflater().inflate(R.layout.layout_apply_join_circle, null);
            TextView tvTitle = contentView.findViewById(R.id.tvTitle);
            TextView tvQuestion = contentView.findViewById(R.id.tvQuestion);
            editAnswer = contentView.findViewById(R.id.editAnswer);
            tvTitle.setText("请输入验证信息");
            tvQuestion.setVisibility(View.GONE);
            editAnswer.setHint("验证信息");
            TextView tvApplyCancel = contentView.findViewById(R.id.tvApplyCancel);
            TextView tvApplyConfirm = contentView.findViewById(R.id.tvApplyConfirm);
            tvApplyCancel.setOnClickListener(this);
            tvApplyConfirm.setOnClickListener(this);
            bottomSheetBehavior.setContentView(contentView);
        }
        if (!bottomSheetBehavior.isShowing()) {
            // Each time before showing, the sheet container's background is made transparent so
            // the inflated layout's own background shows.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the sheet first; confirm then sends the typed text.
        switch (view.getId()) {
            case R.id.tvApplyCancel:
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvApplyConfirm:
                bottomSheetBehavior.dismiss();
                String msg = editAnswer.getText().toString();
                // An empty id skips the request; empty text is still sent, and addFriend replaces
                // it with a fixed word.
                if (!TextUtils.isEmpty(targetId)) {
                    addFriend(msg);
                }
                break;
        }
    }

    private void addFriend(String msg) {
        showProgress();
        // Empty text is replaced with a fixed placeholder word before the request is sent.
        RetrofitUtils.getInstance().getService(ChatAPI.class).applyFriend(
                targetId, TextUtils.isEmpty(msg) ? "无" : msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer b) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.text_apply_info_send);
                        // After one successful request the add button is disabled and greyed;
                        // nothing in this class enables it again.
                        tvAddFriend.setEnabled(false);
                        tvAddFriend.setTextColor(getResources().getColor(R.color.black_999));
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    private void showCheckDialog() {
        // Built once; yes closes it and then calls deleteFriend, cancel only closes it.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText(getString(R.string.delete_friend_confirm),
                    null, getString(R.string.confirm), getString(R.string.cancel));
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    deleteFriend();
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
     * On success the spinner closes and removeFriend(true) clears the chat and finishes the
     * screen.
     */
    private void deleteFriend() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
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
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Routes each profile action by view id through onNoDoubleClick.
     */
    private PerfectClickListener noDoubleClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvHisCircle://他的圈子
                    // TAActivity takes 0 for circles and 1 for families, as the case comments say.
                    TAActivity.openActivity(FriendDetailActivity.this, 0, targetId);
                    break;
                case R.id.tvHisFamily://他的家族
                    TAActivity.openActivity(FriendDetailActivity.this, 1, targetId);
                    break;
                case R.id.searchChat://查找消息
                    // userInfo is null unless the user is a friend; this button is shown only for
                    // friends.
                    ChatSearchActivity.openChatSearchActivity(FriendDetailActivity.this, targetId,
                            Conversation.ConversationType.PRIVATE.getValue(), userInfo);
                    break;
                case R.id.tvSendMsg://发消息
                    // The chat title is the server remark kept in title.
                    RongIM.getInstance().startConversation(FriendDetailActivity.this,
                            Conversation.ConversationType.PRIVATE, targetId, title);
                    break;
                case R.id.tvActivities: //聚会
                    PublishListActivity.startPublishListActivity(FriendDetailActivity.this,
                            null, targetId, 1);
                    break;
                case R.id.tvDeleteFriend://删除好友
                    // Deletion goes through the confirmation dialog; only its yes button calls
                    // deleteFriend.
                    showCheckDialog();
                    break;
                case R.id.tvAddFriend://添加好友
                    // Opens AddFriendVerifyActivity with the target id.
                    AddFriendVerifyActivity.openAddVerifyActivity(FriendDetailActivity.this, targetId);
                    break;
            }
        }
    };

}
