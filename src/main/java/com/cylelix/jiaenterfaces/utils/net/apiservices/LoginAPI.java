/*
 * Declares the Retrofit endpoints for account entry: one-key, WeChat/QQ and password login,
 * binding checks, registration, password setting and reset, logout, SMS codes, dialing codes and
 * ad images. Every method returns an RxJava Observable. All but getLoginData wrap the body in
 * BaseData, and getLoginData expects a bare LoginData, so its response is parsed differently. Only
 * methods annotated with the IsEncode:true header send it, and the registration and lookup calls
 * do not. Phone-based calls identify a number by the pair of interCode (the area code from
 * getPhoneCode) and telephone.
 */
package com.cylelix.jiaenterfaces.utils.net.apiservices;

import com.cylelix.jiaenterfaces.login.entity.AdsBean;
import com.cylelix.jiaenterfaces.login.entity.AreaCodeBean;
import com.cylelix.jiaenterfaces.login.entity.IsBindPhoneBean;
import com.cylelix.jiaenterfaces.login.entity.LoginData;
import com.cylelix.jiaenterfaces.login.entity.PhoneRelaInfo;
import com.cylelix.jiaenterfaces.utils.net.BaseData;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * description: 登录接口封装
 */
public interface LoginAPI {

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/u/flashLogin")
    @Headers("IsEncode:true")
    Observable<BaseData<LoginData>> oneKeyLogin(@Field("clientType") int clientType,
                                                @Field("token") String token);

    /**
     * 公司版 快速登录
     */
    @FormUrlEncoded
    @POST(" /u/wx/flashLogin")
    @Headers("IsEncode:true")
    Observable<BaseData<LoginData>> FlashLogin(
            @Field("openId") String openId,
            @Field("nickName") String nickName,
            @Field("headImgUrl") String headImgUrl,
            @Field("isFristLogin") int isFristLogin,
            @Field("unionid") String unionid,
            @Field("token") String accessToken,
            @Field("clientType") int platform,
            @Field("telephone") String phone);



    /**
     * 公司版 微信和qq一键登录
     */
    @FormUrlEncoded
    @POST("/u/wx/session/generator")
    @Headers("IsEncode:true")
    Observable<BaseData<LoginData>> wxLogin(  @Field("openId") String openId,
                                              @Field("nickName") String nickName,
                                              @Field("headImgUrl") String headImgUrl,
                                              @Field("isFristLogin") int isFristLogin,
                                              @Field("interCode") String interCode,
                                              @Field("telephone") String phone,
                                              @Field("msgCode") String msgCode,
                                              @Field("unionid") String unionid);

    /**
     * 公司版  微信和QQ查询绑定的手机号
     */
    @FormUrlEncoded
    @POST("/u/other/login/checkMobile")
    Observable<BaseData<IsBindPhoneBean>> isBindPhone(@Field("type") int clientType,
                                                @Field("openId") String openId,
                                                @Field("qqLogoId") String qqLogoId,
                                                  @Field("unionid") String unionid);

    /**
     * 公司版  检查手机号或邮箱是否注册过账号
     */
    @FormUrlEncoded
    @POST("/u/check/account")
    Observable<BaseData<PhoneRelaInfo>> checkPhoneStatus(@Field("type") int clientType,
                                                         @Field("token") String token,
                                                         @Field("unionid") String unionid,
                                                         @Field("clientType") int platform,
                                                         @Field("userUniqueAccount") String userUniqueAccount,
                                                         @Field("interCode") String interCode,
                                                         @Field("telephone") String telephone);

    /**
     * 公司版  注册接口
     */
    @FormUrlEncoded
    @POST("/jia/user/save")
    Observable<BaseData<LoginData>> register(@Field("nickName") String nickName,
                                                     @Field("interCode") String interCode,
                                                     @Field("telephone") String telephone,
                                                     @Field("msgCode") String msgCode,
                                                     @Field("password") String password);


    /**
     * Sends password and confirmPwd exactly as passed, together with the interCode and telephone
     * pair, and makes no comparison of its own. Any check that the two match must happen before
     * the call or on the server. The result is a plain string.
     */
    @FormUrlEncoded
    @Headers("IsEncode:true")
    @POST("/jia/user/savePwd")
    Observable<BaseData<String>>setPassword(@Field("interCode") String interCode,
                                            @Field("telephone") String telephone,
                                            @Field("password") String password,
                                            @Field("confirmPwd") String confirmPwd);
    /**
     * Works like setPassword and additionally sends oldPwd, so the caller needs the current
     * password as well as the area code and phone number that identify the account.
     */
    @FormUrlEncoded
    @Headers("IsEncode:true")
    @POST("/jia/user/resetPwd")
    Observable<BaseData<String>>resetPassword(  @Field("interCode") String interCode,
                                                @Field("telephone") String telephone,
                                                @Field("oldPwd") String oldPwd,
                                                @Field("password") String password,
                                                @Field("confirmPwd") String confirmPwd);

    @POST("/u/logout")
    @Headers("IsEncode:true")
    Observable<BaseData<String>> loginOut();


    /**
     * 公司版 获取登陆用户
     */
    @FormUrlEncoded
    @Headers("IsEncode:true")
    @POST("/u/login")
    Observable<LoginData> getLoginData(@Field("account") String loginName, @Field("password") String password);

    /**
     * 公司版 登录接口
     */
    @FormUrlEncoded
    @Headers("IsEncode:true")
    @POST("/u/submitLogin")
    Observable<BaseData<LoginData>> login(  @Field("interCode") String interCode,
                                            @Field("loginName") String loginName,
                                            @Field("loginPass") String loginPass,
                                            @Field("language") String language,
                                            @Field("login_yzm") boolean login_yzm,
                                            @Field("inputMsgCode") String inputMsgCode,
                                            @Field("clientType") String clientType,
                                            @Field("forceFlag") boolean forceFlag,
                                            @Field("rememberMe") boolean rememberMe);


    /**
     * 获取 短信验证码
     */
    @FormUrlEncoded
    @POST("/jia/user/msgcode/get")
    @Headers("IsEncode:true")
    Observable<BaseData<String>> getVerificationCode(@Field("interCode") String interCode,
                                                     @Field("telephone") String telephone,
                                                     @Field("optionType") int optionType);


    /**
     * 公司版 获取手机 区号
     */
    @FormUrlEncoded
    @POST("/mobile/internationalCode/get")
    Observable<BaseData<ArrayList<AreaCodeBean>>> getPhoneCode(@Field("language") String language);


    /**
     * 获取广告图片
     */
    @FormUrlEncoded
    @POST("/advertisement/get")
    Observable<BaseData<ArrayList<AdsBean>>> getAds(@Field("type") int type);

}
