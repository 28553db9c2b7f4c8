/*
 * Hands out the CommunityAPI service from RetrofitUtils.getInstance().getService on every call.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;

public class CommunityMoudel {
    public static CommunityAPI getService() {
        return RetrofitUtils.getInstance().getService(CommunityAPI.class);
    }
}
