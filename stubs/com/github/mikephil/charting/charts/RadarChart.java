// Small replacement for MPAndroidChart's RadarChart: a View that draws the web (one spoke per entry and
// one ring per y-axis label step), each data set's polygon (outlined, optionally filled), the spoke labels
// from the x axis' ValueFormatter and, when enabled, the values; animateXY grows the polygons.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * Unlike MPAndroidChart, the legend and description are kept for configuration but never drawn,
 * and touch gestures such as highlighting are not handled.
 */
public class RadarChart extends View {

    private static final ValueFormatter VALUE_FORMATTER = new ValueFormatter() {
    };

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private RadarData data;
    private boolean rotationEnabled = true;
    private float webLineWidth = 1.5f;
    private float webLineWidthInner = 0.75f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private final float[] extraOffsets = new float[4];
    private float phase = 1f;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Rotating by touch is not offered by this chart; the switch is kept for the callers. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    /** Extra space around the chart in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    /** Grows the polygons from the centre over the longer of the two durations. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // MPAndroidChart animates each axis over its own duration; here a single phase drives
        // both.
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int spokes = data == null ? 0 : data.getMaxEntryCount();
        // With no data or no entries nothing is drawn, where MPAndroidChart shows its no-data
        // text.
        if (spokes == 0) {
            return;
        }
        float left = getPaddingLeft() + extraOffsets[0] * density;
        float top = getPaddingTop() + extraOffsets[1] * density;
        float right = getWidth() - getPaddingRight() - extraOffsets[2] * density;
        float bottom = getHeight() - getPaddingBottom() - extraOffsets[3] * density;
        float labelSpace = xAxis.isEnabled() ? xAxis.getTextSize() * density * 2f : 0;
        float radius = Math.min(right - left, bottom - top) / 2f - labelSpace;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float min = yAxis.minimumOr(0f);
        float max = yAxis.maximumOr(data.getYMax());
        float range = max > min ? max - min : 1f;

        // the web: spokes, then the rings
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < spokes; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, spokes), y(cy, radius, i, spokes), paint);
        }
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        int rings = yAxis.getLabelCount() - 1;
        for (int ring = 1; ring <= rings; ring++) {
            float r = radius * ring / rings;
            path.reset();
            for (int i = 0; i < spokes; i++) {
                if (i == 0) {
                    path.moveTo(x(cx, r, i, spokes), y(cy, r, i, spokes));
                } else {
                    path.lineTo(x(cx, r, i, spokes), y(cy, r, i, spokes));
                }
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        // one polygon per data set
        for (IRadarDataSet set : data.getDataSets()) {
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radius * phase * Math.max(0f, (set.getEntryForIndex(i).getValue() - min) / range);
                if (i == 0) {
                    path.moveTo(x(cx, r, i, spokes), y(cy, r, i, spokes));
                } else {
                    path.lineTo(x(cx, r, i, spokes), y(cy, r, i, spokes));
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, paint);
            }
            if (set.getLineWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth() * density);
                canvas.drawPath(path, paint);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        // spoke labels
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            paint.setTypeface(xAxis.getTypeface());
            paint.setTextSize(xAxis.getTextSize() * density);
            paint.setColor(xAxis.getTextColor());
            float r = radius + labelSpace / 2f;
            for (int i = 0; i < spokes; i++) {
                String label = xAxis.getValueFormatter().getFormattedValue(i);
                canvas.drawText(label, x(cx, r, i, spokes) + xAxis.getXOffset() * density,
                        y(cy, r, i, spokes) + paint.getTextSize() / 3f + xAxis.getYOffset() * density, paint);
            }
        }
        // ring values along the first spoke
        if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
            paint.setTypeface(yAxis.getTypeface());
            paint.setTextSize(yAxis.getTextSize() * density);
            paint.setColor(yAxis.getTextColor());
            for (int ring = 0; ring <= rings; ring++) {
                float value = min + range * ring / rings;
                canvas.drawText(yAxis.getValueFormatter().getFormattedValue(value),
                        cx + yAxis.getXOffset() * density, cy - radius * ring / rings + yAxis.getYOffset() * density, paint);
            }
        }
        // values at the polygon corners
        if (data.isDrawValuesEnabled()) {
            paint.setTypeface(data.getValueTypeface());
            paint.setTextSize(data.getValueTextSize() * density);
            paint.setColor(data.getValueTextColor());
            for (IRadarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float value = set.getEntryForIndex(i).getValue();
                    float r = radius * phase * Math.max(0f, (value - min) / range);
                    // Values always go through a default formatter; a formatter set on the data or
                    // data set, which MPAndroidChart would use, is not consulted.
                    canvas.drawText(VALUE_FORMATTER.getFormattedValue(value),
                            x(cx, r, i, spokes), y(cy, r, i, spokes) - paint.getTextSize() / 2f, paint);
                }
            }
        }
    }

    /** Spoke i of n starts at the top and goes clockwise. */
    private static float x(float cx, float r, int i, int n) {
        return cx + r * (float) Math.cos(angle(i, n));
    }

    private static float y(float cy, float r, int i, int n) {
        return cy + r * (float) Math.sin(angle(i, n));
    }

    private static double angle(int i, int n) {
        return Math.toRadians(-90 + 360.0 * i / n);
    }
}
