/*
 * Fragment for the points-earning screen: it fills the task cards from the server and turns each
 * task button into a shortcut to the screen where that task is done. setUpView loads the two
 * recommended invite tasks once and wires the clicks. Every onResume fetches new-user task flags,
 * daily task progress and pending gifts again, so finished tasks show as done after the user
 * returns. Each request subscribes on the io scheduler and delivers on the main thread, so the
 * success handlers can change views directly. The reminderChecked field is shared by the reminder
 * toggle and the daily-task response, and it decides what a tap on the reminder switch does.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.ui.SelectCircleToPublishActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.face.ui.RecommendFaceActivity;
import com.cylelix.jiaenterfaces.face.ui.SelectFaceActivity;
import com.cylelix.jiaenterfaces.mine.entity.EarnIntegrationBean;
import com.cylelix.jiaenterfaces.mine.entity.GiftPackage;
import com.cylelix.jiaenterfaces.mine.entity.NewTaskBean;
import com.cylelix.jiaenterfaces.mine.entity.RecommendTask;
import com.cylelix.jiaenterfaces.mine.entity.SignMentionBean;
import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.AccountSecurityActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.IntegrationBillActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 赚取积分页面
 */

public class EarnIntegrationFragment extends BaseFragment {
    /**
     * Public so the host's caller can match it. When the add-friend button is tapped, this code is
     * set as the activity result with no Intent data.
     */
    public static final int RESULT_ADD_FRIEND = 11;
    /**
     * Reminder switch icon. It shows icon_focus_opend when reminderChecked is true and
     * icon_focus_closed otherwise, and is redrawn wherever reminderChecked is written.
     */
    @BindView(R.id.checkSignRemider)
    ImageView checkFirstOpenHint;
    //邀请注册
    @BindView(R.id.imgRegistTask)
    EaseImageView imgRegistTask;
    @BindView(R.id.tvRegistTaskDesc)
    TextView tvRegistTaskDesc;
    @BindView(R.id.tvInviteRegist)
    TextView tvInviteRegist;
    @BindView(R.id.tvRegistSubDesc)
    TextView tvRegistSubDesc;
    //邀请注册
    //邀请开通plus
    @BindView(R.id.imgOpenPlus)
    EaseImageView imgOpenPlus;
    @BindView(R.id.tvInviteOpenPlus)
    TextView tvInviteOpenPlus;
    @BindView(R.id.tvOpenplusDesc)
    TextView tvOpenplusDesc;
    @BindView(R.id.tvOpenPlusSubDesc)
    TextView tvOpenPlusSubDesc;

    //邀请开通plus
    //新手任务
    @BindView(R.id.tvLookCompletePersonalInfo)
    TextView tvLookCompletePersonalInfo;
    @BindView(R.id.tvLookFocusFamily)
    TextView tvLookFocusFamily;
    @BindView(R.id.tvGoBindWechat)
    TextView tvGoBindWechat;

    //新手任务
    //日常任务
    @BindView(R.id.tvAddFriendProgress)
    TextView tvAddFriendProgress;
    @BindView(R.id.tvGoComplishAddFriend)
    TextView tvCompleteAddFriend;
    @BindView(R.id.tvPublisFaceProgress)
    TextView tvPublisFaceProgress;
    @BindView(R.id.tvGoComplishPublishFace)
    TextView tvGoComplishPublishFace;
    @BindView(R.id.tvPublishCircleProgress)
    TextView tvPublishCircleProgress;
    @BindView(R.id.tvGoComplishPublishCircle)
    TextView tvGoComplishPublishCircle;
    //日常任务
    //进阶任务
    @BindView(R.id.tvHottopicProgress)
    TextView tvHottopicProgress;
    @BindView(R.id.tvCommentedProgress)
    TextView tvCommentedProgress;
    @BindView(R.id.tvTaskLikedProgress)
    TextView tvTaskLikedProgress;
    @BindView(R.id.tvDaylytaskCommenProgress)
    TextView tvDaylytaskCommenProgress;
    @BindView(R.id.tvDaylytaskChatProgress)
    TextView tvDaylytaskChatProgress;
    @BindView(R.id.tvDaylyTaskGroupchatProgress)
    TextView tvDaylyTaskGroupchatProgress;
    @BindView(R.id.tvDaylytaskChatComplete)
    TextView tvDaylytaskChatComplete;
    @BindView(R.id.tvTopicTaskComplete)
    TextView tvTopicTaskComplete;
    @BindView(R.id.tvDaylytaskCommentComplete)
    TextView tvDaylytaskCommentComplete;
    @BindView(R.id.tvDaylytaskDynamicCommentedComplete)
    TextView tvDaylytaskDynamicCommentedComplete;
    @BindView(R.id.tvDaylytaskDynamicLikedComplete)
    TextView tvDaylytaskDynamicLikedComplete;
    @BindView(R.id.tvDaylytaskGroupChatComplete)
    TextView tvDaylytaskGroupChatComplete;
    //进阶任务
    @BindView(R.id.tvDaylytaskAddFriendScore)
    TextView tvAddFriendTaskScore;
    @BindView(R.id.tvPublishCircleScore)
    TextView tvPublishCircleScore;
    @BindView(R.id.tvDaytaskGroupChatScore)
    TextView tvDaytaskGroupChatScore;
    @BindView(R.id.tvDaytaskChatScore)
    TextView tvDaytaskChatScore;
    @BindView(R.id.tvDaytaskCommentScore)
    TextView tvDaytaskCommentScore;

    @BindView(R.id.tvDaytaskHottopicScore)
    TextView tvDaytaskHottopicScore;
    @BindView(R.id.tvDaytaskCommentedScore)
    TextView tvDaytaskCommentedScore;
    @BindView(R.id.tvDaytaskLikedScore)
    TextView tvDaytaskLikedScore;

    @BindView(R.id.tvPublishFaceScore)
    TextView tvPublishFaceScore;


    /**
     * Mirrors the server's sign-in reminder setting (true when it reports 1). It is written by the
     * daily-task response and by toggleSigninReminder, and read by onCheckedChangeClick. It stays
     * false until one of those responses arrives, so an early tap asks to turn the reminder on.
     */
    private boolean reminderChecked;
    /**
     * Built lazily on the first showCloseHint call and then reused, so its listeners are attached
     * only once.
     */
    private CheckDialog checkDialog;
    /**
     * Request code for the personal info editor. onActivityResult only calls super, so the refresh
     * after editing comes from onResume.
     */
    private final int REQUEST_UPDATE_PERSONAL_INFO = 10;

    @Override
    protected int getLayout() {
        return R.layout.fragment_earn_integration;
    }

    /**
     * Turning the reminder on needs no confirmation and sends 1 straight away. Turning it off goes
     * through a confirm dialog that sends 0. The icon changes only after the server answers.
     */
    @OnClick(R.id.adSignRemider)
    void onCheckedChangeClick() {
        if (reminderChecked) {
            showCloseHint();
        } else {
            toggleSigninReminder(1);
        }
    }

    /**
     * One listener shared by the six task buttons, routed by view id. Ids not listed in the switch
     * are ignored.
     */
    private PerfectClickListener perfectClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvLookFocusFamily:
                    //前往关注家族页面
                    RecommendFaceActivity.open(getContext());
                    break;
                case R.id.tvLookCompletePersonalInfo:
                    //前往完善个人信息
                    UpdatePersonalInfoActivity.startUpdatePersonalActivity(EarnIntegrationFragment.this, REQUEST_UPDATE_PERSONAL_INFO);
                    break;
                case R.id.tvGoBindWechat:
                    //前往账号安全绑定微信
                    AccountSecurityActivity.open(getContext());
                    break;
                case R.id.tvGoComplishAddFriend:
                    //设置结果码，前往添加好友tab
                    getActivity().setResult(RESULT_ADD_FRIEND);
                    getActivity().finish();
                    break;
                case R.id.tvGoComplishPublishCircle:
                    // The publish-circle and publish-face shortcuts make the same call shape with
                    // different target activities and a different second string argument.
                    SelectCircleToPublishActivity.open(getContext(), "0", "2", null, false);

                    break;
                case R.id.tvGoComplishPublishFace:
                    SelectFaceActivity.open(getContext(), "0", "1", null, false);
                    break;
            }
        }
    };

    @Override
    protected void setUpView(View view) {
        // The request is started before the listeners are wired, but it is asynchronous, so its
        // views are filled in later on the main thread.
        getInitialData();
        // throttleFirst lets the first click in each one-second window through and drops the rest.
        // A quick double tap therefore opens InviteFriendActivity once.
        RxView.clicks(imgRegistTask).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        InviteFriendActivity.open(getContext());
                    }
                });
        RxView.clicks(tvInviteRegist).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                InviteFriendActivity.open(getContext());
            }
        });
        RxView.clicks(imgOpenPlus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The image and the text button build the same page URL and title. The URL is
                // built at click time from the userId stored in SPUtils, so it follows the user
                // who is signed in when the tap happens.
                StaticWebView.open(EarnIntegrationFragment.this,
                        APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share().getString("userId") + "/" + null,
                        "家家互互PLUS服务礼包", false);
            }
        });
        //邀请开通PLUS
        RxView.clicks(tvInviteOpenPlus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                StaticWebView.open(EarnIntegrationFragment.this,
                        APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share().getString("userId") + "/" + null,
                        "家家互互PLUS服务礼包", false);
            }
        });
        //新手任务
        tvLookFocusFamily.setOnClickListener(perfectClickListener);
        tvLookCompletePersonalInfo.setOnClickListener(perfectClickListener);
        tvGoBindWechat.setOnClickListener(perfectClickListener);
        //日常任务
        tvCompleteAddFriend.setOnClickListener(perfectClickListener);
        tvGoComplishPublishFace.setOnClickListener(perfectClickListener);
        tvGoComplishPublishCircle.setOnClickListener(perfectClickListener);

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first one. Task states refresh after a task screen
        // closes, and the gift popup appears again each time the server reports points that are
        // not zero.
        super.onResume();
        getNewTaskStatus();
        getGifts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only a list of exactly two items is used: index 0 fills the invite-register card and index 1
     * fills the open-plus card. A null list or any other size leaves the layout defaults. For
     * example, if item 0 has value 5, tvInviteRegist shows "+5积分/人".
     */
    private void getInitialData() {
        RetrofitUtils.getInstance().getService(MineAPI.class).getRecommendTask(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<RecommendTask>>() {
                    @Override
                    public void handleSuccess(List<RecommendTask> value) {
                        if (value != null && value.size() == 2) {
                            RecommendTask registTask = value.get(0);
                            RecommendTask openPlusTask = value.get(1);
                            ImageLoadUitls.loadHeaderImage(imgRegistTask, registTask.getCover(), R.drawable.img_invite_regist);
                            tvRegistTaskDesc.setText(registTask.getName());
                            tvRegistSubDesc.setText("(" + registTask.getDescribes() + ")");
                            tvInviteRegist.setText("+" + registTask.getValue() + "积分/人");
                            ImageLoadUitls.loadHeaderImage(imgOpenPlus, openPlusTask.getCover(), R.drawable.img_invite_openplus);
                            tvOpenplusDesc.setText(openPlusTask.getName());
                            tvOpenPlusSubDesc.setText("(" + openPlusTask.getDescribes() + ")");
                            tvInviteOpenPlus.setText("+" + openPlusTask.getValue() + "积分/人");
                        }
                    }

                });
    }

    /**
     * openHint is 1 to turn the reminder on and 0 to turn it off. The switch state comes from the
     * server's reply, not from the requested value, so a failed request leaves the icon and
     * reminderChecked unchanged.
     */
    private void toggleSigninReminder(int openHint) {
        RetrofitUtils.getInstance().getService(MineAPI.class).toggleSignInHinter(openHint).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<SignMentionBean>() {
                    @Override
                    public void handleSuccess(SignMentionBean value) {
                        // This check runs before the null guard below and has its own null test.
                        // When isOpenRemind is 0, a dialog shows the getIntegration() amount.
                        if (value != null && value.getIsOpenRemind() == 0) {
                            showOpenMentionDialog(value.getIntegration());
                        }
                        if (value == null) return;
                        // A toast is shown only when the result is on. Turning the reminder off
                        // just swaps the icon.
                        reminderChecked = value.getUserRemindSetting() == 1;
                        if (reminderChecked) ToastUtils.showShort(R.string.text_open_signin_hint_opened);
                        checkFirstOpenHint.setImageResource(reminderChecked ? R.drawable.icon_focus_opend : R.drawable.icon_focus_closed);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);

                    }
                });
    }

    /**
     * Builds a borderless custom dialog with the title "获得N积分"; for example, a score of 20 shows
     * "获得20积分". Tapping the content text closes the dialog and opens the points bill. Closing by
     * back press or an outside touch just closes it.
     */
    private void showOpenMentionDialog(int score) {
        final AlertDialog giftDialog = new AlertDialog.Builder(mActivity).create();
        View giftView = getLayoutInflater().inflate(R.layout.dialog_earn_integration, null);
        TextView tvTitle = (TextView) giftView.findViewById(R.id.title_tv);
        TextView tvNumber = (TextView) giftView.findViewById(R.id.content_tv);
        tvTitle.setText("获得" + score + "积分");
        tvNumber.setText("查看明细");
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giftDialog.dismiss();
                IntegrationBillActivity.openActivity(mActivity);
            }
        });
        // requestFeature has to run before show() adds content, or the window rejects it. The
        // width is set after show() on the live window: 0.9 of the screen width, so 1080 px gives
        // 972.
        giftDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        giftDialog.setView(giftView);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        giftDialog.show();
        Window window = giftDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置宽度
        params.width = (int) (Uiutils.getScreenWidth(getContext()) * 0.9F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * 获取新手任务-日常任务-操作信息
     * 在这个页面调用，显示完成情况
     */
    private void getNewTaskStatus() {
        // Starts two independent requests with no ordering between them; each one updates only its
        // own views.
        RetrofitUtils.getInstance().getService(MineAPI.class).getNewTasks(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<NewTaskBean>() {
                    @Override
                    public void handleSuccess(NewTaskBean value) {
                        // A flag of 1 marks the task done and disables its button. Any other value
                        // leaves the button as it is, so a task already marked done is never
                        // re-enabled during this view's life.
                        if (value.getIsBindingWx() == 1) {
                            tvGoBindWechat.setText(R.string.text_beeb_completed);
                            tvGoBindWechat.setClickable(false);
                        }
                        if (value.getIsFollowFamily() == 1) {
                            tvLookFocusFamily.setText(R.string.text_beeb_completed);
                            tvLookFocusFamily.setClickable(false);
                        }
                        if (value.getIsPerfectInfo() == 1) {
                            tvLookCompletePersonalInfo.setText(R.string.text_beeb_completed);
                            tvLookCompletePersonalInfo.setClickable(false);
                        }
                    }
                });
        //取日常任务
        RetrofitUtils.getInstance().getService(MineAPI.class).getDaylyTaskStatus(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<EarnIntegrationBean>() {
                    @Override
                    public void handleSuccess(EarnIntegrationBean value) {
                        // Only the first operation entry of type 1 sets the reminder switch, and
                        // the loop stops there. If there is no such entry, reminderChecked keeps
                        // its previous value.
                        List<EarnIntegrationBean.TaskOperationBean> taskOperation = value.getTaskOperation();
                        List<EarnIntegrationBean.CompletionDailyBean> completionDaily = value.getCompletionDaily();
                        for (EarnIntegrationBean.TaskOperationBean taskOperationBean : taskOperation) {
                            if (taskOperationBean.getType() == 1) {
                                reminderChecked = taskOperationBean.getIsOpenRemind() == 1;
                                checkFirstOpenHint.setImageResource(reminderChecked ? R.drawable.icon_focus_opend : R.drawable.icon_focus_closed);
                                break;
                            }
                        }
                        // A null completionDaily list skips the whole progress update.
                        if (completionDaily != null) {
                            for (EarnIntegrationBean.CompletionDailyBean completionDailyBean : completionDaily) {
                                // Types 1–3 have go buttons that are restyled red and disabled
                                // once status is 1. Types 4–9 show or hide a completion label, so
                                // they also revert when status goes back to not done. Unknown
                                // types are ignored, and a repeated type overwrites the earlier
                                // one. For example, {type 2, value 10, progress "1/3", status 0}
                                // gives "+10积分" and "1/3" and leaves the button alone.
                                switch (completionDailyBean.getType()) {
                                    case 1://添加好友任务
                                        tvAddFriendTaskScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvAddFriendProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvCompleteAddFriend.setText(R.string.text_beeb_completed);
                                            tvCompleteAddFriend.setTextColor(getResources().getColor(R.color.red_FB517C));
                                            tvCompleteAddFriend.setBackground(getResources().getDrawable(R.drawable.shape_red_stork_round_side_fe4e7a));
                                            tvCompleteAddFriend.setClickable(false);
                                        }
                                        break;
                                    case 2://发布脸友任务
                                        tvPublishFaceScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvPublisFaceProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvGoComplishPublishFace.setText(R.string.text_beeb_completed);
                                            tvGoComplishPublishFace.setBackground(getResources().getDrawable(R.drawable.shape_red_stork_round_side_fe4e7a));
                                            tvGoComplishPublishFace.setTextColor(getResources().getColor(R.color.red_FB517C));
                                            tvGoComplishPublishFace.setClickable(false);
                                        }
                                        break;
                                    case 3://发布圈子任务
                                        tvPublishCircleScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvPublishCircleProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvGoComplishPublishCircle.setText(R.string.text_beeb_completed);
                                            tvGoComplishPublishCircle.setTextColor(getResources().getColor(R.color.red_FB517C));
                                            tvGoComplishPublishCircle.setBackground(getResources().getDrawable(R.drawable.shape_red_stork_round_side_fe4e7a));
                                            tvGoComplishPublishCircle.setClickable(false);
                                        }
                                        break;
                                    case 4://参与话题
                                        tvDaytaskHottopicScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvHottopicProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvTopicTaskComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvTopicTaskComplete.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 5://被评论
                                        tvDaytaskCommentedScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvCommentedProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvDaylytaskDynamicCommentedComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvDaylytaskDynamicCommentedComplete.setVisibility(View.GONE);

                                        }
                                        break;
                                    case 6://被点赞
                                        tvDaytaskLikedScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvTaskLikedProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvDaylytaskDynamicLikedComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvDaylytaskDynamicLikedComplete.setVisibility(View.GONE);

                                        }
                                        break;
                                    case 7://点赞/评论任务
                                        tvDaytaskCommentScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvDaylytaskCommenProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvDaylytaskCommentComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvDaylytaskCommentComplete.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 8://私聊更新任务
                                        tvDaytaskChatScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvDaylytaskChatProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvDaylytaskChatComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvDaylytaskChatComplete.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 9://群聊更新任务
                                        tvDaytaskGroupChatScore.setText("+" + completionDailyBean.getValue() + "积分");
                                        tvDaylyTaskGroupchatProgress.setText(completionDailyBean.getProgress());
                                        if (completionDailyBean.getStatus() == 1) {
                                            tvDaylytaskGroupChatComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            tvDaylytaskGroupChatComplete.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 取礼包、积分弹窗
     */
    private void getGifts() {
        // Only a points amount other than zero opens a popup, and only as type 3. A value of zero
        // shows nothing.
        RetrofitUtils.getInstance().getService(MineAPI.class).getGifts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GiftPackage>() {
                    @Override
                    public void handleSuccess(GiftPackage value) {
                        if (value.getIncreaseIntegral() != 0) {
                            showGiftAndIntegration(3, value);
                        }
                    }
                });

    }

    /**
     * Sends the claim and ignores the returned Integer; failures go to JiaSubscriber's default
     * handling. Dismissing a type 1 dialog claims with 3, and dismissing a type 2 dialog claims
     * with 2.
     */
    private void openGiftPackage(int type) {
        RetrofitUtils.getInstance().getService(MineAPI.class).openGiftPackage(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer value) {

                    }
                });
    }

    /**
     * No request code is handled here; the screen is refreshed through onResume instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type selects the dialog text: 1 shows the all-points exchange count, 2 shows the fifty-yuan
     * exchange count, 3 shows the points amount with a link to the bill. Any other type leaves the
     * layout's default text. Each call builds a new dialog.
     */
    private void showGiftAndIntegration(int type, GiftPackage giftPackage) {
        final AlertDialog giftDialog = new AlertDialog.Builder(getContext()).create();
        View giftView = getLayoutInflater().inflate(R.layout.dialog_earn_integration, null);
        TextView tvTitle = (TextView) giftView.findViewById(R.id.title_tv);
        TextView tvNumber = (TextView) giftView.findViewById(R.id.content_tv);
        switch (type) {
            case 1:
                tvTitle.setText(giftPackage.getAllExchangeFrequency() + "次全部积分兑换机会");
                tvNumber.setText("恭喜获得");
                break;
            case 2:
                tvTitle.setText(giftPackage.getFiftyExchangeFrequency() + "次50元兑换机会");
                tvNumber.setText("恭喜获得");
                break;
            case 3:
                tvTitle.setText(giftPackage.getIncreaseIntegral() + "积分");
                tvNumber.setText("查看明细");
                tvNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftDialog.dismiss();
                        IntegrationBillActivity.openActivity(getContext());
                    }
                });
                break;
        }
        // The dismiss listener chains the next dialog. Type 1 goes to type 2 if the fifty count is
        // not zero, otherwise to type 3 if the points are not zero. Type 2 goes to type 3 if the
        // points are not zero, and type 3 ends the chain. Example: all=1, fifty=0, points=30 shows
        // type 1, then after dismissal claims 3 and shows "30积分". Dismissal by cancel or an
        // outside touch also advances the chain.
        giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (type) {
                    case 1:
                        openGiftPackage(3);
                        if (giftPackage.getFiftyExchangeFrequency() != 0) {
                            showGiftAndIntegration(2, giftPackage);
                        } else {
                            if (giftPackage.getIncreaseIntegral() != 0) {
                                showGiftAndIntegration(3, giftPackage);
                            }
                        }
                        break;
                    case 2:
                        openGiftPackage(2);
                        if (giftPackage.getIncreaseIntegral() != 0) {
                            showGiftAndIntegration(3, giftPackage);
                        }
                        break;
                }
            }
        });
        // Same order as in showOpenMentionDialog: the feature is requested before show(), and the
        // width and gravity are set on the window after it is shown.
        giftDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        giftDialog.setView(giftView);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        giftDialog.show();
        Window window = giftDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置宽度
        params.width = (int) (Uiutils.getScreenWidth(getContext()) * 0.9F);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * An outside touch is disabled, so the user must choose explicitly. Confirming closes the
     * dialog and sends 0, and the reply then updates reminderChecked and the icon. The isShowing
     * check stops a second tap from showing the dialog again while it is open.
     */
    private void showCloseHint() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getContext(), false);
            checkDialog.setMessageText("关闭提醒可能会错过签到，是否关闭提醒？", null, getString(R.string.confirm), getString(R.string.cancel));
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    toggleSigninReminder(0);
                }
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    checkDialog.dismiss();
                }
            });
            checkDialog.setCanceledOnTouchOutside(false);
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

}
