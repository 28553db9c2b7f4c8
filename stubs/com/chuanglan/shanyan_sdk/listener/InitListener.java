// Stand-in for the ShanYan one-key login SDK: told the outcome of init (code 1000 is success).
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
