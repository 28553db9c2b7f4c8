/*
 * Draws a score gauge of 49 tick marks on a 288-degree arc that is open at the bottom. The ticks
 * form four 12-tick segments plus one closing tick, and each segment start gets a label, a
 * threshold number and an icon. textList and numList supply the five labels and thresholds, and
 * setCurrentScore supplies the score. On each pass, onDraw rebuilds the ring geometry from the
 * view width and then calls drawLineText, which colors every tick yellow or gray from the score
 * and fills each segment in proportion to the score's progress through its band. The list setters
 * do not redraw, so call them before setCurrentScore or follow them with invalidate.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.zhpan.idea.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProgressRingView extends View {
    private Context context;
    private Paint mPaint;
    private Paint mTextPaint;
    private Paint bitmapPaint;
    private Paint mInsidePaint;

    /**
     * 宽度
     */
    public int mWidth;
    /**
     * 高度
     */
    private float height;
    /**
     * 中心点X
     */
    public float centerX;
    /**
     * 中心点Y
     */
    public float centerY;
    /**
     * 圆环半径 mRadius
     */
    public float mRadius;

    /**
     * 圆环宽度 mCircleWidth
     */
    public float mCircleWidth;

    /**
     * 画图开始X
     */
    public float startXWidth;

    /**
     * 画图开始Y
     */
    public float startYWidth;


    /**
     * 长刻度距离圆环距离
     */
    private int longLineLength;
    /**
     * 短刻度距离圆环距离
     */
    private int shortLineLength;
    /**
     * 前进间距线
     */
    private int insideLineLength;

    /**
     * Both lists are read at indexes 0 to 4 during drawing, so each needs at least five entries.
     * numList entries go through Integer.valueOf on every draw, so each must be an integer string,
     * and the band checks assume the values ascend.
     */
    private List<String> textList = new ArrayList<>();
    private List<String> numList = new ArrayList<>();
    //图标列表
    private List<Bitmap> bitmapGrayList = new ArrayList<>();
    /**
     * Index k of either icon list is the icon drawn at the start of segment k, at tick 12 * k;
     * drawLineText picks the gray or color variant per segment.
     */
    private List<Bitmap> bitmapColorList = new ArrayList<>();

    /**
     * These hold color resource ids, not color values; every use resolves them through
     * ContextCompat.getColor.
     */
    private int paintColorYellow;
    private int paintColorGray;

    /**
     * Compared with the numList thresholds on each draw; the default 0 leaves every tick gray
     * while the thresholds are positive.
     */
    private int currentScore;

    /**
     * Replaces the list by reference and does not call invalidate, so new labels appear only on
     * the next redraw, such as the one setCurrentScore requests.
     */
    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setNumList(List<String> numList) {
        this.numList = numList;
    }

    /**
     * Returns the baseline of the last threshold number, which drawLineText stores when it draws
     * the label at tick 48; it stays 0 until a draw has run with both lists filled.
     */
    public float getTrueHeight() {
        return height;
    }

    public ProgressRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ProgressRingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Stores the score and requests a redraw, which is when the tick colors are worked out again.
     */
    public void setCurrentScore(int score) {
        this.currentScore = score;
        invalidate();
    }

    /**
     * Runs from every constructor, so each instance builds its own paints and decodes its ten icon
     * bitmaps once rather than on every draw.
     */
    private void init() {
        //================== 代码画图标相关 ===============

        bitmapPaint = new Paint();
        bitmapPaint.setTextAlign(Paint.Align.CENTER); //文字居中的方法


        //================== 代码画图标相关 ===============

        // 该方法即setAntiAlias,设置是否使用抗锯齿功能,会消耗较多资源，绘制图形速度会变慢.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // 设置画笔样式，即STROKE空心
        mPaint.setStyle(Paint.Style.STROKE);
        //设置画笔线末尾样式，ROUND形状:圆头，类型SQUARE, BUTT
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        //刻度内部线
        mInsidePaint = new Paint();
        mInsidePaint.setAntiAlias(true);
        // 设置画笔样式，即STROKE空心
        mInsidePaint.setStyle(Paint.Style.STROKE);
        //设置画笔线末尾样式，ROUND形状:圆头，类型SQUARE, BUTT
        mInsidePaint.setStrokeCap(Paint.Cap.ROUND);
        mInsidePaint.setColor(ContextCompat.getColor(context, R.color.gray_F6));
        mInsidePaint.setStrokeWidth(Uiutils.dip2px(context, 2));

        mTextPaint = new Paint();
        // Text size is a raw pixel value, unlike the tick lengths and offsets, which go through
        // Uiutils.dip2px.
        mTextPaint.setTextSize(30);
        mTextPaint.setTextAlign(Paint.Align.CENTER);  //文字居中的方法
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setAntiAlias(true);

        //刻度短线距离圆环距离
        shortLineLength = Uiutils.dip2px(context, 22);
        //刻度长线距离圆环距离
        longLineLength = Uiutils.dip2px(context, 22);
        //刻度内部线
        insideLineLength = Uiutils.dip2px(context, 3);

        //小图标对应图片
        bitmapGrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_normal_small_gray));
        bitmapGrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_green_small_gray));
        bitmapGrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_gray));
        bitmapGrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_yellow_small_gray));
        bitmapGrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_diamond_small_gray));

        //小图标彩色对应图片
        bitmapColorList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_normal_small_gray));
        bitmapColorList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_green_small_color));
        bitmapColorList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_white_small_color));
        bitmapColorList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_yellow_small_color));
        bitmapColorList.add(BitmapFactory.decodeResource(getResources(), R.drawable.icon_diamond_small_color));


        paintColorYellow = R.color.yellow_F89D4C;
        paintColorGray = R.color.black_999;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both paints start each pass gray; drawLineText then sets them again for every tick
        // before drawing it.
        mPaint.setColor(ContextCompat.getColor(context, paintColorGray));//外部圆的颜色
        mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));//外部圆的颜色

        // Geometry is rebuilt from the current width on every draw. mWidth / 4 and mWidth / 2 are
        // integer divisions, so a width of 401 gives a quarter of 100 and centerX 200. centerY is
        // one radius plus a fixed margin, so the ring's top sits that margin below the view's top
        // edge.
        mWidth = getWidth();
        //圆ring半径 加上偏差值
        mRadius = mWidth / 4 + Uiutils.dip2px(context, 10);
        //圆ring宽度
        mCircleWidth = Uiutils.dip2px(context, 20);
        //画圆中心点X
        centerX = mWidth / 2;
        //画圆中心点Y
        centerY = mRadius + Uiutils.dip2px(context, 20);
        startXWidth = mWidth / 2 - mRadius / 2;
        startYWidth = centerY + mRadius / 2;

        // Only emptiness is checked here, but drawLineText reads five entries from each list.
        if (textList.size() > 0 && numList.size() > 0) {
            drawLineText(canvas);
        }
    }


    /**
     * 绘制刻度
     */
    private void drawLineText(Canvas canvas) {
        //圆环坐标转换
        //内部线的半径
        float insideLineRadius = mRadius - Uiutils.dip2px(context, 10);

        float x1 = 0;// 刻度起始位置X坐标（圆环上）
        float y1 = 0;// 刻度起始位置Y坐标（圆环上）
        float x3 = 0;// 刻度结束位置X坐标
        float y3 = 0;// 刻度结束位置Y坐标
        float x5 = 0;//刻度内部线起始位置X坐标
        float y5 = 0;//刻度内部线起始位置Y坐标
        float x6 = 0;//刻度内部线结束位置X坐标
        float y6 = 0;//刻度内部线结束位置Y坐标

        // Angles are in degrees on the canvas, where y grows downward. Steps of 6 from -234 reach
        // 54 on the 49th tick, so the arc sweeps 288 degrees clockwise through the top (-90) and
        // leaves a 72-degree gap centred straight down. Segment starts fall at -234, -162, -90,
        // -18 and 54.
        float sAngle = -234;// 初始化角度

        // Ticks 0 to 47 form four segments of 12, with segment k running from numList[k] to
        // numList[k+1]; tick 48 stands alone for numList[4].
        for (int i = 0; i < 49; i++) {
            x1 = (float) (centerX + mRadius * Math.cos(sAngle * Math.PI / 180));//刻度起点X坐标
            y1 = (float) (centerY + mRadius * Math.sin(sAngle * Math.PI / 180));//刻度起点Y坐标

            x5 = (float) (centerX + insideLineRadius * Math.cos(sAngle * Math.PI / 180));//内部线起点X坐标
            y5 = (float) (centerY + insideLineRadius * Math.sin(sAngle * Math.PI / 180));//内部线起始位置Y坐标

            x6 = (float) ((centerX + (insideLineRadius + insideLineLength) * Math.cos(sAngle * Math.PI / 180)));//内部线结束点X坐标
            y6 = (float) ((centerY + (insideLineRadius + insideLineLength) * Math.sin(sAngle * Math.PI / 180)));//内部线结束点Y坐标

            // The inner mark sits just inside the ring, from insideLineRadius outward by
            // insideLineLength, and keeps its fixed color whatever the score.
            canvas.drawLine(x5, y5, x6, y6, mInsidePaint);

            //同一个图标的时候，每个刻度间隔度数，12、24、36、48
            // i+=12为 一个图标的过度范围

            //第一个图标
            if (i < 12) {
                //在第一、二个分数之间的
                if (currentScore >= Integer.valueOf(numList.get(0)) && currentScore < Integer.valueOf(numList.get(1))) {
                    //设置刻度，以及划线颜色改变
                    if (txfloat(currentScore - Integer.valueOf(numList.get(0)), (Integer.valueOf(numList.get(1)) - Integer.valueOf(numList.get(0)))) * 12 >= i) {
                        // Yellow when the fraction of the first band covered, scaled to 12 ticks,
                        // reaches i. For example, a band of 0 to 60 with score 30 gives 6, so
                        // ticks 0 to 6 are yellow. The ratio is taken against the width of the
                        // first band.
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    } else {
                        // Ticks beyond the filled fraction of the first band stay gray.
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    }
                    //只绘制一次图标
                    if (i == 0)
                        canvas.drawBitmap(bitmapGrayList.get(0), x1, y1 - Uiutils.dip2px(context, 18), bitmapPaint);
                } else if (currentScore < Integer.valueOf(numList.get(0))) {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    // A score below numList[0] leaves the whole first segment gray.
                    mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    //只绘制一次图标
                    if (i == 0)
                        canvas.drawBitmap(bitmapGrayList.get(0), x1, y1 - Uiutils.dip2px(context, 18), bitmapPaint);
                } else {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    // Reached for any score at or above numList[1], so the whole first segment
                    // turns yellow.
                    mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    //只绘制一次图标
                    if (i == 0)
                        canvas.drawBitmap(bitmapColorList.get(0), x1, y1 - Uiutils.dip2px(context, 18), bitmapPaint);
                }
                //到第二个图标的
            } else if (i < 24) {
                // Segments 1 to 3 share one pattern: gray below their lower threshold, a partial
                // fill while the score lies inside their band, and fully yellow at or above their
                // upper threshold. Their icon switches to the color variant once the score reaches
                // the lower threshold, while segment 0's icon waits for numList[1].
                if (currentScore < Integer.valueOf(numList.get(1))) {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    //只绘制一次图标
                    if (i == 12)
                        canvas.drawBitmap(bitmapGrayList.get(1), x1 + Uiutils.dip2px(context, 5), y1 - Uiutils.dip2px(context, 5), bitmapPaint);
                } else if (currentScore >= Integer.valueOf(numList.get(1)) && currentScore < Integer.valueOf(numList.get(2))) {
                    //设置刻度，以及划线颜色改变
                    if (txfloat(currentScore - Integer.valueOf(numList.get(1)), (Integer.valueOf(numList.get(2)) - Integer.valueOf(numList.get(1)))) * 12 >= i - 12) {
                        // The tick index is offset by 12 so the fill counts from this segment's
                        // start. For example, with numList[1] 60, numList[2] 120 and score 90, the
                        // ratio 0.5 gives 6, so ticks 12 through 18 turn yellow.
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    } else {
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    }
                    //只绘制一次图标
                    if (i == 12)
                        canvas.drawBitmap(bitmapColorList.get(1), x1 + Uiutils.dip2px(context, 5), y1 - Uiutils.dip2px(context, 5), bitmapPaint);
                } else {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    //只绘制一次图标
                    if (i == 12)
                        canvas.drawBitmap(bitmapColorList.get(1), x1 + Uiutils.dip2px(context, 5), y1 - Uiutils.dip2px(context, 5), bitmapPaint);
                }
            } else if (i < 36) {
                // Same pattern for the third segment, with thresholds numList[2] and numList[3]
                // and a tick offset of 24. The icon offsets differ per segment because drawBitmap
                // places the bitmap's top-left corner at the given point.
                if (currentScore < Integer.valueOf(numList.get(2))) {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    //只绘制一次图标
                    if (i == 24)
                        canvas.drawBitmap(bitmapGrayList.get(2), x1 - Uiutils.dip2px(context, 7), y1 + Uiutils.dip2px(context, 5), bitmapPaint);
                } else if (currentScore >= Integer.valueOf(numList.get(2)) && currentScore < Integer.valueOf(numList.get(3))) {
                    //设置刻度，以及划线颜色改变
                    if (txfloat(currentScore - Integer.valueOf(numList.get(2)), (Integer.valueOf(numList.get(3)) - Integer.valueOf(numList.get(2)))) * 12 >= i - 24) {
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    } else {
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    }
                    //只绘制一次图标
                    if (i == 24)
                        canvas.drawBitmap(bitmapColorList.get(2), x1 - Uiutils.dip2px(context, 7), y1 + Uiutils.dip2px(context, 5), bitmapPaint);
                } else {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    //只绘制一次图标
                    if (i == 24)
                        canvas.drawBitmap(bitmapColorList.get(2), x1 - Uiutils.dip2px(context, 7), y1 + Uiutils.dip2px(context, 5), bitmapPaint);
                }
            } else if (i < 48) {
                // Fourth segment: thresholds numList[3] and numList[4], with a tick offset of 36.
                if (currentScore < Integer.valueOf(numList.get(3))) {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    //只绘制一次图标
                    if (i == 36)
                        canvas.drawBitmap(bitmapGrayList.get(3), x1 - Uiutils.dip2px(context, 17), y1 - Uiutils.dip2px(context, 7), bitmapPaint);
                } else if (currentScore >= Integer.valueOf(numList.get(3)) && currentScore < Integer.valueOf(numList.get(4))) {
                    //设置刻度，以及划线颜色改变
                    if (txfloat(currentScore - Integer.valueOf(numList.get(3)), (Integer.valueOf(numList.get(4)) - Integer.valueOf(numList.get(3)))) * 12 >= i - 36) {
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    } else {
                        mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                        mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    }
                    //只绘制一次图标
                    if (i == 36)
                        canvas.drawBitmap(bitmapColorList.get(3), x1 - Uiutils.dip2px(context, 17), y1 - Uiutils.dip2px(context, 7), bitmapPaint);
                } else {
                    //设置刻度，以及划线颜色改变
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    //只绘制一次图标
                    if (i == 36)
                        canvas.drawBitmap(bitmapColorList.get(3), x1 - Uiutils.dip2px(context, 17), y1 - Uiutils.dip2px(context, 7), bitmapPaint);
                }
            } else {
                // The final tick is yellow once the score reaches numList[4].
                if (currentScore >= Integer.valueOf(numList.get(4))) {
                    //设置刻度颜色
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    mPaint.setColor(ContextCompat.getColor(context, paintColorYellow));
                    //只绘制一次图标
                    canvas.drawBitmap(bitmapColorList.get(4), x1 - Uiutils.dip2px(context, 17), y1 - Uiutils.dip2px(context, 17), bitmapPaint);
                } else {
                    //设置刻度颜色
                    mTextPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    // Below numList[4], the closing tick and its icon stay gray.
                    mPaint.setColor(ContextCompat.getColor(context, paintColorGray));
                    //只绘制一次图标
                    canvas.drawBitmap(bitmapGrayList.get(4), x1 - Uiutils.dip2px(context, 17), y1 - Uiutils.dip2px(context, 17), bitmapPaint);
                }
            }

            // Segment starts (i = 0, 12, 24, 36, 48) get a thicker stroke and a label pair. Short
            // and long ticks share the same outward length, so only stroke width tells them apart.
            // Each label takes the color this iteration has just set on mTextPaint.
            if (i % 12 == 0) {
                //每个等级的起点画两笔粗的
                mPaint.setStrokeWidth(Uiutils.dip2px(context, 4));
                //长线
                x3 = (float) (centerX + (mRadius + longLineLength) * Math.cos(sAngle * Math.PI / 180));//长刻度结束点X坐标
                y3 = (float) (centerY + (mRadius + longLineLength) * Math.sin(sAngle * Math.PI / 180));//长刻度结束点Y坐标
                // i / 12 selects label and threshold 0 to 4. With centered alignment, x is the
                // text's midpoint: the offsets push left-side labels left, the top label up and
                // right-side labels right. Each number is drawn one font spacing below its label.
                switch (i / 12) {
                    case 0:
                        canvas.drawText(textList.get(0), x3 - Uiutils.dip2px(context, 25), y3 + Uiutils.dip2px(context, 10), mTextPaint);
                        canvas.drawText(numList.get(0), x3 - Uiutils.dip2px(context, 25), y3 + Uiutils.dip2px(context, 10) + mTextPaint.getFontSpacing(), mTextPaint);
                        break;
                    case 1:
                        canvas.drawText(textList.get(1), x3 - Uiutils.dip2px(context, 25), y3, mTextPaint);
                        canvas.drawText(numList.get(1), x3 - Uiutils.dip2px(context, 25), y3 + mTextPaint.getFontSpacing(), mTextPaint);
                        break;
                    case 2:
                        canvas.drawText(textList.get(2), x3, y3 - Uiutils.dip2px(context, 20), mTextPaint);
                        canvas.drawText(numList.get(2), x3, y3 - Uiutils.dip2px(context, 20) + mTextPaint.getFontSpacing(), mTextPaint);
                        break;
                    case 3:
                        canvas.drawText(textList.get(3), x3 + Uiutils.dip2px(context, 25), y3, mTextPaint);
                        canvas.drawText(numList.get(3), x3 + Uiutils.dip2px(context, 25), y3 + mTextPaint.getFontSpacing(), mTextPaint);
                        break;
                    case 4:
                        canvas.drawText(textList.get(4), x3 + Uiutils.dip2px(context, 25), y3 + Uiutils.dip2px(context, 10), mTextPaint);
                        canvas.drawText(numList.get(4), x3 + Uiutils.dip2px(context, 25), y3 + Uiutils.dip2px(context, 10) + mTextPaint.getFontSpacing(), mTextPaint);
                        // Stores the baseline of the last number for getTrueHeight; it is
                        // reassigned on every draw.
                        height = y3 + Uiutils.dip2px(context, 10) + mTextPaint.getFontSpacing();
                        LogUtils.e("dsadasdasdheightheight", height + "--");
                        break;
                }
            } else {
                //短线
                mPaint.setStrokeWidth(Uiutils.dip2px(context, 2));
                // All other ticks use the thin stroke and end shortLineLength beyond the ring.
                x3 = (float) (centerX + (mRadius + shortLineLength) * Math.cos(sAngle * Math.PI / 180));//短刻度结束点X坐标
                y3 = (float) (centerY + (mRadius + shortLineLength) * Math.sin(sAngle * Math.PI / 180));//短刻度结束点Y坐标
            }
            //刻度线
            canvas.drawLine(x1, y1, x3, y3, mPaint);
            //计算上一次结束度数，即下一次开始的度数
            sAngle += 6;
        }
    }


    /**
     * Returns start / end as a float fraction. drawLineText passes how far the score sits above a
     * band's lower threshold and the band width, so 30 and 60 give 0.5. It is reached only when
     * the score lies in [lower, upper), so the width there is positive.
     */
    public static float txfloat(int start, int end) {
        return (float) start / (float) end;
    }


}
