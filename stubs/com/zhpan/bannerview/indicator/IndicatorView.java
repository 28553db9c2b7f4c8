// Replacement for BannerViewPager's IndicatorView: a row of rounded marks, one per page, the current one
// wider and in the checked colour. BannerViewPager feeds it the page count, sizes, colours and position.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int current;
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.WHITE;
    private float normalWidth;
    private float checkedWidth;
    private float markHeight;
    private float gap;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = 8 * density;
        checkedWidth = 8 * density;
        markHeight = 8 * density;
        gap = 8 * density;
    }

    /** Corner radius of a mark; dashes override it. */
    protected float cornerRadius(float height) {
        return height / 2;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int current) {
        this.current = current;
        invalidate();
    }

    public void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setMarkWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        gap = normalWidth;
        requestLayout();
        invalidate();
    }

    public void setMarkHeight(float markHeight) {
        this.markHeight = markHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : (int) (checkedWidth + (pageSize - 1) * (normalWidth + gap));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) markHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws each mark in place and jumps straight to the current page, with one rounded-mark
        // style; the library's IndicatorView slides between marks as the pager scrolls and offers
        // several indicator styles.
        if (pageSize <= 1) {
            return;
        }
        float total = checkedWidth + (pageSize - 1) * (normalWidth + gap);
        float left = (getWidth() - total) / 2;
        float top = (getHeight() - markHeight) / 2;
        float radius = cornerRadius(markHeight);
        for (int i = 0; i < pageSize; i++) {
            float width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            rect.set(left, top, left + width, top + markHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + gap;
        }
    }
}
