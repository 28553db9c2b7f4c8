/*
 * Hosts three pages of trial applications (in progress, successful, failed) in a ViewPager linked
 * to a TabLayout. initViews builds the title and fragment lists, which must stay in the same
 * order, and hands them to CustomVPAdapter. It then links the tabs to the pager and gives each tab
 * a custom view. A selection listener keeps the text size, color and indicator of the custom views
 * matching the selected tab. The exit and close clicks return to MainActivity or finish this
 * screen.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyTrySuccessFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyTryingFragment;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 首页领试用商品列表界面
 * 申请中 申请成功 申请失败
 */

public class HomeTryActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager pager;
    //tab名称
    private List<String> titleList = new ArrayList<>();
    //界面列表
    private List<Fragment> fragmentList = new ArrayList<>();//存放fragment
    private CustomVPAdapter vpAdapter;


    public static void open(Context context) {
        context.startActivity(new Intent(context, HomeTryActivity.class));
    }

    @OnClick(R.id.exit_tv)
    public void exit() {
        MainActivity.open(instance,true);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @Override
    protected void initViews() {
        titleList.add("申请中");
        titleList.add("申请成功");
        titleList.add("申请失败");
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        //添加界面
        fragmentList.add(FamilyTryingFragment.newInstance("1"));
        fragmentList.add(FamilyTrySuccessFragment.newInstance());
        fragmentList.add(FamilyTryingFragment.newInstance("3"));
        vpAdapter = new CustomVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        pager.setAdapter(vpAdapter);
        // With a limit equal to the page count (3), every page stays alive, so switching tabs does
        // not rebuild fragments.
        pager.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(pager);
        // This runs after setupWithViewPager, so the custom views go onto the tabs that are tied
        // to the pager.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            @SuppressLint("InflateParams") View view = View.inflate(instance, R.layout.address_tab, null);
            TextView tv = view.findViewById(R.id.tv);
            View indicator = view.findViewById(R.id.indicator);
            // Every tab gets the indicator drawable; only its visibility changes later, on
            // selection.
            indicator.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
            indicator.setVisibility(View.VISIBLE);
            tv.setText(titleList.get(i));
            // Tab 0 is styled as selected by hand, because the pager starts on page 0 and the
            // listener added below is not called for that first selection.
            if (i == 0) {
                tv.setTextSize(16);
                indicator.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_29));
            } else {
                tv.setTextSize(14);
                indicator.setVisibility(View.INVISIBLE);
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_666));
            }
            // i stays below getTabCount, so getTabAt returns a tab here and requireNonNull does
            // not throw.
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                // A tab without a custom view is skipped, which avoids a null view.
                if (tabView != null) {
                    TextView tv = tabView.findViewById(R.id.tv);
                    View indicator = tabView.findViewById(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);

                    // The sizes 16 and 14 and the two colors must match the first styling in the
                    // loop above, or tabs will look different after a switch.
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(instance, R.color.black_29));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView tv = tabView.findViewById(R.id.tv);
                    tv.setTextSize(14);

                    tv.setTextColor(ContextCompat.getColor(instance, R.color.black_666));
                    View indicator = tabView.findViewById(R.id.indicator);
                    indicator.setVisibility(View.INVISIBLE);
                }
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_try;
    }

    @Override
    protected void setClickListener() {
    }

}
