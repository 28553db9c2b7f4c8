/*
 * Exposes a static shortcut that asks the RetrofitUtils singleton for its MineAPI service
 * implementation.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

public class MineMoudle {

    public static MineAPI getMineService(){
        return RetrofitUtils.getInstance().getService(MineAPI.class);
    }
}
