/*
 * When the view has a drawable, it takes the width the parent offers and sets its height to keep
 * the drawable's aspect ratio.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 形状是根据图片的形状对应展示,不管View的大小是多大,图片大小在View中是怎么展示的
 * 请谨慎使用
 */
public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is rounded up: width 300 with a 200 by 100 drawable gives 150, and width 301
            // gives 150.5, which becomes 151.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
