/*
 * Shows one circle's page. The top holds the cover, name, member count, price and the join or chat
 * controls, with a pinned-post banner below them. The body switches between label-tabbed dynamic
 * feeds and two topic lists. setUpView reads the circle id from the arguments and wires the check
 * boxes and the pager. It then fires parallel requests for labels (through the presenter), the
 * cover, the pinned list, both topic lists and the unread count. Each response writes shared
 * fields and lists that later clicks and events read. Pull-to-refresh and load-more are routed by
 * loadDataType: topic pages are fetched here, while feed pages are requested by posting
 * TYPE_REFRESH_LABEL_FRAGMENT events and ended when TYPE_STOP_CIRCLE_LOAD arrives. Joining,
 * paying, sharing and leaving run through lazily built sheets and dialogs whose content depends on
 * isJoin, isVerification and isHighPay from the last cover response.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.circle.adapter.TopicAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleCoverBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleQuestion;
import com.cylelix.jiaenterfaces.circle.entry.CircleTopBean;
import com.cylelix.jiaenterfaces.circle.entry.TopicListBean;
import com.cylelix.jiaenterfaces.circle.presenter.CircleDynamicPresenter;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleCodeActivity;
import com.cylelix.jiaenterfaces.circle.ui.CirclePayActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleReportActivity;
import com.cylelix.jiaenterfaces.circle.ui.CreateTopicActivity;
import com.cylelix.jiaenterfaces.circle.view.CiecleDunamicView;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.UnreadMsgData;
import com.cylelix.jiaenterfaces.face.ui.NewMessageListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.TopicMentionDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.DashIndicatorView;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh and load-more listener, the click listener shared by all bottom-sheet
 * buttons, and CiecleDunamicView, through which the presenter delivers label results.
 */
public class CircleDynamicNewFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener, CiecleDunamicView {

    private FaceDynamicAdapter dynamicAdapter;
    /**
     * Feed page for the selected label, starting at 1. onRefresh resets it, onLoadMore advances
     * it, and TYPE_STOP_CIRCLE_LOAD events overwrite it with the page they carry.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * Current 1-based page of the topic list requested with flag "0". Refresh resets it to 1, and
     * a failed load-more steps it back by one so the next attempt asks for the same page.
     */
    private int mineTopicPageNo = 1;
    private int mineTopicPageSize = 20;

    /**
     * Current 1-based page of the topic list requested with flag "1", kept by the same rules as
     * mineTopicPageNo.
     */
    private int totalTopicPageNo = 1;
    private int totalTopicPageSize = 20;
    /**
     * Page count of the selected label's feed, taken from TYPE_REFRESH_TOTAL events; feed
     * load-more stops once pageNo reaches it.
     */
    private int totalPage;
    private List<FaceListBean.ListBean> listBeans = new ArrayList<>();
    /**
     * Backing lists shared with the two TopicAdapters. They are cleared and refilled in place,
     * because the adapters hold these same list objects.
     */
    private List<TopicListBean.ListBean> mineTopicBeans = new ArrayList<>();
    private List<TopicListBean.ListBean> totalTopicBeans = new ArrayList<>();

    /**
     * Share and menu sheet, built on first use by showBottomDialog and reused after that.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Price sheet, built on first use by showPayDialog and reused after that.
     */
    private BottomSheetDialog bottompayDialog;
    private TextView tvCircleLink, tvCircelExit;
    /**
     * Join-question sheet, built on first use by showVBottomDialog; its views are cached in the
     * fields below.
     */
    private BottomSheetDialog VbottomSheetBehavior;
    /**
     * Set from each cover response; 1 hides the share icon.
     */
    private int isProhibit;
    private AlertDialog banDialog;
    private TextView tvCircleName, tvContactManager;
    private TopicAdapter mineTopicAdapter, totalTopicAdapter;
    /**
     * Yearly price from the cover response. A value of 0 hides the price line and keeps isHighPay
     * false.
     */
    private double money;
    private CircleDynamicPresenter presenter;
    private CircleLabelVPAdapter circleLabelVPAdapter;
    /**
     * Page counts from the latest topic responses. Load-more compares the current page with them
     * before sending another request.
     */
    private int mineTopicTotalPage;
    private int totalTopicTotalPage;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.circle_icon)
    ImageView circle_icon;
    @BindView(R.id.share_iv)
    ImageView share_iv;
    @BindView(R.id.high_label_tv)
    TextView high_label_tv;
    @BindView(R.id.banner_rl)
    RelativeLayout banner_rl;
    @BindView(R.id.choiceness_vp)
    BannerViewPager choiceness_vp;
    @BindView(R.id.indicator_view)
    DashIndicatorView indicator_view;
    @BindView(R.id.circle_name_tv)
    TextView circle_name_tv;
    @BindView(R.id.circle_chat_iv)
    ImageView circle_chat_iv;
    @BindView(R.id.circle_num_tv)
    TextView circle_num_tv;
    @BindView(R.id.circle_money_tv)
    TextView circle_money_tv;
    @BindView(R.id.join_tv)
    TextView join_tv;

    @BindView(R.id.dynamic_cb)
    AppCompatCheckBox dynamic_cb;
    @BindView(R.id.mine_cb)
    AppCompatCheckBox mine_cb;
    @BindView(R.id.total_cb)
    AppCompatCheckBox total_cb;
    @BindView(R.id.topic_cb)
    AppCompatCheckBox topic_cb;
    @BindView(R.id.topic_ns)
    NestedScrollView topic_ns;
    @BindView(R.id.topic_mine_empty_ns)
    NestedScrollView topic_mine_empty_ns;
    @BindView(R.id.topic_total_empty_ns)
    NestedScrollView topic_total_empty_ns;
    @BindView(R.id.topic_mine_empty_tv)
    TextView topic_mine_empty_tv;
    @BindView(R.id.topic_total_empty_tv)
    TextView topic_total_empty_tv;
    @BindView(R.id.topic_mine_rcv)
    RecyclerView topic_mine_rcv;
    @BindView(R.id.topic_total_rcv)
    RecyclerView topic_total_rcv;
    @BindView(R.id.topic_ll)
    LinearLayout topic_ll;
    @BindView(R.id.topic_mine_rl)
    RelativeLayout topic_mine_rl;
    @BindView(R.id.topic_total_rl)
    RelativeLayout topic_total_rl;

    @BindView(R.id.label_tab)
    TabLayout label_tab;

    @BindView(R.id.create_topic_cv)
    CardView create_topic_cv;

    @BindView(R.id.dynamic_vp)
    ViewPager dynamic_vp;

    @BindView(R.id.circle_ll)
    LinearLayout linearTopInfo;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.tvNewMsg)
    TextView tvNewMsg;

    /**
     * Shown when getIsVerified fails with code -14; it is created once in setUpView.
     */
    private TopicMentionDialog dialog;

    /**
     * Last question fetched by getQuestionAndAnswer. When isVerification is "2", the confirm
     * handler compares the typed input with its answer.
     */
    private CircleQuestion questionData;
    private View applyView;
    private TextView tvTitle;
    private TextView tvQuestion;
    private EditText editAnswer;
    private TextView tvApplyCancle, tvApplyConfirm;
    /**
     * Tab index taken from the arguments. It is applied on the first label load and then reset to
     * 0.
     */
    private int selection;
    /**
     * Both come from the cover response. An isJoin of "0" shows the join button and hides group
     * chat; managerId decides whether the exit row appears in the menu.
     */
    private String isJoin, managerId;
    /**
     * Last unread count fetched. showMsg reuses it so the hint can be redrawn without a new
     * request.
     */
    private int msgCount;
    /**
     * Join mode from the cover response, read by JoinCircle, showVBottomDialog and the confirm
     * handler; "3" and "4" also hide the join button.
     */
    private String isVerification;

    @OnClick(R.id.share_iv)
    public void showShareDialog() {
        // Opens the share and menu sheet. Which rows show is decided at show time from isJoin and
        // managerId.
        showBottomDialog(0);
    }

    @OnClick(R.id.create_topic_cv)
    public void CreateTopic() {
        // Topic creation goes through a verification request first; the create screen opens only
        // from that request's success callback.
        getIsVerified();
    }

    @OnClick(R.id.tvNewMsg)
    void onNewMsgClick() {
        // The first argument, 2, matches the one getUnreadMsgData sends for the same circle.
        NewMessageListActivity.openNewMessageListActivity(mActivity, 2, 100, cycleId);
    }

    /**
     * Host callback, set in onAttach only when the host implements UpadateLinstener. It stays null
     * otherwise, which getCircleCover checks before calling it.
     */
    private UpadateLinstener linstenr;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof UpadateLinstener) {
            linstenr = (UpadateLinstener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs; the fragment receives BusEvents in onEvent.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the unread count and keeps it in msgCount. Example: a count of 3 with the dynamic
     * box checked shows the hint formatted with 3, while the same count with the topic box checked
     * hides it.
     */
    private void getUnreadMsgData() {
        RetrofitUtils.getInstance().getService(FaceAPI.class).
                getUnreadMsgData(2, cycleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<UnreadMsgData>() {
                    @Override
                    public void handleSuccess(UnreadMsgData unreadMsgData) {
                        msgCount = unreadMsgData.getNewMsgCount();
                        // The response can arrive after the views are unbound, so both are checked
                        // before use.
                        if (tvNewMsg != null && dynamic_cb != null) {
                            if (msgCount == 0 || !dynamic_cb.isChecked()) {
                                tvNewMsg.setVisibility(View.GONE);
                            } else {
                                tvNewMsg.setVisibility(View.VISIBLE);
                                tvNewMsg.setText(String.format(getString(R.string.text_new_message_hint), msgCount));
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        // A failed request hides the hint but leaves msgCount as it was, so a
                        // later showMsg can show the previous count again.
                        if (tvNewMsg != null) {
                            tvNewMsg.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Applies the same rule as the unread response, but takes the checked state as a parameter.
     * showTopList passes the state the dynamic view is switching to instead of reading the box.
     */
    public void showMsg(boolean checked) {
        if (tvNewMsg != null) {
            if (msgCount == 0 || !checked) {
                tvNewMsg.setVisibility(View.GONE);
            } else {
                tvNewMsg.setVisibility(View.VISIBLE);
                tvNewMsg.setText(String.format(getString(R.string.text_new_message_hint), msgCount));
            }
        }
    }


    private CheckDialog checkDialog;

    private void getIsVerified() {
        CircleModel.getService()
                .getIsVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        // isJoin comes from the last cover response. An empty value or "0" stops
                        // here with a toast, so the create screen opens only for members.
                        if (TextUtils.isEmpty(isJoin) || isJoin.equals("0")) {
                            ToastUtils.showShort("您未加入该圈子");
                            return;
                        }
                        CreateTopicActivity.startCreateTopicActivity(mActivity, REQUEST_PAY_CIRCLE, cycleId, null, 0, 1);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Code -14 shows the mention dialog instead of the default failure
                        // handling; the isShowing check skips show when it is already up.
                        if (code == -14) {
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }

                        } else {
                            super.handleFailed(msg, code);
                        }
                    }
                });
    }

    @OnClick(R.id.join_tv)
    public void JoinCircle() {
        // Dispatches on isVerification from the last cover response. "0" applies with no answer,
        // "1" and "2" fetch the question first, "3" and "4" show the dialog in its type-1 form,
        // and "5" opens the payment screen; any other value does nothing. The field must already
        // be set by a cover response before the button is tapped.
        if (isVerification.equals("0")) {
            applyJoin(null);
        } else if (isVerification.equals("1") || isVerification.equals("2")) {
            getQuestionAndAnswer();
        } else if (isVerification.equals("3") || isVerification.equals("4")) {
            showCircleBanedDialog(1);
        } else if (isVerification.equals("5")) {
            CirclePayActivity.openActivity(this, cycleId, REQUEST_PAY_CIRCLE);
        }
    }

    /**
     * Builds the dialog once and caches its two text views; each call then rewrites them for the
     * given type. Type 0 shows the contact row and the text formatted with the circle name, and
     * type 1 hides the contact row. Any other type leaves the texts from the previous call.
     */
    private void showCircleBanedDialog(int type) {
        if (banDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_circle_baned, null);
            tvCircleName = view.findViewById(R.id.tvCircleName);
            tvContactManager = view.findViewById(R.id.tvContactManager);
            banDialog = new AlertDialog.Builder(getContext())
                    .setView(view)
                    .create();
            banDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets only the inflated layout's own shape show.
            banDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            banDialog.setCancelable(true);
            banDialog.setCanceledOnTouchOutside(true);
        }
        if (type == 0) {
            tvContactManager.setVisibility(View.VISIBLE);
            tvCircleName.setText(String.format(getString(R.string.text_circle_baned_desc), cycleName));
        } else if (type == 1) {
            tvCircleName.setText(R.string.text_join_circle_via_invited_only);
            tvContactManager.setVisibility(View.GONE);
        }
        if (!banDialog.isShowing()) {
            banDialog.show();
        }
    }

    /**
     * Shows progress, fetches this circle's join question, and opens the answer sheet with it. The
     * progress dialog is closed in both the success and the failure path.
     */
    private void getQuestionAndAnswer() {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .getCircleQuestion(cycleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleQuestion>() {
                    @Override
                    public void handleSuccess(CircleQuestion circleQuestion) {
                        closeProgressDialog();
                        // A null body closes the progress dialog without opening the sheet.
                        if (circleQuestion != null) {
                            questionData = circleQuestion;
                            showVBottomDialog(questionData);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Builds the sheet once, registers this fragment for its cancel and confirm buttons, then
     * fills it for the current isVerification on every call.
     */
    private void showVBottomDialog(CircleQuestion data) {
        if (VbottomSheetBehavior == null) {
            applyView = getLayoutInflater().inflate(R.layout.layout_apply_join_circle, null);
            tvTitle = applyView.findViewById(R.id.tvTitle);
            tvQuestion = applyView.findViewById(R.id.tvQuestion);
            editAnswer = applyView.findViewById(R.id.editAnswer);
            tvApplyCancle = applyView.findViewById(R.id.tvApplyCancel);
            tvApplyConfirm = applyView.findViewById(R.id.tvApplyConfirm);
            tvApplyCancle.setOnClickListener(this);
            tvApplyConfirm.setOnClickListener(this);
            VbottomSheetBehavior = new BottomSheetDialog(getContext());
            VbottomSheetBehavior.setCancelable(true);
            VbottomSheetBehavior.getBehavior().setFitToContents(true);
            VbottomSheetBehavior.setCanceledOnTouchOutside(true);
            VbottomSheetBehavior.getBehavior().setFitToContents(true);
            VbottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            VbottomSheetBehavior.setContentView(applyView);
            // design_bottom_sheet is the Material sheet container. Clearing its background lets
            // the inflated layout's own background show.
            VbottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // Cleared on every show because the sheet and its EditText are reused across openings.
        editAnswer.setText("");
        // For "1" the problem text becomes the title and the separate question line is hidden. For
        // "2" a fixed title is used and the problem appears below it.
        if (isVerification.equals("1")) {
            tvQuestion.setVisibility(View.GONE);
            tvTitle.setText(data.getProblem());
        } else if (isVerification.equals("2")) {
            tvTitle.setText(R.string.text_answer_question_below);
            tvQuestion.setVisibility(View.VISIBLE);
            tvQuestion.setText(data.getProblem());
        }
        if (!VbottomSheetBehavior.isShowing()) {
            VbottomSheetBehavior.show();
        }
    }

    /**
     * Sends the join request with the given answer, which is null for open circles.
     */
    private void applyJoin(String answer) {
        CircleModel.getService()
                .applyJoinCircle(cycleId, answer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        ToastUtils.showShort("申请成功");
                        // On success the page switches to the member state at once, without
                        // waiting for the next cover response.
                        join_tv.setVisibility(View.GONE);
                        circle_chat_iv.setVisibility(View.VISIBLE);
                        // Listeners for TYPE_REFRESH_CIRCLE are told to reload. The payload is
                        // null here, while quitCircle sends the circle name.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        if (VbottomSheetBehavior != null && VbottomSheetBehavior.isShowing()) {
                            VbottomSheetBehavior.dismiss();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Stores the circle id and initial tab under the keys "cycleId" and "selection", which
     * setUpView reads back.
     */
    public static CircleDynamicNewFragment newInstance(String cycleId, int selection) {
        CircleDynamicNewFragment fragment = new CircleDynamicNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cycleId", cycleId);
        bundle.putInt("selection", selection);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getCycleId() {
        return cycleId;
    }

    /**
     * Only replaces the field. setUpView overwrites it with the argument value whenever arguments
     * exist, and shareUrl is not rebuilt here.
     */
    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }


    /**
     * Circle id used by every request on this page; it is read from the arguments in setUpView.
     */
    private String cycleId;
    /**
     * Filled from the cover response and read by share and the contact message. share also
     * rewrites coverUrl to a full URL.
     */
    private String cycleName, coverUrl, shareUrl, circleIntro;
    /**
     * Group id from the cover response, used to open the group chat and by quitCircle. When it is
     * empty, the chat click does nothing.
     */
    private String rmId;
    /**
     * Request code passed both to the payment screen and to the topic creation screen.
     */
    private final int REQUEST_PAY_CIRCLE = 11;
    /**
     * These three lists are index-aligned: position i holds the fragment, title and label id of
     * tab i. The adapter holds references to the same objects, so they are cleared and refilled in
     * place.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> circleIdsList = new ArrayList<>();
    /**
     * Labels in tab order, with the local total entry at index 0. The tab strip may show only when
     * this list has more than one entry.
     */
    private List<CircleLabelBean.ListBean> labelBeanList = new ArrayList<>();
    private View circleMenu;
    /**
     * Pinned posts behind the banner. Each getTopList response replaces them in place, and a
     * banner click reads them by position.
     */
    private List<CircleTopBean> circleTopBeans = new ArrayList<>();
    /**
     * Circle category from the cover response. A value of 2 shows the high label and the price
     * line, and is one of the conditions for isHighPay.
     */
    private int category;
    /**
     * True only when isJoin is "0", category is 2 and money is non-zero. Then feed load-more and
     * every tab but the first open the pay sheet, and label fragments get reduced page sizes.
     */
    private boolean isHighPay;

    @Override
    protected void setUpView(View view) {
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens one conversation.
        RxView.clicks(circle_chat_iv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (!TextUtils.isEmpty(rmId))
                    RongIM.getInstance().startConversation(mActivity, Conversation.ConversationType.GROUP, rmId, cycleName);
            }
        });
        RxView.clicks(linearTopInfo).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                CircleBasicInfoActivity.open(mActivity, cycleId, isJoin);
            }
        });
        join_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.white, 1));
        high_label_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.yellow_FCC00, R.color.yellow_FCC00, 1));
        // Without arguments, cycleId keeps any value set through setCycleId and selection stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cycleId = bundle.getString("cycleId");
            selection = bundle.getInt("selection", 0);
        }
        // Built once here, after cycleId is read, from the API host, the circle id and the stored
        // user id. Example: cycleId c1 and user u9 give API_HOME followed by
        // /circle/circleShare/c1/u9.
        shareUrl = APIConstance.API_HOME + "/circle/circleShare/" + cycleId + "/" + SPUtils.share().getString("userId");


        smartRefresh.setOnRefreshLoadMoreListener(this);
        // dynamic_cb and topic_cb each set the other to the opposite state. A CompoundButton
        // notifies only when its state changes, so the second listener's call back into the first
        // does nothing and the pair settles after one round.
        dynamic_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showTopList(isChecked);
            if (isChecked) {
                // Switching to dynamics routes refresh and load-more to the label feed. The tab
                // strip reappears only when there is more than the local total label.
                loadDataType = "0";
                dynamic_vp.setVisibility(View.VISIBLE);
                if (labelBeanList.size() > 1) {
                    label_tab.setVisibility(View.VISIBLE);
                }
                topic_ll.setVisibility(View.GONE);
                topic_ns.setVisibility(View.GONE);
                topic_cb.setChecked(false);
            } else {
                // Feed video playback is paused when the feed is hidden.
                GSYVideoManager.onPause();
                // The topic mode follows whichever of mine_cb and total_cb is checked, so
                // returning to topics resumes the list last chosen.
                if (mine_cb.isChecked()) {
                    loadDataType = "1";
                } else {
                    loadDataType = "2";
                }
                dynamic_vp.setVisibility(View.GONE);
                label_tab.setVisibility(View.GONE);
                topic_ll.setVisibility(View.VISIBLE);
                topic_ns.setVisibility(View.VISIBLE);
                topic_cb.setChecked(true);
            }
        });
        topic_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Passes the inverse because the banner and the unread hint belong to the dynamics
            // view.
            showTopList(!isChecked);
            if (isChecked) {
                GSYVideoManager.onPause();
                if (mine_cb.isChecked()) {
                    loadDataType = "1";
                } else {
                    loadDataType = "2";
                }
                dynamic_vp.setVisibility(View.GONE);
                label_tab.setVisibility(View.GONE);
                topic_ll.setVisibility(View.VISIBLE);
                topic_ns.setVisibility(View.VISIBLE);
                dynamic_cb.setChecked(false);
            } else {
                loadDataType = "0";
                dynamic_vp.setVisibility(View.VISIBLE);
                if (labelBeanList.size() > 1) {
                    label_tab.setVisibility(View.VISIBLE);
                }
                topic_ll.setVisibility(View.GONE);
                topic_ns.setVisibility(View.GONE);
                dynamic_cb.setChecked(true);
            }
        });

        // initLabelTab must run before getData because it creates the presenter that getData uses.
        // initTopic creates the adapters that topic responses notify, and the mention dialog must
        // exist before getIsVerified can fail.
        initTopic();
        initMentionDialog();
        initLabelTab();
        getData();
        getUnreadMsgData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        // The progress dialog shown here is closed by the topic responses. Only the feed page is
        // reset; the topic lists reload at their current pages.
        showProgressDialog();
        pageNo = 1;
        getData();
    }

    /**
     * Fires five independent requests. Their responses arrive in any order, and each updates only
     * its own section.
     */
    private void getData() {
        presenter.getLabel(cycleId, "0");
        getCircleCover();
        getTopList();
        getTopicData("0");
        getTopicData("1");
    }

    /**
     * Connects the pager to the shared lists and the tab strip. The tab listener keeps the
     * selected fragment's label id current, opens the pay sheet for locked tabs and swaps the
     * custom tab colors.
     */
    private void initLabelTab() {
        circleLabelVPAdapter = new CircleLabelVPAdapter(getChildFragmentManager(), fragmentList, titleList, circleIdsList);
        circleLabelVPAdapter.setFragments(fragmentList);
        dynamic_vp.setAdapter(circleLabelVPAdapter);
        label_tab.setupWithViewPager(dynamic_vp);
        label_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // The fragment list is empty until the first label response. The cast holds
                // because getCircleLabelSuccess adds only CycleLabelFragment instances.
                if (fragmentList.size() > 0)
                    ((CycleLabelFragment) fragmentList.get(tab.getPosition())).setCurrentLabelId(circleIdsList.get(tab.getPosition()));
                // When isHighPay is set, picking any tab after the first opens the pay sheet, but
                // the pager still switches.
                if (isHighPay && tab.getPosition() != 0) {
                    showPayDialog();
                }
                // Custom tab views exist only after getCircleLabelSuccess installs them; until
                // then the recoloring is skipped.
                if (customView != null) {
                    TextView badgeTextView = customView.findViewById(R.id.tv);
                    badgeTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.red_FB5751));
                    badgeTextView.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView badgeTextView = customView.findViewById(R.id.tv);
                    badgeTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_999));
                    badgeTextView.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.black_999, 1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Created after the adapter, and needed by getData right after setUpView calls this
        // method.
        presenter = new CircleDynamicPresenter(mActivity, this);

    }

    @Override
    public void getCircleLabelFail(String msg) {

    }

    @Override
    public void getCircleLabelSuccess(CircleLabelBean labelBeans) {
        // Rebuilds all four aligned lists from scratch on every label response, so a reload never
        // leaves stale tabs.
        titleList.clear();
        fragmentList.clear();
        circleIdsList.clear();
        labelBeanList.clear();
        // A local entry with a fixed id is always placed first, so the pager has at least one page
        // even when the server returns no labels.
        CircleLabelBean.ListBean labelBean = new CircleLabelBean.ListBean();
        labelBean.setName(getString(R.string.total));
        labelBean.setId("-371");
        labelBean.setCircleId(cycleId);
        labelBeanList.add(labelBean);
        // Example: the server returns two labels, so the strip shows three tabs. With none, only
        // the local entry remains and the strip is hidden.
        if (labelBeans.getList() != null && labelBeans.getList().size() > 0) {
            label_tab.setVisibility(View.VISIBLE);
            labelBeanList.addAll(labelBeans.getList());
        } else {
            label_tab.setVisibility(View.GONE);
        }
        for (int i = 0; i < labelBeanList.size(); i++) {
            titleList.add(labelBeanList.get(i).getName());
            circleIdsList.add(labelBeanList.get(i).getId());
            CycleLabelFragment fragment = new CycleLabelFragment();
            // isHighPay is read when this response arrives, so it reflects the latest cover
            // response handled before it. When it is set, the first fragment gets page size 5 and
            // the others 0; otherwise each gets 20.
            if (isHighPay) {
                if (i == 0) {
                    fragment.setPageSize(5);
                } else {
                    fragment.setPageSize(0);
                }
            } else {
                fragment.setPageSize(20);
            }
            fragment.setCircleLabelId(labelBeanList.get(i).getId());
            fragment.setCycleId(cycleId);
            fragmentList.add(fragment);
        }
        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop and
        // re-create its pages. The TabLayout linked by setupWithViewPager then rebuilds its tabs
        // from the titles, so custom views must be attached after this call.
        circleLabelVPAdapter.notifyDataSetChanged();
        // The limit equals the tab count, keeping every label page alive once created; three
        // labels, for example, keep three pages.
        dynamic_vp.setOffscreenPageLimit(titleList.size());
        for (int i = 0; i < label_tab.getTabCount(); i++) {
            View view = View.inflate(mActivity, R.layout.layout_circle_label_tab, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(titleList.get(i));
            // Tab 0 starts with the selected styling because the pager sits at position 0. If
            // setCurrentItem below moves it, the tab listener restyles both tabs.
            if (i == 0) {
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.red_FB5751));
                tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));
            } else {
                tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_999));
                tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.black_999, 1));
            }
            Objects.requireNonNull(label_tab.getTabAt(i)).setCustomView(view);
        }
        // ViewPager clamps an index beyond the last page. Resetting selection to 0 applies the
        // argument to the first label load only, so later reloads do not jump back to that tab.
        dynamic_vp.setCurrentItem(selection);
        selection = 0;
    }


    private void initMentionDialog() {
        dialog = new TopicMentionDialog(mActivity);
    }

    /**
     * Builds the menu sheet once, wiring every row to onClick, then sets row visibility from the
     * current isJoin and managerId before each show.
     */
    private void showBottomDialog(int type) {
        if (bottomSheetBehavior == null) {
            circleMenu = getLayoutInflater().inflate(R.layout.layout_circle_menu, null);
            TextView tvShareWechat = circleMenu.findViewById(R.id.tvShareWechat);
            TextView tvShareWechatCircle = circleMenu.findViewById(R.id.tvShareWechatCircle);
            TextView tvShareqq = circleMenu.findViewById(R.id.tvShareqq);
            tvCircleLink = circleMenu.findViewById(R.id.tvCopyLink);
            TextView tvCircleInfo = circleMenu.findViewById(R.id.tvCircleInfo);
            TextView tvCircleQR = circleMenu.findViewById(R.id.tvCircleQR);
            TextView tvContact = circleMenu.findViewById(R.id.tvContact);
            tvCircelExit = circleMenu.findViewById(R.id.tvExitCircle);
            tvShareWechat.setOnClickListener(this);
            tvShareWechatCircle.setOnClickListener(this);
            tvShareqq.setOnClickListener(this);
            tvCircleLink.setOnClickListener(this);
            tvCircleInfo.setOnClickListener(this);
            tvCircleQR.setOnClickListener(this);
            tvCircelExit.setOnClickListener(this);
            tvContact.setOnClickListener(this);

            bottomSheetBehavior = new BottomSheetDialog(getContext());
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setContentView(circleMenu);
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // The exit row shows only for a member (isJoin set and not "0") who is not the manager.
        // Example: isJoin "1", managerId A and stored user B shows it, while the manager, or a
        // page whose cover has not loaded, hides it.
        if (isJoin != null && !isJoin.equals("0") && managerId != null && !managerId.equals(SPUtils.share().getString("userId"))) {
            tvCircelExit.setVisibility(View.VISIBLE);
        } else {
            tvCircelExit.setVisibility(View.GONE);
        }
        // The row bound to tvCopyLink is hidden only for an explicit "0"; a null isJoin still
        // shows it.
        if (isJoin != null && isJoin.equals("0")) {
            tvCircleLink.setVisibility(View.GONE);
        } else {
            tvCircleLink.setVisibility(View.VISIBLE);
        }
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * Builds the price sheet once and shows it if it is not already visible; its confirm button
     * only closes it again through onClick.
     */
    private void showPayDialog() {
        if (bottompayDialog == null) {
            View payView = getLayoutInflater().inflate(R.layout.layout_circle_pay_menu, null);
            TextView tvNumber = payView.findViewById(R.id.pay_num_tv);
            TextView tvConfirm = payView.findViewById(R.id.confirm_tv);
            tvConfirm.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
            // money is read once, when the sheet is first built, so later cover responses do not
            // change the price shown.
            tvNumber.setText("￥" + money + "元/年");
            tvConfirm.setOnClickListener(this);

            bottompayDialog = new BottomSheetDialog(getContext());
            bottompayDialog.setCancelable(true);
            bottompayDialog.getBehavior().setFitToContents(true);
            bottompayDialog.setCanceledOnTouchOutside(true);
            bottompayDialog.getBehavior().setFitToContents(true);
            bottompayDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottompayDialog.setContentView(payView);
            bottompayDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        if (!bottompayDialog.isShowing()) {
            bottompayDialog.show();
        }
    }


    /**
     * Shares the invitation link through UMeng with the circle name, intro and cover image.
     */
    private void share(SHARE_MEDIA type) {
        UMImage umImage;
        if (!TextUtils.isEmpty(coverUrl)) {
            // Relative paths get the file host prefix, and the field itself is rewritten, so
            // repeat shares do not add it twice. Example: /a.png becomes API_FILE followed by
            // /a.png.
            if (!coverUrl.startsWith("http")) {
                coverUrl = APIConstance.API_FILE + coverUrl;
            }
            umImage = new UMImage(mActivity, coverUrl);
        } else {
            // Without a cover, the app logo is used as the share image.
            umImage = new UMImage(mActivity, R.mipmap.icon_logo);
        }
        UMengUtils.sharedLink(mActivity, null, type, shareUrl, "【邀您加入】" + SPUtils.share().getString("nickName") + "邀请加入" + cycleName, circleIntro, umImage);
    }

    /**
     * A pager tells its pages through this call when they leave view; playback is paused then.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!menuVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cover and unread count are fetched again on every resume, so membership or price changes
        // made on other screens appear on return.
        getCircleCover();
        getUnreadMsgData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment is destroyed, after pause has already stopped
        // playback.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * mine_cb and total_cb form a pair like the dynamic and topic boxes: each sets the other to
     * the opposite state. Each switch sets loadDataType and shows only the matching list's
     * container.
     */
    private void initTopic() {
        mine_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loadDataType = "1";
                total_cb.setChecked(false);
                topic_mine_rl.setVisibility(View.VISIBLE);
                topic_total_rl.setVisibility(View.GONE);
            } else {
                loadDataType = "2";
                total_cb.setChecked(true);
                topic_mine_rl.setVisibility(View.GONE);
                topic_total_rl.setVisibility(View.VISIBLE);
            }
        });
        total_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loadDataType = "2";
                mine_cb.setChecked(false);
                topic_mine_rl.setVisibility(View.GONE);
                topic_total_rl.setVisibility(View.VISIBLE);
            } else {
                loadDataType = "1";
                mine_cb.setChecked(true);
                topic_mine_rl.setVisibility(View.VISIBLE);
                topic_total_rl.setVisibility(View.GONE);
            }
        });
        topic_mine_rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        topic_mine_rcv.setItemAnimator(new DefaultItemAnimator());
        // The two adapters differ only in the third argument, "0" for the mine list and "1" for
        // the total list, which is passed on unchanged.
        mineTopicAdapter = new TopicAdapter(mActivity, mineTopicBeans, "0");
        topic_mine_rcv.setAdapter(mineTopicAdapter);
        topic_total_rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        topic_total_rcv.setItemAnimator(new DefaultItemAnimator());
        totalTopicAdapter = new TopicAdapter(mActivity, totalTopicBeans, "1");
        topic_total_rcv.setAdapter(totalTopicAdapter);
    }

    // "0": dynamics, "1": my topics, "2": all topics
    private String loadDataType = "0";

    private void getTopicData(final String flag) {
        // Flag "0" uses the mine page counters and flag "1" the total counters. Example: flag "0"
        // with mineTopicPageNo 3 sends page "3" and size "20". loadDataType "1" maps to flag "0"
        // and "2" to flag "1".
        CircleModel.getService().getTopicList(flag, cycleId, flag.equals("0") ? mineTopicPageNo + "" : totalTopicPageNo + "", flag.equals("0") ? mineTopicPageSize + "" : totalTopicPageSize + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<TopicListBean>() {
                    @Override
                    public void handleSuccess(TopicListBean topicListBean) {
                        // A null smartRefresh is taken as the sign that views are no longer bound,
                        // and the whole response is then ignored.
                        if (smartRefresh == null) return;
                        closeProgressDialog();
                        if (flag.equals("0")) {
                            mineTopicTotalPage = topicListBean.getPages();
                            // Page 1 replaces the list and ends a refresh; higher pages append to
                            // it and end a load-more.
                            if (mineTopicPageNo == 1) {
                                mineTopicBeans.clear();
                                if (smartRefresh != null) smartRefresh.finishRefresh();
                            } else {
                                if (smartRefresh != null) smartRefresh.finishLoadMore();
                            }
                            if (topicListBean.getList() != null) {
                                mineTopicBeans.addAll(topicListBean.getList());
                            }
                            // The empty view, with its fixed message and no-data icon, appears
                            // only when the combined list is empty.
                            if (mineTopicBeans.size() > 0) {
                                topic_mine_empty_ns.setVisibility(View.GONE);
                                topic_mine_rcv.setVisibility(View.VISIBLE);
                                mineTopicAdapter.notifyDataSetChanged();
                            } else {
                                topic_mine_empty_ns.setVisibility(View.VISIBLE);
                                topic_mine_empty_tv.setText("圈子成员好懒哦，还没有人发话题呢");
                                topic_mine_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data), null, null);
                                topic_mine_rcv.setVisibility(View.GONE);
                            }
                        } else {
                            totalTopicTotalPage = topicListBean.getPages();
                            if (totalTopicPageNo == 1) {
                                totalTopicBeans.clear();
                                if (smartRefresh != null) smartRefresh.finishRefresh();
                            } else {
                                if (smartRefresh != null) smartRefresh.finishLoadMore();
                            }
                            if (topicListBean.getList() != null) {
                                totalTopicBeans.addAll(topicListBean.getList());
                            }
                            if (totalTopicBeans.size() > 0) {
                                topic_total_empty_ns.setVisibility(View.GONE);
                                topic_total_rcv.setVisibility(View.VISIBLE);
                                totalTopicAdapter.notifyDataSetChanged();
                            } else {
                                topic_total_empty_ns.setVisibility(View.VISIBLE);
                                topic_total_empty_tv.setText("圈子成员好懒哦，还没有人发话题呢");
                                topic_total_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data), null, null);
                                topic_total_rcv.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (smartRefresh == null) return;
                        closeProgressDialog();
                        if (flag.equals("0")) {
                            if (mineTopicPageNo == 1) {
                                if (smartRefresh != null) smartRefresh.finishRefresh();
                            } else {
                                // A failed load-more steps the page back so the next attempt
                                // requests it again. It returns before touching the views, leaving
                                // loaded items on screen.
                                mineTopicPageNo--;
                                if (smartRefresh != null) smartRefresh.finishLoadMore();
                                return;
                            }
                            // A failed first page shows failedString in the empty view.
                            // LinkMovementMethod makes any clickable spans in it respond to taps.
                            topic_mine_empty_ns.setVisibility(View.VISIBLE);
                            topic_mine_empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            topic_mine_empty_tv.setText(failedString);
                            topic_mine_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed), null, null);
                            topic_mine_rcv.setVisibility(View.GONE);
                        } else {
                            if (totalTopicPageNo == 1) {
                                if (smartRefresh != null) smartRefresh.finishRefresh();
                            } else {
                                totalTopicPageNo--;
                                if (smartRefresh != null) smartRefresh.finishLoadMore();
                                return;
                            }
                            topic_total_empty_ns.setVisibility(View.VISIBLE);
                            topic_total_empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            topic_total_empty_tv.setText(failedString);
                            topic_total_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed), null, null);
                            topic_total_rcv.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Fetches the circle's cover data and copies it into the shared fields that the join, share,
     * menu and paging paths read, then updates the header views.
     */
    private void getCircleCover() {
        if (TextUtils.isEmpty(cycleId)) return;
        CircleModel.getService().getCircleCover(cycleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleCoverBean>() {
                    @Override
                    public void handleSuccess(CircleCoverBean circleCoverBean) {
                        // The response may arrive after the views are unbound, so a missing icon
                        // view stops all updates.
                        if (circleCoverBean == null || circle_icon == null) {
                            return;
                        }
                        circleIntro = circleCoverBean.getIntroduction();
                        coverUrl = circleCoverBean.getUrl();
                        ImageLoadUitls.loadCornerImage(mActivity, circle_icon, coverUrl, 6);
                        cycleName = circleCoverBean.getName();
                        money = circleCoverBean.getMoney();
                        if (linstenr != null) {
                            linstenr.updateName(cycleName);
                        }
                        isProhibit = circleCoverBean.getIsProhibit();
                        if (isProhibit == 1) {
                            share_iv.setVisibility(View.GONE);
                        } else {
                            share_iv.setVisibility(View.VISIBLE);
                        }
                        category = circleCoverBean.getCategory();
                        // Category 2 shows the high label. The price line appears only for a
                        // non-zero money; 99.0, for example, shows a line built from 99.0, while
                        // 0.0 hides it.
                        if (category == 2) {
                            if (money == 0) {
                                circle_money_tv.setVisibility(View.GONE);
                            } else {
                                circle_money_tv.setVisibility(View.VISIBLE);
                                circle_money_tv.setText("￥" + money + "元/年");
                            }
                            high_label_tv.setVisibility(View.VISIBLE);
                        } else {
                            circle_money_tv.setVisibility(View.GONE);
                            high_label_tv.setVisibility(View.GONE);
                        }
                        rmId = circleCoverBean.getRmId();
                        circle_name_tv.setText(cycleName);
                        circle_num_tv.setText("成员：" + circleCoverBean.getRembers());

                        // isJoin is broadcast in TYPE_REFRESH_DYNAMIC_ACTIVITY, so listeners get
                        // the membership state without a request of their own.
                        isJoin = circleCoverBean.getIsJoin();
                        managerId = circleCoverBean.getManagerId();
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_DYNAMIC_ACTIVITY, isJoin));
                        // For non-members the join button is hidden for approval status "1" or "3"
                        // with type "1", and for type "3" with status "1". Example: status "2"
                        // with type "1" shows it, and an empty status or type always shows it.
                        if (isJoin.equals("0")) {
                            // hide the join button while an application is pending
                            if (TextUtils.isEmpty(circleCoverBean.getApprovalStatus()) || TextUtils.isEmpty(circleCoverBean.getApprovalType())) {
                                join_tv.setVisibility(View.VISIBLE);
                            } else {
                                if (((circleCoverBean.getApprovalStatus().equals("1") || circleCoverBean.getApprovalStatus().equals("3")) && circleCoverBean.getApprovalType().equals("1"))) {
                                    join_tv.setVisibility(View.GONE);
                                } else if (circleCoverBean.getApprovalType().equals("3") && circleCoverBean.getApprovalStatus().equals("1")) {
                                    join_tv.setVisibility(View.GONE);
                                } else {
                                    join_tv.setVisibility(View.VISIBLE);

                                }

                            }


                            circle_chat_iv.setVisibility(View.GONE);
                        } else {
                            join_tv.setVisibility(View.GONE);
                            circle_chat_iv.setVisibility(View.VISIBLE);
                        }
                        isVerification = circleCoverBean.getIsVerification();
                        // Values "3" and "4" hide the join button even when the approval check
                        // above showed it.
                        if (isVerification.equals("3") || isVerification.equals("4")) {
                            join_tv.setVisibility(View.GONE);
                        }
                        // Example: isJoin "0", category 2 and money 50.0 set isHighPay; joining,
                        // or a money of 0, clears it.
                        if (isJoin.equals("0") && category == 2 && money != 0) {
                            isHighPay = true;
                        } else {
                            isHighPay = false;
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Routes by the list on screen: the feed pages through events, while the two topic lists
        // page through getTopicData.
        switch (loadDataType) {
            case "0":
                // When isHighPay is set the feed cannot be paged: the pay sheet opens and the
                // spinner ends at once.
                if (isHighPay) {
                    showPayDialog();
                    smartRefresh.finishLoadMore();
                } else {
                    // Example with totalPage 3: pages 2 and 3 are requested by posting the page,
                    // the selected tab's label id and the circle id, and at page 3 the spinner
                    // ends with no request. Otherwise the spinner ends when a
                    // TYPE_STOP_CIRCLE_LOAD event arrives.
                    if (pageNo >= totalPage) {
                        if (smartRefresh != null) smartRefresh.finishLoadMore();
                    } else {
                        pageNo++;
                        // circleIdsList must already hold the labels, since the pager's current
                        // item indexes into it.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_LABEL_FRAGMENT, pageNo, false, circleIdsList.get(dynamic_vp.getCurrentItem()), cycleId));
                    }
                }

                break;
            case "1":
                // loadDataType "1" pages the flag "0" list. No request is sent once the last known
                // page count is reached.
                if (mineTopicPageNo >= mineTopicTotalPage) {
                    if (smartRefresh != null) smartRefresh.finishLoadMore();
                } else {
                    mineTopicPageNo++;
                    getTopicData("0");
                }

                break;
            case "2":
                if (totalTopicPageNo >= totalTopicTotalPage) {
                    if (smartRefresh != null) smartRefresh.finishLoadMore();
                } else {
                    totalTopicPageNo++;
                    getTopicData("1");
                }

                break;
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets and reloads only the list on screen; the cover and the unread count are refreshed
        // in every mode.
        switch (loadDataType) {
            case "0":
                pageNo = 1;
                EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_LABEL_FRAGMENT, pageNo, false, circleIdsList.get(dynamic_vp.getCurrentItem()), cycleId));
                // The dynamics view also reloads the pinned banner.
                getTopList();
                break;
            case "1":
                mineTopicPageNo = 1;
                getTopicData("0");
                break;
            case "2":
                totalTopicPageNo = 1;
                getTopicData("1");
                break;
        }
        getCircleCover();
        getUnreadMsgData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            FriendBean friendBean = data.getParcelableExtra("data");
            if (friendBean != null) {
                RongUtils.sendDynamicMessage(dynamicAdapter.getSelectedBean(), friendBean.getUserId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the buttons of all three bottom sheets, since each registers this fragment as
        // its listener.
        switch (v.getId()) {
            case R.id.tvShareWechat:
                share(SHARE_MEDIA.WEIXIN);
                // Each menu action starts its work first and then dismisses the menu sheet.
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvShareWechatCircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvShareqq:
                share(SHARE_MEDIA.QQ);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvCopyLink:
                CircleReportActivity.open(mActivity, cycleId);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvContact:
                // Builds the same invitation title as share, prefixing the cover URL the same way
                // but without rewriting coverUrl.
                DynamicShareMessage message = RongUtils.createMessage("【邀您加入】" + SPUtils.share().getString("nickName") + "邀请加入" + cycleName, circleIntro, shareUrl, (coverUrl != null && coverUrl.startsWith("http")) ? coverUrl : APIConstance.API_FILE + coverUrl, cycleId);
                ContactActivity.shareMessage(mActivity, message, null, 2, 11);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvCircleInfo:
                CircleBasicInfoActivity.open(mActivity, cycleId, isJoin);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvCircleQR:
                CircleCodeActivity.open(mActivity, cycleId, 1, null);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvExitCircle:
                quitCircle();
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvApplyCancel:
                if (VbottomSheetBehavior != null && VbottomSheetBehavior.isShowing()) {
                    VbottomSheetBehavior.dismiss();
                }
                break;
            case R.id.tvApplyConfirm:
                // Empty input shows a toast and stops. For "1" the typed text is sent as it is.
                // For "2" it is compared with the fetched answer using case-sensitive equals:
                // expected abc typed as ABC is rejected, while a match sends the expected answer.
                String answer = editAnswer.getText().toString();
                if (TextUtils.isEmpty(answer)) {
                    ToastUtils.showShort(R.string.input_answer);
                    return;
                } else if (isVerification.equals("1")) {
                    applyJoin(answer);
                } else if (isVerification.equals("2")) {
                    String realAnswer = questionData.getAnswer();
                    if (TextUtils.isEmpty(realAnswer) || !answer.equals(realAnswer)) {
                        ToastUtils.showShort(R.string.text_answer_incorrect);
                    } else {
                        applyJoin(realAnswer);
                    }
                }
                break;
            case R.id.confirm_tv:
                // The confirm button of the price sheet only closes the sheet.
                if (bottompayDialog != null && bottompayDialog.isShowing()) {
                    bottompayDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Leaves the circle through dissolveGroup with the group id and flag 1. On success it posts
     * TYPE_REFRESH_CIRCLE with the circle name, removes the group conversation from RongIM, and
     * finishes the host activity once that removal succeeds. If the removal fails, the activity
     * stays open.
     */
    private void quitCircle() {
        showProgressDialog();
        CircleModel.getService().dissolveGroup(rmId, null, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        closeProgressDialog();
                        // onClick usually dismisses the menu already; the check skips dismiss when
                        // it is not showing.
                        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, cycleName));
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, rmId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // The host is finished only if mActivity is non-null when the
                                // callback runs.
                                if (mActivity != null)
                                    mActivity.finish();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_cycle_new_dynamic;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // Delivered on the main thread, so view calls are allowed here. Branches compare the
        // event's message with this circle's id or the selected label where needed, so events for
        // other circles or labels are ignored.
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_DYNAMIC) {
            // Labels reload for message "0", or for "2" when the event's object is this circle's
            // id. The pinned list reloads for any TYPE_REFRESH_DYNAMIC.
            if ((event.getMessage().equals("2") && event.getObj().equals(cycleId)) || event.getMessage().equals("0")) {
                presenter.getLabel(cycleId, "0");
            }
            getTopList();
        } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_TOPIC) {
            if (event.getMessage().equals(cycleId)) {
                // Both lists reload at their current page numbers, which are not reset here.
                getTopicData("0");
                getTopicData("1");
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_STOP_CIRCLE_LOAD) {
            if (smartRefresh != null) {
                // The page carried by the event replaces pageNo, so the feed page follows what the
                // label page reports. Page 1 ends a refresh and any later page ends a load-more,
                // whatever the message.
                pageNo = event.getNumData();
                if (event.getMessage().equals("success")) {
                    if (pageNo == 1) {
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                } else {
                    if (pageNo == 1) {
                        smartRefresh.finishRefresh();

                    } else {
                        smartRefresh.finishLoadMore();

                    }
                }
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_TOTAL) {
            // Only the total for the selected tab's label is kept; totals for other labels are
            // ignored.
            if (event.getMessage().equals(circleIdsList.get(label_tab.getSelectedTabPosition()))) {
                totalPage = event.getNumData();
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_CHOICENESS) {
            if (event.getMessage().equals(cycleId)) {
                getTopList();
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_CIRCLE_LABEL) {
            if (event.getMessage().equals(cycleId)) {
                presenter.getLabel(cycleId, "0");
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_NEW_CIRCLE_DYNAMIC) {
            getUnreadMsgData();
        }


    }

    /**
     * The banner shows only in the dynamics view and only when pinned posts exist; the unread hint
     * follows the same checked state.
     */
    private void showTopList(boolean checked) {
        if (checked && circleTopBeans.size() > 0) {
            banner_rl.setVisibility(View.VISIBLE);
        } else {
            banner_rl.setVisibility(View.GONE);
        }
        showMsg(checked);
    }

    /**
     * Reloads the pinned posts and rebuilds the banner from them.
     */
    private void getTopList() {
        CircleModel.getService().getCircleTopList(cycleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<CircleTopBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<CircleTopBean> list) {
                        // The list object is reused because the banner was created with it and the
                        // click handler indexes into it.
                        if (circleTopBeans != null) {
                            circleTopBeans.clear();
                            circleTopBeans.addAll(list);
                            if (circleTopBeans.size() > 0) {
                                // The banner is rebuilt on every non-empty response. Visibility
                                // still follows dynamic_cb, so the topic view keeps it hidden.
                                initBannerView();
                                if (dynamic_cb.isChecked()) {
                                    banner_rl.setVisibility(View.VISIBLE);
                                } else {
                                    banner_rl.setVisibility(View.GONE);
                                }
                            } else {
                                banner_rl.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Configures the banner's indicator, page style and margin (sizes converted from dp), then
     * creates it over circleTopBeans. The view holder renders each page, and a click opens the
     * detail screen.
     */
    private void initBannerView() {
        if (choiceness_vp == null) return;
        choiceness_vp
                .setIndicatorView(indicator_view)
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(12))
                .setPageStyle(2)
                .setPageMargin(Uiutils.dip2px(mActivity, 15))
                .setIndicatorColor(getResources().getColor(R.color.gray_F9EEE9), getResources().getColor(R.color.yellow_F89D4C))
                .setHolderCreator(new HolderCreator() {
                    @Override
                    public ViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                })
                .setOnPageClickListener(position -> {
                    // The click builds a minimal feed item from the pinned post: its dynamic id,
                    // its user id, and businessId as the family id.
                    CircleTopBean topBean = circleTopBeans.get(position);
                    FaceListBean.ListBean listBean = new FaceListBean.ListBean();
                    listBean.setDynamicId(topBean.getDynamicId());
                    listBean.setUserId(topBean.getUserId());
                    listBean.setFamilyId(topBean.getBusinessId());

                    X5DynamicDetailActivity.openDynamicDetail(mActivity, listBean, null);
                })
                .create(circleTopBeans);
    }


    //网络图片轮播view holder
    public class BannerViewHolder implements ViewHolder<CircleTopBean> {
        private ImageView iv;

        @Override
        public int getLayoutId() {
            return R.layout.item_circle_top;
        }

        @Override
        public void onBind(View itemView, CircleTopBean data, int position, int size) {
            iv = itemView.findViewById(R.id.iv);
            LinearLayout show_ll = itemView.findViewById(R.id.show_ll);
            TextView des_tv = itemView.findViewById(R.id.des_tv);
            if (TextUtils.isEmpty(data.getPortraitUrl())) {
                show_ll.setBackground(Uiutils.getRoundRectDrawable(mActivity, 8, R.color.black_999, R.color.black_999, 0));
            } else {
                show_ll.setBackground(Uiutils.getRoundRectDrawable(mActivity, 8, R.color.black_4d, R.color.black_4d, 0));
            }
            ImageLoadUitls.loadHeaderImage(iv, data.getPortraitUrl());
            des_tv.setText(data.getContent());
        }
    }

    /**
     * Lets the host activity receive the circle name each time a cover response arrives.
     */
    public interface UpadateLinstener {
        void updateName(String newname);
    }

    /**
     * Pager adapter over the shared, index-aligned fragment, title and label-id lists that
     * getCircleLabelSuccess refills.
     */
    public class CircleLabelVPAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> titleList;
        private List<String> circleLabelIdsList;//用于Fragment重新赋值头部id

        public CircleLabelVPAdapter(FragmentManager mFragmentManager, List<Fragment> mFragmentList, List<String> titleList, List<String> circleLabelIdsList) {
            super(mFragmentManager);
            this.mFragmentList = mFragmentList;
            this.titleList = titleList;
            this.circleLabelIdsList = circleLabelIdsList;
        }

        /**
         * Passes a behavior flag on to FragmentPagerAdapter; initLabelTab uses the other
         * constructor.
         */
        public CircleLabelVPAdapter(FragmentManager mFragmentManager, int behavior, List<Fragment> mFragmentList, List<String> titleList, List<String> circleLabelIdsList) {
            super(mFragmentManager, behavior);
            this.mFragmentList = mFragmentList;
            this.titleList = titleList;
            this.circleLabelIdsList = circleLabelIdsList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment already held by the FragmentManager
            // instead of calling getItem, so the label id and circle id are set again on whatever
            // instance comes back.
            CycleLabelFragment fragment = (CycleLabelFragment) super.instantiateItem(container, position);
            fragment.setCircleLabelId(circleLabelIdsList.get(position));
            fragment.setCycleId(cycleId);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void setFragments(List<Fragment> fragments) {
            // Replaces the list reference; initLabelTab passes the same list that the constructor
            // already received.
            this.mFragmentList = fragments;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE reports every item as changed, so notifyDataSetChanged re-instantiates
            // all pages after the labels reload.
            return POSITION_NONE;
        }
    }


}
