// Replacement for com.minminaya.widget.GeneralRoundConstraintLayout: a ConstraintLayout whose content is
// clipped to rounded corners (10dp).
package com.minminaya.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GeneralRoundConstraintLayout extends ConstraintLayout {

    public GeneralRoundConstraintLayout(Context context) {
        this(context, null);
    }

    public GeneralRoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundCorners(this);
    }

    /** Clips the view to its bounds with rounded corners; shared with GeneralRoundLinearLayout. */
    static void roundCorners(View view) {
        final float radius = 10 * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }
}
