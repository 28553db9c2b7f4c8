/*
 * Runs an Alipay payment on its own thread and broadcasts the outcome. The order string goes to
 * PayTask, the returned map is turned into an AlipayMap through a Gson round trip, and the result
 * is posted on the default EventBus inside a BusEvent.
 */
package com.cylelix.jiaenterfaces.utils.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AlipayThread extends Thread {
    private Activity context;
    private String orderInfo;

    public AlipayThread(Activity context, String orderInfo) {
        this.context = context;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        super.run();
        PayTask alipay = new PayTask(context);
        Map<String, String> resultMap = alipay.payV2(orderInfo, true);
        String json = new Gson().toJson(resultMap);
        AlipayMap payMap = new Gson().fromJson(json, AlipayMap.class);
        BusEvent busEvent = new BusEvent(7, 0, false, null, payMap);
        EventBus.getDefault().post(busEvent);
    }
}
