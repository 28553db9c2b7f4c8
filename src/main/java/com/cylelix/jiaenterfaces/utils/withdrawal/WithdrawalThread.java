/*
 * Runs an Alipay authorization off the calling thread and broadcasts its outcome. run calls
 * AuthTask.authV2 with the supplied auth string, then posts the converted result on the default
 * EventBus as a TYPE_ALIPAY_AUTH_RESULT event for subscribers.
 */
package com.cylelix.jiaenterfaces.utils.withdrawal;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalThread extends Thread {
    private Activity context;
    private String authInfo;

    public WithdrawalThread(Activity context, String authInfo) {
        this.context = context;
        this.authInfo = authInfo;
    }

    @Override
    public void run() {
        super.run();
        AuthTask authTask = new AuthTask(context);
        Map<String, String> stringStringMap = authTask.authV2(authInfo, true);
        // Serializing the map and parsing it back copies its string keys onto AlipayAuthMap's
        // fields.
        String s = new Gson().toJson(stringStringMap);
        AlipayAuthMap alipayAuthMap = new Gson().fromJson(s, AlipayAuthMap.class);
        BusEvent busEvent = new BusEvent(BusEvent.EventType.TYPE_ALIPAY_AUTH_RESULT, 0, false, null, alipayAuthMap);
        EventBus.getDefault().post(busEvent);
    }
}
