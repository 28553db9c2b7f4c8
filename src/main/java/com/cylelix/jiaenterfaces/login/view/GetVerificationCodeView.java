package com.cylelix.jiaenterfaces.login.view;

/**
 * The screen GetVerificationCodePresenter reports to after asking for an SMS code.
 */
public interface GetVerificationCodeView {

    void getVerificationCodeSuccess(String result);

    void getVerificationCodeFail(String message, int code);
}
