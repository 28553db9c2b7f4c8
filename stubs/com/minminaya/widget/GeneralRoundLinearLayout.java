// Replacement for com.minminaya.widget.GeneralRoundLinearLayout: a LinearLayout whose content is clipped
// to rounded corners (10dp).
package com.minminaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GeneralRoundLinearLayout extends LinearLayout {

    public GeneralRoundLinearLayout(Context context) {
        this(context, null);
    }

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GeneralRoundConstraintLayout.roundCorners(this);
    }
}
