/*
 * Shows the circles screen. It asks CyclePresenter for the user's joined circles; if any come
 * back, it builds one CircleDynamicFragment page per circle in a tabbed ViewPager, and otherwise
 * it loads recommended circles and lays them out nine per page in a second ViewPager with a row of
 * checkbox dots. The presenter reports back through the CycleView callbacks, which refill lists
 * that the two inner adapters hold by reference, so the lists are changed in place before
 * notifyDataSetChanged is called. Circles picked in the recommended grid collect in
 * selectCircleBeans until the join button sends them. A successful join, a refresh event or a
 * retry on becoming visible all reload the joined circles.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.adapter.RecommendCircleAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.presenter.CyclePresenter;
import com.cylelix.jiaenterfaces.circle.view.CycleView;
import com.cylelix.jiaenterfaces.face.ui.FaceSearchActivity;
import com.cylelix.jiaenterfaces.face.ui.OpenFaceActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.TopicMentionDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 风采
 */

public class CircleFragment extends BaseFragment implements CycleView, RecommendCircleAdapter.CircleCheckListener {
    /**
     * Request code passed to OpenFaceActivity so the open-face result can be told apart from other
     * results.
     */
    private static final int REQUEST_OPEN_FACE = 0x22;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.cycle_vp)
    ViewPager cycle_vp;
    @BindView(R.id.recommend_vp)
    ViewPager recommend_vp;
    @BindView(R.id.circle_dynamic_ll)
    LinearLayout circle_dynamic_ll;
    @BindView(R.id.point_ll)
    LinearLayout point_ll;
    @BindView(R.id.recommend_circle_cd)
    CardView recommend_circle_cd;
    @BindView(R.id.open_circle_tv)
    TextView open_circle_tv;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.publish_iv)
    ImageView publish_iv;
    /**
     * fragmentList, titleList and circleIdsList stay parallel, so index i in each describes
     * beanList entry i. CircleDynamicVPAdapter reads these same list objects, so they are cleared
     * and refilled rather than replaced.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> circleIdsList = new ArrayList<>();
    private CircleDynamicVPAdapter vpAdapter;
    private CyclePresenter presenter;
    /**
     * Joined circles, in tab order. onPageSelected indexes into it by page position.
     */
    private List<CycleBean.ListBean> beanList = new ArrayList<>();
    /**
     * Recommended circles, shared by reference with RecommendCirCleAdapter, which slices it into
     * groups of nine.
     */
    private List<CycleBean.ListBean> AllBeanList = new ArrayList<>();
    private RecommendCirCleAdapter recommendCirCleAdapter;
    /**
     * Page 1 with a page size of 10000 fetches all circles in one request; no later page is ever
     * asked for.
     */
    private int pageNum = 1;
    private int pageSize = 10000;
    /**
     * Becomes true only after a joined-circle load succeeds. setMenuVisibility reads it to decide
     * whether to retry the load.
     */
    private boolean isGetMyCircleSuccess;
    /**
     * viewList and checkBoxes line up by index: one inflated grid page and one indicator dot for
     * each group of nine recommended circles.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private ArrayList<AppCompatCheckBox> checkBoxes = new ArrayList<>();
    private View menu;
    private String currentCircleId;
    private String currentCircleName;

    /**
     * Holds a BottomSheetDialog that showBottomDialog builds once on first use.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private View openFace;

    private void getFamilyFace() {
        showProgressDialog();
        // Loads family info for the family id stored in SPUtils on the io scheduler and delivers
        // the result on the main thread.
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBean) {
                        closeProgressDialog();
                        // isOpen 0 shows the open-face bottom sheet, 1 goes straight to publishing
                        // in the current circle, and 2 shows a toast. Any other value only closes
                        // the progress dialog.
                        int openState = familyBean.getIsOpen();
                        if (openState == 0) {
                            showBottomDialog();
                        } else if (openState == 1) {
                            PublishFaceActivity.open(mActivity, "0", "2", null, currentCircleId, currentCircleName);
                        } else if (openState == 2) {
                            ToastUtils.showShort(R.string.text_contact_owner_open_face);
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Runs the base failure handling first, then closes the progress dialog
                        // opened at the start so it does not stay on screen.
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                }
        );
    }

    private void showBottomDialog() {
        // The sheet is built only on the first call and reused after that, so later calls just
        // show it again.
        if (bottomSheetBehavior == null) {
            openFace = getLayoutInflater().inflate(R.layout.layout_open_face_hint, null);
            TextView tvOpenFace = openFace.findViewById(R.id.tvOpenFace);
            tvOpenFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before OpenFaceActivity starts, so it is already
                    // closed when the user returns.
                    bottomSheetBehavior.dismiss();
                    OpenFaceActivity.startOpenFaceActivity(mActivity, REQUEST_OPEN_FACE, SPUtils.share().getString("familyId"), null);
                }
            });
            bottomSheetBehavior = new BottomSheetDialog(getContext());
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setContentView(openFace);
            // Makes the sheet's container transparent so that only the inflated layout's own
            // background shows.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // Prevents calling show() on a sheet that is already visible.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_circle;
    }

    @OnClick(R.id.search_tv)
    public void search() {
        FaceSearchActivity.openFaceSearchActivity(getContext(), 1);
    }

    @OnClick(R.id.publish_iv)
    public void publish() {
        // currentCircleId and currentCircleName stay null until a joined-circle load has set them.
        PublishFaceActivity.open(mActivity, "0", "2", null, currentCircleId, currentCircleName);
    }


    @OnClick(R.id.recommend_more_ll)
    void moreCircleClick() {
    }

    @OnClick(R.id.open_circle_tv)
    public void openCircle() {
        // With nothing selected, nothing is sent. The ids are sent as a JSON array; two picks with
        // ids a and b become ["a","b"].
        if (selectCircleBeans.size() > 0) {
            String[] split = new String[selectCircleBeans.size()];
            for (int i = 0; i < selectCircleBeans.size(); i++) {
                split[i] = selectCircleBeans.get(i).getId();
            }
            // This dialog is closed by JoinCycleFail, or by the reload that JoinCycleSuccess
            // starts.
            showProgressDialog();
            presenter.joinCircle(new Gson().toJson(split));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is set before super.onCreate so that it is already true while the base class's
        // onCreate runs.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpView(View view) {
        search_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.gray_EEE, 1));
        // The adapter gets the shared lists while they are still empty; getMyCycleSuccess fills
        // them later.
        vpAdapter = new CircleDynamicVPAdapter(getChildFragmentManager(), fragmentList, titleList, circleIdsList);
        vpAdapter.setFragments(fragmentList);
        cycle_vp.setAdapter(vpAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles. Custom tab views are
        // attached later, in getMyCycleSuccess.
        tabLayout.setupWithViewPager(cycle_vp);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs have no custom view until getMyCycleSuccess sets one, so styling is skipped
                // for them. A selected tab turns 18sp black and an unselected tab turns 16sp gray.
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);

                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tv);
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black_999));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        cycle_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // beanList and the pages are built in the same order, so the page position indexes
                // the matching circle.
                if (beanList.size() > 0) {
                    currentCircleId = beanList.get(position).getId();
                    currentCircleName = beanList.get(position).getName();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This progress dialog is closed by getMyCycleSuccess or getMyCycleFail.
        showProgressDialog();
        // The presenter is created here. setMenuVisibility checks it for null because visibility
        // changes can arrive before setUpView has run.
        presenter = new CyclePresenter(mActivity, this);
        presenter.getMyCircle(pageNum, pageSize);
        initRecommendView();


        getIsVerified();
        initMentionDialog();

    }


    private boolean isAskAPi;
    private boolean isgetIsVerified;

    private TopicMentionDialog dialog;

    private void initMentionDialog() {
        dialog = new TopicMentionDialog(mActivity);
    }

    private void getIsVerified() {
        CircleModel.getService().getIsVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        // A success marks the check as done and passed. Code -14 marks it as done
                        // but not passed and skips the base failure handling; any other code goes
                        // to the base handler and leaves both flags unchanged.
                        isAskAPi = true;
                        isgetIsVerified = true;
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        if (code == -14) {
                            isAskAPi = true;
                            isgetIsVerified = false;
                        } else {
                            super.handleFailed(msg, code);
                        }
                    }
                });
    }


    public static CircleFragment newInstance() {
        return new CircleFragment();
    }

    @Override
    public void getMyCycleSuccess(CycleBean bean) {

        // Returns early when the bound views are null, which happens if the response arrives after
        // the views are gone. The progress dialog is left alone in that case.
        if (circle_dynamic_ll == null) {
            return;
        }
        isGetMyCircleSuccess = true;
        closeProgressDialog();
        //有已加入的圈子则展示；否则展示推荐列表
        if (bean.getList() != null && bean.getList().size() > 0) {
            circle_dynamic_ll.setVisibility(View.VISIBLE);
            cycle_vp.setVisibility(View.VISIBLE);

            empty_tv.setVisibility(View.GONE);
            recommend_circle_cd.setVisibility(View.GONE);
            // All four lists are cleared together so their indices stay aligned after the refill.
            beanList.clear();
            titleList.clear();
            circleIdsList.clear();
            fragmentList.clear();
            beanList.addAll(bean.getList());
            // The first circle becomes the publish target straight away, without waiting for
            // onPageSelected to fire for page 0.
            currentCircleId = beanList.get(0).getId();
            currentCircleName = beanList.get(0).getName();
            for (int i = 0; i < beanList.size(); i++) {
                titleList.add(beanList.get(i).getName());
                circleIdsList.add(beanList.get(i).getId());
            }


            for (int i = 0; i < titleList.size(); i++) {
                CircleDynamicFragment fragment = new CircleDynamicFragment();
                fragment.setCycleId(beanList.get(i).getId());
                fragmentList.add(fragment);
            }
            // Because getItemPosition returns POSITION_NONE, every page is rebuilt. The TabLayout
            // also repopulates its tabs from the adapter at this point, which is why custom tab
            // views are attached only after this call.
            vpAdapter.notifyDataSetChanged();
            // Keeps every circle page alive; with 5 circles the limit is 5, so no page is
            // destroyed while swiping.
            cycle_vp.setOffscreenPageLimit(titleList.size());
            for (int i = 0; i < tabLayout.getTabCount(); i++) {

                // Each tab gets a text_tab view with its indicator hidden. Only tab 0 starts in
                // the selected style, matching setCurrentItem(0) below.
                View view = View.inflate(mActivity, R.layout.text_tab, null);
                TextView tv = view.findViewById(R.id.tv);
                view.findViewById(R.id.indicator).setVisibility(View.GONE);

                tv.setText(titleList.get(i));
                if (i == 0) {
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                }

                // requireNonNull throws if a tab is missing. The repopulated tab count equals
                // titleList's size, so every index has a tab.
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view);
            }

            cycle_vp.setCurrentItem(0);
        } else {
            // With no joined circles, the recommendation load takes over and the joined-circle
            // pager keeps its previous contents.
            presenter.getRecommendCircle(pageNum, pageSize);
        }
    }

    @Override
    public void getMyCycleFail(String msg) {
        if (circle_dynamic_ll == null) {
            return;
        }
        closeProgressDialog();
        // Leaving the flag false makes the next time the fragment becomes visible retry the load.
        isGetMyCircleSuccess = false;
        showDataError(empty_tv, 2, beanList, cycle_vp);
    }


    @Override
    public void RefreshListData() {
        super.RefreshListData();
        presenter.getMyCircle(pageNum, pageSize);
    }

    @Override
    public void JoinCycleSuccess(int pos) {
        // Reloading the joined circles switches the screen to the tabbed view once the list is
        // non-empty, and closes the progress dialog opened in openCircle.
        presenter.getMyCircle(pageNum, pageSize);
    }

    @Override
    public void JoinCycleFail(String msg) {
        closeProgressDialog();
    }


    private void initRecommendView() {
        open_circle_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));
        recommendCirCleAdapter = new RecommendCirCleAdapter(viewList, AllBeanList);
        recommend_vp.setAdapter(recommendCirCleAdapter);
        recommend_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks only the dot at the selected position and unchecks the rest, so exactly
                // one dot is lit.
                for (int i = 0; i < checkBoxes.size(); i++) {
                    if (i == position) {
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

    @Override
    public void getRecommendCycleSuccess(CycleBean bean) {
        if (circle_dynamic_ll == null) {
            return;
        }
        // The joined-circle area is hidden and the recommendation card is shown in its place.
        circle_dynamic_ll.setVisibility(View.GONE);
        recommend_circle_cd.setVisibility(View.VISIBLE);
        AllBeanList.clear();
        AllBeanList.addAll(bean.getList());
        viewList.clear();
        checkBoxes.clear();
        // One params object is shared by all dots, giving each a 5dp margin on the left and right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(Uiutils.dip2px(mActivity, 5), 0, Uiutils.dip2px(mActivity, 5), 0);

        point_ll.removeAllViews();

        // 每页 9 个推荐圈子，每页对应一个指示点
        for (int i = 0; i < Math.max(1, (AllBeanList.size() + 8) / 9); i++) {
            // The page count is a ceiling division. For example, 20 circles give (20+8)/9 = 3
            // pages and 9 circles give 1 page; 0 circles still give 1 page because of max, so one
            // empty page and one dot appear.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_circle_vp, null);
            viewList.add(view);

            AppCompatCheckBox checkBox = new AppCompatCheckBox(mActivity);
            // The selector drawable shows the checked state, which marks the current page.
            checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_red_point));
            checkBox.setLayoutParams(params);
            // Only the first dot starts checked, because the recommendation pager opens on page 0.
            if (i == 0)
                checkBox.setChecked(true);
            checkBoxes.add(checkBox);
            point_ll.addView(checkBox);
        }
        point_ll.invalidate();
        // The pager reads viewList's size as its page count, so viewList is filled before this
        // call.
        recommendCirCleAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the recommended circles the user has checked, in check order. openCircle reads it.
     */
    private ArrayList<CycleBean.ListBean> selectCircleBeans=new ArrayList<>();
    @Override
    public void CircleClick(CycleBean.ListBean bean, boolean check) {
        // A check appends the bean. An uncheck removes the first element equal to it, using
        // List.remove(Object) and equals.
        if(check)
            selectCircleBeans.add(bean);
        else
            selectCircleBeans.remove(bean);
    }

    /**
     * Linear search by id. It returns false at once on an empty selection, and stops at the first
     * id match.
     */
    private boolean contains(CycleBean.ListBean bean) {
        if (selectCircleBeans.size() == 0) {
            return false;
        }
        boolean found = false;
        for (CycleBean.ListBean selected : selectCircleBeans) {
            if (selected.getId().equals(bean.getId())) {
                found = true;
                break;
            }
        }
        return found;
    }


    @Override
    public void getRecommendCycleFail(String msg) {

    }

    /**
     * FragmentPagerAdapter over the shared fragment, title and id lists. The page count is
     * fragmentList's size.
     */
    public class CircleDynamicVPAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;
        private List<String> titleList;
        private List<String> circleIdsList;

        public CircleDynamicVPAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList, List<String> circleIdsList) {
            super(fm);
            this.mFragmentList = fragments;
            this.titleList = titleList;
            this.circleIdsList = circleIdsList;
        }

        /**
         * Same as the other constructor but also passes the FragmentPagerAdapter behavior flag on
         * to the superclass.
         */
        public CircleDynamicVPAdapter(FragmentManager fm, int behavior, List<Fragment> fragments, List<String> titleList, List<String> circleIdsList) {
            super(fm, behavior);
            this.mFragmentList = fragments;
            this.titleList = titleList;
            this.circleIdsList = circleIdsList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super may return a fragment that is already attached and was found by its
            // position-based tag, rather than one from getItem. Setting the cycle id again makes
            // that fragment match the circle now at this position. The cast assumes every page is
            // a CircleDynamicFragment.
            CircleDynamicFragment fragment = (CircleDynamicFragment) super.instantiateItem(container, position);
            fragment.setCycleId(circleIdsList.get(position));
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void setFragments(List<Fragment> list) {
            // Replaces the list reference. setUpView passes the same list that the constructor
            // received, so this has no visible effect there.
            this.mFragmentList = list;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and re-instantiate every page on
            // notifyDataSetChanged, so a new set of circles replaces the old pages.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Pages over viewList. Each page fills its RecyclerView with its own group of up to nine
     * recommended circles.
     */
    public class RecommendCirCleAdapter extends PagerAdapter {
        private List<View> views;
        private List<CycleBean.ListBean> ListBeans;

        public RecommendCirCleAdapter(ArrayList<View> views, List<CycleBean.ListBean> ListBeans) {
            this.views = views;
            this.ListBeans = ListBeans;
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
            // Reads the outer viewList, which is the same list object passed in as views.
            View view = viewList.get(position);
            //实例化布局控件
            RecyclerView recyclerView = view.findViewById(R.id.rcv);
            // Three columns, so nine circles fill at most three rows.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            List<CycleBean.ListBean> calorieBeans = new ArrayList<>();
            // With 20 circles, page 0 gets indices 0 to 9 (end 9), and page 2 starts at 18. Since
            // 20/9 = 2 equals that position, page 2 ends at 20 and holds two circles.
            int startIndex = position * 9;
            int endIndex = position == ListBeans.size() / 9 ? ListBeans.size() : startIndex + 9;

            for (int i = startIndex; i < endIndex; i++) {
                calorieBeans.add(ListBeans.get(i));
            }
            // A new adapter is made on each instantiation. Its check changes report to CircleClick
            // on this fragment.
            RecommendCircleAdapter recommendCircleAdapter = new RecommendCircleAdapter(mActivity, calorieBeans, CircleFragment.this);
            recyclerView.setAdapter(recommendCircleAdapter);

            container.addView(view);
            return viewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the view stays in viewList and is reused on the next
            // instantiateItem.
            container.removeView(viewList.get(position));
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hiding the fragment pauses the shared GSYVideoManager player, so video does not keep
        // playing off screen.
        if (!menuVisible) {
            GSYVideoManager.onPause();
        } else {
            // Becoming visible retries the joined-circle load, but only if the last load did not
            // succeed and setUpView has already created the presenter.
            if (!isGetMyCircleSuccess && presenter != null) {
                showProgressDialog();
                presenter.getMyCircle(pageNum, pageSize);
            }
        }
    }

    @Override
    public void setNetworkChanged(boolean isConnected) {
        super.setNetworkChanged(isConnected);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent busEvent) {
        // Only TYPE_REFRESH_CIRCLE is handled: it reloads the joined circles on the main thread.
        // Other event types are ignored.
        switch (busEvent.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_CIRCLE:
                presenter.getMyCircle(pageNum, pageSize);
                break;
        }
    }


}
