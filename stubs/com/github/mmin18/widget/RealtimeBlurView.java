// Stand-in for RealtimeBlurView (a live blur renderer): a View that veils what lies behind it with a
// translucent white layer instead of blurring it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
    }
}
