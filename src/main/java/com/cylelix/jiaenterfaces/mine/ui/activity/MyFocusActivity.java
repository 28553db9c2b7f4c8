/*
 * Hosts a two-page screen of followed items, a family page and a topic page, switched by swiping a
 * ViewPager or tapping a TabLayout. initViews builds the title list and the two fragments, hands
 * the fragments to the inner MyAdapter, attaches it to the pager and then links the tabs to the
 * pager, after which each tab gets a custom text view. The adapter reads page titles straight from
 * the activity's titleList, so titles and fragments must stay in the same order. A tab listener
 * restyles the tab text as selection changes: 18sp black when selected, 16sp black_999 when not.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.ui.fragment.FocusFamilyFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.FocusTopicFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注（包含我关注的话题和我关注的家族）
 */
public class MyFocusActivity extends BaseActivity {
    @BindView(R.id.my_focus_tab)
    TabLayout my_focus_tab;
    @BindView(R.id.focus_vp)
    ViewPager focus_vp;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private MyFocusActivity.MyAdapter myAdapter;
    private FocusFamilyFragment focusFamilyFragment;
    private FocusTopicFragment focusTopicFragment;

    /**
     * Bound to the back icon; finishing the activity returns to the screen that launched it.
     */
    @OnClick({R.id.back_iv})
    public void close() {
        finish();
    }

    /**
     * Starts the screen with no extras, so the pager begins on page 0, the family page.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MyFocusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_focus;
    }

    @Override
    protected void initViews() {
        // Title order sets page order: index 0 is family and index 1 is topic, matching the order
        // of fragmentList below.
        titleList.add(getString(R.string.family));
        titleList.add(getString(R.string.topic));

        for (int i = 0; i > titleList.size(); i++) {
            my_focus_tab.addTab(my_focus_tab.newTab().setText(titleList.get(i)));
        }

        focusFamilyFragment = FocusFamilyFragment.newInstance("0");
        focusTopicFragment = FocusTopicFragment.newInstance("1");
        fragmentList.add(focusFamilyFragment);
        fragmentList.add(focusTopicFragment);
        myAdapter = new MyFocusActivity.MyAdapter(getSupportFragmentManager());
        // Must run before setAdapter, because getCount reads the adapter's fragment list and would
        // hit null without it.
        myAdapter.setFragments(fragmentList);
        focus_vp.setAdapter(myAdapter);
        // A limit equal to the page count (2) keeps both fragments alive, so swiping back does not
        // rebuild the other page.
        focus_vp.setOffscreenPageLimit(titleList.size());
        // Creates the tabs from the adapter's getPageTitle values, one per page, which is why the
        // next loop can index titleList by tab position.
        my_focus_tab.setupWithViewPager(focus_vp);

        for (int i = 0; i < my_focus_tab.getTabCount(); i++) {
            View view = View.inflate(this, R.layout.focus_tab, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(titleList.get(i));
            // Only the first tab is styled as selected here, because the selection listener is
            // registered afterwards and does not fire for the tab that is already selected.
            if (i == 0) {
                tv.setTextSize(18);
                tv.setTextColor(ContextCompat.getColor(MyFocusActivity.this, R.color.black));
            }
            my_focus_tab.getTabAt(i).setCustomView(view);
        }

        my_focus_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast requires the root of the focus_tab layout to be the TextView itself; a
                // tab with no custom view is skipped.
                TextView tv = (TextView) tab.getCustomView();
                if (tv != null) {
                    tv.setTextSize(18);
                    tv.setTextColor(ContextCompat.getColor(MyFocusActivity.this, R.color.black));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView();
                if (tv != null) {
                    tv.setTextSize(16);
                    tv.setTextColor(ContextCompat.getColor(MyFocusActivity.this, R.color.black_999));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Non-static so that getPageTitle can read the outer titleList; it keeps the same list
     * reference passed to setFragments rather than a copy.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        public void setFragments(List<Fragment> fragmentList) {
            this.mFragmentList = fragmentList;

        }
    }
}
