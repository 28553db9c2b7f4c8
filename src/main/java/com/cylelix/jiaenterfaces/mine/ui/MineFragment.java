/*
 * Builds the user's profile tab. Setup fills the nickname, family name and portrait from SPUtils
 * preferences, wires click handlers that open other screens, and requests banner ads and
 * certification state. Network replies arrive on the main thread through JiaSubscriber callbacks
 * and write shared fields such as familyBeans, hotActivityBeans and vipLevel, which the adapters,
 * the banner click handler and the VIP link read later. onResume and setMenuVisibility re-fetch
 * the family list, score and level. Picking a family in the bottom sheet calls the server, stores
 * the new id, posts a bus event and reloads the family info; bus events and activity results
 * trigger narrower refreshes.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceOrderActivity;
import com.cylelix.jiaenterfaces.login.entity.AdsBean;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.mine.adapter.FamilyAdapter;
import com.cylelix.jiaenterfaces.mine.adapter.MyFamilyAdapter;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLevelData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.activity.EarnIntegrationActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.ExpertAuthResultActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FaceRecordActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyLevelActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteRecordActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyAccountActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyFamilyActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyFocusActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyGiftCardActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyPublishActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the switch-family text and the sheet's close icon; the
 * other clickable rows go through the PerfectClickListener built in setUpView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.switch_family_tv)
    TextView switch_family_tv;
    @BindView(R.id.my_family_rl)
    RelativeLayout my_family_rl;
    @BindView(R.id.portrait_iv)
    EaseImageView portrait_iv;
    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.family_name)
    TextView family_name;
    @BindView(R.id.family_rcv)
    RecyclerView family_rcv;
    @BindView(R.id.family_number_tv)
    TextView family_number_tv;
    @BindView(R.id.hot_vp)
    BannerViewPager hot_vp;
    @BindView(R.id.relaScoreMarket)
    RelativeLayout relaScoreMarket;
    @BindView(R.id.my_focus_rl)
    RelativeLayout my_focus_rl;
    @BindView(R.id.setting_rl)
    RelativeLayout setting_rl;
    @BindView(R.id.my_card_ll)
    LinearLayout my_card_ll;
    @BindView(R.id.invite_record_ll)
    LinearLayout invite_record_ll;
    @BindView(R.id.my_account_ll)
    LinearLayout my_account_ll;
    @BindView(R.id.my_order_ll)
    LinearLayout my_order_ll;
    @BindView(R.id.rlEarnPoint)
    RelativeLayout relaEarnPoint;
    @BindView(R.id.tvFamilyScore)
    TextView tvFamilyScore;
    @BindView(R.id.rlFaceRecord)
    RelativeLayout relaFaceRecord;
    @BindView(R.id.my_publish_rl)
    RelativeLayout relaMyPublish;
    @BindView(R.id.tvFamilyLevel)
    TextView tvFamilyLevel;
    @BindView(R.id.tvVipRight)
    TextView tvGetRight;
    @BindView(R.id.imgVip)
    ImageView imgVip;
    /**
     * Despite its name this holds the BottomSheetDialog itself. showBottomDialog creates it lazily
     * on first use and reuses it afterwards, so its adapter keeps pointing at the same familyBeans
     * list.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Stays null until the sheet is first opened, which is why getFamilyList checks it before
     * notifying.
     */
    private FamilyAdapter adapter;
    /**
     * One list shared by both MyFamilyAdapter and FamilyAdapter; getFamilyList clears and refills
     * it in place instead of replacing it, so both adapters see new content after a notify.
     */
    private List<FamilyBean> familyBeans;
    private MyFamilyAdapter myFamilyAdapter;
    /**
     * Banner data; the page click handler indexes it by position, so it must hold the same entries
     * that create() was given.
     */
    private List<AdsBean> hotActivityBeans = new ArrayList<>();
    /**
     * True until the first onResume finishes. It stops onResume from repeating the banner request
     * that setUpView already made, and stops setMenuVisibility from fetching before that point.
     */
    private boolean isFirstLoad = true;
    /**
     * Request code for the personal-info screen; onActivityResult reloads portrait and nickname
     * when it returns RESULT_OK.
     */
    private static final int REQUST_UPDATE = 10;
    private static final int REQUEST_FAMILY_DYNAMIC = 11;
    private int familyType;
    /**
     * Passed as the request code to StaticWebView.open; a RESULT_OK coming back with this code
     * re-runs checkAuthState.
     */
    public static final int PLUS_VIP = 12;
    /**
     * Set by checkAuthState. The VIP-right click appends "/1" when it is 1 and "/null" otherwise,
     * including before the first reply while it is still 0.
     */
    private int vipLevel;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }


    /**
     * Both certification entries open the same screen and differ only in the type argument, 1 here
     * and 2 below.
     */
    @OnClick(R.id.layCommunityCert)
    void onCommunityCert() {
        ExpertAuthResultActivity.openExpertCertActivity(getContext(), 1);
    }

    @OnClick(R.id.layExpertCert)
    void onExpertCert() {
        ExpertAuthResultActivity.openExpertCertActivity(getContext(), 2);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true when BaseFragment's own onCreate
        // runs.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setUpView(View v) {
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap opens only one level screen. The family id is read from preferences at click
        // time, so it follows any family switch.
        RxView.clicks(tvFamilyLevel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                FamilyLevelActivity.open(mActivity, SPUtils.share().getString("familyId"));
            }
        });
        // Created once here; every later update mutates this same instance.
        familyBeans = new ArrayList<>();
        // Horizontal strip listing the user's families, backed by familyBeans.
        family_rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        family_rcv.setItemAnimator(new DefaultItemAnimator());
        myFamilyAdapter = new MyFamilyAdapter(mActivity, familyBeans);
        family_rcv.setAdapter(myFamilyAdapter);
        // Initial values come from preferences before any network reply; onResume sets them again.
        account_tv.setText(SPUtils.share().getString("nickName"));
        family_name.setText(SPUtils.share().getString("familyName"));
        // The portrait URL is the API_FILE prefix plus the stored relative path.
        ImageLoadUitls.loadCycleImage(portrait_iv, APIConstance.API_FILE + SPUtils.share().getString("portraitUrl"));
        switch_family_tv.setOnClickListener(this);
        // One shared listener dispatches on view id for every entry row registered below; a view
        // that is not registered never reaches this switch.
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.portrait_iv://个人信息
                        // Started through the fragment so the result comes back to this fragment's
                        // onActivityResult with REQUST_UPDATE.
                        UpdatePersonalInfoActivity.startUpdatePersonalActivity(MineFragment.this, REQUST_UPDATE);
                        break;
                    case R.id.my_family_rl://我的家庭
                        MyFamilyActivity.open(mActivity, "0");
                        break;
                    case R.id.my_publish_rl: //我发布的
                        MyPublishActivity.startMyPublishActivity(getContext(), SPUtils.share().getString("userId"));
                        break;
                    case R.id.setting_rl://设置
                        SettingActivity.open(getContext());
                        break;
                    case R.id.my_card_ll://我的卡卷
                        MyGiftCardActivity.open(mActivity);
                        break;
                    case R.id.invite_record_ll://邀请记录
                        InviteRecordActivity.open(mActivity);
                        break;
                    case R.id.my_account_ll://我的账户
                        MyAccountActivity.open(mActivity);
                        break;
                    case R.id.my_order_ll: //我的订单
                        FamilyServiceOrderActivity.open(mActivity);
                        break;
                    case R.id.my_focus_rl://我的关注
                        MyFocusActivity.open(mActivity);
                        break;
                    case R.id.relaScoreMarket:
                        Utils.goRank(getContext());
                        break;
                    case R.id.rlEarnPoint:
                        EarnIntegrationActivity.openActivity(mActivity);
                        break;
                    case R.id.rlFaceRecord:
                        FaceRecordActivity.startFaceRecord(getContext());
                        break;
                    case R.id.tvVipRight:
                        // URL is API_HOME + "/plus/service/page/" + userId plus "/1" when vipLevel
                        // is 1, else "/null"; e.g. user "42" with vipLevel 1 gives
                        // .../plus/service/page/42/1. PLUS_VIP makes the return re-check VIP
                        // state.
                        StaticWebView.open(getContext(), APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share().getString("userId") + ((vipLevel == 1) ? "/1" : "/null"), "家家互互PLUS服务礼包", false, PLUS_VIP);
                        break;
                }
            }
        };
        my_order_ll.setOnClickListener(clickListener);
        my_account_ll.setOnClickListener(clickListener);
        my_focus_rl.setOnClickListener(clickListener);
        invite_record_ll.setOnClickListener(clickListener);
        my_family_rl.setOnClickListener(clickListener);
        setting_rl.setOnClickListener(clickListener);
        my_card_ll.setOnClickListener(clickListener);
        relaScoreMarket.setOnClickListener(clickListener);
        portrait_iv.setOnClickListener(clickListener);
        relaEarnPoint.setOnClickListener(clickListener);
        relaFaceRecord.setOnClickListener(clickListener);
        relaMyPublish.setOnClickListener(clickListener);
        tvGetRight.setOnClickListener(clickListener);
        // Banners and certification state are requested here, while the family list is left to
        // onActivityCreated and onResume.
        getHotActivity();
        checkAuthState();
    }

    /**
     * Replaces the banner list with the server reply and rebuilds the banner. On failure, the
     * previous list and banner stay as they were.
     */
    private void getHotActivity() {
        LoginModel.getLoginService().getAds(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<AdsBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<AdsBean> adsBeans) {
                        // Cleared and refilled in place so the list object the banner holds stays
                        // the same.
                        hotActivityBeans.clear();
                        hotActivityBeans.addAll(adsBeans);
                        initBannerView();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);

                    }
                });
    }

    private void initBannerView() {
        // Guards against a reply that arrives while the bound view field is null.
        if (hot_vp != null) {
            // The whole builder chain ends with create(hotActivityBeans), so each successful fetch
            // reconfigures and rebuilds the banner.
            hot_vp.setIndicatorStyle(2)
                    .setIndicatorHeight(BannerUtils.dp2px(2))
                    .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(12))
                    .setPageStyle(2)
                    .setPageMargin(Uiutils.dip2px(mActivity, 15))
                    .setIndicatorColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white))
                    .setHolderCreator(new HolderCreator() {
                        @Override
                        public ViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    })
                    .setOnPageClickListener(position -> {
                        //点击事件
                        AdsBean adsBean = hotActivityBeans.get(position);
                        // The position from the banner maps straight into hotActivityBeans.
                        int linkType = adsBean.getLinkType();
                        JSONObject jsonObject = null;

                        // Only link types 1 and 2 carry JSON in appLink. If parsing fails,
                        // jsonObject stays null and the branches below skip navigation.
                        if (linkType == 1 || linkType == 2) {
                            try {
                                jsonObject = new JSONObject(adsBean.getAppLink());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Dispatch by link type: 3 opens invite-friends, 1 a circle from
                        // businessId and businessName, 4 the PLUS web page, 2 a family dynamic
                        // list, 0 a detail page for getLink(). Any other value does nothing.
                        if (linkType == 3) {
                            InviteFriendActivity.open(mActivity);
                        } else if (linkType == 1) {
                            //跳转邻里圈
                            try {
                                if (jsonObject != null)
                                    CircleDynamicActivity.open(mActivity, jsonObject.getString("businessId"), jsonObject.getString("businessName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else if (linkType == 4) {
                            String plusUrl = APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share().getString("userId") + "/null";
                            // Inside the lambda, this is the fragment. Unlike the tvVipRight path,
                            // this always ends the URL with "/null" and passes true for the
                            // boolean flag.
                            StaticWebView.open(this, plusUrl, "家家互互PLUS服务礼包", true, PLUS_VIP);
                        } else if (linkType == 2) {
                            //跳转家家动态
                            try {
                                if (jsonObject != null)
                                    FamilyDynamicListActivity.startDynamicList(getContext(), jsonObject.getString("businessId"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (linkType == 0) {
                            X5DynamicDetailActivity.openDynamicDetail(mActivity, null, "活动详情", adsBean.getLink());
                        }


                    })
                    .create(hotActivityBeans);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the family list once the host activity exists; onResume requests it again.
        getFamilyList();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }


    /**
     * Each banner page inflates item_hot_activity, hides its name text and shows only the image
     * loaded from getUrl().
     */
    public class BannerViewHolder implements ViewHolder<AdsBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_hot_activity;
        }

        @Override
        public void onBind(View itemView, AdsBean data, int position, int size) {
            ImageView img_banner = itemView.findViewById(R.id.hot_activity_iv);
            TextView hot_activity_name_tv = itemView.findViewById(R.id.hot_activity_name_tv);
            hot_activity_name_tv.setVisibility(View.GONE);
            ImageLoadUitls.loadHeaderImage(img_banner, data.getUrl());
        }
    }

    /**
     * Builds the sheet once; later calls just show it, and only if it is not already showing.
     */
    private void showBottomDialog() {
        if (bottomSheetBehavior == null) {
            View dialogV = getLayoutInflater().inflate(R.layout.layout_switch_family, null);
            ImageView imgClose = dialogV.findViewById(R.id.imgClose);
            RecyclerView recyclerFamilies = dialogV.findViewById(R.id.recyclerFamilies);
            recyclerFamilies.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerFamilies.setItemAnimator(new DefaultItemAnimator());
            recyclerFamilies.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            // FamilyAdapter shares familyBeans. Choosing a family dismisses the sheet first and
            // then starts changeFamily.
            adapter = new FamilyAdapter(getContext(), familyBeans, getLayoutInflater(), new FamilyAdapter.FamilyChangeLinstener() {
                @Override
                public void onFamilyChange(FamilyBean family) {
                    bottomSheetBehavior.dismiss();
                    changeFamily(family);
                }
            });
            recyclerFamilies.setAdapter(adapter);
            // Routes the close icon to this.onClick under R.id.imgClose.
            imgClose.setOnClickListener(this);
            bottomSheetBehavior = new BottomSheetDialog(getContext());
            bottomSheetBehavior.setContentView(dialogV);
            bottomSheetBehavior.setCancelable(true);
            // Makes the sheet's container transparent so the inflated layout's own background is
            // what shows.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        if (!bottomSheetBehavior.isShowing())
            bottomSheetBehavior.show();
    }

    @Override
    public void onClick(View v) {
        // The imgClose case can only fire after showBottomDialog has created the dialog, because
        // that is where the listener is attached.
        switch (v.getId()) {
            case R.id.imgClose:
                bottomSheetBehavior.dismiss();
                break;
            case R.id.switch_family_tv:
                showBottomDialog();
                break;
        }
    }

    private void getFamilyList() {
        String userId = SPUtils.share().getString("userId");
        // Asks for page 1 with a page size of Integer.MAX_VALUE so that a single page holds every
        // family.
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilies(userId, null, 1, Integer.MAX_VALUE, null, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean familyListBean) {
                        // The list changes only when the reply and its list are non-null and the
                        // count view is still bound; otherwise the old entries remain.
                        if (familyListBean != null && familyListBean.getList() != null) {
                            if (family_number_tv != null) {
                                familyBeans.clear();
                                familyBeans.addAll(familyListBean.getList());
                                family_number_tv.setText(familyBeans.size() + "");
                                myFamilyAdapter.notifyDataSetChanged();
                            }
                        }
                        // The sheet's adapter exists only after the sheet has been opened once; it
                        // shares familyBeans, so a notify is enough.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        if (familyBeans.size() > 2 && family_rcv != null)
                            family_rcv.scrollToPosition(familyBeans.size());
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Shows a progress dialog and fetches one family. On success it updates the title and stores
     * id, name and isOpen in preferences, where later reads pick them up. The dialog closes on
     * both success and failure.
     */
    private void getFamilyInfo(String familyId) {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        closeProgressDialog();
                        family_name.setText(familyBean.getName());
                        SPUtils.share().put("familyId", familyBean.getId());
                        SPUtils.share().put("familyName", familyBean.getName());
                        SPUtils.share().put("isOpen", familyBean.getIsOpen());
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Asks the server to switch the user's current family. The progress dialog opened here is
     * closed by this callback only on failure; on success it is left to getFamilyInfo's reply.
     */
    private void changeFamily(FamilyBean family) {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(MineAPI.class).changeFamily(family.getFamilyId(), SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        // The id is stored before getTotalScore runs, so its level request reads
                        // the new family's id.
                        SPUtils.share().put("familyId", family.getFamilyId());
                        // Other screens learn about the switch through this event, which carries
                        // the new family id.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_SWITCH_FAMILY, family.getFamilyId()));
                        getFamilyInfo(family.getFamilyId());
                        getTotalScore();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because setUpView has already requested the banners.
        if (!isFirstLoad)
            getHotActivity();
        getFamilyList();
        account_tv.setText(SPUtils.share().getString("nickName"));
        family_name.setText(SPUtils.share().getString("familyName"));
        ImageLoadUitls.loadCycleImage(portrait_iv, APIConstance.API_FILE + SPUtils.share().getString("portraitUrl"));
        // Cleared only after the first resume, so from then on both onResume and setMenuVisibility
        // refresh data.
        isFirstLoad = false;
        getTotalScore();
    }


    /**
     * Used as a visibility signal. When the page is shown again after the first resume, it
     * refreshes the family list and the stored family name.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && !isFirstLoad) {
            getFamilyList();
            family_name.setText(SPUtils.share().getString("familyName"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Delivered on the main thread, so the handler updates views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent busEvent) {
        if (busEvent.getType() == BusEvent.EventType.TYPE_PORTRAIT_UPDATE) {
            // The message is a relative portrait path and gets the same API_FILE prefix used at
            // setup.
            String portrait = busEvent.getMessage();
            ImageLoadUitls.loadHeaderImage(portrait_iv, APIConstance.API_FILE + portrait);
        } else if (busEvent.getType() == BusEvent.EventType.TYPE_REFRESH_FAMILY) {
            getFamilyList();
        } else if (busEvent.getType() == BusEvent.EventType.TYPE_SYSTEM_NOTICE) {
            // Among system notices, only "system-certificate-apply" triggers a certification
            // re-check.
            String action = busEvent.getMessage();
            if (action.equals("system-certificate-apply"))
                checkAuthState();
        } else if (busEvent.getType() == 37) {
            checkAuthState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK, such as a back press, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUST_UPDATE:
                    ImageLoadUitls.loadHeaderImage(portrait_iv, APIConstance.API_FILE + SPUtils.share().getString("portraitUrl"));
                    account_tv.setText(SPUtils.share().getString("nickName"));
                    break;

                case PLUS_VIP:
                    checkAuthState();
                    break;
            }
        }
    }

    @Override
    public void setNetworkChanged(boolean netWorkState) {
        super.setNetworkChanged(netWorkState);
        // Any network-state change re-requests the banners, whatever the new state is.
        getHotActivity();
    }

    //检查申请态
    private void checkAuthState() {
        // Reads certification and VIP state. vipLevel 0 shows the "get" text and hides the VIP
        // icon, 1 shows the "view" text and the icon, and other values leave both unchanged. The
        // account mark is set only when typeStatus is 2: type 1 and type 2 each get their own end
        // drawable.
        RetrofitUtils.getInstance().
                getService(MineAPI.class).
                getCertificationResultWithNoParam(null).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CertificationResult>() {
                    @Override
                    public void handleSuccess(CertificationResult result) {
                        vipLevel = result.getVipLevel();
                        if (vipLevel == 0) {
                            tvGetRight.setText(R.string.text_get_plus_package);
                            imgVip.setVisibility(View.GONE);
                        } else if (vipLevel == 1) {
                            tvGetRight.setText(R.string.text_view_plus_package);
                            imgVip.setVisibility(View.VISIBLE);
                        }
                        // The VIP part above applies whatever the status; only the account mark
                        // waits for status 2.
                        if (result.getTypeStatus() != 2)
                            return;
                        //审核通过后
                        int resultType = result.getType();
                        // Stored for any approved type, including types other than 1 and 2, which
                        // get no mark.
                        SPUtils.share().put("userAttestType", resultType);
                        if (resultType == 1) {
                            //区管
                            account_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_communitor_mark), null);
                        } else if (resultType == 2) {
                            //专家
                            account_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_expert_mark), null);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    private void getTotalScore() {
        // Fires two independent requests, and their replies may arrive in either order. This one
        // writes the score text, with no failure override.
        RetrofitUtils.getInstance().getService(MineAPI.class).getTotalScore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyValueBean>() {
                    @Override
                    public void handleSuccess(FamilyValueBean result) {
                        if (result != null) {
                            tvFamilyScore.setText(result.getIntegralCount() + " 积分");
                        }
                    }
                });
        // Asks for the level of the family id currently in preferences.
        MineMoudle.getMineService().getFamilyLevel(SPUtils.share().getString("familyId")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyLevelData>() {
                    @Override
                    public void handleSuccess(FamilyLevelData value) {
                        familyType = value.getFamilyType();
                        // Only familyType 1 shows the level label; every other type hides it.
                        if (familyType == 1) {
                            tvFamilyLevel.setVisibility(View.VISIBLE);
                            // The level arrives as a string; a non-numeric value makes parseInt
                            // throw inside this callback.
                            int level = Integer.parseInt(value.getLevel());
                            int familyValue = 0;
                            // Zero or negative values display as 0; e.g. -5 gives a label ending
                            // in ": 0".
                            if (value.getFamilyValue() > 0) {
                                familyValue = value.getFamilyValue();
                            }
                            // Levels 1 to 5 each set their own label prefix and start drawable.
                            // Any other level leaves the label visible with its previous text and
                            // icon.
                            switch (level) {
                                case 1:
                                    tvFamilyLevel.setText("普通家： " + familyValue);
                                    tvFamilyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_familylevel_normal), null, null, null);
                                    break;
                                case 2:
                                    tvFamilyLevel.setText("青铜家： " + familyValue);
                                    tvFamilyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_familylevel_broze), null, null, null);
                                    break;
                                case 3:
                                    tvFamilyLevel.setText("白银家： " + familyValue);
                                    tvFamilyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_familylevel_silver), null, null, null);
                                    break;
                                case 4:
                                    tvFamilyLevel.setText("黄金家： " + familyValue);
                                    tvFamilyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_familylevel_golden), null, null, null);
                                    break;
                                case 5:
                                    tvFamilyLevel.setText("黑钻家： " + familyValue);
                                    tvFamilyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_familylevel_diamond), null, null, null);
                                    break;
                            }
                        } else {
                            tvFamilyLevel.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }
}
