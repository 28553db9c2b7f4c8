// Stand-in for the ShanYan one-key login SDK: told the outcome of the auth screen (token JSON on success) (code 1000 is success).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
