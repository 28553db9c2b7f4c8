/*
 * Builds a guide pager in code: a ViewPager of picture pages with a row of dots at the bottom.
 * setData builds one page and one dot per picture, then attaches a GuideAdapter and this view as
 * page listener. Page selections update the dots and are passed to the CallBack. A drag that
 * starts on the last page and settles without leaving it is reported as a swipe past the end.
 * setData clears any earlier data first, so it can be called again. clear() detaches the adapter
 * and listener and empties the pages.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.adapter.CallBack;
import com.cylelix.jiaenterfaces.login.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide pages: one picture a page in a ViewPager (GuideAdapter), with a row of dots that marks
 * the current page. The CallBack hears each page reached, and a swipe past the last page.
 */
public class GuideCustomViews extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    private final ArrayList<View> pages = new ArrayList<>();
    private final List<ImageView> points = new ArrayList<>();
    /**
     * Holds at least two drawables: index 0 for the other dots and index 1 for the current one.
     */
    private int[] pointImages;
    private CallBack callBack;
    /**
     * This is the page last reported by onPageSelected, and it is reset to 0 by setData.
     */
    private int currentPosition;
    /**
     * This is set when a drag begins on the last page. It survives only while the pager stays on
     * that page without any offset.
     */
    private boolean draggingPastLast;

    public GuideCustomViews(Context context) {
        this(context, null);
    }

    public GuideCustomViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.bottomMargin = dp(24);
        addView(pointLayout, pointParams);
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating. For example, 24dp at
        // density 1.5 gives 36.5, which becomes 36.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param pageImages one drawable a page
     * @param pointImages the dot drawables: [0] other pages, [1] the current page
     */
    public void setData(int[] pageImages, int[] pointImages, CallBack callBack) {
        // Clearing first means a second call replaces the pages and dots instead of adding to
        // them, and the page listener is not registered twice.
        clear();
        this.pointImages = pointImages;
        this.callBack = callBack;
        Context context = getContext();
        for (int i = 0; i < pageImages.length; i++) {
            RelativeLayout page = new RelativeLayout(context);
            page.setLayoutParams(new ViewPager.LayoutParams());

            ImageView image = new ImageView(context);
            // This id is how clear() finds the image again to drop its drawable.
            image.setId(R.id.guide_iv);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setAdjustViewBounds(true);
            image.setImageResource(pageImages[i]);
            LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            imageParams.addRule(CENTER_HORIZONTAL);
            page.addView(image, imageParams);

            TextView enter = new TextView(context);
            // Every page gets its own enter button with the same id, at the bottom centre.
            enter.setId(R.id.enter);
            enter.setText("立即体验");
            enter.setTextColor(Color.WHITE);
            enter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            enter.setGravity(Gravity.CENTER);
            LayoutParams enterParams = new LayoutParams(dp(160), dp(44));
            enterParams.addRule(ALIGN_PARENT_BOTTOM);
            enterParams.addRule(CENTER_HORIZONTAL);
            page.addView(enter, enterParams);
            pages.add(page);

            ImageView point = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            pointLayout.addView(point, params);
            points.add(point);
        }
        // The adapter is given the page views built above, in the same order as the dots.
        viewPager.setAdapter(new GuideAdapter(pages, context));
        viewPager.addOnPageChangeListener(this);
        currentPosition = 0;
        // The first page is marked without waiting for a page-selected event.
        showPoints(0);
    }

    private void showPoints(int position) {
        for (int i = 0; i < points.size(); i++) {
            // Only the dot at the given position gets the second drawable, and all other dots get
            // the first.
            points.get(i).setImageResource(pointImages[i == position ? 1 : 0]);
        }
        // the dots give way to the enter button on the last page
        pointLayout.setVisibility(position == pages.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Overscrolling the last page reports that page with zero offset, so the flag is kept. Any
        // real movement toward an earlier page changes the position or the offset and clears it.
        if (draggingPastLast && position == pages.size() - 1 && positionOffsetPixels == 0) {
            return;
        }
        draggingPastLast = false;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        showPoints(position);
        if (callBack != null) {
            callBack.callSlidingPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // The flag is armed only when the drag starts on the last page. For 3 pages, that
            // means currentPosition 2.
            draggingPastLast = currentPosition == pages.size() - 1;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            // When the pager settles still on the last page and the flag survived every scroll
            // callback, the drag went past the end. For any other drag the flag was already
            // cleared.
            if (draggingPastLast && currentPosition == pages.size() - 1 && callBack != null) {
                callBack.callSlidingLast();
            }
            draggingPastLast = false;
        }
    }

    /**
     * Drops the pages and their pictures.
     */
    public void clear() {
        // Removing the listener before the next setData adds it keeps callbacks from arriving
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.setAdapter(null);
        for (View page : pages) {
            ImageView image = page.findViewById(R.id.guide_iv);
            if (image != null) {
                image.setImageDrawable(null);
            }
        }
        pages.clear();
        points.clear();
        pointLayout.removeAllViews();
    }
}
