package com.cylelix.jiaenterfaces.utils.view;

import android.view.View;

/**
 * A click listener that ignores a second click arriving within MIN_CLICK_DELAY_TIME ms of the
 * last one it passed on.
 */
public abstract class PerfectClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 1000;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
