/*
 * Shows one family's page: a header with name, description, location, up to three interest labels,
 * a type mark and follow or member controls, a horizontal member strip, and one vertical list
 * whose adapter is swapped between dynamics, fans and, for type 1 families, recommended goods.
 * initViews starts several Retrofit requests that each deliver on the main thread and write shared
 * fields (familyBean, isFollow, openStatus, the list contents) that click handlers and later
 * responses read. Two tab bars mirror each other: the one inside the scroll content and a pinned
 * copy shown once that bar scrolls under the status bar. topTabEnable decides which bar's listener
 * does the work. Pull-to-refresh, load-more, child screen results and EventBus events reload the
 * data of the tab in currentPosition.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.FamilyMemberListBean;
import com.cylelix.jiaenterfaces.face.ui.OpenFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.adapter.FamilyDynamicMemberAdapter;
import com.cylelix.jiaenterfaces.mine.adapter.FansAdapter;
import com.cylelix.jiaenterfaces.mine.adapter.RecommendAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyDynamicData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyFansData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.mine.entity.GoodBean;
import com.cylelix.jiaenterfaces.mine.entity.InvitationData;
import com.cylelix.jiaenterfaces.mine.entity.LikeListItem;
import com.cylelix.jiaenterfaces.mine.entity.RecommendGoodData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered in setClickListener as the SmartRefreshLayout listener, so onRefresh and onLoadMore
 * act on whichever tab currentPosition names.
 */
public class FamilyDynamicListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * ButterKnife fills these view fields by id when the activity is bound, so they are null
     * before binding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerDynamics)
    RecyclerView recyclerDynamics;
    /**
     * Outer scroller: the dynamics list does not scroll itself, so this view's scroll events drive
     * the pinned tab bar.
     */
    @BindView(R.id.scrollParent)
    NestedScrollView scrollView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    /**
     * Holds the pinned tab bar; visible only while the content tab bar sits at or above the status
     * bar.
     */
    @BindView(R.id.linearTopTitle)
    LinearLayout linearTopTitle;
    @BindView(R.id.linearMembers)
    LinearLayout linearMembers;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.tvInviteMember)
    TextView tvInviteMember;
    @BindView(R.id.imgMemberManage)
    ImageView imgMemberManage;
    /**
     * Tab bar inside the scrolling content; its window position is measured on every scroll.
     */
    @BindView(R.id.tabContent)
    EnhanceTabLayout tabContent;
    /**
     * Pinned copy of tabContent; both bars always hold the same tabs in the same order.
     */
    @BindView(R.id.tabTitle)
    EnhanceTabLayout tabTitle;
    @BindView(R.id.imgBackground)
    ImageView imgBackground;
    @BindView(R.id.titleHead)
    ZQTitleView headView;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgFamilyAvatar)
    EaseImageView imgFamilyAvatar;
    @BindView(R.id.imgMark)
    ImageView imgMark;
    @BindView(R.id.tvFamilyName)
    TextView tvFamilyName;
    @BindView(R.id.tvFamilyDesc)
    TextView tvFamilyDesc;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLable1)
    TextView tvLabel1;
    @BindView(R.id.tvLable2)
    TextView tvLabel2;
    @BindView(R.id.tvLable3)
    TextView tvLabel3;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    @BindView(R.id.tvHomeGroup)
    TextView tvHomeGroup;
    /**
     * Open prompt; chageStatus shows it only on the dynamics tab when openStatus is 0 or 2.
     */
    @BindView(R.id.linearEmpty)
    LinearLayout linearOpenFace;
    @BindView(R.id.tvTotalMembers)
    TextView tvTotalMembers;
    private FaceDynamicAdapter faceDynamicAdapter;
    private FansAdapter fansAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Same instance the fans adapter was built with, so responses clear and refill it in place
     * instead of replacing it.
     */
    private List<FamilyFansData.FamilyFans> fans;
    /**
     * Created only when the family type is 1, together with recommendAdapter; both stay null for
     * other types, which is why tab index 2 exists only for that type.
     */
    private List<GoodBean> recommendGoods;
    private FamilyDynamicMemberAdapter memberAdapter;
    /**
     * Shared with memberAdapter and handed to the invite screen, so it is refilled in place.
     */
    private List<FamilyMember> familyMembers;
    /**
     * Read from the deep link's query when the activity is opened through a "family" scheme URI,
     * otherwise from the "familyId" extra.
     */
    private String familyId;
    /**
     * Null until the first dynamics response arrives; the group chat and follow handlers check for
     * this.
     */
    private FamilyBean  familyBean;
    private List<LikeListItem> likes;
    /**
     * From the dynamics response: 0 selects the follow request and follow look, 1 the unfollow
     * request and followed look, and 2 shows group chat, member management and invite controls
     * instead of the follow button.
     */
    private int isFollow;

    private final int REQUEST_INVITE = 0;
    /**
     * One-based dynamics page: reset to 1 on refresh, raised by load-more, lowered again when a
     * later page comes back empty.
     */
    private int pageNum = 1;
    /**
     * One-based fans page, kept by the same rules as pageNum but only for the fans request.
     */
    private int fansPageNum = 1;
    private int pageSize = 10;
    /**
     * True while the pinned bar is visible. The pinned bar's listener only switches lists when
     * this is true, and the content bar's listener only when it is false.
     */
    private boolean topTabEnable = false;
    /**
     * Backing list of faceDynamicAdapter; page 1 clears it and later pages append.
     */
    private List<FaceListBean.ListBean> listBeans = new ArrayList<>();
    private TextView tabTitleDynamic;
    private TextView tabTitleFans;
    private TextView tabTitleRecommends;
    private TextView tabContentDynamic;
    private TextView tabContentFans;
    private TextView tabContentRecommends;
    /**
     * Reused buffer for getLocationInWindow: index 0 gets x and index 1 gets y in window pixels.
     */
    private int[] tabContentPosition;

    public static final int REQUEST_EDIT = 10;
    public static final int REQUEST_MANAGE = 11;
    public static final int REQUEST_OPEN_FACE = 12;
    /**
     * -1 until getFamilyFace returns. At -1 chageStatus changes nothing, so the prompt stays
     * hidden as set in initViews.
     */
    private int openStatus = -1;
    /**
     * Cached invitation URL; empty until a getLink call succeeds, after which invite clicks reuse
     * it.
     */
    private String link;
    /**
     * Selected tab: 0 dynamics, 1 fans, 2 recommendations. Responses only notify their adapter
     * when it is the one on screen.
     */
    private int currentPosition;
    /**
     * When true, back opens the main screen instead of simply finishing.
     */
    private boolean isBackHome;

    /**
     * Status bar height in pixels; the threshold at which the content tab bar counts as pinned.
     */
    private int statusHeight;
    /**
     * Set only when the viewer is a member (isFollow 2) and the family's creator id equals the
     * stored userId. It is never reset, and it is passed to member management.
     */
    private boolean isHost;

    /**
     * Opens the family's group conversation through RongIM. This needs a loaded familyBean with a
     * non-empty group id; otherwise a load-failure toast is shown.
     */
    @OnClick(R.id.tvHomeGroup)
    void onHomeGroupClick() {
        if (null!=familyBean &&!TextUtils.isEmpty(familyBean.getRmId())){
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, familyBean.getRmId(), familyBean.getName());
        }else {
            ToastUtils.showShort(R.string.rc_notice_load_data_fail);
        }

    }

    /**
     * Follows or unfollows the family based on isFollow. On success it posts
     * TYPE_REFRESH_FOCUS_FAMILY for other screens and reloads page 1, whose response updates
     * isFollow and redraws the button through setFocusState.
     */
    @OnClick(R.id.tvFocus)
    void onFocusClick() {
        if (null == familyBean) {
            ToastUtils.showShort(R.string.fgh_text_loading_failed);
            return;
        }
        // Progress is dismissed in both the success and the failure callback.
        showProgress();
        Observable<BaseData> observable = null;
        if (isFollow == 0) {
            observable = RetrofitUtils.getInstance().getService(FaceAPI.class).saveFocus(familyId, SPUtils.share().getString("userId"));
        } else if (isFollow == 1) {
            observable = RetrofitUtils.getInstance().getService(FaceAPI.class).unFollowFamily(familyId);
        }
        observable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object data) {
                        dismissProgress();
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FOCUS_FAMILY, null));
                        // Reloads from page 1 so the returned follow state replaces the old one
                        // and the list restarts.
                        pageNum = 1;
                        getFamilyDynamics();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @OnClick(R.id.imgMemberManage)
    void onMemberManageClick() {
        // isHost is only correct after the dynamics response has run.
        FamilyMemberManageActivity.startMemberManageActivity(this, familyId, isHost);
    }

    /**
     * Only openStatus 0 launches the open screen for REQUEST_OPEN_FACE, whose OK result refetches
     * the status. Status 2 only shows a toast, and other values ignore the tap.
     */
    @OnClick(R.id.linearEmpty)
    void onOpenFaceClick(){
        if (openStatus == 0){
            OpenFaceActivity.startOpenFaceActivity(this,REQUEST_OPEN_FACE,familyId,null);
        }else if (openStatus == 2){
            ToastUtils.showShort(R.string.text_contact_owner_open_face);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_dynamics_list;
    }

    /**
     * Resolves the family id, builds the two mirrored tab bars and the list adapters, then starts
     * the dynamics, fans, open-status and member requests without waiting for any of them.
     */
    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        Uri data = getIntent().getData();
        // A deep link needs a logged-in user; without one the activity quits and the return skips
        // all remaining setup.
        if (data != null && data.getScheme().equals("family")) {
            if (!SPUtils.share().getBoolean("loginState")) {
                LoginUtils.quit(this, true);
                return;
            }
            familyId = data.getQueryParameter("familyId");
        } else {
            familyId = getIntent().getStringExtra("familyId");
        }
        isBackHome = getIntent().getBooleanExtra("isBackHome", false);
        linearOpenFace.setVisibility(View.GONE);
        // Tabs are added in the same order on both bars, so index 0 is dynamics and index 1 is
        // fans on each. The text views fetched below are kept to write counts into later.
        tabTitle.addTab(getString(R.string.text_dynamic));
        tabTitle.addTab(getString(R.string.text_fans));
        tabContent.addTab(getString(R.string.text_dynamic));
        tabContent.addTab(getString(R.string.text_fans));
        tabTitleDynamic = ((TextView) (tabTitle.getTabLayout().getTabAt(0).getCustomView().findViewById(R.id.tab_item_text)));
        tabTitleFans = ((TextView) (tabTitle.getTabLayout().getTabAt(1).getCustomView().findViewById(R.id.tab_item_text)));
        tabContentDynamic = ((TextView) (tabContent.getTabLayout().getTabAt(0).getCustomView().findViewById(R.id.tab_item_text)));
        tabContentFans = ((TextView) (tabContent.getTabLayout().getTabAt(1).getCustomView().findViewById(R.id.tab_item_text)));
        fans = new ArrayList<>();
        familyMembers = new ArrayList<>();
        tabContentPosition = new int[2];

        // Tapping a member opens that member's profile by userId.
        memberAdapter = new FamilyDynamicMemberAdapter(this, familyMembers, new FamilyDynamicMemberAdapter.MemberLinstener() {
            @Override
            public void onItemClick(Object data) {
                FriendDetailActivity.openFriendInfo(FamilyDynamicListActivity.this, ((FamilyMember) data).getUserId());
            }
        });
        recyclerMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerMembers.setItemAnimator(new DefaultItemAnimator());

        recyclerMembers.setAdapter(memberAdapter);

        faceDynamicAdapter = new FaceDynamicAdapter(instance, listBeans);
        faceDynamicAdapter.setFragment(this);
        fansAdapter = new FansAdapter(this, fans);
        // Vertical scrolling is disabled so the list lays out at full height inside the
        // NestedScrollView. Only the outer view scrolls, which is what the scroll listener
        // measures.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setMeasurementCacheEnabled(false);
        recyclerDynamics.setLayoutManager(linearLayoutManager);
        recyclerDynamics.setItemAnimator(new DefaultItemAnimator());
        recyclerDynamics.addItemDecoration(new DeviderDecoration(this, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerDynamics.setHasFixedSize(true);
        recyclerDynamics.setAdapter(faceDynamicAdapter);
        // Looks up the platform's status_bar_height dimension to get the pinning threshold in
        // pixels.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        statusHeight = this.getResources().getDimensionPixelSize(resourceId);
        // The requests below run in parallel and their responses may arrive in any order. This is
        // why each response checks currentPosition or null state before touching the UI.
        getFamilyDynamics();
        getFamilyFans();
        VideoUtils.initVideo(instance, recyclerDynamics, faceDynamicAdapter);
        getFamilyFace();
        getMembers();
        // Only the content bar's fans label gets the grey colour here.
        tabContentFans.setTextColor(getResources().getColor(R.color.black_999));
    }

    /**
     * Reloads members whenever the activity comes back to the foreground, so changes made on other
     * screens show in the strip.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getMembers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing list video while the activity is not in front.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all video players when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void setClickListener() {
        // throttleFirst drops further taps within one second. Without a cached link, the link is
        // fetched for the current user and getLink opens the invite screen on success; with one,
        // the screen opens at once.
        RxView.clicks(tvInviteMember).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {

                if (TextUtils.isEmpty(link)) {
                    FamilyDynamicListActivity.this.getLink(SPUtils.share().getString("userId"));
                }else {
                    InviteFamilyMemberActivity.open(FamilyDynamicListActivity.this, link,familyBean.getBackUrl(),familyMembers);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);

        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                EditFamilyInfoActivity.open(FamilyDynamicListActivity.this, REQUEST_EDIT, familyId);
            }
        });

        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // On each scroll, the content tab bar's window y is compared with the status bar height.
        // For example, with statusHeight 72 and the bar at y 60, the pinned bar shows and
        // topTabEnable becomes true; at y 200 it hides.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                tabContent.getLocationInWindow(tabContentPosition);
                if (tabContentPosition[1] <= statusHeight) {
                    linearTopTitle.setVisibility(View.VISIBLE);
                    topTabEnable = true;
                } else {
                    linearTopTitle.setVisibility(View.GONE);
                    topTabEnable = false;
                }
            }
        });

        // First mirrors the selection onto the content bar. That bar's listener then sees
        // topTabEnable true and returns, so only this listener swaps the adapter, and the reverse
        // holds for taps on the content bar. Selecting an already selected tab fires
        // onTabReselected, not onTabSelected, so the mirroring does not loop.
        tabTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabContent.getTabLayout().getTabAt(tab.getPosition()).select();
                if (!topTabEnable){
                    return;
                }
                currentPosition = tab.getPosition();
                if (currentPosition == 0) {
                    recyclerDynamics.setAdapter(faceDynamicAdapter);
                    faceDynamicAdapter.notifyDataSetChanged();
                    // Hides the empty view before handing it and the newly shown list to
                    // showDataError.
                    tvEmpty.setVisibility(View.GONE);
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, listBeans);
                } else if (currentPosition == 1) {
                    recyclerDynamics.setAdapter(fansAdapter);
                    fansAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(View.GONE);
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, fans);
                } else if (currentPosition == 2) {
                    tvEmpty.setVisibility(View.GONE);
                    recyclerDynamics.setAdapter(recommendAdapter);
                    recommendAdapter.notifyDataSetChanged();
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, recommendGoods);
                }
                // Runs after the swap so the open prompt appears only on the dynamics tab.
                chageStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Mirror of the pinned bar's listener; it acts only while the pinned bar is hidden.
        tabContent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabTitle.getTabLayout().getTabAt(tab.getPosition()).select();
                if (topTabEnable){
                    return;
                }
                currentPosition = tab.getPosition();
                if (currentPosition == 0) {
                    tvEmpty.setVisibility(View.GONE);
                    recyclerDynamics.setAdapter(faceDynamicAdapter);
                    faceDynamicAdapter.notifyDataSetChanged();
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, listBeans);
                } else if (currentPosition == 1) {
                    tvEmpty.setVisibility(View.GONE);
                    recyclerDynamics.setAdapter(fansAdapter);
                    fansAdapter.notifyDataSetChanged();
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, fans);
                } else if (currentPosition == 2) {
                    tvEmpty.setVisibility(View.GONE);
                    recyclerDynamics.setAdapter(recommendAdapter);
                    recommendAdapter.notifyDataSetChanged();
                    FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, recommendGoods);
                }
                chageStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * isBack is optional and only its first value is used. When it is omitted no extra is put, and
     * initViews reads the default false.
     */
    public static void startDynamicList(Context context, String id, boolean... isBack) {
        Intent intent = new Intent(context, FamilyDynamicListActivity.class);
        intent.putExtra("familyId", id);
        if (isBack.length > 0) {
            intent.putExtra("isBackHome", isBack[0]);
        }
        context.startActivity(intent);
    }


    /**
     * 获取动态数据
     */
    private void getFamilyDynamics() {
        // One response supplies the family header, follow state, interest labels, counts and a
        // page of dynamics. Every branch dismisses the progress and ends both refresh and
        // load-more animations, so the refresh layout never stays spinning.
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyDynamics(familyId, pageNum, pageSize).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber<FamilyDynamicData>() {
                    @Override
                    public void handleSuccess(FamilyDynamicData data) {
                        if (data == null) {
                            ToastUtils.showShort(R.string.rc_notice_load_data_fail);
                            dismissProgress();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        familyBean = data.getFamily();
                        isFollow = data.getIsFollow();
                        likes = data.getLikeList();
                        // All three labels are hidden first, then the first three likes fill them
                        // in order and any further likes are ignored. For example, two likes show
                        // labels 1 and 2 and leave label 3 hidden.
                        tvLabel1.setVisibility(View.GONE);
                        tvLabel2.setVisibility(View.GONE);
                        tvLabel3.setVisibility(View.GONE);
                        if (likes != null) {
                            int size = likes.size();
                            for (int i = 0; i < size; i++) {
                                LikeListItem item = likes.get(i);
                                if (i == 0) {
                                    tvLabel1.setVisibility(View.VISIBLE);
                                    tvLabel1.setText(item.getNameCn());
                                } else if (i == 1) {
                                    tvLabel2.setVisibility(View.VISIBLE);
                                    tvLabel2.setText(item.getNameCn());
                                } else if (i == 2) {
                                    tvLabel3.setVisibility(View.VISIBLE);
                                    tvLabel3.setText(item.getNameCn());
                                }
                            }
                        }
                        if (isFollow == 2) {
                            tvHomeGroup.setVisibility(View.VISIBLE);
                            imgMemberManage.setVisibility(View.VISIBLE);
                            // The host check runs only in the member branch, so a non-member never
                            // gets the edit icon.
                            if (familyBean.getCreateUserId().equals(SPUtils.share().getString("userId"))) {
                                isHost = true;
                                titleView.setRightBackIcon(getResources().getDrawable(R.drawable.icon_edit));
                            }
                            tvInviteMember.setVisibility(View.VISIBLE);
                            tvFocus.setVisibility(View.GONE);
                        } else {
                            tvHomeGroup.setVisibility(View.GONE);
                            imgMemberManage.setVisibility(View.GONE);
                            tvInviteMember.setVisibility(View.GONE);
                            tvFocus.setVisibility(View.VISIBLE);
                            setFocusState();
                        }
                        // getUrl feeds the avatar, while getBackUrl feeds the background and the
                        // invite screen.
                        String backUrl = familyBean.getUrl();
                        // The type id must be a numeric string, because Integer.parseInt throws on
                        // anything else.
                        int familyTypeId = Integer.parseInt(familyBean.getFamilyTypeId());
                        switch (familyTypeId) {
                            //人脉
                            case 1:
                                imgMark.setImageResource(R.drawable.icon_mark_relations);
                                // This response also arrives after refreshes and follow changes,
                                // so any third tab is removed before one is added. Otherwise
                                // recommendation tabs would stack. The goods list and its adapter
                                // are rebuilt and refetched each time.
                                if (tabTitle.getTabLayout().getTabCount() > 2) {
                                    tabTitle.getTabLayout().removeTabAt(2);
                                }
                                if (tabContent.getTabLayout().getTabCount() > 2) {
                                    tabContent.getTabLayout().removeTabAt(2);
                                }
                                tabTitle.addTab(getString(R.string.text_good_recommend));
                                tabContent.addTab(getString(R.string.text_good_recommend));
                                tabTitleRecommends = ((TextView) (tabTitle.getTabLayout().getTabAt(2).getCustomView().findViewById(R.id.tab_item_text)));

                                tabContentRecommends = ((TextView) (tabContent.getTabLayout().getTabAt(2).getCustomView().findViewById(R.id.tab_item_text)));
                                recommendGoods = new ArrayList<>();
                                recommendAdapter = new RecommendAdapter(FamilyDynamicListActivity.this, recommendGoods);
                                tabContentRecommends.setTextColor(getResources().getColor(R.color.black_999));
                                getRecommendGoods();

                                break;
                            // 商家
                            case 4:
                                imgMark.setImageResource(R.drawable.icon_mark_shoper);
                                break;
                            // 社群
                            case 3:
                                imgMark.setImageResource(R.drawable.icon_mark_community);
                                break;
                            // 第一家庭
                            case 2:
                                imgMark.setImageResource(R.drawable.icon_mark_firstflag);
                                break;
                            default:
                                imgMark.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(backUrl)) {
                            ImageLoadUitls.loadHeaderImage(imgFamilyAvatar, backUrl);
                        }
                        String url = familyBean.getBackUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoadUitls.loadHeaderImage(imgBackground, url);
                        }
                        tvFamilyName.setText(familyBean.getName());
                        tvFamilyDesc.setText(familyBean.getDescription());
                        tvLocation.setText(familyBean.getLocation());
                        FaceListBean faceListBean = data.getFaceListBean();
                        if (faceListBean != null) {
                            ArrayList<FaceListBean.ListBean> beans = (ArrayList<FaceListBean.ListBean>) faceListBean.getList();
                            // Page 1 replaces the list. A null list, or an empty page after the
                            // first, steps pageNum back so the next load-more asks for the same
                            // page again. For example, page 3 empty leaves pageNum at 2, and the
                            // next load-more requests 3.
                            if (pageNum == 1) {
                                listBeans.clear();
                            }
                            if (beans == null || (beans.size() == 0 && pageNum > 1)) {
                                pageNum--;
                            }
                            if (beans != null) {
                                listBeans.addAll(beans);
                            }
                            // Counts are rewritten on both bars from the same values so the
                            // mirrored tabs stay identical.
                            tabTitleDynamic.setText(getString(R.string.text_dynamic) + " " + Utils.convertToThousand(familyBean.getDynamicNum()));
                            tabContentDynamic.setText(getString(R.string.text_dynamic) + " " + Utils.convertToThousand(familyBean.getDynamicNum()));
                            tabTitleFans.setText(getString(R.string.text_fans) + " " + Utils.convertToThousand(data.getFollowNum()));
                            tabContentFans.setText(getString(R.string.text_fans) + " " + Utils.convertToThousand(data.getFollowNum()));
                        }
                        // When another tab is showing, its adapter is attached instead, and the
                        // dynamics adapter is notified on the switch back.
                        if (currentPosition == 0) {
                            faceDynamicAdapter.notifyDataSetChanged();
                        }
                        dismissProgress();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取粉丝数据
     */
    private void getFamilyFans() {
        // Loads a page of followers without a progress dialog, using the same page-one-replaces
        // and empty-page-steps-back rules as the dynamics request.
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyFans(familyId, fansPageNum, pageSize).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<FamilyFansData>() {
            @Override
            public void handleSuccess(FamilyFansData familyFansData) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // This local shadows the field, so the field is reached through
                // FamilyDynamicListActivity.this.fans.
                List<FamilyFansData.FamilyFans> fans = familyFansData.getList();
                if (fans != null) {
                    if (fansPageNum == 1) {
                        FamilyDynamicListActivity.this.fans.clear();
                    }
                    FamilyDynamicListActivity.this.fans.addAll(fans);
                }
                if (fans == null || (fans.size() == 0 && fansPageNum > 1)) {
                    fansPageNum--;
                }
                if (currentPosition == 1) {
                    fansAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Styles the follow button for states 0 and 1. Any other value leaves it as it was, which is
     * why it is only called outside the member branch.
     */
    private void setFocusState() {
        if (isFollow == 0) {
            tvFocus.setText(R.string.text_focus);
            tvFocus.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_focus), null, null, null);
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_gradient));
        } else if (isFollow == 1) {
            tvFocus.setText(R.string.text_focus_already);
            tvFocus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvFocus.setBackground(getResources().getDrawable(R.drawable.shape_white_stork_round_side));
        }
    }

    /**
     * Case 10 equals REQUEST_EDIT and case 11 equals REQUEST_MANAGE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_INVITE:
                if (resultCode == RESULT_OK) {
                    // Each returned friend gets its own invitation request, and each success opens
                    // the invite screen.
                    List<FriendBean> friends = data.getParcelableArrayListExtra("data");
                    if (friends != null){
                        for (FriendBean friend : friends) {
                            getLink(friend.getUserId());

                        }
                    }
                }
                break;
            case 10:
                // Reloads after editing whatever the result code, so header changes show.
                pageNum = 1;
                getFamilyDynamics();
                break;
            case 11:
                if (resultCode == RESULT_OK){
                    getMembers();
                }
                // Posted even when management returned without OK.
                EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY, null));
                break;
            case REQUEST_OPEN_FACE:
                if (resultCode == RESULT_OK){
                    getFamilyFace();
                }
                break;
            case 20:
                if (resultCode == RESULT_OK){
                    FriendBean bean = data.getParcelableExtra("data");
                    if (bean !=null){
                        // Sends the dynamic that the adapter marked as selected to the friend
                        // picked on the result screen.
                        RongUtils.sendDynamicMessage(faceDynamicAdapter.getSelectedBean(),bean.getUserId());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the returned URL as the cached link and opens the invite screen only when it is
     * non-empty. The "4" and 2 arguments are passed as they stand.
     */
    private void getLink(String memberId) {
        RetrofitUtils.getInstance().getService(MineAPI.class).getInvitationLink(familyId, memberId, "4", 2).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<InvitationData>() {
            @Override
            public void handleSuccess(InvitationData invitationData) {
                link = invitationData.getUrl();
                if (!TextUtils.isEmpty(link)) {
                    InviteFamilyMemberActivity.open(FamilyDynamicListActivity.this, link,familyBean.getBackUrl(),familyMembers);
                }
            }
        });
    }

    /**
     * Members are always reloaded. The recommendations tab finishes the refresh at once because
     * getRecommendGoods never touches the refresh layout.
     */
    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        getMembers();
        if (currentPosition == 0) {
            pageNum = 1;
            getFamilyDynamics();
        } else if (currentPosition == 1) {
            fansPageNum =1;
            getFamilyFans();
        } else if (currentPosition == 2) {
            getRecommendGoods();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Recommendations have no paging, so load-more on that tab just ends the animation.
     */
    @Override
    public void onLoadMore( RefreshLayout refreshLayout) {
        if (currentPosition == 0) {
            pageNum++;
            getFamilyDynamics();
        } else if (currentPosition == 1) {
            fansPageNum++;
            getFamilyFans();
        } else if (currentPosition == 2) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Fetches the family's open status into openStatus, then reapplies it through chageStatus.
     */
    private void getFamilyFace(){
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(familyId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean bean) {
                        dismissProgress();
                        openStatus = bean.getIsOpen();
                        chageStatus();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
    /**
     * Statuses 0 and 2 show the open prompt only on the dynamics tab and hide the empty view
     * there. Status 1 hides it, and any other value leaves it unchanged.
     */
    private void chageStatus(){
            if (openStatus == 0 || openStatus == 2){
                if (currentPosition ==0){
                    tvEmpty.setVisibility(View.GONE);
                    linearOpenFace.setVisibility(View.VISIBLE);
                }else if (currentPosition == 1){
                    linearOpenFace.setVisibility(View.GONE);
                }else if (currentPosition == 2){
                    linearOpenFace.setVisibility(View.GONE);
                }
            }else if (openStatus == 1){
                linearOpenFace.setVisibility(View.GONE);
            }
    }

    @Subscribe
    public void onReceiveEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_FAMILY_MEMBER:
                String id = event.getMessage();
                if (!TextUtils.isEmpty(id) && id.equals(familyId)) {
                    pageNum = 1;
                    getFamilyDynamics();
                }
                break;
            case BusEvent.EventType.TYPE_REFRESH_REMARK:
                pageNum = 1;
                getFamilyDynamics();
                fansPageNum = 1;
                getFamilyFans();
                break;
        }
    }


    /**
     * If a video is in full screen, back only leaves full screen and mutes it. Otherwise it opens
     * the main screen or finishes, depending on isBackHome.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            GSYVideoManager.instance().setNeedMute(true);
            return;
        }
        if (isBackHome) {
            MainActivity.open(instance);
        } else {
            finish();
        }
    }

    /**
     * Replaces the member strip in place and writes the total using the list size. A null response
     * or null list keeps the previous members.
     */
    private void getMembers() {
        RetrofitUtils.getInstance().getService(FaceAPI.class).getFamilyMembers(familyId, null).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber<FamilyMemberListBean>() {
                    @Override
                    public void handleSuccess(FamilyMemberListBean familyMemberListBean) {
                        if (null == familyMemberListBean || familyMemberListBean.getMemberList().getList() == null) {
                            return;
                        }
                        List<FamilyMember> members = familyMemberListBean.getMemberList().getList();
                        if (members != null) {
                            familyMembers.clear();
                            familyMembers.addAll(members);
                        }
                        tvTotalMembers.setText(String.format(getString(R.string.text_total_family_members), familyMembers.size()));
                        memberAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Only a non-empty result replaces the goods, so an empty or null list keeps the previous
     * ones. The adapter and empty view are updated only while the recommendations tab is showing.
     */
    private void getRecommendGoods() {
        RetrofitUtils.getInstance().getService(MineAPI.class).getRecommendGoods(familyId).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JiaSubscriber<RecommendGoodData>() {
                    @Override
                    public void handleSuccess(RecommendGoodData recommendGoodData) {
                        List<GoodBean> goods = recommendGoodData.getList();
                        if (goods != null && goods.size() > 0) {
                            recommendGoods.clear();
                            recommendGoods.addAll(goods);
                            if (currentPosition == 2) {
                                recommendAdapter.notifyDataSetChanged();
                                FamilyDynamicListActivity.this.showDataError(tvEmpty, 1, recommendGoods);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }
}
