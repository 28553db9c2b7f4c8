/*
 * Wraps a scrollable, centred TabLayout whose own indicator is hidden by setting its height to
 * zero. Each tab added through addTab gets a custom vertical view: a title TextView with a 20×3 dp
 * bar below it. A selection listener registered in the constructor restyles each tab as it is
 * selected or unselected, and setHideIndicator reruns the same styling on every tab. showSelected
 * is the one place that sets colour, weight and bar visibility. It depends on the layout built in
 * addTab, with the text carrying the tab_item_text id and the bar as the second child. Tabs added
 * through getTabLayout() without that view are left unstyled.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout whose tabs are text views (id tab_item_text) with a short bar under the selected
 * one. The selected tab's text is dark and bold, the others grey.
 */
public class EnhanceTabLayout extends FrameLayout {

    public static final int COLOR_SELECTED = Color.parseColor("#333333");
    public static final int COLOR_NORMAL = Color.parseColor("#999999");
    public static final int COLOR_INDICATOR = Color.parseColor("#FB7C73");

    private final TabLayout tabLayout;
    /**
     * Affects only the bar; the selected tab's text is still dark and bold.
     */
    private boolean hideIndicator;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        // A height of zero hides TabLayout's own underline; the bar inside each custom view takes
        // its place.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                showSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private int dp(float value) {
        // Converts dp to px, rounded: at density 2.75, 8 dp gives 22 + 0.5, which becomes 22 px,
        // and 3 dp gives 8.25 + 0.5, which becomes 8 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setHideIndicator(boolean hideIndicator) {
        this.hideIndicator = hideIndicator;
        // Restyling the existing tabs makes the flag take effect at once; tabs added later read it
        // in showSelected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                showSelected(tab, tab.isSelected());
            }
        }
    }

    /**
     * Adds a tab titled title, with its custom view.
     */
    public void addTab(String title) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);

        TextView text = new TextView(getContext());
        text.setId(R.id.tab_item_text);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(8), dp(2), dp(8), dp(2));
        view.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View indicator = new View(getContext());
        indicator.setBackgroundColor(COLOR_INDICATOR);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(dp(20), dp(3));
        indicatorParams.topMargin = dp(4);
        view.addView(indicator, indicatorParams);

        // setText keeps the title on the Tab object itself, so tab.getText() returns it even
        // though the custom view is what gets drawn.
        TabLayout.Tab tab = tabLayout.newTab().setText(title).setCustomView(view);
        tabLayout.addTab(tab);
        // Only the first tab added is selected automatically, and the listener styles it. Later
        // tabs get no listener call, so this call gives them the grey text and hidden bar.
        showSelected(tab, tab.isSelected());
    }

    private void showSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without the two-child custom view, such as those added straight to getTabLayout(),
        // are skipped.
        if (!(view instanceof LinearLayout) || ((LinearLayout) view).getChildCount() < 2) {
            return;
        }
        TextView text = view.findViewById(R.id.tab_item_text);
        text.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        text.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        ((LinearLayout) view).getChildAt(1).setVisibility(selected && !hideIndicator ? VISIBLE : INVISIBLE);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Keeps the tabs and the pages in step, both ways. The tabs stay the ones added here.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // A page swipe selects the matching tab, which runs showSelected through the listener, and
        // a tab tap moves the pager. Tabs and pages are paired only by index, so the tab count and
        // order must match the adapter's pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
