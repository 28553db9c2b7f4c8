// Stand-in for the ShanYan one-key login SDK: told whether the auth screen opened (code 1000 is success).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
