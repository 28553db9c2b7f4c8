/*
 * Handles requests from WeChat on top of the Umeng callback activity. A show-message request has
 * its messageExt passed to Utils.copyStr before StartActivity opens.
 */
package com.cylelix.jiaenterfaces.wxapi;

import android.net.Uri;

import com.cylelix.jiaenterfaces.login.ui.StartActivity;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if(req instanceof ShowMessageFromWX.Req){
                    WXMediaMessage message = ((ShowMessageFromWX.Req) req).message;
                    String messageExt = message.messageExt;
                    // Any exception from parsing, copying or launching is swallowed, so the
                    // request still reaches super.onReq.
                    try {
                        Uri uri = Uri.parse(messageExt);
                        String scheme = uri.getScheme();
                        Utils.copyStr(this,messageExt,null);
                        StartActivity.start(this);
                    }catch (Exception e){}
                }
                break;
        }
        // Reached for every request type, including after show-message handling.
        super.onReq(req);
    }
}
