/*
 * Privacy settings screen that shows three tabs over a ViewPager: two BlacklistFragment pages,
 * created with arguments 0 and 1, and one ShieldDynamicFragment page. initViews fills titleList
 * and fragmentList in matching order, hands both to CustomVPAdapter and then links the TabLayout
 * to the pager. The close icon finishes the activity.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.mine.ui.fragment.BlacklistFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.ShieldDynamicFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

//隐私设置(黑名单 屏蔽用户 屏蔽动态)
public class PrivacySettingActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Filled once in initViews and passed to the adapter both in its constructor and through
     * setFragments.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CustomVPAdapter vpAdapter;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
    }

    @Override
    protected void initViews() {
        // Titles are added in the same order as the fragments below: blacklist, blocked users,
        // blocked dynamics.
        titleList.add("黑名单 ");
        titleList.add("屏蔽用户");
        titleList.add("屏蔽动态");
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        // Both the blacklist and the blocked-users tabs use BlacklistFragment, told apart only by
        // the argument 0 or 1.
        fragmentList.add(BlacklistFragment.newInstance(0));
        fragmentList.add(BlacklistFragment.newInstance(1));
        fragmentList.add(ShieldDynamicFragment.newInstance());

        vpAdapter = new CustomVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        pager.setAdapter(vpAdapter);
        // With 3 pages, a limit of 3 (the title count) keeps every page's fragment alive while
        // switching tabs, so none is torn down and rebuilt.
        pager.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(pager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void setClickListener() {

    }
}
