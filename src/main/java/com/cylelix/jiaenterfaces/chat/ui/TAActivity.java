/*
 * Shows one user's circles or families, picked by the "type" extra, on two pages: created and
 * joined. initViews builds the two custom tabs and puts TAFragment pages with states 0 and 1 into
 * a ViewPager, and setClickListener restyles the tabs on selection. The pager and the tab strip
 * keep each other in step. Each page posts a TYPE_SHOW_TA_NUMBER event with its state and count
 * once loaded, and onReceiveEvent adds that count to a running total in the title and writes it
 * into the page's tab label.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe：他的圈子或家
 */

public class TAActivity extends BaseActivity {

    /**
     * Values of the "type" extra. TAFragment compares against these to choose between loading
     * circles and families.
     */
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_FAMILY = 1;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragments;
    private MainAdapter adapter;
    /**
     * Read from the intent, defaulting to TYPE_CIRCLE. It picks the tab titles, the pages' content
     * and the title text.
     */
    private int type;
    /**
     * Looked up once in initTablayout from tabs 0 and 1. The tab listener and the event handler
     * both use these fields.
     */
    private TextView tvTab1, tvTab2;
    private ImageView indicator1,indicator2;
    private String userId;
    /**
     * Sum of the counts reported by both pages, starting at 0 and only added to. With 3 created
     * and 5 joined, the title shows 3 and then 8.
     */
    private int totalNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_ta;
    }

    @Override
    protected void initViews() {
        Uiutils.StatusBarLightMode(this);
        type = getIntent().getIntExtra("type", TYPE_CIRCLE);
        userId = getIntent().getStringExtra("userId");
        fragments = new ArrayList<>();
        // Fills the tab strip and the tvTab and indicator fields that the tab listener and
        // onReceiveEvent read.
        initTablayout();
        // 0 代表第一页 1 代表第二页
        fragments.add(TAFragment.newInstance(type, 0,userId));
        fragments.add(TAFragment.newInstance(type, 1,userId));
        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position check keeps a swipe from re-selecting a tab that is already
                // selected. onTabSelected makes the same check in the other direction, so each
                // change moves each widget once.
                if (tabLayout.getSelectedTabPosition() != position) {
                    tabLayout.getTabAt(position).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setClickListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                // Moves the pager to a tapped tab. When the change came from a swipe, the
                // positions already agree and nothing is set.
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    viewPager.setCurrentItem(tab.getPosition());
                }
                // Styling uses the stored fields for positions 0 and 1 only. A selected tab gets
                // 15sp black_333 text and a visible indicator, whereas the first tab starts at
                // 16sp.
                if (customView != null) {
                    if (tab.getPosition() == 0) {
                        tvTab1.setTextSize(15);
                        tvTab1.setTextColor(getResources().getColor(R.color.black_333));
                        indicator1.setVisibility(View.VISIBLE);
                    } else if (tab.getPosition() == 1) {
                        tvTab2.setTextSize(15);
                        tvTab2.setTextColor(getResources().getColor(R.color.black_333));
                        indicator2.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected style: 14sp black_666 text and an invisible indicator that
                // still takes up its space.
                if (tab.getCustomView() != null) {
                    if (tab.getPosition() == 0) {
                        tvTab1.setTextSize(14);
                        tvTab1.setTextColor(getResources().getColor(R.color.black_666));
                        indicator1.setVisibility(View.INVISIBLE);
                    } else if (tab.getPosition() == 1) {
                        tvTab2.setTextSize(14);
                        tvTab2.setTextColor(getResources().getColor(R.color.black_666));
                        indicator2.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Sets the "type" and "userId" extras that initViews reads back. Unlike startMessageList, it
     * adds no FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openActivity(Context context, int type,String userId) {
        Intent intent = new Intent(context, TAActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_SHOW_TA_NUMBER) {
            //获取fragment数据的总记录数
            int state = event.getNumData();
            int nums = 0;
            try {
                // A message that is not a whole number leaves nums at 0, so that page adds nothing
                // to the total and its tab shows 0.
                nums = Integer.parseInt(event.getMessage());
            } catch (Exception e) {
            }
            totalNum += nums;
            switch (type) {
                case TYPE_CIRCLE://圈子
                    // Example: on the circle screen the created page reports "3", so the title
                    // shows 3 in brackets and tab 1 gets text_his_create_circle formatted with
                    // "3".
                    titleView.setTitleText("TA的圈子（" + totalNum + "）");
                    if (state == 0) {
                        tvTab1.setText(String.format(getString(R.string.text_his_create_circle), "" + nums));
                    } else if (state == 1) {
                        tvTab2.setText(String.format(getString(R.string.text_his_join_circle), "" + nums));
                    }
                    break;

                case TYPE_FAMILY://家
                    titleView.setTitleText("TA的家（" + totalNum + "）");
                    if (state == 0) {
                        tvTab1.setText(String.format(getString(R.string.text_his_create_family), "" + nums));
                    } else if (state == 1) {
                        tvTab2.setText(String.format(getString(R.string.text_his_join_family), "" + nums));
                    }
                    break;
            }
        }
    }

    private void initTablayout() {
        String[] title = null;
        if (type == 0) {
            title = new String[]{"TA创建的圈子", "TA加入的圈子"};
        } else if (type == 1) {
            title = new String[]{"TA创建的家", "TA加入的家"};
        }
        for (int i = 0; i < title.length; i++) {
            // Each tab gets a custom view with text1 as its label and an icon view with a red
            // background as its indicator. The first tab starts out selected (16sp, black_333,
            // visible indicator) and the second unselected.
            View tabView = View.inflate(this, R.layout.text_tab_left_indicator, null);
            TextView tvTab = tabView.findViewById(android.R.id.text1);
            ImageView indicator = tabView.findViewById(android.R.id.icon);
            indicator.setBackgroundColor(getResources().getColor(R.color.red_FB517C));
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView).setText(title[i]));
            if (i == 0) {
                tvTab.setTextSize(16);
                indicator.setVisibility(View.VISIBLE);
                tvTab.setTextColor(getResources().getColor(R.color.black_333));
            } else {
                tvTab.setTextSize(14);
                indicator.setVisibility(View.INVISIBLE);
                tvTab.setTextColor(getResources().getColor(R.color.black_666));
            }
        }
        // Read back from positions 0 and 1, so the later code relies on exactly these two tabs
        // having been added.
        tvTab1 = tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.text1);
        indicator1 = tabLayout.getTabAt(0).getCustomView().findViewById(android.R.id.icon);
        tvTab2 = tabLayout.getTabAt(1).getCustomView().findViewById(android.R.id.text1);
        indicator2 = tabLayout.getTabAt(1).getCustomView().findViewById(android.R.id.icon);

    }
}
