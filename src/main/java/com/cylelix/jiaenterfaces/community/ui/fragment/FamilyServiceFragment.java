/*
 * Shows family service categories as tabs over a ViewPager, with one FamilyServiceDataFragment per
 * page. setUpView builds the pager adapter over fragmentList and titleList, links the tabs to the
 * pager, then asks FamilyServicePresenter for the categories. The presenter answers through
 * getServiceSuccess or getServiceFail, which rebuild those shared lists in place and update the
 * empty view. The icons open search or the full classification screen, or close the host activity,
 * and RefreshListData repeats the category request.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.presenter.FamilyServicePresenter;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceSearchActivity;
import com.cylelix.jiaenterfaces.community.ui.TotalClassificationActivity;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceView;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭服务
 */
public class FamilyServiceFragment extends BaseFragment implements FamilyServiceView {


    @BindView(R.id.empty_tv)
    TextView empty_tv;
    /**
     * Shared by reference with vpAdapter together with titleList, so both are cleared and refilled
     * in place, never replaced. Entry i of each list must describe the same page.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private FamilyServicePresenter presenter;
    private CustomVPAdapter vpAdapter;
    /**
     * Holds the last non-empty category list received, so an empty later response leaves the
     * current tabs alone.
     */
    private List<FamilyServiceBean.ProductsCategoryListBean> beans = new ArrayList<>();

    @BindView(R.id.search_tv)
    TextView search_tv; //搜索
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.family_service_vp)
    ViewPager family_service_vp;


    public static FamilyServiceFragment newInstance() {
        Bundle args = new Bundle();
        FamilyServiceFragment fragment = new FamilyServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.classification_iv)
    public void goTotal() {
        TotalClassificationActivity.open(mActivity);
    }

    //关闭
    @OnClick(R.id.close_iv)
    public void close() {
        // Finishes the whole host activity, not only this fragment.
        mActivity.finish();
    }

    @Override
    protected void setUpView(View view) {
        search_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.gray_EEE, 1));
        // The adapter must exist before the presenter request below, because getServiceSuccess
        // calls vpAdapter.notifyDataSetChanged.
        vpAdapter = new CustomVPAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        family_service_vp.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(family_service_vp);

        presenter = new FamilyServicePresenter(mActivity, this);
        presenter.getFamilyService();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        presenter.getFamilyService();
    }





    @OnClick(R.id.search_tv)
    public void doSearch() {
        //搜索
        FamilyServiceSearchActivity.open(mActivity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_family_service;
    }

    @Override
    public void getServiceSuccess(FamilyServiceBean bean) {

        // A null or empty category list skips the rebuild and keeps the previous tabs;
        // showDataError below still runs with the old beans.
        if (bean.getProductsCategoryList() != null && bean.getProductsCategoryList().size() > 0) {
            //成功 处理
            beans.clear();
            fragmentList.clear();
            titleList.clear();
            beans.addAll(bean.getProductsCategoryList());
            // The first page is an unfiltered "全部" tab built with a null name and id, so category
            // pages are shifted by one. With three categories, titles and fragments both hold four
            // entries and category i sits at page i + 1.
            titleList.add("全部");
            FamilyServiceDataFragment fg_first = FamilyServiceDataFragment.newInstance(null,null);
            fragmentList.add(fg_first);
            for (int i = 0; i < beans.size(); i++) {
                titleList.add(beans.get(i).getCategoryName());
            }
            for (int i = 0; i < beans.size(); i++) {
                FamilyServiceDataFragment fg = FamilyServiceDataFragment.newInstance(beans.get(i).getCategoryName(), beans.get(i).getId());
                fragmentList.add(fg);
            }
            vpAdapter.notifyDataSetChanged();
            // The limit equals the page count (four in the example above), so every category page
            // stays alive instead of being recreated on swipe.
            family_service_vp.setOffscreenPageLimit(titleList.size());
        }
        // Passes 1 here and 2 in getServiceFail, together with beans and the pager, to
        // showDataError, which decides what each value displays.
        showDataError(empty_tv,1,beans,family_service_vp);
    }

    @Override
    public void getServiceFail(String msg) {
        // Only the failure path closes the progress dialog here.
        closeProgressDialog();
        showDataError(empty_tv,2,beans,family_service_vp);
    }
}
