/*
 * Shows a financial details screen with two pages, reward details and circle income, each a filter
 * fragment inside a ViewPager under a TabLayout. initViews builds the tab titles, creates both
 * fragments, hands them to CustomVPAdapter and links the tabs to the pager. setClickListener makes
 * the filter icon open the showDialog of whichever fragment matches the current page. The two
 * fragment fields are filled in initViews and read by the click handler, whose null checks skip
 * the call if they are still unset. The close icon finishes the activity through the @OnClick
 * method.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.mine.ui.fragment.CircleIncomeFiltrateFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.RewardDetailFiltrateFragment;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/** 财务明细 */
public class FinancialDetailsActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout      tabLayout;
    @BindView(R.id.withdraw_vp)
    ViewPager      withdraw_vp;
    @BindView(R.id.filtrate_iv)
    ImageView      filtrate_iv;
    /**
     * Kept as a field, though only filtrate_iv is given this listener.
     */
    private PerfectClickListener perfectClickListener;

    private CustomVPAdapter   vpAdapter;
    private List< Fragment >   fragmentList = new ArrayList<>();
    private List< String >     titleList    = new ArrayList<>();
    /**
     * Held alongside fragmentList so the filter click can call each page's showDialog directly
     * instead of looking it up by index.
     */
    private RewardDetailFiltrateFragment rewardDetailFiltrateFragment;
    private CircleIncomeFiltrateFragment circleIncomeFiltrateFragment;


    /**
     * Starts the screen with a plain intent and no extras, so nothing about the caller is passed
     * in.
     */
    public static void open(Context mContext){
        Intent intent = new Intent(mContext, FinancialDetailsActivity.class);
        mContext.startActivity(intent);

    }

    @OnClick( R.id.close_iv)
    public void close(){finish();}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_details;
    }

    @Override
    protected void initViews() {
        titleList.add("奖励明细");
        titleList.add("圈子收入");
        // TabLayout.setupWithViewPager at the end clears these tabs and rebuilds them from the
        // adapter's page titles.
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        rewardDetailFiltrateFragment = RewardDetailFiltrateFragment.newInstance("0");
        circleIncomeFiltrateFragment = CircleIncomeFiltrateFragment
                .newInstance("1");
        // List order fixes page indices: reward detail is page 0 and circle income is page 1,
        // matching titleList and the index checks in the click handler.
        fragmentList.add(rewardDetailFiltrateFragment);
        fragmentList.add(circleIncomeFiltrateFragment);
        vpAdapter = new CustomVPAdapter(getSupportFragmentManager(), fragmentList,
                titleList);
        vpAdapter.setFragments(fragmentList);
        withdraw_vp.setAdapter(vpAdapter);
        tabLayout.setupWithViewPager(withdraw_vp);
    }

    @Override
    protected void setClickListener() {
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (view.getId() == R.id.filtrate_iv) {
                    // The current page picks the target, for example index 1 opens the circle
                    // income dialog; an index other than 0 or 1 does nothing.
                    if (withdraw_vp.getCurrentItem() == 0) {
                        if (rewardDetailFiltrateFragment != null) {
                            rewardDetailFiltrateFragment.showDialog();
                        }
                    } else if (withdraw_vp.getCurrentItem() == 1) {
                        if (circleIncomeFiltrateFragment != null) {
                            circleIncomeFiltrateFragment.showDialog();
                        }
                    }
                }
            }
        };
        filtrate_iv.setOnClickListener(perfectClickListener);
    }
}
