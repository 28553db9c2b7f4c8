/*
 * Shows one circle's page: a header filled from the circle cover request, a paged feed of posts, a
 * banner of pinned posts, two paged topic lists and a share/menu bottom sheet. setUpView builds
 * the adapters and the checkbox listeners, then loads everything through getData, either at once
 * when the fragment is already visible or on the first visible call to setMenuVisibility. Each
 * network reply updates only its own part of the screen and the shared fields it owns, such as
 * isJoin, rmId, cycleName and coverUrl, which later clicks and the menu read. The field
 * loadDataType records which list is on screen, and it decides what pull-to-refresh and load-more
 * act on. BusEvent posts received in onEvent reload single parts when other screens change this
 * circle.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cylelix.jiaenterfaces.circle.entry.CircleTopBean;
import com.cylelix.jiaenterfaces.circle.entry.TopicListBean;
import com.cylelix.jiaenterfaces.circle.presenter.CircleDynamicPresenter;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleCodeActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleGroupApplyActivity;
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
import com.cylelix.jiaenterfaces.utils.library.ScrollCalculatorHelper;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.TopicMentionDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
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
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图圈动态
 */

public class CircleDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener,
  CiecleDunamicView {

  /**
   * Holds the share/menu sheet. Despite its name it holds the dialog itself; showBottomDialog
   * builds it on its first call and reuses it after that.
   */
  private   BottomSheetDialog bottomSheetBehavior;

  /**
   * The views below are bound by ButterKnife from fg_cycle_dynamic. The network callbacks check
   * one of them for null before touching the screen, so a reply that arrives while no view is
   * bound is dropped.
   */
  @BindView(R.id.smartRefresh)
  SmartRefreshLayout smartRefresh;
  @BindView(R.id.dynamic_rcv)
  RecyclerView       dynamic_rcv;
  @BindView(R.id.empty_ns)
  NestedScrollView   empty_ns;
  @BindView(R.id.empty_tv)
  TextView           empty_tv;
  @BindView(R.id.topic_ns)
  NestedScrollView   topic_ns;
  @BindView(R.id.circle_icon)
  ImageView          circle_icon;
  @BindView(R.id.circle_name_tv)
  TextView           circle_name_tv;
  @BindView(R.id.circle_num_tv)
  TextView           circle_num_tv;
  @BindView(R.id.dynamic_cb)
  AppCompatCheckBox  dynamic_cb;
  @BindView(R.id.indicator_view)
  DashIndicatorView  indicator_view;
  @BindView(R.id.high_label_tv)
  TextView           high_label_tv;
  @BindView(R.id.join_tv)
  TextView           join_tv;
  @BindView(R.id.circle_chat_iv)
  ImageView          circle_chat_iv;
  @BindView(R.id.banner_rl)
  RelativeLayout     banner_rl;
  @BindView(R.id.choiceness_vp)
  BannerViewPager    choiceness_vp;
  @BindView(R.id.share_iv)
  ImageView          share_iv;
  @BindView(R.id.appbar)
  AppBarLayout       appbar;
  @BindView(R.id.topic_cb)
  AppCompatCheckBox  topic_cb;
  @BindView(R.id.topic_mine_rcv)
  RecyclerView       topic_mine_rcv;
  @BindView(R.id.topic_mine_empty_ns)
  NestedScrollView   topic_mine_empty_ns;
  @BindView(R.id.topic_mine_empty_tv)
  TextView           topic_mine_empty_tv;
  @BindView(R.id.dynamic_rl)
  RelativeLayout     dynamic_rl;
  @BindView(R.id.topic_mine_rl)
  RelativeLayout     topic_mine_rl;
  @BindView(R.id.mine_cb)
  AppCompatCheckBox  mine_cb;
  @BindView(R.id.total_cb)
  AppCompatCheckBox  total_cb;
  @BindView(R.id.topic_total_rl)
  RelativeLayout     topic_total_rl;
  @BindView(R.id.topic_total_empty_ns)
  NestedScrollView   topic_total_empty_ns;
  @BindView(R.id.topic_total_empty_tv)
  TextView           topic_total_empty_tv;
  @BindView(R.id.topic_total_rcv)
  RecyclerView       topic_total_rcv;
  @BindView(R.id.topic_ll)
  LinearLayout       topic_ll;
  @BindView(R.id.tvNewMsg)
  TextView           tvNewMsg;
  @BindView(R.id.label_tab)
  TabLayout          label_tab;
  @BindView(R.id.circle_money_tv)
  TextView           circle_money_tv;
  @BindView(R.id.create_topic_cv)
  CardView           create_topic_cv;
  private CheckDialog        checkDialog;
  /**
   * Kept as a field because showBottomDialog recomputes this row's visibility each time the sheet
   * opens.
   */
  private TextView           tvCircelExit;
  private View               circleMenu;
  /**
   * Kept as a field for the same reason as tvCircelExit: its visibility depends on the current
   * isJoin.
   */
  private TextView           tvCircleLink;
  private LinearLayoutManager  linearLayoutManager;
  /**
   * The feed's backing list, shared by reference with dynamicAdapter. It is cleared and refilled
   * in place so the adapter always sees the same instance.
   */
  private List<FaceListBean.ListBean> listBeans;
  private FaceDynamicAdapter          dynamicAdapter;
  private ScrollCalculatorHelper      scrollCalculatorHelper;
  /**
   * This is true from setUpView until the first getData call. It lets setMenuVisibility load the
   * data once, and it keeps onResume from refreshing the cover before that first load.
   */
  private boolean isFirstLoaded   = false;
  /**
   * Feed paging. Only the feed reply sets totalPage, and onLoadMore stops once pageNo reaches it;
   * with totalPage 3 and pageNo 3 no request is sent.
   */
  private int     pageNo          = 1;
  private int     pageSize        = 20;
  private int     totalPage;
  private String    cycleId;
  private String cycleName;
  private String shareUrl;
  private String coverUrl;
  private String circleIntro;
  private String rmId;
  private String managerId;
  /**
   * The last unread count from getUnreadMsgData. showMsg reads it when the feed tab is toggled, so
   * a count fetched while the topics were showing still appears later.
   */
  private int    msgCount;
  /**
   * Comes from the cover reply. The value "0" means the user has not joined; any other non-empty
   * value is treated as joined by the checks below.
   */
  private String    isJoin;
  private int       isProhibit; //  是否禁止分享
  private UpadateLinstener linstenr;
  // "0" 动态，"1" 我的话题，"2" 全部话题
  private String loadDataType = "0";
  private CircleDynamicPresenter presenter;
  /**
   * titleList and labelBeanList are parallel: index i in both is tab i. Index 0 is always the
   * locally built "all" entry.
   */
  private List<String>             titleList = new ArrayList<>();
  private List<CircleLabelBean.ListBean> labelBeanList = new ArrayList<>();
  /**
   * True only when the circle's category is 2 and its money is non-zero.
   */
  private boolean isHighPay;// 是否是付费高级圈子
  /**
   * A value of 2 marks the circle that shows high_label_tv and, when money is non-zero, the yearly
   * price.
   */
  private int     category;
  private double  money;
  /**
   * A value of "1" sends the join button to the application form instead of a direct join request.
   * It is set only once a cover reply has arrived.
   */
  private String  isVerification; // 是圈否需要申请加入
  private TopicMentionDialog dialog;
  /**
   * Paging for the topic list requested with type "0"; the total* fields below do the same for
   * type "1".
   */
  private int     mineTopicPageNo = 1;
  private int     mineTopicPageSize = 20;
  private int     mineTopicTotalPage;
  private TopicAdapter mineTopicAdapter;
  private List<TopicListBean.ListBean> mineTopicBeans;
  private int     totalTopicPageNo = 1;
  private int     totalTopicPageSize = 20;
  private int     totalTopicTotalPage;
  private TopicAdapter totalTopicAdapter;
  private List<TopicListBean.ListBean> totalTopicBeans;
  /**
   * The banner data. The same list instance is handed to the banner in initBannerView and indexed
   * by the page click listener, so replies refill it in place.
   */
  private List<CircleTopBean>      circleTopBeans = new ArrayList<>();

  @Override
  protected int getLayout() {
    return R.layout.fg_cycle_dynamic;
  }

  @OnClick(R.id.tvNewMsg)
  void onNewMsgClick() {
    // Opens the new-message list for this circle, passing the values 2 and 100 and cycleId as they
    // stand.
    NewMessageListActivity.openNewMessageListActivity(mActivity, 2, 100, cycleId);
  }

  @OnClick(R.id.circle_chat_iv)
  public void geChat() {
    // rmId arrives with the cover reply, so until then this tap does nothing.
    if (!TextUtils.isEmpty(rmId)) {
      RongIM.getInstance().startConversation(mActivity, Conversation.ConversationType.GROUP, rmId, cycleName);
    }
  }

  @OnClick(R.id.share_iv)
  public void showShareDialog() {
    showBottomDialog(0);
  }

  @OnClick(R.id.create_topic_cv)
  public void CreateTopic() {
    // Creating a topic first asks the server. The editor opens only from the success callback, and
    // then only for a joined user.
    getIsVerified();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only a host activity that implements UpadateLinstener gets the circle name when the cover
    // loads; for any other host, name updates are dropped.
    if (context instanceof UpadateLinstener) {
      linstenr = (UpadateLinstener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so that the base class sees it during its own onCreate. onEvent
    // below depends on the fragment receiving BusEvent posts.
    isBindEvent = true;
    super.onCreate(savedInstanceState);
  }

  private void getIsVerified() {
    CircleModel.getService()
               .getIsVerified()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<String>() {
                 @Override
                 public void handleSuccess(String response) {
                   // The response body is not read. A successful check still needs a non-empty
                   // isJoin that is not "0" before the topic editor opens with request code 11.
                   if (!TextUtils.isEmpty(isJoin) && !isJoin.equals("0")) {
                     CreateTopicActivity.startCreateTopicActivity(mActivity, 11, cycleId, null, 0, 1);
                   } else {
                     ToastUtils.showShort("您未加入该圈子");
                   }
                 }

                 @Override
                 public void handleFailed(String errMsg, int code) {
                   // Code -14 shows the mention dialog instead of the generic failure handling.
                   // The dialog is created in setUpView, and the check skips it while it is
                   // already showing.
                   if (code == -14) {
                     if (dialog != null && !dialog.isShowing()) {
                       dialog.show();
                     }
                   } else {
                     super.handleFailed(errMsg, code);
                   }
                 }
               });
  }

  @OnClick(R.id.circle_detail_rl)
  public void goCircleDetail() {
    // 图圈基本信息页面
    CircleBasicInfoActivity.open(mActivity, cycleId, isJoin);
  }

  @OnClick(R.id.join_tv)
  public void JoinCircle() {
    // isVerification "1" routes to the application screen; any other value sends the join request
    // directly from here.
    if (isVerification.equals("1")) {
      CircleGroupApplyActivity.open(mActivity, cycleId, cycleName);
    } else {
      applyJoin();
    }
  }

  /**
   * On success the screen switches to member mode at once: the join button is hidden and the chat
   * icon is shown. TYPE_REFRESH_CIRCLE is then posted so that listening screens reload.
   */
  private void applyJoin() {
    CircleModel.getService()
               .applyJoinCircle(cycleId, null)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<Integer>() {
                 @Override
                 public void handleSuccess(Integer response) {
                   ToastUtils.showShort("申请成功");
                   join_tv.setVisibility(View.GONE);
                   circle_chat_iv.setVisibility(View.VISIBLE);
                   EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                 }

                 @Override
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                 }
               });
  }

  /**
   * The id travels in the fragment arguments rather than a field. Arguments are kept when the
   * system recreates the fragment, and setUpView reads them back.
   */
  public static CircleDynamicFragment newInstance(String cycleId) {
    CircleDynamicFragment dynamicFragment = new CircleDynamicFragment();
    Bundle                args            = new Bundle();
    args.putString("cycleId", cycleId);
    dynamicFragment.setArguments(args);
    return dynamicFragment;
  }

  public String getCycleId() {
    return cycleId;
  }

  /**
   * setUpView overwrites cycleId from the arguments whenever they exist, even with null when the
   * key is missing. A value set here before setUpView is therefore replaced.
   */
  public void setCycleId(String cycleId) {
    this.cycleId = cycleId;
  }

  @Override
  protected void setUpView(View v) {
    // Marks that nothing has loaded yet, so the first visible setMenuVisibility call triggers
    // getData if the block at the end of this method does not.
    this.isFirstLoaded = true;
    high_label_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.yellow_FCC00, R.color.yellow_FCC00, 1));
    join_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.white, 1));
    //获取传过来的圈子id
    Bundle intent = getArguments();
    if (intent != null) {
      cycleId = intent.getString("cycleId");
    }
    // Built once from the id and the stored user id. For example, cycleId "abc" and userId "u1"
    // give API_HOME + "/circle/circleShare/abc/u1".
    shareUrl = APIConstance.API_HOME + "/circle/circleShare/" + cycleId + "/" + SPUtils.share().getString("userId");
    listBeans = new ArrayList<>();
    // The adapter keeps this reference to listBeans, which is why getCircleDynamic only clears and
    // adds to the list and never replaces it.
    dynamicAdapter = new FaceDynamicAdapter(mActivity, listBeans);
    dynamicAdapter.setFragment(this);
    linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    dynamic_rcv.setLayoutManager(linearLayoutManager);
    dynamic_rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_F6, Uiutils.dip2px(mActivity, 10)));
    dynamic_rcv.setItemAnimator(new DefaultItemAnimator());
    dynamicAdapter.setSource("1");
    dynamicAdapter.setCircleId(cycleId);
    dynamic_rcv.setAdapter(dynamicAdapter);
    smartRefresh.setOnRefreshLoadMoreListener(this);
    // dynamic_cb and topic_cb behave as one two-way switch: each listener sets the other box to
    // the opposite state. That re-enters the other listener once, and the loop ends because
    // setChecked on a CompoundButton does not notify when the state is unchanged.
    dynamic_cb.setOnCheckedChangeListener((buttonView, checked) -> {
      showMsg(checked);
      showTopList(checked);
      if (checked) {
        loadDataType = "0";
        dynamic_rl.setVisibility(View.VISIBLE);
        // The label tabs come back only when there is more than the built "all" entry.
        if (labelBeanList.size() > 1) {
          label_tab.setVisibility(View.VISIBLE);
        }
        topic_ll.setVisibility(View.GONE);
        topic_ns.setVisibility(View.GONE);
        topic_cb.setChecked(false);
      } else {
        // Leaving the feed pauses any playing video, since the feed's players stay attached while
        // hidden.
        GSYVideoManager.onPause();
        // Topic mode resumes whichever topic list mine_cb currently selects, so refresh and
        // load-more act on that list.
        if (mine_cb.isChecked()) {
          loadDataType = "1";
        } else {
          loadDataType = "2";
        }
        dynamic_rl.setVisibility(View.GONE);
        label_tab.setVisibility(View.GONE);
        topic_ll.setVisibility(View.VISIBLE);
        topic_ns.setVisibility(View.VISIBLE);
        topic_cb.setChecked(true);
      }
    });
    topic_cb.setOnCheckedChangeListener((buttonView, checked) -> {
      // This mirrors dynamic_cb with the flag inverted: a checked topic box means the feed is
      // hidden, so the new-message badge and the banner are hidden as well.
      showMsg(!checked);
      showTopList(!checked);
      if (checked) {
        GSYVideoManager.onPause();
        if (mine_cb.isChecked()) {
          loadDataType = "1";
        } else {
          loadDataType = "2";
        }
        dynamic_rl.setVisibility(View.GONE);
        label_tab.setVisibility(View.GONE);
        topic_ll.setVisibility(View.VISIBLE);
        topic_ns.setVisibility(View.VISIBLE);
        dynamic_cb.setChecked(false);
      } else {
        loadDataType = "0";
        dynamic_rl.setVisibility(View.VISIBLE);
        if (labelBeanList.size() > 1) {
          label_tab.setVisibility(View.VISIBLE);
        }
        topic_ll.setVisibility(View.GONE);
        topic_ns.setVisibility(View.GONE);
        dynamic_cb.setChecked(true);
      }
    });
    // Must run before getData, because the topic replies write into mineTopicBeans and
    // totalTopicBeans, which are created here.
    initTopic();
    VideoUtils.initVideo(mActivity, dynamic_rcv, dynamicAdapter);
    initMentionDialog();
    // The presenter has to exist before getData, which calls presenter.getLabel.
    presenter = new CircleDynamicPresenter(mActivity, this);
    // When the fragment is already visible at setup, it loads now and clears isFirstLoaded;
    // otherwise setMenuVisibility loads it when the fragment is first shown.
    if (isVisible()) {
      showProgressDialog();
      getData();
      this.isFirstLoaded = false;
    }
  }

  /**
   * Resets only the feed to page 1 before reloading everything. The two topic page counters keep
   * their values, so getData requests the topic pages they currently hold.
   */
  @Override
  public void RefreshListData() {
    super.RefreshListData();
    showProgressDialog();
    pageNo = 1;
    getData();
  }

  /**
   * Sends the label, cover, feed, banner and both topic requests without waiting for one another.
   * Replies may arrive in any order, and each updates only its own part; the first feed or topic
   * reply closes the progress dialog.
   */
  private void getData() {
    presenter.getLabel(cycleId, "0");
    getCircleCover();
    getCircleDynamic();
    getTopList();
    getTopicData("0");
    getTopicData("1");
  }

  @Override
  public void getCircleLabelSuccess(CircleLabelBean response) {
    // The TabLayout is gone once the view is unbound, so a late reply is dropped.
    if (label_tab == null) {return;}
    titleList.clear();
    labelBeanList.clear();
    CircleLabelBean.ListBean totalBean = new CircleLabelBean.ListBean();
    totalBean.setName(mActivity.getString(R.string.total));
    totalBean.setId(null);
    totalBean.setCircleId(cycleId);
    labelBeanList.add(totalBean);
    label_tab.removeAllTabs();
    // With no labels, titleList stays empty, so no tabs are added and the row stays hidden. With n
    // labels there are n + 1 tabs, "all" first.
    if (response.getList() != null && response.getList().size() > 0) {
      label_tab.setVisibility(View.VISIBLE);
      labelBeanList.addAll(response.getList());
      for (int i = 0; i < labelBeanList.size(); i++) {
        titleList.add(labelBeanList.get(i).getName());
      }
    } else {
      label_tab.setVisibility(View.GONE);
    }
    for (int i = 0; i < titleList.size(); i++) {
      label_tab.addTab(label_tab.newTab().setText(titleList.get(i)));
    }
    for (int i = 0; i < label_tab.getTabCount(); i++) {
      // This local View shadows the label_tab field, which is why the tab itself is reached
      // through this.label_tab below.
      View label_tab    = View.inflate(mActivity, R.layout.layout_circle_label_tab, null);
      TextView tabTitle = label_tab.findViewById(R.id.tv);
      tabTitle.setText(titleList.get(i));
      // Tab 0 starts in the selected red style and the rest in grey, so that they match the
      // TabLayout's default selection of the first tab.
      if (i == 0) {
        tabTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.red_FB5751));
        tabTitle.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));
      } else {
        tabTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.black_999));
        tabTitle.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.black_999, 1));
      }
      Objects.requireNonNull(this.label_tab.getTabAt(i)).setCustomView(label_tab);
    }
    // Cleared first because this method runs again on every label refresh; without it, each run
    // would stack another listener and open the activity several times.
    label_tab.clearOnTabSelectedListeners();
    label_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        //选中了tab的逻辑
        View tabView = tab.getCustomView();
        if (tabView != null) {
          TextView textView = tabView.findViewById(R.id.tv);
          textView.setTextColor(ContextCompat.getColor(mActivity, R.color.red_FB5751));
          textView.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));
        }
        // Tab 0 is this feed itself, so selecting it only restyles it. Any other position opens
        // CircleDynamicActivity for that label position.
        if (tab.getPosition() == 0) {
          return;
        }
        CircleDynamicActivity.open(mActivity, cycleId, cycleName, tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // Resets the tab that lost selection to the grey style, so exactly one tab looks selected.
        View tabView = tab.getCustomView();
        if (tabView != null) {
          TextView textView = tabView.findViewById(R.id.tv);
          textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_999));
          textView.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.black_999, 1));
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  /**
   * The banner shows only in feed mode and only when at least one pinned item has loaded.
   */
  private void showTopList(boolean checked) {
    if (!checked || circleTopBeans.size() <= 0) {
      banner_rl.setVisibility(View.GONE);
    } else {
      banner_rl.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The badge shows only when the count is non-zero and the feed is selected; a count of 3 fills
   * the hint string with 3.
   */
  public void showMsg(boolean checked) {
    if (tvNewMsg == null) {return;}
    if (msgCount == 0 || !checked) {
      tvNewMsg.setVisibility(View.GONE);
    } else {
      tvNewMsg.setVisibility(View.VISIBLE);
      tvNewMsg.setText(String.format(getString(R.string.text_new_message_hint), msgCount));
    }
  }

  private void getTopList() {
    CircleModel.getService()
               .getCircleTopList(cycleId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<ArrayList<CircleTopBean>>() {
                 @Override
                 public void handleSuccess(ArrayList<CircleTopBean> response) {
                   // Drops replies that arrive after the view is gone.
                   if (banner_rl == null) {return;}
                   if (circleTopBeans != null) {
                     circleTopBeans.clear();
                     // Refilled in place because the banner and its click listener hold this list
                     // instance.
                     circleTopBeans.addAll(response);
                     if (circleTopBeans.size() > 0) {
                       // Re-runs the banner setup on every non-empty reply, so that the banner is
                       // rebuilt from the refreshed list.
                       initBannerView();
                       // Visibility follows the current tab, so a reply that arrives while the
                       // topics are showing keeps the banner hidden.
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
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                 }
               });
  }

  private void initBannerView() {
    // Configures the pinned-post banner and creates it over circleTopBeans. Its indicator is 4dp
    // high, with the two widths 4dp and 12dp, and its pages are 15dp apart.
    choiceness_vp.setIndicatorView(indicator_view)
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
                 }).setOnPageClickListener(position -> {
      // Position indexes circleTopBeans, the same list that create received.
      CircleTopBean topBean = circleTopBeans.get(position);
      // Builds a minimal post holding only the dynamic id, user id and business id, which the
      // detail screen receives as its post.
      FaceListBean.ListBean            listBean = new FaceListBean.ListBean();
      listBean.setDynamicId(topBean.getDynamicId());
      listBean.setUserId(topBean.getUserId());
      listBean.setFamilyId(topBean.getBusinessId());
      X5DynamicDetailActivity.openDynamicDetail(mActivity, listBean, null, new String[0]);
    }).create(circleTopBeans);
  }

  private void initMentionDialog() {
    dialog = new TopicMentionDialog(mActivity);
  }

  private void showBottomDialog(int pos) {
    // The sheet and its rows are built once. Every later call only updates the two rows that
    // depend on membership and shows the sheet again.
    if (bottomSheetBehavior == null) {
      circleMenu = getLayoutInflater().inflate(R.layout.layout_circle_menu, null);

      TextView tvShareWechat         = circleMenu.findViewById(R.id.tvShareWechat);
      TextView tvShareWechatFriend   = circleMenu.findViewById(R.id.tvShareWechatCircle);
      TextView tvShareQQ             = circleMenu.findViewById(R.id.tvShareqq);
            tvCircleLink = circleMenu.findViewById(R.id.tvCopyLink);
      TextView tvCircleInfo          = circleMenu.findViewById(R.id.tvCircleInfo);
      TextView tvCircleQR            = circleMenu.findViewById(R.id.tvCircleQR);
      TextView tvContact             = circleMenu.findViewById(R.id.tvContact);
            tvCircelExit = circleMenu.findViewById(R.id.tvExitCircle);
      tvShareWechat.setOnClickListener(this);
      tvShareWechatFriend.setOnClickListener(this);
      tvShareQQ.setOnClickListener(this);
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
      // Clears the background of the dialog's sheet container so that the menu layout's own
      // background is what shows.
      bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }
    // The exit row shows only for joined members who are not the manager. For example, isJoin "1"
    // with managerId "m1" shows it for user "u2" but hides it for user "m1".
    if (isJoin != null && !isJoin.equals("0") && managerId != null && !managerId.equals(SPUtils.share().getString("userId"))) {
      tvCircelExit.setVisibility(View.VISIBLE);
    } else {
      tvCircelExit.setVisibility(View.GONE);
    }
    // Hidden only for a user marked as not joined. When no cover reply has arrived yet, isJoin is
    // null and the row stays visible.
    if (isJoin != null && isJoin.equals("0")) {
      tvCircleLink.setVisibility(View.GONE);
    } else {
      tvCircleLink.setVisibility(View.VISIBLE);
    }
    // The check avoids calling show on a sheet that is already open.
    if (!bottomSheetBehavior.isShowing()) {
      bottomSheetBehavior.show();
    }
  }

  /**
   * Shares the circle link with the cover as the image, using the app logo when there is no cover.
   */
  private void share(SHARE_MEDIA shareMedia) {
    UMImage image;
    if (TextUtils.isEmpty(coverUrl)) {
      image = new UMImage(mActivity, R.mipmap.icon_logo);
    } else {
      // A relative cover path gets the file host prefix: "img/a.png" becomes API_FILE +
      // "img/a.png". The field itself is rewritten, so later shares and the contact share see the
      // absolute form.
      if (!coverUrl.startsWith("http")) {coverUrl = APIConstance.API_FILE + coverUrl;}
      image = new UMImage(mActivity, coverUrl);
    }
    UMengUtils.sharedLink(mActivity,
                          null,
                          shareMedia,
                          shareUrl,
                          "【邀您加入】" + SPUtils.share().getString("nickName") + "邀请加入" + cycleName,
                          circleIntro,
                          image);
  }

  /**
   * Used as the visibility signal. Only the first visible call after setup loads data; every other
   * call, including later visible ones, pauses video.
   */
  @Override
  public void setMenuVisibility(boolean isVisibleToUser) {
    super.setMenuVisibility(isVisibleToUser);
    if (isVisibleToUser && isFirstLoaded) {
      showProgressDialog();
      getData();
      this.isFirstLoaded = false;
      return;
    }
    GSYVideoManager.onPause();
  }

  @Override
  public void onPause() {
    super.onPause();
    GSYVideoManager.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The unread count is fetched only for joined users.
    if (!TextUtils.isEmpty(isJoin) && !isJoin.equals("0")) {
      getUnreadMsgData();
    }
    // Once the first load has run, each resume refreshes the header, for example after the user
    // joins or edits the circle elsewhere.
    if (!isFirstLoaded) {
      getCircleCover();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases every player when the fragment is destroyed, not just the ones the feed started.
    GSYVideoManager.releaseAllVideos();
  }

  private void initTopic() {
    // mine_cb and total_cb form a second two-way switch, like dynamic_cb and topic_cb. Each one
    // sets loadDataType and shows one of the two topic containers.
    mine_cb.setOnCheckedChangeListener((buttonView, checked) -> {
      if (checked) {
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
    total_cb.setOnCheckedChangeListener((buttonView, checked) -> {
      if (checked) {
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
    mineTopicBeans = new ArrayList<>();
    topic_mine_rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    topic_mine_rcv.setItemAnimator(new DefaultItemAnimator());
    // The mine adapter gets "0" and the total adapter gets "1", the same split that getTopicData
    // uses for its type.
    mineTopicAdapter = new TopicAdapter(mActivity, mineTopicBeans, "0");
    topic_mine_rcv.setAdapter(mineTopicAdapter);
    topic_total_rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    topic_total_rcv.setItemAnimator(new DefaultItemAnimator());
    totalTopicBeans = new ArrayList<>();
    totalTopicAdapter = new TopicAdapter(mActivity, totalTopicBeans, "1");
    topic_total_rcv.setAdapter(totalTopicAdapter);
  }

  /**
   * Type "0" reads and writes the mineTopic counters, and any other type uses the totalTopic ones.
   * For example, type "1" with totalTopicPageNo 2 requests page "2" of size "20".
   */
  private void getTopicData(String type) {
    CircleModel.getService()
               .getTopicList(type, cycleId, (type.equals("0") ? mineTopicPageNo : totalTopicPageNo) + "", (type.equals("0") ? mineTopicPageSize : totalTopicPageSize) + "")
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<TopicListBean>() {
                 @Override
                 public void handleSuccess(TopicListBean response) {
                   // Drops the reply when the view is unbound; closing the progress dialog here
                   // covers the case where this is the first reply of getData.
                   if (smartRefresh == null) {return;}
                   closeProgressDialog();
                   if (type.equals("0")) {
                     mineTopicTotalPage = response.getPages();
                     // Page 1 replaces the list and ends a pull-to-refresh; later pages append and
                     // end load-more.
                     if (mineTopicPageNo == 1) {
                       mineTopicBeans.clear();
                       if (smartRefresh != null) {smartRefresh.finishRefresh();}
                     } else {
                       if (smartRefresh != null) {smartRefresh.finishLoadMore();}
                     }
                     if (response.getList() != null) {mineTopicBeans.addAll(response.getList());}
                     // The empty placeholder shows only when the accumulated list is empty, not
                     // when one later page comes back empty.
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
                     totalTopicTotalPage = response.getPages();
                     if (totalTopicPageNo == 1) {
                       totalTopicBeans.clear();
                       if (smartRefresh != null) {smartRefresh.finishRefresh();}
                     } else {
                       if (smartRefresh != null) {smartRefresh.finishLoadMore();}
                     }
                     if (response.getList() != null) {totalTopicBeans.addAll(response.getList());}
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

                 // On failure, a later page steps its counter back so that the next load-more asks
                 // for the same page again. Unlike the feed, the failure view replaces the list
                 // even when earlier pages are loaded.
                 @Override
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                   if (smartRefresh == null) {return;}
                   closeProgressDialog();
                   if (type.equals("0")) {
                     if (mineTopicPageNo == 1) {
                       smartRefresh.finishRefresh();
                     } else {
                       mineTopicPageNo--;
                       smartRefresh.finishLoadMore();
                     }
                     topic_mine_empty_ns.setVisibility(View.VISIBLE);
                     // Lets any clickable spans in failedString respond to taps in the
                     // placeholder.
                     topic_mine_empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                     topic_mine_empty_tv.setText(failedString);
                     topic_mine_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                 getResources().getDrawable(R.drawable.data_load_failed),
                                                                                 null,
                                                                                 null);
                     topic_mine_rcv.setVisibility(View.GONE);
                   } else {
                     if (totalTopicPageNo == 1) {
                       smartRefresh.finishRefresh();
                     } else {
                       totalTopicPageNo--;
                       smartRefresh.finishLoadMore();
                     }
                     topic_total_empty_ns.setVisibility(View.VISIBLE);
                     topic_total_empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                     topic_total_empty_tv.setText(failedString);
                     topic_total_empty_tv.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                  getResources().getDrawable(R.drawable.data_load_failed),
                                                                                  null,
                                                                                  null);
                     topic_total_rcv.setVisibility(View.GONE);
                   }
                 }
               });
  }

  /*
   * 获取新消息数量
   */
  private void getUnreadMsgData() {
    // Fetches this circle's new-message count. msgCount is stored before the view check, so
    // showMsg can use it once the views are back.
    RetrofitUtils.getInstance()
                 .getService(FaceAPI.class)
                 .getUnreadMsgData(2, cycleId)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new JiaSubscriber<UnreadMsgData>() {
                   @Override
                   public void handleSuccess(UnreadMsgData response) {
                     msgCount = response.getNewMsgCount();
                     // Same display rule as showMsg, applied directly with the current feed
                     // checkbox state.
                     if (tvNewMsg == null || dynamic_cb == null) {return;}
                     if (msgCount == 0 || !dynamic_cb.isChecked()) {
                       tvNewMsg.setVisibility(View.GONE);
                     } else {
                       tvNewMsg.setVisibility(View.VISIBLE);
                       tvNewMsg.setText(String.format(getString(R.string.text_new_message_hint), msgCount));
                     }
                   }

                   @Override
                   public void handleFailed(String errMsg, int code) {
                     // A failure hides the badge but leaves the old msgCount, which a later
                     // showMsg call can display again.
                     super.handleFailed(errMsg, code);
                     if (tvNewMsg != null) {
                       tvNewMsg.setVisibility(View.GONE);
                     }
                   }
                 });
  }

  /*
   * 获取圈子封面
   * */
  private void getCircleCover() {
    // Without an id there is nothing to request, so the header keeps its current contents.
    if (TextUtils.isEmpty(cycleId)) {return;}
    CircleModel.getService()
               .getCircleCover(cycleId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<CircleCoverBean>() {
                 @Override
                 public void handleSuccess(CircleCoverBean response) {
                   // This reply sets most of the shared state: isProhibit, circleIntro, coverUrl,
                   // cycleName, category, money, rmId, isJoin, managerId and isVerification. Later
                   // clicks, the sharing code and the menu all read these fields.
                   if (response != null && share_iv != null) {
                     isProhibit = response.getIsProhibit();
                     circleIntro = response.getIntroduction();
                     // isProhibit 1 hides the share icon, so the share sheet cannot be opened from
                     // here.
                     if (isProhibit == 1) {
                       share_iv.setVisibility(View.GONE);
                     } else {
                       share_iv.setVisibility(View.VISIBLE);
                     }
                     coverUrl = response.getUrl();
                     if (circle_icon != null) {
                       ImageLoadUitls.loadCornerImage(mActivity, circle_icon, coverUrl, 6);
                     }
                     cycleName = response.getName();
                     // Pushes the name to the host on every cover reply, including the refreshes
                     // from onResume and pull-to-refresh.
                     if (linstenr != null) {
                       linstenr.updateName(cycleName);
                     }
                     category = response.getCategory();
                     money = response.getMoney();
                     if (category == 2) {
                       high_label_tv.setVisibility(View.VISIBLE);
                       // A category-2 circle with zero money shows only the label. Otherwise the
                       // price is shown from the double, so money 99 reads "￥99.0元/年".
                       if (money == 0) {
                         isHighPay = false;
                         circle_money_tv.setVisibility(View.GONE);
                       } else {
                         isHighPay = true;
                         circle_money_tv.setVisibility(View.VISIBLE);
                         circle_money_tv.setText("￥" + money + "元/年");
                       }
                     } else {
                       high_label_tv.setVisibility(View.GONE);
                     }
                     rmId = response.getRmId();
                     circle_name_tv.setText(cycleName);
                     circle_num_tv.setText("成员：" + response.getRembers());
                     isJoin = response.getIsJoin();
                     managerId = response.getManagerId();
                     // Tells listening screens the current membership value, so they can update
                     // their own state.
                     EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_DYNAMIC_ACTIVITY, isJoin));
                     if (isJoin.equals("0")) {
                       // 未加入需要加入按钮
                       if (TextUtils.isEmpty(response.getApprovalStatus()) || TextUtils.isEmpty(response.getApprovalType())) {
                         join_tv.setVisibility(View.VISIBLE);
                       } else {
                         // Hidden for status "1" or "3" with type "1", and for status "1" with
                         // type "3"; any other pair shows it. For example, status "3" with type
                         // "3" shows the button.
                         if ((response.getApprovalStatus().equals("1") || response.getApprovalStatus().equals("3")) && response.getApprovalType().equals("1")) {
                           join_tv.setVisibility(View.GONE);
                         } else if (response.getApprovalType().equals("3") && response.getApprovalStatus().equals("1")) {
                           join_tv.setVisibility(View.GONE);
                         } else {
                           join_tv.setVisibility(View.VISIBLE);
                         }
                       }
                       circle_chat_iv.setVisibility(View.GONE);
                     } else {
                       // 已加入不需要加入按钮
                       join_tv.setVisibility(View.GONE);
                       circle_chat_iv.setVisibility(View.VISIBLE);
                       // Members also get their unread count on every cover refresh.
                       getUnreadMsgData();
                     }
                     isVerification = response.getIsVerification();
                   }
                 }

                 @Override
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                 }
               });
  }

  /**
   * Requests one feed page with no label filter. Page 1 replaces the list and later pages append
   * to it, the same pattern as getTopicData.
   */
  private void getCircleDynamic() {
    CircleModel.getService()
               .getCircleDynamic(cycleId, pageNo + "", pageSize + "", null)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<FaceListBean>() {
                 @Override
                 public void handleSuccess(FaceListBean response) {
                   if (smartRefresh == null) {return;}
                   closeProgressDialog();
                   totalPage = response.getPages();
                   if (pageNo == 1) {
                     listBeans.clear();
                     if (smartRefresh != null) {smartRefresh.finishRefresh();}
                   } else {
                     if (smartRefresh != null) {smartRefresh.finishLoadMore();}
                   }
                   if (response.getList() != null) {listBeans.addAll(response.getList());}
                   if (listBeans.size() > 0) {
                     empty_ns.setVisibility(View.GONE);
                     dynamic_rcv.setVisibility(View.VISIBLE);
                     dynamicAdapter.notifyDataSetChanged();
                   } else {
                     empty_ns.setVisibility(View.VISIBLE);
                     empty_tv.setText("圈子成员好懒哦，还没有人发动态呢");
                     empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data), null, null);
                     dynamic_rcv.setVisibility(View.GONE);
                   }
                 }

                 @Override
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                   if (smartRefresh == null) {return;}
                   closeProgressDialog();
                   // On failure of a later page, pageNo steps back so a retry requests that page
                   // again, and the posts already loaded stay shown.
                   if (pageNo == 1) {
                     smartRefresh.finishRefresh();
                   } else {
                     pageNo--;
                     smartRefresh.finishLoadMore();
                     return;
                   }
                   empty_ns.setVisibility(View.VISIBLE);
                   empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                   empty_tv.setText(failedString);
                   empty_tv.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                    getResources().getDrawable(R.drawable.data_load_failed),
                                                                    null,
                                                                    null);
                   dynamic_rcv.setVisibility(View.GONE);
                 }
               });
  }

  /**
   * Acts only on the list that loadDataType selects. With totalPage 3 and pageNo 2, it moves to
   * page 3 and fetches; at page 3 it just ends the load-more. Before any reply, totalPage is 0, so
   * it ends at once.
   */
  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    switch (loadDataType) {
      case "0":
        if (pageNo >= totalPage) {
          if (smartRefresh != null) {smartRefresh.finishLoadMore();}
        } else {
          pageNo++;
          getCircleDynamic();
        }
        break;
      case "1":
        // 我发布的话题
        if (mineTopicPageNo >= mineTopicTotalPage) {
          if (smartRefresh != null) {smartRefresh.finishLoadMore();}
        } else {
          mineTopicPageNo++;
          getTopicData("0");
        }
        break;
      case "2":
        // 全部话题
        if (totalTopicPageNo >= totalTopicTotalPage) {
          if (smartRefresh != null) {smartRefresh.finishLoadMore();}
        } else {
          totalTopicPageNo++;
          getTopicData("1");
        }
        break;
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Only the visible list is reset to page 1; the other lists keep their pages.
    switch (loadDataType) {
      case "0":
        pageNo = 1;
        getCircleDynamic();
        break;
      case "1":
        // 我发布的话题
        mineTopicPageNo = 1;
        getTopicData("0");
        break;
      case "2":
        // 全部话题
        totalTopicPageNo = 1;
        getTopicData("1");
        break;
    }
    // Unlike onResume, this always requests the unread count, whatever isJoin holds.
    getUnreadMsgData();
    getCircleCover();
    getTopList();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 100 refreshes the unread count for members. Request 20 carries a chosen friend, who
    // is sent the post currently selected in the feed adapter.
    switch (requestCode) {
      case 100:
        if (resultCode == Activity.RESULT_OK) {
          if (!TextUtils.isEmpty(isJoin) && !isJoin.equals("0")) {
            getUnreadMsgData();
          }
        }
        break;
      case 20:
        if (resultCode == Activity.RESULT_OK) {
          // data is read only after RESULT_OK, and a missing "data" extra sends nothing.
          FriendBean friendBean = data.getParcelableExtra("data");
          if (friendBean != null) {
            RongUtils.sendDynamicMessage(dynamicAdapter.getSelectedBean(), friendBean.getUserId());
          }
        }
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Every menu action closes the sheet after it starts its screen or share.
    switch (v.getId()) {
      case R.id.tvShareWechat:
        share(SHARE_MEDIA.WEIXIN);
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
      case R.id.tvCircleInfo:
        // 图圈基本信息页面
        CircleBasicInfoActivity.open(mActivity, cycleId, isJoin);
        bottomSheetBehavior.dismiss();
        break;
      case R.id.tvCircleQR:
        CircleCodeActivity.open(mActivity, cycleId, 1, null);
        bottomSheetBehavior.dismiss();
        break;
      case R.id.tvCopyLink:
        // The row bound to tvCopyLink opens CircleReportActivity for this circle.
        CircleReportActivity.open(mActivity, cycleId);
        bottomSheetBehavior.dismiss();
        break;
      case R.id.tvContact:
        // Builds the in-app share with the same title format as share(). The cover is made
        // absolute inline without changing coverUrl: "img/a.png" becomes API_FILE + "img/a.png",
        // while an empty or http value is passed as it is.
        DynamicShareMessage msg = RongUtils.createMessage("【邀您加入】" + SPUtils.share().getString("nickName") + "邀请加入" + cycleName, circleIntro, shareUrl, (TextUtils.isEmpty(coverUrl) || coverUrl.startsWith("http")) ? coverUrl : APIConstance.API_FILE + coverUrl, cycleId);
        ContactActivity.shareMessage(mActivity, msg, null, 2, 11);
        bottomSheetBehavior.dismiss();
        break;
      case R.id.tvExitCircle:
        quitCircle();
        bottomSheetBehavior.dismiss();
        break;
    }
  }

  private void quitCircle() {
    showProgressDialog();
    // Leaves the circle through dissolveGroup using rmId, so a missing rmId is passed as it is.
    CircleModel.getService()
               .dissolveGroup(rmId, null, 1)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new JiaSubscriber<String>() {
                 @Override
                 public void handleSuccess(String response) {
                   closeProgressDialog();
                   if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                     bottomSheetBehavior.dismiss();
                   }
                   // On success, listening screens are told with the circle name, and the local
                   // group conversation is removed; its result callbacks do nothing.
                   EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, cycleName));
                   RongIM.getInstance()
                         .removeConversation(Conversation.ConversationType.GROUP, rmId, new RongIMClient.ResultCallback<Boolean>() {
                           @Override
                           public void onSuccess(Boolean aBoolean) {

                           }

                           @Override
                           public void onError(RongIMClient.ErrorCode errorCode) {

                           }
                         });
                 }

                 @Override
                 public void handleFailed(String errMsg, int code) {
                   super.handleFailed(errMsg, code);
                   // A failure only closes the progress dialog; the sheet was already dismissed by
                   // onClick.
                   closeProgressDialog();
                 }
               });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BusEvent event) {
    if (event.getType() == BusEvent.EventType.TYPE_REFRESH_DYNAMIC) {
      // && binds tighter than ||, so the feed reloads for message "2" with obj equal to cycleId,
      // or for any message "0". The banner reloads for every event of this type.
      if (event.getMessage()
               .equals("2") && event.getObj()
                                    .equals(cycleId)
          || event.getMessage()
                  .equals("0")) {
        // Uses pageNo as it stands, so after paging it fetches that page and appends it rather
        // than starting over at page 1.
        getCircleDynamic();
      }
      getTopList();
    } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_TOPIC) {
      // Only events whose message matches this circle's id reload both topic lists, each at its
      // current page.
      if (event.getMessage()
               .equals(cycleId)) {
        getTopicData("0");
        getTopicData("1");
      }
    } else if (event.getType() == BusEvent.EventType.TYPE_NEW_CIRCLE_DYNAMIC) {
      getUnreadMsgData();
    } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_CHOICENESS) {
      if (event.getMessage()
               .equals(cycleId)) {
        getTopList();
      }
    } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_CIRCLE_LABEL) {
      // A matching label event re-runs the label request, which rebuilds the tabs through
      // getCircleLabelSuccess.
      if (event.getMessage()
               .equals(cycleId)) {
        presenter.getLabel(cycleId, "0");
      }
    }
  }

  /**
   * A failed label request leaves the tabs as they were.
   */
  @Override
  public void getCircleLabelFail(String msg) {

  }

  /**
   * The banner page holder. It is an inner class so that it can use the fragment's mActivity when
   * it styles the overlay.
   */
  public class BannerViewHolder implements ViewHolder<CircleTopBean> {

    @Override
    public int getLayoutId() {
      return R.layout.item_circle_top;
    }

    @Override
    public void onBind(View itemView, CircleTopBean circleTopBean, int position, int size) {
      // 绑定数据
      ImageView   iv      = itemView.findViewById(R.id.iv);
      LinearLayout show_ll = itemView.findViewById(R.id.show_ll);
      show_ll.setBackground(Uiutils.getRoundRectDrawable(mActivity, 8, R.color.black_4d, R.color.black_4d, 0));
      TextView    des_tv  = itemView.findViewById(R.id.des_tv);
      ImageLoadUitls.loadHeaderImage(iv, circleTopBean.getPortraitUrl());
      show_ll.setVisibility(View.VISIBLE);
      des_tv.setText(circleTopBean.getContent());
    }
  }

  /**
   * Implemented by a host activity that wants the circle name. updateName is called from every
   * successful cover reply.
   */
  public interface UpadateLinstener {
    void updateName(String cycleName);
  }

}
