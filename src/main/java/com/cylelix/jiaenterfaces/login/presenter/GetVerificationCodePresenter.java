/*
 * Asks the login service to send a verification code for a mobile number, area code and business
 * type. The request runs on an IO thread, and the result comes back on the Android main thread to
 * the view's success or failure callback. On failure the view is always told, but JiaSubscriber's
 * own failure handling runs only when no trailing string is passed.
 */
package com.cylelix.jiaenterfaces.login.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.login.view.GetVerificationCodeView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取验证码
 */
public class GetVerificationCodePresenter {

    private Context context;
    private GetVerificationCodeView view;

    public GetVerificationCodePresenter(Context context, GetVerificationCodeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Only the number of trailing strings matters, not their values: pass any one string to skip
     * the superclass failure handling and leave the reaction entirely to the view.
     */
    public void getVerificationCode(String mobile,String areaCode,int businessType,String... isShowToast) {
        LoginModel.getLoginService().getVerificationCode(mobile,areaCode,businessType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        view.getVerificationCodeSuccess(s);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        if (isShowToast.length == 0) {
                            super.handleFailed(message, code);
                        }
                        view.getVerificationCodeFail(message,code);
                    }
                });

    }
}
