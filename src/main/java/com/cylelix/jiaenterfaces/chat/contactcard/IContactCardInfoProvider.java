/*
 * Fetches contact user info, either every contact or only those matching an appKey, appId and
 * name. Neither method returns data; results come back through the nested callback.
 */
package com.cylelix.jiaenterfaces.chat.contactcard;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 获取通讯录列表时，默认返回通讯录所有数据。
 */
public interface IContactCardInfoProvider {

    /**
     * 获取通讯录所有数据。
     *
     * @param callback 获取的回调。
     */
    void getContactAllInfoProvider(IContactCardInfoCallback callback);

    /**
     * 获取指定条件的通讯录数据。
     *
     * @param callback 获取的回调。
     */
    void getContactAppointedInfoProvider(String appKey, String appId, String name, IContactCardInfoCallback callback);


    /**
     * 使用{@link IContactCardInfoProvider}或其子接口时，必须调用此callback接口返回数据。
     */
    interface IContactCardInfoCallback {
        /**
         * Receives the fetched contacts as UserInfo or any subtype of it.
         */
        void getContactCardInfoCallback(List<? extends UserInfo> userInfoList);
    }
}
