/*
 * Clips an image view's drawing to a regular hexagon with a point at the top and another at the
 * bottom, rebuilt whenever the view's size changes.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture in a hexagon with points at top and bottom.
 */
public class HexagonImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public HexagonImageView(Context context) {
        super(context);
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        // The radius is half the shorter side, so the hexagon fits. For a 200x100 view, r = 50 and
        // the top vertex is at (100, 0).
        float r = Math.min(w, h) / 2f;
        for (int i = 0; i < 6; i++) {
            // Starting at -90 degrees places the first vertex straight up, and 60-degree steps put
            // the fourth vertex straight down.
            double angle = Math.toRadians(60 * i - 90);
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                clip.moveTo(x, y);
            } else {
                clip.lineTo(x, y);
            }
        }
        clip.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Until the first size change, the path is empty and the image draws unclipped.
        if (!clip.isEmpty()) {
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
