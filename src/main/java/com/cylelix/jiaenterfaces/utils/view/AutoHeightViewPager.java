/*
 * ViewPager that sets its height to that of its tallest visible child instead of filling the
 * height it is given. onMeasure stores the specs it receives so that recaculateHeight can measure
 * again later.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {
    private int widthMeasure;
    private int heightMeasure;

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //下面遍历所有child的高度
        this.widthMeasure = widthMeasureSpec;
        this.heightMeasure = heightMeasureSpec;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // An UNSPECIFIED height lets each child report its natural height at the pager's
                // width; GONE children are skipped.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) //采用最大的view的高度。
                    height = h;
            }
        }
        // The tallest height becomes an EXACTLY spec: children of 200 and 350 pixels give 350, and
        // with no visible children the pager is 0 high.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void recaculateHeight() {
        // Re-runs measurement with the last specs received; before the first measure pass both are
        // 0. The layout request lets the new height reach the screen.
        this.onMeasure(widthMeasure, heightMeasure);
        requestLayout();
    }
}
