/*
 * Clips drawing to a circle centred in the view, with the shorter side as its diameter. The circle
 * is rebuilt whenever the size changes, so a non-square view shows a centred circle and its
 * corners stay transparent.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture in a circle, for avatars.
 */
public class EaseImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public EaseImageView(Context context) {
        super(context);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // The path is empty until the first size change, and the check keeps the image from being
        // clipped to nothing before then.
        if (!clip.isEmpty()) {
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
        // Restoring the saved count removes the clip after the image is drawn.
        canvas.restoreToCount(save);
    }
}
