// Replacement for BannerViewPager's DashIndicatorView: the page indicator drawn as square-cornered dashes.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class DashIndicatorView extends IndicatorView {

    public DashIndicatorView(Context context) {
        super(context);
    }

    public DashIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float cornerRadius(float height) {
        return 0;
    }
}
