/*
 * Thin access layer to the login HTTP API: each call asks the shared RetrofitUtils instance for a
 * LoginAPI service, and cancellation is handed to that same instance.
 */
package com.cylelix.jiaenterfaces.login.entity;

import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.LoginAPI;

import io.reactivex.Observable;

public class LoginModel {

    public static LoginAPI getLoginService() {
        return RetrofitUtils.getInstance().getService(LoginAPI.class);
    }

    public Observable<LoginData> getLoginData(String telephone, String verifyCode) {
        return RetrofitUtils.getInstance().getService(LoginAPI.class).getLoginData(telephone, verifyCode);
    }

    public void stopInternet() {
        RetrofitUtils.getInstance().cancleRequest();
    }
}
