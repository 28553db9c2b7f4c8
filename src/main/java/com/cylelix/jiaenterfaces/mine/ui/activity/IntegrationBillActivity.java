/*
 * Shows a points bill screen with income and expense tabs, each an IntegrationBillFragment page in
 * a ViewPager. initViews sets a light status bar, adds both tab labels, creates one fragment per
 * tab and attaches them through MainAdapter. It then connects pager and tabs: a page-change
 * listener on the wrapped TabLayout follows swipes, and EnhanceTabLayout.setupWithViewPager links
 * the pager as well. openActivity starts the screen with no extras.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.mine.ui.fragment.IntegrationBillFragment;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** 积分账单 */
public class IntegrationBillActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView      titleView;
    @BindView(R.id.tabs)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager        viewPager;
    private MainAdapter   adapter;
    private List< Fragment > fragments;

    @Override
    protected void initViews() {
        Uiutils.StatusBarLightMode(this);
        // Tabs are added income first and then expense; the fragments below are added in the same
        // order so page 0 sits under the income tab.
        tabLayout.addTab(getString(R.string.text_income));
        tabLayout.addTab(getString(R.string.text_expense));
        fragments = new ArrayList<>();
        // 0x01 goes to page 0 and 0x02 to page 1.
        fragments.add(IntegrationBillFragment.getInstance(0x01));
        fragments.add(IntegrationBillFragment.getInstance(0x02));
        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The listener is registered on the inner TabLayout from getTabLayout, so swiping the
        // pager moves that tab's selection.
        viewPager
                .addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setClickListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void openActivity(Context mContext) {
        Intent intent = new Intent(mContext, IntegrationBillActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_bill;
    }
}
