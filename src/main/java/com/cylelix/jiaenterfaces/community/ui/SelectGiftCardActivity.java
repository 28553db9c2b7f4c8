/*
 * Shows gift cards on two ViewPager pages, titled as usable and unusable cards, each a
 * CardFragment built with the same specsId. Callers start it for a result through open, passing
 * specsId and an optional list of already chosen cards that only the first page receives.
 * initViews builds the pages and shows a progress indicator. refreshTitle must then be called once
 * per page; only when the call count reaches the page count does it install styled custom tab
 * views, hook up selection styling and dismiss the progress.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.Activity;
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
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.community.ui.fragment.CardFragment;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 类 描 述：礼品的选择分页显示
 */
public class SelectGiftCardActivity extends BaseActivity {

    private CustomVPAdapter vpAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private String specsId;
    /**
     * Counts refreshTitle calls, not distinct positions, so two calls for the same position also
     * reach 2 and start the tab styling.
     */
    int count;
    @BindView(R.id.card_tab)
    TabLayout card_tab;
    @BindView(R.id.card_vp)
    ViewPager card_vp;
    /**
     * Replaced by the list passed in the intent when one is present; otherwise the first page
     * receives null instead of this list.
     */
    private ArrayList<GiftCardBean> selectBeans = new ArrayList<>();
    /**
     * The extra keys specsId and beans must match those read in initViews; beans may be null,
     * which leaves the first page without preselected cards.
     */
    public static void open(Activity activity, int requestCode, String specsId, ArrayList<GiftCardBean> beans) {
        Intent intent = new Intent(activity, SelectGiftCardActivity.class);
        intent.putExtra("specsId", specsId);
        intent.putParcelableArrayListExtra("beans", beans);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.exit_iv)
    public void exit() {
        MainActivity.open(instance, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gift_card;
    }

    /**
     * The progress indicator started here is dismissed only in refreshTitle, once every page has
     * reported a title.
     */
    @Override
    protected void initViews() {
        showProgress();
        specsId = getIntent().getStringExtra("specsId");
        Fragment fragment;
        titleList.add("可用的卡");
        titleList.add("不可用的卡");
        for (int i = 0; i < titleList.size(); i++) {
            card_tab.addTab(card_tab.newTab().setText(titleList.get(i)));
            if (i == 0) {
                if (getIntent().<GiftCardBean>getParcelableArrayListExtra("beans") != null) {
                    selectBeans = getIntent().<GiftCardBean>getParcelableArrayListExtra("beans");
                    fragment = CardFragment.newInstance(i, specsId,selectBeans);
                } else {
                    fragment =  CardFragment.newInstance(i, specsId,null);
                }
            } else { fragment =  CardFragment.newInstance(i, specsId,null); }
            fragmentList.add(fragment);
        }
        // setupWithViewPager afterwards rebuilds the tabs from this adapter's page titles,
        // replacing the tabs added in the loop.
        vpAdapter = new CustomVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        card_vp.setAdapter(vpAdapter);
        // A limit equal to the page count keeps both fragments created and retained together
        // rather than created on swipe.
        card_vp.setOffscreenPageLimit(titleList.size());

        // TabLayout 关联 Viewpage
        card_tab.setupWithViewPager(card_vp);
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * Stores the new title for position and counts the call; with two pages, the first call only
     * updates titleList and the second pushes both titles to the tabs and styles them. vpAdapter
     * must already exist, so this must not run before initViews.
     */
    public void refreshTitle(int position, String str){
        titleList.set(position,str);
        count++;
        if (count==titleList.size()){
            // Because the tabs follow the adapter, this rebuilds them with the new titles and
            // drops any earlier custom views, which is why the custom views are set after it.
            vpAdapter.notifyDataSetChanged();
            View view;
            for (int i = 0; i < card_tab.getTabCount(); i++) {
                view = View.inflate(instance, R.layout.tab_card, null);
                TextView tv = view.findViewById(R.id.tv);
                View indicator = view.findViewById(R.id.indicator);
                indicator.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
                indicator.setVisibility(View.VISIBLE);
                tv.setText(titleList.get(i));
                // Tab 0 starts in the selected style since the pager opens on page 0; other tabs
                // start smaller, grey and without the indicator.
                if (i==0){
                    tv.setTextSize(16);
                    indicator.setVisibility(View.VISIBLE);
                    tv.setTextColor(ContextCompat.getColor(instance, R.color.black_29));
                }
                else {
                    tv.setTextSize(14);
                    indicator.setVisibility(View.INVISIBLE);
                    tv.setTextColor(ContextCompat.getColor(instance, R.color.black_666));

                }
                Objects.requireNonNull(card_tab.getTabAt(i)).setCustomView(view);
            }

            // Added once, because this branch runs only when count equals the page count exactly;
            // any later call pushes count past it.
            card_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View viewSelected = tab.getCustomView();
                    if (viewSelected != null) {
                        TextView textView = viewSelected.findViewById(R.id.tv);
                        View indicator = viewSelected.findViewById(R.id.indicator);
                        indicator.setVisibility(View.VISIBLE);
                        textView.setTextSize(16);
                        textView.setTextColor(ContextCompat.getColor(instance, R.color.black_29));
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View viewSelected = tab.getCustomView();
                    if (viewSelected != null) {
                        TextView textView = viewSelected.findViewById(R.id.tv);
                        textView.setTextSize(14);
                        textView.setTextColor(ContextCompat.getColor(instance, R.color.black_666));
                        View indicator = viewSelected.findViewById(R.id.indicator);
                        indicator.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            dismissProgress();
        }
    }
}
