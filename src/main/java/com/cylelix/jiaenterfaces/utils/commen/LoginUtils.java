/*
 * Logs a user in or out against the backend by several routes: account password or SMS, WeChat,
 * and carrier one-key authorization through the Shanyan SDK. Each request is an RxJava call made
 * on the IO scheduler, with its result handled on the Android main thread. Every successful login
 * passes the returned LoginData to saveSP, which writes the session into SPUtils preferences with
 * a login-type tag. quit wipes that session and logs out of RongIM. login and loginWithWX report
 * their outcome as EventBus BusEvents, while the one-key paths show a toast and open MainActivity
 * themselves.
 */
package com.cylelix.jiaenterfaces.utils.commen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.LoginData;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.login.entity.PhoneRelaInfo;
import com.cylelix.jiaenterfaces.login.ui.BindPhoneActivity;
import com.cylelix.jiaenterfaces.login.ui.BindPhoneAlertWindowActivity;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.login.ui.QRCodeLoginActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.ChangePhoneData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.utils.app.ActivityManager;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.LoginAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtils {
    /**
     * Tags that saveSP stores under the "login_type" preference key, so later code can tell which
     * route created the session.
     */
    public static final String NORMAL="normal";//常规登录
    public static final String WECHAT="weChat";//微信登录
    public static final String QQ="qq";//QQ登录

    /**
     * Sends the raw password together with an MD5 of password + "#" + uuid; for password "abc" and
     * uuid "u1" the hashed input is "abc#u1". The result comes back only as a BusEvent, and from
     * travels in its obj field so listeners can tell which screen started the request.
     */
    public static void login(String userNmae, String userPassword, String uuid, String rongcloudId, boolean saveUserPwd,
                             String invitationCode, boolean isSmsLogin, boolean loginAgreementFlag, final String from){
        LoginModel.getLoginService()
                .login(userNmae,userPassword,MD5Utils.encode(userPassword+"#"+uuid),rongcloudId, saveUserPwd,invitationCode,"1", isSmsLogin, loginAgreementFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<LoginData>() {
                    @Override
                    public void handleSuccess(LoginData resultEntery) {
                        // When the body is null, nothing is saved and no event is posted, so a
                        // listener waiting for type 1 or type 2 hears nothing.
                        if (resultEntery != null) {
                            // The session is saved before the type 1 event is posted, so a
                            // listener that reads preferences on success already sees the new
                            // user.
                            saveSP(resultEntery,NORMAL);
                            BusEvent event = new BusEvent();
                            event.setType(1);
                            event.setObj(from);
                            EventBus.getDefault().post(event);

                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Base failure handling runs first; then a type 2 event carries the server
                        // message and the same from tag.
                        super.handleFailed(msg, code);
                        BusEvent event = new BusEvent();
                        event.setType(2);
                        event.setMessage(msg);
                        event.setObj(from);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Forwards the WeChat profile fields to the backend unchanged and uses the same event contract
     * as login, but tags the session as WECHAT.
     */
    public static void loginWithWX(final String openId, String accessToken, final String unionid,
                                   int loginTypeSource, String nickName, String headPortraitUrl,
                                   String area, String sex, final String from) {
        LoginModel.getLoginService()
                .wxLogin(openId,accessToken,unionid,loginTypeSource,nickName,headPortraitUrl,area,sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<LoginData>() {
                    @Override
                    public void handleSuccess(LoginData resultEntery) {
                        if (resultEntery != null) {
                            saveSP(resultEntery,WECHAT);

                            BusEvent event = new BusEvent();
                            event.setType(1);
                            event.setObj(from);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        BusEvent event = new BusEvent();
                        event.setType(2);
                        event.setMessage(msg);
                        event.setObj(from);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Completes a social login once the phone number is verified. The service takes unionid before
     * token, which is a different order from this method's parameters. A progress dialog is shown
     * only when the context is a BaseActivity.
     */
    public static   void  OnekeyLoginWithPhone(Context context,String openId,String userNickName,String userPortraitUrl,
                                               int isFristLogin,String token,String unionid,String telephone){
        if (context instanceof BaseActivity){
            ((BaseActivity) context).showProgress();
        }
        LoginModel.getLoginService().FlashLogin(openId,userNickName,userPortraitUrl,isFristLogin,unionid,token,1,telephone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<LoginData>() {
                    @Override
                    public void handleSuccess(LoginData resultEntery) {
                        // The dialog is dismissed first on both the success and failure paths, so
                        // it never stays on screen after the request ends.
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                        // A null result still dismisses the dialog, but shows no toast and does
                        // not navigate.
                        if (resultEntery!=null){
                            saveSP(resultEntery,NORMAL);
                            ToastUtils.showShort("登录成功");
                            MainActivity.open(context);
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (context instanceof BaseActivity){
                            ((BaseActivity) context).dismissProgress();
                        }
                        ToastUtils.showShort("登录失败");
                    }
                });
    }


    /**
     * 主动拉起授权页面
     */
    public static void openOneKeyActivity(final Activity context) {
        // Opens the carrier authorization page. The first listener reports whether the page
        // opened, and the second reports what happened when the user tapped login. The progress
        // dialog covers only the time until the page-open status arrives.
        if (context instanceof BaseActivity){
            ((BaseActivity) context).showProgress();
        }
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (context instanceof BaseActivity){
                    ((BaseActivity) context).dismissProgress();
                }
                // 1000 means the page opened; any other code falls back to the QR code login
                // screen.
                if (1000 == code) {//拉起授权页成功
                    Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {//拉起授权页失败，改用二维码登录
                    Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
                    QRCodeLoginActivity.open(context);
                }
            }

        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                // The result string for code 1000 is JSON holding a "token" field, which
                // oneKeyLogin exchanges for a session. Other codes are only logged.
                if (1011 == code) {//1011 不做处理
                } else if (1000 == code) {//已经获取token
                    LogUtils.e("VVV", "用户点击登录获取token成功： _code==" + code);
                    // The SDK's own loading indicator is hidden before the backend request starts.
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            // getString throws JSONException when "token" is absent; the exception
                            // is caught and printed, and no login request is sent.
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.getString("token");
                            oneKeyLogin(context, token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//未获取token
                    LogUtils.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                }
            }
        });
    }

    /**
     * Same authorization flow as openOneKeyActivity, used after a third-party sign-in or to rebind
     * the phone (isBind). The carrier token is checked against the backend before anything else
     * happens. If the page fails to open, the user goes to BindPhoneActivity instead of the QR
     * code screen.
     */
    public static void openOneKeyActivityWithPhone(final Activity context, final SHARE_MEDIA platform, final String openId, final String nickName,
                                                   final String headImgUrl,final int isFristLogin, final String unionid,final String name,
                                                   final String source,final boolean isBind){
        if (context instanceof BaseActivity){
            ((BaseActivity) context).showProgress();
        }
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {

            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                if (context instanceof BaseActivity){
                    ((BaseActivity) context).dismissProgress();
                }
                if (1000 == code) {//拉起授权页成功
                    Log.e("VVV", "拉起授权页成功： _code==" + code + "   _result==" + result);
                } else {//拉起授权页失败，改用绑定手机页面
                    Log.e("VVV", "拉起授权页失败： _code==" + code + "   _result==" + result);
                    BindPhoneActivity.open(context,platform,openId,name,headImgUrl,unionid,isBind);
                }
            }

        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {

                if (1011 == code) {//1011 不做处理
                } else if (1000 == code) {//已经获取token
                    LogUtils.e("VVV", "用户点击登录获取token成功： _code==" + code);
                    OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            final String token = jsonObject.getString("token");
                            // The status check is sent with type 8 when rebinding and 2 when
                            // logging in, along with the carrier token and unionid.
                            RetrofitUtils.getInstance().getService(LoginAPI.class)
                                    .checkPhoneStatus(isBind?8:2,token,unionid,1,null,null,null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new JiaSubscriber<PhoneRelaInfo>() {
                                        @Override
                                        public void handleSuccess(PhoneRelaInfo resultEntery) {
                                            String telephone = resultEntery.getTelephone();
                                            // A check result of 0 lets the flow go on directly: a
                                            // rebind calls bindPhone, otherwise
                                            // OnekeyLoginWithPhone, which receives nickName. Any
                                            // other result goes to BindPhoneAlertWindowActivity
                                            // with everything it needs to go on, including name
                                            // rather than nickName.
                                            if (resultEntery.getCheckResult()==0){
                                                if (isBind){//换绑手机
                                                    bindPhone(context,token,telephone);
                                                }else {//登录
                                                    OnekeyLoginWithPhone(context,openId,nickName,headImgUrl,isFristLogin,token,unionid,telephone);
                                                }
                                            }else {//其他
                                                BindPhoneAlertWindowActivity.openBindAlertActivity(context,resultEntery.getCheckResult(),
                                                        telephone,openId,name,headImgUrl,unionid,isFristLogin,token,platform,  isBind);
                                            }
                                        }
                                    });

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {//未获取token
                    LogUtils.e("VVV", "用户点击登录获取token失败： _code==" + code + "   _result==" + result);
                }
            }
        });
    }

    /**
     * Local cleanup happens only after the server confirms logout, so a failed logout leaves the
     * stored session and RongIM connection in place. jump chooses between reopening the login
     * screen and finishing every tracked activity.
     */
    public static void quit(final Context context,final boolean jump){
        LoginModel.getLoginService()
                .loginOut()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String resultEntery) {
                        // The named keys are removed and then clear() empties the whole store,
                        // which also drops keys that saveSP writes but that are not listed here,
                        // such as familyValue, sex and birthday.
                        SPUtils.share().remove("userRongToken");
                        SPUtils.share().remove("userId");
                        SPUtils.share().remove("userType");
                        SPUtils.share().remove("familyId");
                        SPUtils.share().remove("familyName");
                        SPUtils.share().remove("familyManagerUserId");
                        SPUtils.share().remove("userName");
                        SPUtils.share().remove("nickName");
                        SPUtils.share().remove("portraitUrl");
                        SPUtils.share().remove("phone");
                        SPUtils.share().remove("isHavePwd");
                        SPUtils.share().remove("wxNumber");
                        SPUtils.share().remove("isOpen");
                        SPUtils.share().remove("interCode");
                        SPUtils.share().remove("loginState");
                        SPUtils.share().remove("userAttestType");
                        SPUtils.share().remove("login_type");
                        SPUtils.share().remove("cookie");
                        SPUtils.share().remove("user_play_setting");
                        SPUtils.share().remove("user_is_first_login");
                        SPUtils.share().remove("user_unique_account");
                        SPUtils.share().clear();
                        // The RongIM connection is closed after the preferences are wiped.
                        RongIM.getInstance().logout();
                        if (jump) {
                            LoginActivity.open(context);
                        } else {
                            ActivityManager.getInstance().finishAll();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Writes each LoginData field under a fixed preference key, overwriting any previous session
     * field by field. type is stored as login_type, and quit later empties the whole store.
     */
    public static void saveSP(LoginData loginData,String type){
        SPUtils.share().put("userRongToken",loginData.getRongCloudToken());
        SPUtils.share().put("userId",loginData.getUserId());
        SPUtils.share().put("userType",loginData.getUserType());
        SPUtils.share().put("familyId",loginData.getFamilyId());
        SPUtils.share().put("familyName",loginData.getFamilyName());
        SPUtils.share().put("familyManagerUserId",loginData.getFamilyManagerUserId());
        SPUtils.share().put("userName",loginData.getUserName());
        SPUtils.share().put("nickName",loginData.getNickName());
        SPUtils.share().put("portraitUrl",loginData.getPortraitUrl());
        // loginState is always set to true here rather than taken from the server response.
        SPUtils.share().put("loginState",true);//登录状态
        SPUtils.share().put("phone",loginData.getTelephone());//电话号码
        SPUtils.share().put("isHavePwd",loginData.getIsHavePwd());//是否设置过密码
        SPUtils.share().put("wxNumber",loginData.getWxNumber());//获取微信号
        SPUtils.share().put("familyValue",loginData.getFamilyValue());
        SPUtils.share().put("familyLevel",loginData.getFamilyLevel());
        SPUtils.share().put("familyType",loginData.getFamilyType());
        SPUtils.share().put("sex",loginData.getSex());
        SPUtils.share().put("birthday",loginData.getBirthday());
        SPUtils.share().put("isOpen",loginData.getIsOpen());
        SPUtils.share().put("interCode",loginData.getInterCode());
        SPUtils.share().put("login_type",type);
        SPUtils.share().put("userAttestType",loginData.getAttestType());
        SPUtils.share().put("user_is_first_login",loginData.getIsFristLogin());
        SPUtils.share().put("user_unique_account",loginData.getUserUniqueAccount());
    }

    /**
     * Exchanges a carrier token for a session. On success it always saves with the NORMAL tag,
     * shows a toast and opens MainActivity; on failure it only shows a toast.
     */
    public static void oneKeyLogin(final Context activity, final String token) {
        LoginModel.getLoginService().oneKeyLogin(1,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<LoginData>() {
                    @Override
                    public void handleSuccess(LoginData resultEntery) {
                        saveSP(resultEntery,NORMAL);
                        ToastUtils.showShort("登录成功");
                        MainActivity.open(activity);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        ToastUtils.showShort("登录失败");
                    }
                });
    }

    /**
     * Rebinds the account to the verified telephone using the carrier token. On success it updates
     * the stored phone and opens SettingActivity; on failure only the base handling runs.
     */
    private static void bindPhone(final Context context, String token, final String telephone){
        MineMoudle.getMineService().changePhone(telephone,null,"2",null,token,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ChangePhoneData>() {
                    @Override
                    public void handleSuccess(ChangePhoneData resultEntery) {
                        ToastUtils.showShort("绑定成功");
                        // The stored phone is taken from the server response, not from the
                        // telephone argument.
                        SPUtils.share().put("phone", resultEntery.getTelephone());
                        // The saved password is removed and isHavePwd is set to 0, so after
                        // rebinding the account is treated as having no password set.
                        SPUtils.share().remove("userPassword");
                        SPUtils.share().put("isHavePwd", 0);
                        SettingActivity.open(context);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }
}
