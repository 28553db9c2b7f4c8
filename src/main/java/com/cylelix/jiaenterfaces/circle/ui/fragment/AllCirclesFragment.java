/*
 * Shows circles grouped by type: one pager page and one tab per circle type, plus a label list in
 * a right-hand drawer that offers the same types. setUpView wires the pager, tabs and labels
 * together while the page list is still empty. getAllTypes then fetches the types and fills tabs,
 * pages and labels in the same order, so a position means the same type in all three. Swiping
 * pages moves the tab, selecting a tab restyles it and marks the matching label, and picking a
 * label in the open drawer selects that tab and closes the drawer.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.entry.CircleType;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有圈子
 */
public class AllCirclesFragment extends BaseFragment {
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.tabTypes)
    EnhanceTabLayout tabTypes;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.pagerCircles)
    ViewPager viewPager;
    /**
     * Page list for pagerAdapter; it stays empty until getAllTypes appends one MyCircleFragment
     * per type and calls notifyDataSetChanged.
     */
    private List<Fragment> circleFragments;
    private MainAdapter pagerAdapter;

    public static AllCirclesFragment newInstance() {
        return new AllCirclesFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_circles;
    }

    @Override
    protected void setUpView(View view) {
        circleFragments = new ArrayList<>();
        pagerAdapter = new MainAdapter(getChildFragmentManager(), circleFragments);
        viewPager.setAdapter(pagerAdapter);
        tabTypes.setHideIndicator(true);//不要指示条
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabTypes.getTabLayout()));//切换页面tab也切换
        tabTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is used without a null check, so every tab must carry a custom
                // view containing tab_item_text; the selected tab gets the red rounded background,
                // and onTabUnselected below makes it transparent again.
                tab.getCustomView().findViewById(R.id.tab_item_text).setBackgroundResource(R.drawable.shape_round_side_red);
                // Keeps the drawer labels in step with the tabs: label i and tab i come from the
                // same datas entry.
                labelsView.setSelects(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_item_text).setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // Acts only while the right drawer is open, so only label picks made in the drawer
                // drive the tabs; position can index the tabs directly because labels and tabs
                // share one order.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    tabTypes.getTabLayout().getTabAt(position).select();
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });
        // Called once the adapter and listeners are set; at this point tabs and pages are still
        // empty, and getAllTypes fills them.
        tabTypes.setupWithViewPager(viewPager);
        getAllTypes();
    }

    /**
     * 获取圈子所有类型
     */
    private void getAllTypes() {
        RetrofitUtils.getInstance().getService(CircleApi.class).getCircleTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<CircleType>>() {
                    @Override
                    public void handleSuccess(List<CircleType> datas) {
                        closeProgressDialog();
                        // A null list leaves the screen with no tabs, pages or labels.
                        if (datas != null) {
                            for (int i = 0; i < datas.size(); i++) {
                                CircleType type = datas.get(i);
                                tabTypes.addTab(type.getName());
                                circleFragments.add(MyCircleFragment.newInstance(false, type.getId(),false));
                            }
                            pagerAdapter.notifyDataSetChanged();
                            // Selecting tab 1 before tab 0 turns the selection of tab 0 into a
                            // real change, so onTabSelected runs for it and applies the red
                            // background and the label selection; TabLayout reports a tab that is
                            // already selected only to onTabReselected. With a single type, only
                            // tab 0 is selected.
                            if (datas.size() > 1) {
                                tabTypes.getTabLayout().getTabAt(1).select();
                            }
                            if (datas.size() > 0) {
                                tabTypes.getTabLayout().getTabAt(0).select();
                            }
                            labelsView.setLabels(datas, new LabelsView.LabelTextProvider<CircleType>() {
                                @Override
                                public CharSequence getLabelText(TextView label, int position, CircleType data) {
                                    return data.getName();
                                }
                            });
                            if (datas.size() > 0) {
                                labelsView.setSelects(0);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                    }
                });
    }

    @OnClick(R.id.imgAllTypes)
    void onAllTypesClick() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
