/*
 * Reports connectivity changes. On each broadcast it compares the current connection with the flag
 * stored in JiaApplication, and only when they differ does it update that flag and call
 * onNetworkChanged.
 */
package com.cylelix.jiaenterfaces.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylelix.jiaenterfaces.utils.commen.Utils;

/**
 * 利用广播接收器监听网络状态
 */
public class NetworkStateChangedReceiver extends BroadcastReceiver {
    /**
     * Empty default; BaseActivity overrides it to forward to its own handler.
     */
    public void onNetworkChanged(boolean isNetworkConnected) {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetworkConnected = Utils.getNetConnected(context);
        if (isNetworkConnected != JiaApplication.getNetconnected()) { //网络状态已改变
            JiaApplication.setNetState(isNetworkConnected);
            onNetworkChanged(isNetworkConnected);
        }
    }
}
