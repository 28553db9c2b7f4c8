/*
 * Gives callers the circle endpoints as a CircleApi implementation created through RetrofitUtils.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;

/**
 * Desc : 圈子首页的model
 */

public class CircleModel {


    public static CircleApi getService() {
        return RetrofitUtils.getInstance().getService(CircleApi.class);
    }

}
