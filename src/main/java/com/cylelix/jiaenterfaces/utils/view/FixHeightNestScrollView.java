package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose content starts with a header: the first view inside its child.
 */
public class FixHeightNestScrollView extends NestedScrollView {

    public FixHeightNestScrollView(Context context) {
        super(context);
    }

    public FixHeightNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The header's height in px: how far the content scrolls before the header is gone; 0 without
     * a header.
     */
    public int getHeaderHeight() {
        if (getChildCount() == 0) {
            return 0;
        }
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0).getHeight();
        }
        return 0;
    }
}
