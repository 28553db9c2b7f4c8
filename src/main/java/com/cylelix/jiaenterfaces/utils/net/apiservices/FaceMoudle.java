/*
 * Exposes the FaceAPI implementation built by the shared RetrofitUtils instance.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;

public class FaceMoudle {


    public static FaceAPI getService(){
        return RetrofitUtils.getInstance().getService(FaceAPI.class);
    }

}
