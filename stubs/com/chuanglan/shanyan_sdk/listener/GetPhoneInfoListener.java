// Stand-in for the ShanYan one-key login SDK: told the outcome of the phone number pre-fetch (code 1000 is success).
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
