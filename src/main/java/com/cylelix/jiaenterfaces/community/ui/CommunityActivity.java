/*
 * Hosts the community section as four fragment pages in a ViewPager, kept in step with a bottom
 * navigation bar. initViews builds the fragments in the order activity, master, message, mine, and
 * that order is the index each navigation item maps to. Tapping an item moves the pager and
 * swiping the pager selects the item; both paths record the index in currentPostion. A static flag
 * is set in initViews and cleared in onDestroy, and closeModule asks a running instance to finish
 * itself.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityActivityFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityMasterFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityMessageFragment;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityMineFragment;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页
 */
public class CommunityActivity extends BaseActivity {

    @BindView(R.id.nav_view)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private MainAdapter mAdapter;

    private CommunityActivityFragment communityActivityFragment;

    private CommunityMasterFragment communityMasterFragment;

    private CommunityMessageFragment communityMessageFragment;

    private CommunityMineFragment communityMineFragment;

    /**
     * Order matters: the indices 0 to 3 used in the navigation switch and in onPageSelected are
     * positions in this list.
     */
    private List<Fragment> fragments;

    private int currentPostion;

    private boolean close;

    /**
     * Shared across all instances; it is true from initViews until an instance's onDestroy runs.
     */
    public static boolean isModuleOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initViews() {
        isModuleOpen = true;
        fragments = new ArrayList<>();
        communityActivityFragment = CommunityActivityFragment.newInstance();
        communityMasterFragment = CommunityMasterFragment.newInstance("");
        communityMessageFragment = CommunityMessageFragment.newInstance();
        communityMineFragment = CommunityMineFragment.newInstance();

        fragments.add(communityActivityFragment);
        fragments.add(communityMasterFragment);
        fragments.add(communityMessageFragment);
        fragments.add(communityMineFragment);

        mAdapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // A null tint list makes the navigation icons draw in their own colors instead of the
        // bar's tint.
        bottomNavigationView.setItemIconTintList(null);
        // Marks the first item as selected to match page 0, which is set just below.
        bottomNavigationView.setSelectedItemId(R.id.navigation_activity);
        viewPager.setCurrentItem(0);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, CommunityActivity.class);
        context.startActivity(intent);
    }

    /**
     * The close extra only takes effect through onNewIntent, that is, when the intent reaches an
     * instance that is already running; initViews never reads it.
     */
    public static void closeModule(Context context, boolean close) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra("close", close);
        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so an intent from open delivered here leaves the
        // activity showing.
        close = intent.getBooleanExtra("close", false);
        if (close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared before super, so it already reads false during the rest of teardown.
        isModuleOpen = false;
        super.onDestroy();
    }

    @Override
    protected void setClickListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            // An id not listed here leaves currentPostion unchanged, so the pager stays on the
            // page it last recorded.
            switch (item.getItemId()) {
                case R.id.navigation_activity: //活动
                    currentPostion = 0;
                    break;
                case R.id.navigation_master: //掌柜
                    currentPostion = 1;
                    break;
                case R.id.navigation_message: //消息动态
                    currentPostion = 2;
                    break;
                case R.id.navigation_mine: //我的
                    currentPostion = 3;
                    break;
            }

            viewPager.setCurrentItem(currentPostion, true);
            // Returning true lets the bar show the tapped item as selected.
            return true;
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors swipes into the bar. Selecting an item runs the listener above, which
                // calls setCurrentItem with the page that is already current. ViewPager does not
                // report an unchanged page as selected again, so the two listeners do not loop.
                switch (position) {
                    case 0:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_activity);
                        break;
                    case 1:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_master);
                        break;
                    case 2:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_message);
                        break;
                    case 3:
                        bottomNavigationView.setSelectedItemId(R.id.navigation_mine);
                        break;
                }
                currentPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Static accessor for the same flag as the public field.
     */
    public static boolean isIsModuleOpen(){
       return isModuleOpen;
    }
}
