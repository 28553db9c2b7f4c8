/*
 * Draws a level gauge: a thick dashed arc, five level names with point thresholds 0, 100, 300, 600
 * and 1000, and an icon, all placed from the view's width. Callers set the arc colour with
 * setColor and the arc's start and sweep, in degrees, through the angle setters; only the sweep
 * and current-angle setters trigger a redraw. Each onDraw sets up the shared Paint objects again
 * and recomputes the arc rectangle, so no geometry is kept between frames. Size comes from the
 * default View measuring; the size and measure overrides only log.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.zhpan.idea.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DashedRingView extends View {

    private Context context;

    Path path = new Path();
    Paint paint = new Paint();
    Paint textPaint = new Paint();
    Paint bitmapPaint = new Paint();
    //圆弧所在矩形
    private RectF rectf;

    // 正常情况查看 Canvas.drawArc方法文档

    //起始角度
    private float startAnglePercent;

    //滑过的弧度
    private float sweepAnglePercent;

    //当前的最后角度
    private float currentSweepAngle;
    /**
     * Holds a colour resource id, not an ARGB value: onDraw resolves it with
     * ContextCompat.getColor, which throws for an id that is not a colour resource, so call
     * setColor before the first draw.
     */
    private int bgColor;

    private List<Integer> list = new ArrayList<>();
    /**
     * Arc radius in pixels, set in onDraw to a quarter of the width plus 20 dp.
     */
    private int roundradius;

    public DashedRingView(Context context) {
        super(context);
        this.context=context;
    }

    public DashedRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public DashedRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }

    public void setColor(int color) {
        bgColor = color;
    }

    public float getStartAnglePercent() {
        return startAnglePercent;
    }

    /**
     * Unlike the sweep setter this does not invalidate, so a new start angle shows only on the
     * next redraw; when changing both, set the start before the sweep.
     */
    public void setStartAnglePercent(float startAnglePercent) {
        this.startAnglePercent = startAnglePercent;
    }

    public float getSweepAnglePercent() {
        return sweepAnglePercent;
    }

    /**
     * Passed straight to Canvas.drawArc as degrees, swept clockwise from the start angle, where 0
     * points to the right of the centre.
     */
    public void setSweepAnglePercent(float sweepAnglePercent) {
        this.sweepAnglePercent = sweepAnglePercent;
        invalidate();
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        this.currentSweepAngle = currentSweepAngle;
        invalidate();
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.e("DashedRingView","onSizeChanged"+w+"--"+h+"--"+oldw+"--"+oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left to View; the override only logs the raw measure specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.e("DashedRingView","onMeasure"+widthMeasureSpec+"--"+heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.e("DashedRingView","onDraw");
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 20 dp wide and centred on the rectangle's edge, so it reaches 10 dp
        // outside; the 10 dp top inset below keeps the top of the stroke at the view's top edge.
        paint.setStrokeWidth(Uiutils.dip2px(context, 20));
        paint.setAntiAlias(true);

        // With a 1080 px width and 3 px per dp, radius = 1080 / 4 + 60 = 330, so the rectangle
        // spans x 210 to 870 and y 30 to 690; the integer division drops any remainder of width /
        // 4.
        roundradius = getWidth() / 4 + Uiutils.dip2px(context, 20);
        rectf = new RectF(getWidth() / 2 - roundradius, Uiutils.dip2px(context, 10), getWidth() / 2 + roundradius, Uiutils.dip2px(context, 10) + roundradius * 2);
        paint.setColor(ContextCompat.getColor(context, bgColor));
        // Draws 5 px dashes with 25 px gaps along the arc, starting at phase 0.
        DashPathEffect effect = new DashPathEffect(new float[]{5, 25}, 0);
        paint.setPathEffect(effect);
        // useCenter is false, so only the arc is stroked, with no lines to the centre.
        canvas.drawArc(rectf, startAnglePercent, sweepAnglePercent, false, paint);

        // Text size is 30 raw pixels, not scaled for density, while the positions around it use
        // dp.
        textPaint.setTextSize(30);
        textPaint.setColor(ContextCompat.getColor(context, R.color.yellow_F89D4C));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);

        // Names are mirrored about the centre x, which is also each name's centre because of the
        // CENTER alignment. The outer pair sits radius + 20 dp out at 2 * radius - 20 dp down, the
        // inner pair radius + 30 dp out at radius - 20 dp down, and the middle one near the top.
        // With the numbers above, the lower-left name is at (150, 600) and the upper-left one at
        // (120, 270).
        canvas.drawText("普通家", getWidth() / 2 - roundradius - Uiutils.dip2px(context, 20), roundradius * 2 - Uiutils.dip2px(context, 20), textPaint);
        canvas.drawText("青铜家", getWidth() / 2 - roundradius - Uiutils.dip2px(context, 30), roundradius - Uiutils.dip2px(context, 20), textPaint);
        canvas.drawText("白银家", getWidth() / 2, Uiutils.dip2px(context, 20) + textPaint.getFontSpacing(), textPaint);
        canvas.drawText("黄金家", getWidth() / 2 + roundradius + Uiutils.dip2px(context, 30), roundradius - Uiutils.dip2px(context, 20), textPaint);
        canvas.drawText("黑钻家", getWidth() / 2 + roundradius + Uiutils.dip2px(context, 20), roundradius * 2 - Uiutils.dip2px(context, 20), textPaint);

        // Each threshold goes one font spacing below its level name, at the same x.
        canvas.drawText("0", getWidth() / 2 - roundradius - Uiutils.dip2px(context, 20), roundradius * 2 - Uiutils.dip2px(context, 20) + textPaint.getFontSpacing(), textPaint);
        canvas.drawText("100", getWidth() / 2 - roundradius - Uiutils.dip2px(context, 30), roundradius - Uiutils.dip2px(context, 20) + textPaint.getFontSpacing(), textPaint);
        canvas.drawText("300", getWidth() / 2, Uiutils.dip2px(context, 20) + textPaint.getFontSpacing() * 2, textPaint);
        canvas.drawText("600", getWidth() / 2 + roundradius + Uiutils.dip2px(context, 30), roundradius - Uiutils.dip2px(context, 20) + textPaint.getFontSpacing(), textPaint);
        canvas.drawText("1000", getWidth() / 2 + roundradius + Uiutils.dip2px(context, 20), roundradius * 2 - Uiutils.dip2px(context, 20) + textPaint.getFontSpacing(), textPaint);

        // The icon resource is decoded again on every draw.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray);
        Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray);
        Bitmap bitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray);

        // Each copy is drawn with its top-left corner at centre x - radius + 20 dp and radius - 20
        // dp down; with the numbers above that is (270, 270).
        canvas.drawBitmap(bitmap1, getWidth() / 2 - roundradius + Uiutils.dip2px(context, 20), roundradius - Uiutils.dip2px(context, 20), bitmapPaint);
        canvas.drawBitmap(bitmap2, getWidth() / 2 - roundradius + Uiutils.dip2px(context, 20), roundradius - Uiutils.dip2px(context, 20), bitmapPaint);
        canvas.drawBitmap(bitmap3, getWidth() / 2 - roundradius + Uiutils.dip2px(context, 20), roundradius - Uiutils.dip2px(context, 20), bitmapPaint);
        canvas.drawBitmap(bitmap4, getWidth() / 2 - roundradius + Uiutils.dip2px(context, 20), roundradius - Uiutils.dip2px(context, 20), bitmapPaint);
        canvas.drawBitmap(bitmap5, getWidth() / 2 - roundradius + Uiutils.dip2px(context, 20), roundradius - Uiutils.dip2px(context, 20), bitmapPaint);

    }
}
