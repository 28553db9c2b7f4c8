/*
 * Drives the circle tab screen. It shows a horizontal strip of the user's own circles, a card of
 * recommended circles paged nine per page with dot indicators, a row of recommendation groups, and
 * a tab pager of per-type CircleClassificationFragment pages. setUpView wires adapters to lists
 * the fragment owns. CycleTwoPresenter then fetches data and calls back through the CycleTwoView
 * methods, which refill those shared lists and notify the adapters. A load of my circles with
 * refresh true goes on to fetch the type tabs and recommendation groups; reloads with refresh
 * false, from resume or page visibility, only refresh verification and my circles. Creating a
 * circle goes through verification, a permission request, a type sheet and, for the second type, a
 * certification check.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.adapter.MyCircleOneAdapter;
import com.cylelix.jiaenterfaces.circle.adapter.RecommendCircleAdapter;
import com.cylelix.jiaenterfaces.circle.adapter.RecommendOneAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleLocalBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleTypeBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.circle.entry.UserTypeBean;
import com.cylelix.jiaenterfaces.circle.presenter.CycleTwoPresenter;
import com.cylelix.jiaenterfaces.circle.ui.CreateTopicActivity;
import com.cylelix.jiaenterfaces.circle.ui.MyCirclesActivity;
import com.cylelix.jiaenterfaces.circle.view.CycleTwoView;
import com.cylelix.jiaenterfaces.face.ui.FaceSearchActivity;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, as the check listener for RecommendCircleAdapter pages, and as the
 * listener for the create-type sheet's checkboxes, its confirm button and pull-to-refresh.
 */
public class CircleFragmentTwo extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, OnRefreshListener, RecommendCircleAdapter.CircleCheckListener,CycleTwoView {
    @BindView(R.id.my_circle_rcv)
    RecyclerView my_circle_rcv;
    @BindView(R.id.my_circle_num)
    TextView my_circle_num;
    @BindView(R.id.recommend_circle_rcv)
    RecyclerView recommend_circle_rcv;
    @BindView(R.id.circle_vp)
    ViewPager circle_vp;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recommend_vp)
    ViewPager recommend_vp;
    @BindView(R.id.point_ll)
    LinearLayout point_ll;
    @BindView(R.id.recommend_circle_cd)
    CardView recommend_circle_cd;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.open_circle_tv)
    TextView open_circle_tv;
    @BindView(R.id.total_circle_tv)
    TextView tvTotalCircleLable;

    @OnClick(R.id.search_tv)
    public void search(){
        FaceSearchActivity.openFaceSearchActivity(mActivity,1);
    }

    @OnClick({R.id.pub_img_three})
    public void publish(){
        // isVerified only becomes true in getIsVerifiedSuccess, so a tap before that callback
        // arrives also shows the verification prompt instead of asking the server for permission.
        if (isVerified) {
            getIsAllowedToCreateCircle();
        }else{
            showVerifyDialog();
        }
    }

    @OnClick(R.id.to_mine_ll)
    public void toMyCircle(){
        MyCirclesActivity.openActivity(mActivity, 0);
    }

    @OnClick(R.id.open_circle_tv)
    public void openCircle(){
        // With an empty selection nothing happens. The ids are sent as one JSON array string: two
        // selected beans with ids a and b become ["a","b"]. The progress dialog shown here is
        // closed by JoinCycleFail or later in the reload that JoinCycleSuccess starts.
        if (selectCircleBeans.size() > 0) {
            String[] strings = new String[selectCircleBeans.size()];
            for (int i = 0; i < selectCircleBeans.size(); i++) {
                strings[i] = selectCircleBeans.get(i).getId();
            }
            showProgressDialog();
            presenter.joinCircle(new Gson().toJson(strings));
        }
    }

    public static CircleFragmentTwo newInstance(){
        CircleFragmentTwo fragment=new CircleFragmentTwo();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayout() {
        return R.layout.fg_circle_one;
    }
    private CircleVPAdapter vpAdapter;
    private RecommendOneAdapter recommendOneAdapter;
    private MyCircleOneAdapter myCircleOneAdapter;
    /**
     * Backing list of MyCircleOneAdapter; getMyCycleSuccess refills it in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<CycleBean.ListBean> myCircleBeans = new ArrayList<>();
    /**
     * Backing list of recommendOneAdapter, rebuilt in place by getCircleListSuccess.
     */
    private List<CircleLocalBean> recommendCircleBeans = new ArrayList<>();
    /**
     * Only page 1 is ever requested from this class, since pageNum is reset on refresh and never
     * advanced, and load-more is disabled in setUpView.
     */
    private int pageNum = 1,pageSize = 10000;
    private CycleTwoPresenter presenter;
    /**
     * fragmentList, titleList and circleIdsList are index-aligned: entry i of each describes tab
     * i. vpAdapter holds these same list objects, so all three must be rebuilt together before
     * notifyDataSetChanged.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> circleIdsList = new ArrayList<>();
    /**
     * AllBeanList and viewList are the same objects held by recommendCirCleAdapter: the page count
     * comes from viewList, and page contents are sliced from AllBeanList.
     */
    private List<CycleBean.ListBean> AllBeanList = new ArrayList<>();//所有推荐列表
    private ArrayList<View> viewList = new ArrayList<>();//ViewPager数据列表
    private RecommendCirCleAdapter recommendCirCleAdapter;//推荐圈子分页适配器
    private ArrayList<AppCompatCheckBox> checkBoxes =new ArrayList<>();//设置小圆点的集合
    /**
     * Grown and shrunk by CircleClick as checkboxes on the recommendation pages toggle; openCircle
     * sends the ids it holds.
     */
    private ArrayList<CycleBean.ListBean> selectCircleBeans = new ArrayList<>();//点击选中的圈子列表
    private ArrayList<UserTypeBean> beanList=new ArrayList<>();

    @Override
    protected void setUpView(View view) {
        search_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity,90, R.color.white, R.color.gray_EEE, 1));
        my_circle_rcv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        my_circle_rcv.setItemAnimator(new DefaultItemAnimator());
        myCircleOneAdapter = new MyCircleOneAdapter(mActivity,myCircleBeans);
        my_circle_rcv.setAdapter(myCircleOneAdapter);

        recommend_circle_rcv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        recommend_circle_rcv.setItemAnimator(new DefaultItemAnimator());
        recommendOneAdapter = new RecommendOneAdapter(mActivity,recommendCircleBeans);
        recommend_circle_rcv.setAdapter(recommendOneAdapter);

        // The adapter keeps references to the three tab lists, so getTotalCircleSuccess only has
        // to refill them and notify.
        vpAdapter = new CircleVPAdapter(getChildFragmentManager(),fragmentList,titleList,circleIdsList);
        vpAdapter.setFragments(fragmentList);
        circle_vp.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(circle_vp);

        // presenter has to exist before getData runs. setMenuVisibility checks it for null, so
        // visibility changes that come before this point trigger no load.
        presenter = new CycleTwoPresenter(mActivity,this);
        initRecommendView();
        // The initial load uses refresh true, so the tab types and recommendation groups are
        // fetched as well.
        getData(true);

        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this);

        // throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick
        // double tap opens MyCirclesActivity once. This label opens it with 1, while toMyCircle
        // uses 0.
        RxView.clicks(tvTotalCircleLable).throttleFirst(2, TimeUnit.SECONDS).subscribe(unit -> {
            MyCirclesActivity.openActivity(mActivity,1);
        });

    }

    private void initRecommendView() {
        open_circle_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity,90, R.color.white, R.color.red_FB5751, 1));
        recommendCirCleAdapter = new RecommendCirCleAdapter(viewList,AllBeanList);
        recommend_vp.setAdapter(recommendCirCleAdapter);
        recommend_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one dot checked, the one matching the selected page: selecting
                // position 1 of 3 checks dot 1 and clears dots 0 and 2.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (i == position) {//单选
                        checkBoxes.get(i).setChecked(true);
                    } else {
                        checkBoxes.get(i).setChecked(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Always refreshes verification status and the my-circles list. refresh true also makes
     * getMyCycleSuccess fetch the tab types and recommendation groups.
     */
    private void getData(boolean refresh) {
        presenter.getIsVerified();
        presenter.getMyCircle(pageNum,pageSize,refresh);
    }

    private void getIsAllowedToCreateCircle(){
        // Any successful response opens the circle type sheet, and the returned Integer is not
        // inspected. No failure handler is overridden here.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .isAllowedToCreateCircle(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer certificationResult) {
                showBottomDialog();
            }
        });
    }
    /**
     * Set true only by getIsVerifiedSuccess and never reset in this class, so once verified, the
     * prompt is not shown again for this fragment instance.
     */
    private boolean isVerified;
    private AlertDialog dialog;

    /**
     * 显示认证提示
     */
    private void showVerifyDialog() {
        // The dialog and its inflated view are built on the first call and reused on later calls.
        if (dialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.hint_verify, null);
            TextView tvVerify = view.findViewById(R.id.tvVerify);
            ImageView imgClose = view.findViewById(R.id.imgClose);
            tvVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before starting the profile update screen, so the prompt is not
                    // still showing when the user comes back.
                    dialog.dismiss();
                    UpdatePersonalInfoActivity.startUpdatePersonalActivity(mActivity);
                }
            });
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog = new AlertDialog.Builder(mActivity).setCancelable(false).create();
            // requestFeature has to run before the dialog gets any content, which is why it comes
            // straight after create() and before setView and show.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setView(view);
        }
        if (!dialog.isShowing()) {
            dialog.show();
            // Width is set after show() to 90% of the screen width: on a 1080-pixel-wide screen,
            // lp.width becomes 972.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (Uiutils.getScreenWidth(getContext()) * 0.9f);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    private BottomSheetDialog bottomSheetBehavior;
    private View createViewType;
    private CheckBox checkOrdinary,checkSuper;
    private TextView tvConfirm;

    private void showBottomDialog() {
        // The sheet is created once. The cancel settings let back presses and taps outside close
        // it.
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = new BottomSheetDialog(mActivity);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        // On reuse, the content view can still be attached to the sheet's container from the last
        // showing. Android rejects adding a view that already has a parent, so it is detached
        // before setContentView.
        if (createViewType != null) {
            ViewGroup parent = (ViewGroup) createViewType.getParent();
            if (parent != null) {
                parent.removeView(createViewType);
            }
        } else {
            createViewType = getLayoutInflater().inflate(R.layout.layout_create_circle_type, null);
            checkOrdinary = createViewType.findViewById(R.id.checkNormal);
            checkSuper = createViewType.findViewById(R.id.checkSuperCircle);
            tvConfirm = createViewType.findViewById(R.id.tvConfirm);
            tvConfirm.setOnClickListener(this);
            checkOrdinary.setOnCheckedChangeListener(this);
            checkSuper.setOnCheckedChangeListener(this);
        }
        bottomSheetBehavior.setContentView(createViewType);
        if (!bottomSheetBehavior.isShowing()) {
            // Clears the sheet container's own background, so only the inflated layout's
            // background is drawn.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.show();
        }
    }
    /**
     * 1 for the ordinary checkbox, 2 for the super-circle one, 0 until a box is checked or confirm
     * is pressed. It is passed as the last argument to CreateTopicActivity.
     */
    private int createType;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Makes the two checkboxes behave like radio buttons: checking one unchecks the other. The
        // unchecked callback that follows is ignored, because only isChecked true changes state,
        // so the two calls do not loop.
        switch (buttonView.getId()) {
            case R.id.checkNormal:
                if (isChecked) {
                    createType = 1;
                    checkSuper.setChecked(false);
                }
                break;
            case R.id.checkSuperCircle:
                if (isChecked) {
                    createType = 2;
                    checkOrdinary.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The ordinary type opens the create screen directly, while the super type goes through
        // checkAuthState first. With neither box checked, a toast is shown and the early return
        // keeps the sheet open.
        if (v.getId() == R.id.tvConfirm) {
            if (checkOrdinary.isChecked()) {
                createType = 1;
                CreateTopicActivity.startCreateTopicActivity(getActivity(), 0, null, null, 1, createType);
            } else if (checkSuper.isChecked()) {
                createType = 2;
                checkAuthState();
            } else {
                ToastUtils.showShort(R.string.text_select_circle_type_create);
                return;
            }
            // The sheet closes right away on the super path too, while the certification request
            // is still pending.
            if (bottomSheetBehavior.isShowing()) {
                bottomSheetBehavior.dismiss();
            }
        }
    }

    private void checkAuthState() {
        // The progress dialog is closed in both the success and the failure callback.
        showProgressDialog();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getCertificationResultWithNoParam(null).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<CertificationResult>() {
            @Override
            public void handleSuccess(CertificationResult certificationResult) {
                closeProgressDialog();
                int verityLevel = certificationResult.getTypeStatus();
                // Only typeStatus 2 opens the create screen with the current createType; any other
                // value just shows a toast.
                if (verityLevel == 2) {
                    CreateTopicActivity.startCreateTopicActivity(getActivity(), 0, null, null, 1, createType);
                } else {
                    ToastUtils.showShort("您还未完成精英专家或社区长认证！");
                }
            }

            @Override
            public void handleFailed(String status, int statusCode) {
                super.handleFailed(status, statusCode);
                closeProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets paging, then reloads with refresh true. The refresh animation is ended by
        // getTotalCircleSuccess, getTotalCircleFail or getMyCycleFail.
        pageNum = 1;
        getData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because setUpView already made the initial load. Later
        // resumes reload with refresh false, which touches only verification and my circles.
        if (!isFirstIn) {
            getData(false);
        }
        isFirstIn = false;
    }
    private boolean isFirstIn = true;

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Reloads when this fragment is made the visible menu page. The presenter null check keeps
        // this from loading before setUpView has run.
        if (menuVisible && presenter != null) {
            getData(false);
        }
    }

    @Override
    public void getRecommendCycleSuccess(CycleBean cycleBean) {
        // Each view callback returns early when the bound views are null, so a response that lands
        // without a view touches nothing.
        if (smartRefresh==null)return;
        // This result swaps the screen: the refreshable content is hidden and the recommendation
        // card is shown. getMyCycleSuccess does the reverse.
        smartRefresh.setVisibility(View.GONE);
        recommend_circle_cd.setVisibility(View.VISIBLE);
        AllBeanList.clear();
        AllBeanList.addAll(cycleBean.getList());
        viewList.clear();
        checkBoxes.clear();
        // One shared layout params object gives every dot 5 dp of left and right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Uiutils.dip2px(mActivity,5),0,Uiutils.dip2px(mActivity,5),0);
        point_ll.removeAllViews();
        // Builds one page per 9 beans, rounded up and at least 1, each with one indicator dot.
        // For example, 20 beans give 3 pages and 0 beans give 1 page. The slicing in
        // instantiateItem depends on this same count.
        for (int i=0; i<Math.max(1, (AllBeanList.size()+8)/9); i++){
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_circle_vp, null);
            viewList.add(view);
            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(mActivity);
            appCompatCheckBox.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_red_point));
            appCompatCheckBox.setLayoutParams(params);
            // The first dot starts checked to match page 0; onPageSelected keeps the dots in sync
            // after that.
            if (i==0){
                appCompatCheckBox.setChecked(true);
            }
            checkBoxes.add(appCompatCheckBox);
            point_ll.addView(appCompatCheckBox);
        }
        point_ll.invalidate();
        // The rebuilt pages reach the pager only through this notify, after which getCount reads
        // viewList's new size.
        recommendCirCleAdapter.notifyDataSetChanged();

    }

    @Override
    public void getRecommendCycleFail(String msg) {
        if (smartRefresh==null)return;
    }

    @Override
    public void getMyCycleSuccess(CycleBean cycleBean, boolean b) {
        if (smartRefresh==null)return;
        // A null bean or a null list leaves the current display and the visibility of both
        // sections untouched.
        if (cycleBean == null || cycleBean.getList() == null) return;
        myCircleBeans.clear();
        // A placeholder entry that has only a name is put in front of the user's circles. The
        // adapter list is therefore one longer than the number shown: 4 circles give 5 items and
        // the label 4.
        CycleBean.ListBean listBean = new CycleBean.ListBean();
        listBean.setName("发现");
        myCircleBeans.add(listBean);
        myCircleBeans.addAll(cycleBean.getList());
        my_circle_num.setText(cycleBean.getList().size() + "");
        myCircleOneAdapter.notifyDataSetChanged();

        recommend_circle_cd.setVisibility(View.GONE);
        smartRefresh.setVisibility(View.VISIBLE);

        // Only loads with refresh true go on to the tab types and recommendation groups.
        if (b) {
            presenter.getTotalCircle();
            presenter.getCircleListAllByType();//推荐列表
        }
    }

    @Override
    public void getMyCycleFail(String msg) {
        if (smartRefresh==null)return;
        // The refresh animation and any progress dialog are ended here; the lists keep their
        // previous contents.
        smartRefresh.finishRefresh();
        closeProgressDialog();
    }

    /**
     * The progress dialog shown by openCircle stays up through getData(true). It is closed in
     * getMyCycleFail, getTotalCircleSuccess or getTotalCircleFail, whichever that refresh chain
     * reaches.
     */
    @Override
    public void JoinCycleSuccess(int i) {
        getData(true);
    }

    @Override
    public void JoinCycleFail(String msg) {
        closeProgressDialog();
    }

    @Override
    public void getIsVerifiedSuccess(String identity) {
        isVerified = true;
    }

    @Override
    public void getIsVerifiedFail(String msg) {

    }

    @Override
    public void getTotalCircleSuccess(ArrayList<UserTypeBean> userTypeBeanList) {
        if (smartRefresh==null)return;
        closeProgressDialog();
        // All four lists are cleared and rebuilt together, so that tab indexes stay aligned.
        beanList.clear();
        titleList.clear();
        circleIdsList.clear();
        fragmentList.clear();

        //初始选项
        UserTypeBean userTypeBean =new UserTypeBean();
        userTypeBean.setName("最新");
        beanList.add(userTypeBean);

        if (userTypeBeanList!=null){
            beanList.addAll(userTypeBeanList);
        }

        for (int i = 0; i <beanList.size() ; i++) {
            titleList.add(beanList.get(i).getName());
            circleIdsList.add(beanList.get(i).getCircleTypeId());

            // Each tab gets a new fragment carrying its type id. CircleVPAdapter.instantiateItem
            // sets the id again, because the fragment manager may hand back an earlier fragment
            // for that position.
            CircleClassificationFragment fragment=new CircleClassificationFragment();
            fragment.setNavId(beanList.get(i).getCircleTypeId());
            fragmentList.add(fragment);

        }
        smartRefresh.finishRefresh();
        vpAdapter.notifyDataSetChanged();
        circle_vp.setCurrentItem(0);
        // The limit equals the tab count, so every tab page stays alive once it is created: with 5
        // tabs, the limit is 5.
        circle_vp.setOffscreenPageLimit(titleList.size());
    }

    @Override
    public void getTotalCircleFail(String msg) {
        if (smartRefresh==null)return;
        smartRefresh.finishRefresh();
        closeProgressDialog();
    }

    @Override
    public void getCircleListSuccess(CircleTypeBean cycleBean) {
        if (smartRefresh==null)return;
        // Groups are added in a fixed order: type 2 from rqq, then type 1 from txl, then type 3
        // from dkq. The first two appear whenever their list is non-null; type 3 appears only when
        // its list is non-empty.
        recommendCircleBeans.clear();
        if (cycleBean.getRqqList() != null) {
            CircleLocalBean circleLocalBean = new CircleLocalBean();
            circleLocalBean.setCircleType("2");
            if (cycleBean.getRqqList().size() > 0) {
                circleLocalBean.setCircleList(cycleBean.getRqqList());
            } else {
                // An empty list is shown as three placeholders. The same bean instance is added
                // three times, marked with portrait "empty" and member count -1.
                List<TypeCircleBean.ListBean> listBeans = new ArrayList<>();
                TypeCircleBean.ListBean listBean = new TypeCircleBean.ListBean();
                listBean.setCirclePortrait("empty");
                listBean.setMemberCount(-1);
                listBeans.add(listBean);
                listBeans.add(listBean);
                listBeans.add(listBean);
                circleLocalBean.setCircleList(listBeans);
            }
            recommendCircleBeans.add(circleLocalBean);
        }
        if (cycleBean.getTxlList() != null) {
            CircleLocalBean circleLocalBean = new CircleLocalBean();
            circleLocalBean.setCircleType("1");
            if (cycleBean.getTxlList().size() > 0) {
                circleLocalBean.setCircleList(cycleBean.getTxlList());
            } else {
                List<TypeCircleBean.ListBean> listBeans = new ArrayList<>();
                TypeCircleBean.ListBean listBean = new TypeCircleBean.ListBean();
                listBean.setCirclePortrait("empty");
                listBean.setMemberCount(-1);
                listBeans.add(listBean);
                listBeans.add(listBean);
                listBeans.add(listBean);
                circleLocalBean.setCircleList(listBeans);
            }
            recommendCircleBeans.add(circleLocalBean);
        }
        if (cycleBean.getDkqList() != null && cycleBean.getDkqList().size() > 0) {
            CircleLocalBean circleLocalBean = new CircleLocalBean();
            circleLocalBean.setCircleType("3");
            circleLocalBean.setCircleList(cycleBean.getDkqList());
            recommendCircleBeans.add(circleLocalBean);
        }
        recommendOneAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load of the recommendation groups leaves the previous groups on screen.
     */
    @Override
    public void getCircleListFail(String msg) {

    }

    @Override
    public void CircleClick(CycleBean.ListBean listBean, boolean isCheck) {
        // Checked beans are appended in tap order, which is the order openCircle sends their ids.
        // remove takes out the first entry equal to the bean.
        if (isCheck) {
            selectCircleBeans.add(listBean);
        }else {
            selectCircleBeans.remove(listBean);
        }
    }

    /**
     * Pages the recommended circles nine at a time, using the views in viewList as pages and a
     * three-column grid on each.
     */
    public class RecommendCirCleAdapter extends PagerAdapter {
        private List<View> views;
        private List<CycleBean.ListBean> listBeans;//所有推荐圈子列表

        public RecommendCirCleAdapter(ArrayList<View> viewList, List<CycleBean.ListBean> listBeans) {
            this.views = viewList;
            this.listBeans = listBeans;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Takes the page view built in getRecommendCycleSuccess and gives it a fresh grid
            // adapter each time the page is instantiated.
            View itemView = viewList.get(position);
            RecyclerView rcv = itemView.findViewById(R.id.rcv);
            // Three spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
            rcv.setLayoutManager(new StaggeredGridLayoutManager(3, 1));
            rcv.setItemAnimator(new DefaultItemAnimator());
            List<CycleBean.ListBean> beans = new ArrayList<>();
            // Each slice runs from position*9 up to position*9+9, except on the page whose index
            // equals size/9, which stops at size. With 20 beans, pages 0 and 1 take 9 each, and
            // page 2, since 2 == 20/9, takes indices 18 and 19. With 0 beans, page 0 takes
            // nothing.
            for (int i = position * 9; i < (position == listBeans.size() / 9 ? listBeans.size() : (position * 9 + 9)); i++) {
                beans.add(listBeans.get(i));
            }
            // The fragment is passed as the check listener, so taps on any page feed CircleClick.
            RecommendCircleAdapter adapter=new RecommendCircleAdapter(mActivity,beans,CircleFragmentTwo.this);
            rcv.setAdapter(adapter);
            // The same view object is both added and returned, and isViewFromObject compares
            // against that object.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the container only; it stays in viewList and is reused when
            // the page comes back.
            container.removeView(viewList.get(position));
        }

    }

    /**
     * Serves the type tabs from the lists shared with the fragment; the lists are read at call
     * time, so refills show up after a notify.
     */
    public class CircleVPAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> titleList;
        private List<String> circleIdsList;

        public CircleVPAdapter(FragmentManager fm, List<Fragment> mFragmentList, List<String> titleList, List<String> circleIdsList) {
            super(fm);
            this.mFragmentList = mFragmentList;
            this.titleList = titleList;
            this.circleIdsList = circleIdsList;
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

        @Nullable
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may reattach a fragment it already holds for this position
            // instead of calling getItem, so the nav id is reapplied from circleIdsList to match
            // the current tab data. The cast holds because only CircleClassificationFragment
            // instances are put in fragmentList.
            CircleClassificationFragment fragment = (CircleClassificationFragment) super.instantiateItem(container, position);
            fragment.setNavId(circleIdsList.get(position));
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void setFragments(List<Fragment> mFragmentList) {
            this.mFragmentList = mFragmentList;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on
            // notifyDataSetChanged, so a rebuilt tab list replaces the old pages.
            return POSITION_NONE;
        }
    }

}
