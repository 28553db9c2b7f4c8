/*
 * Hosts the community activity screen: a tab pager of CommunityDynamicFragment pages (a "全部" page
 * plus one per top-level category), a left category list and a right-side drawer for filtering by
 * sub-category tags and activity status. setUpView wires the pager, list, app-bar and drawer
 * listeners, then starts the category request, so tagAdapter already exists when the success
 * handler notifies it. Filter state lives in fields that the tag, radio and category-list
 * listeners update. The confirm button and a returned search result both jump to the first page
 * and post that state as a type 21 BusEvent on the default EventBus.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.community.adapter.ClassificationActivityAdapter;
import com.cylelix.jiaenterfaces.community.bean.ActivityCategoryBean;
import com.cylelix.jiaenterfaces.community.ui.ActivitySearchActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CommunityActivityFragment extends BaseFragment implements ClassificationActivityAdapter.ItemClickListener {

    /**
     * Request code passed to ActivitySearchActivity.open and matched again in onActivityResult to
     * pick up the search keyword.
     */
    public static final int RESULT_SEARCH = 11;

    @BindView(R.id.community_tab)
    TabLayout community_tab;

    @BindView(R.id.community_vp)
    ViewPager community_vp;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.content_tag)
    TagFlowLayout content_tag;

    @BindView(R.id.filtrate_iv)
    ImageView filtrate_iv;

    @BindView(R.id.apply_state_rg)
    RadioGroup apply_state_rg;

    @BindView(R.id.reset_tv)
    TextView reset_tv;

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.search_tv)
    TextView search_tv;

    @BindView(R.id.applying_rb)
    RadioButton applying_rb;

    @BindView(R.id.finish_rb)
    RadioButton finish_rb;

    @BindView(R.id.left_rcv)
    RecyclerView left_rcv;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.right_search_iv)
    ImageView right_search_iv;

    @BindView(R.id.right_ll)
    LinearLayout right_ll;

    @BindView(R.id.notice_rb)
    RadioButton notice_rb;

    /**
     * Pager adapter built over fragmentList and titleList while both are still empty;
     * getCategoryData fills them and then calls notifyDataSetChanged.
     */
    private CustomVPAdapter vpAdapter;

    private List<Fragment> fragmentList = new ArrayList<>();

    private List<String> titleList = new ArrayList<>();

    private ClassificationActivityAdapter adapterOne;

    private TagAdapter tagAdapter;

    /**
     * Top-level categories shown in left_rcv through adapterOne; getCategoryData clears and
     * refills the list.
     */
    private List<ActivityCategoryBean.CourseCategoryListBean> categoryListBeans = new ArrayList<>();

    /**
     * Sub-categories of the chosen top-level category backing tagAdapter, so the positions
     * reported to onSelected index into this list; itemClick swaps its contents.
     */
    private List<ActivityCategoryBean.CourseCategoryListBean.ListBean> typeBeans = new ArrayList<>();

    private String courseCategoryOneId;/*一级分类*/

    /**
     * Comma-joined ids of the selected drawer tags, or null when no selected tag has an id.
     */
    private String courseCategoryTwoId = null;/*二级分类*/

    private String keyWord = null;/*关键字*/

    /**
     * 0 also means no radio button is checked; the apply_state_rg listener keeps this in step with
     * the group.
     */
    private int activityStatus = 0;/*活动状态（1：进行中，2：预告, 3：结束）*/

    /**
     * Pixel distance the app bar must scroll before the search field is fully hidden; stays 0
     * until the first layout pass measures it.
     */
    private int transY;

    @Override
    protected int getLayout() {
        return R.layout.fragment_community_activity;
    }

    public static CommunityActivityFragment newInstance() {
        Bundle args = new Bundle();
        CommunityActivityFragment fragment = new CommunityActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View holderView) {

        search_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.gray_EEE, 1));

        vpAdapter = new CustomVPAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);

        community_vp.setAdapter(vpAdapter);
        community_vp.setOffscreenPageLimit(titleList.size());
        community_tab.setupWithViewPager(community_vp);

        adapterOne = new ClassificationActivityAdapter(mActivity, categoryListBeans, this);
        left_rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        left_rcv.setItemAnimator(new DefaultItemAnimator());
        left_rcv.setAdapter(adapterOne);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Both zero checks skip the case where layout hasn't measured transY yet and the
                // case where the bar is fully expanded. Collapsing gives negative offsets, so the
                // icon shows only at exactly -transY: a 100px search field plus 16dp (32px at
                // density 2) gives transY 132, and the icon appears at offset -132.
                if (verticalOffset != 0 && transY != 0) {
                    if (verticalOffset + transY == 0) {
                        right_search_iv.setVisibility(View.VISIBLE);
                    } else {
                        right_search_iv.setVisibility(View.GONE);
                    }
                }
            }
        });

        search_tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured once: search field height plus a 16dp margin; the listener removes
                // itself so later layout passes don't recompute it.
                transY = search_tv.getHeight() + Uiutils.dip2px(mActivity, 16);
                search_tv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Must run before getCategoryData, whose success handler calls notifyDataChanged on the
        // tagAdapter created here.
        initDrawer();

        showProgressDialog();

        getCategoryData();
    }

    @OnClick(R.id.back_iv)
    public void close() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    /**
     * Requests the activity category tree on an io thread and handles the reply on the main
     * thread. On success it fills the sidebar, the drawer tags and the pager. On failure it only
     * dismisses the progress dialog shown in setUpView.
     */
    private void getCategoryData() {

        CommunityMoudel.getService()
                .getActivityCategory(APIConstance.API_COMMUNITY + "/course/activity/category/list")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ActivityCategoryBean>() {

                    @Override
                    public void handleSuccess(ActivityCategoryBean activityCategoryBean) {

                        closeProgressDialog();

                        // Needs at least one category, since get(0) is read below.
                        if (activityCategoryBean.getCourseCategoryList() != null && !activityCategoryBean.getCourseCategoryList().isEmpty()) {
                            categoryListBeans.clear();
                            typeBeans.clear();

                            // The first category's sub-categories are preloaded into the drawer so
                            // its tags aren't empty before any sidebar tap.
                            typeBeans.addAll(activityCategoryBean.getCourseCategoryList().get(0).getList());
                            courseCategoryOneId = activityCategoryBean.getCourseCategoryList().get(0).getId();
                            tagAdapter.notifyDataChanged();

                            // Page 0 is the unfiltered "全部" page with a null category id; page i
                            // belongs to category i-1, so 3 categories give 4 pages and 4 tab
                            // titles.
                            fragmentList.add(CommunityDynamicFragment.newInstance(0, null));
                            titleList.add("全部");
                            categoryListBeans.addAll(activityCategoryBean.getCourseCategoryList());
                            for (int i = 1; i < categoryListBeans.size() + 1; i++) {
                                fragmentList.add(CommunityDynamicFragment.newInstance(i, categoryListBeans.get(i - 1).getId()));
                                titleList.add(categoryListBeans.get(i - 1).getCategoryName());
                            }
                            vpAdapter.notifyDataSetChanged();
                            adapterOne.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);

                        closeProgressDialog();

                    }
                });
    }

    /**
     * Styles the drawer buttons and attaches the tag and status listeners that keep
     * courseCategoryTwoId and activityStatus current while the drawer is open.
     */
    private void initDrawer() {

        reset_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.black_999, 1));
        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.red_FB5751, 1));

        tagAdapter = new TagAdapter(typeBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_activity_tag, null);
                tv.setText(typeBeans.get(position).getCategoryName());
                return tv;
            }
        };

        content_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Joins the ids of the selected tags, skipping empty ids, then drops the trailing
                // comma: ids 5 and 9 build "5,9," and store "5,9".
                StringBuilder stringBuilder = new StringBuilder();
                for (Integer integer : selectPosSet) {
                    if (!TextUtils.isEmpty(typeBeans.get(integer).getId())) {
                        stringBuilder.append(typeBeans.get(integer).getId());
                        stringBuilder.append(",");
                    }
                }
                String s = stringBuilder.toString();
                if (s.length() > 0) {
                    courseCategoryTwoId = s.substring(0, s.length() - 1);
                } else {
                    courseCategoryTwoId = null;
                }
            }
        });

        content_tag.setAdapter(tagAdapter);

        apply_state_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // clearCheck, called on reset and after a search, reports -1, which maps back
                    // to status 0.
                    case -1:
                        activityStatus = 0;
                        break;
                    case R.id.applying_rb:
                        activityStatus = 1;
                        break;
                    case R.id.notice_rb:
                        activityStatus = 2;
                        break;
                    case R.id.finish_rb:
                        activityStatus = 3;
                        break;
                }
            }
        });

    }

    @Override
    protected void setClickListener() {
        super.setClickListener();

        // One listener instance serves all five views attached below, dispatching on the clicked
        // view's id.
        PerfectClickListener perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                switch (view.getId()) {
                    case R.id.filtrate_iv:
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        break;
                    case R.id.confirm_tv:
                        // A confirmed filter drops any earlier search keyword, so the event
                        // carries only the drawer's sub-category ids and status.
                        keyWord = null;
                        community_vp.setCurrentItem(0);
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(21);
                        busEvent.setMessage(courseCategoryTwoId);
                        busEvent.setSubMessage(keyWord);
                        busEvent.setObj(activityStatus);
                        EventBus.getDefault().post(busEvent);
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.reset_tv:
                        // Reset clears only the drawer state and posts nothing, so the pages keep
                        // their last filter until confirm is tapped.
                        tagAdapter.setSelectedList((Set<Integer>) null);
                        courseCategoryTwoId = null;
                        courseCategoryOneId = null;
                        apply_state_rg.clearCheck();
                        activityStatus = 0;
                        break;
                    case R.id.search_tv:
                    case R.id.right_search_iv:
                        ActivitySearchActivity.open(CommunityActivityFragment.this, RESULT_SEARCH);
                        break;
                }
            }
        };
        filtrate_iv.setOnClickListener(perfectClickListener);
        reset_tv.setOnClickListener(perfectClickListener);
        confirm_tv.setOnClickListener(perfectClickListener);
        search_tv.setOnClickListener(perfectClickListener);
        right_search_iv.setOnClickListener(perfectClickListener);
    }

    @Override
    public void setNetworkChanged(boolean isConectted) {
        super.setNetworkChanged(isConectted);
    }

    /**
     * Called by adapterOne when a top-level category is tapped: it records that category's id and
     * refills the drawer tags with its sub-categories.
     */
    @Override
    public void itemClick(ActivityCategoryBean.CourseCategoryListBean categoryListBean) {

        courseCategoryOneId = categoryListBean.getId();
        typeBeans.clear();
        typeBeans.addAll(categoryListBean.getList());
        tagAdapter.notifyDataChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A search result clears every drawer filter first, so the posted event carries the
        // keyword with a null sub-category and status 0, in the same shape the confirm button
        // posts.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_SEARCH) {
            keyWord = data.getStringExtra("keyWord");
            community_vp.setCurrentItem(0);
            tagAdapter.setSelectedList((Set<Integer>) null);
            courseCategoryTwoId = null;
            courseCategoryOneId = null;
            apply_state_rg.clearCheck();
            activityStatus = 0;
            BusEvent busEvent = new BusEvent();
            busEvent.setType(21);
            busEvent.setMessage(courseCategoryTwoId);
            busEvent.setSubMessage(keyWord);
            busEvent.setObj(activityStatus);
            EventBus.getDefault().post(busEvent);
        }

    }

}
