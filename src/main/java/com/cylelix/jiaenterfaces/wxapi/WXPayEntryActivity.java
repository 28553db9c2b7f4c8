/*
 * Receives WeChat's callback intents, turns a payment response into a bus event, and closes itself
 * after any response. The IWXAPI handle is created in onCreate and reused for later intents.
 */
package com.cylelix.jiaenterfaces.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's result screen: WeChat opens it after a payment, and the result goes to the screen that
 * waits for it as BusEvent 8 (success when errCode is 0, and a message).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.WEIXIN_ID));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent for a reused instance before WeChat's SDK parses the new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
            // WeChat's own error text is used when present; otherwise a fixed success or failure
            // message is chosen from errCode.
            String message = !TextUtils.isEmpty(resp.errStr) ? resp.errStr : success ? "支付成功" : "支付失败";
            EventBus.getDefault().post(new BusEvent(8, 0, success, message, null));
        }
        // Runs for every response, payment or not, so no response leaves this screen open.
        finish();
    }
}
