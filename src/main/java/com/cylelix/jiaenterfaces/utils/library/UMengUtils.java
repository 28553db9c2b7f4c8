/*
 * Runs third-party sign-in, sign-out and sharing through the UMeng social SDK. thirdLogin fetches
 * the platform's user profile, and only a WeChat result is acted on. That profile is either posted
 * on the EventBus or passed to getIsBindPhone. getIsBindPhone asks the login service whether the
 * account is bound, then either logs in through LoginUtils or opens the one-key bind-phone screen.
 * The share methods build a ShareAction for the chosen platform and report to the caller's
 * listener.
 */
package com.cylelix.jiaenterfaces.utils.library;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.login.entity.IsBindPhoneBean;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.ConfigUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMengUtils {
    /**
     * Starts an asynchronous profile request, and the result arrives later in the listener below.
     * isBind is not used here; it is only handed on to getIsBindPhone.
     */
    public static void thirdLogin(final Activity activity, SHARE_MEDIA type, final String from, boolean isBind) {
        UMAuthListener umAuthListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Profiles from any platform other than WeChat are dropped without a toast or
                // progress dismissal.
                if (platform == SHARE_MEDIA.WEIXIN){
                    // When from is "4", no server check runs; the whole profile map is posted as a
                    // BusEvent of type 13 for whichever subscriber handles that type.
                    if (from.equals("4")){
                        BusEvent busEvent = new BusEvent();
                        busEvent.setType(13);
                        busEvent.setObj(data);
                        EventBus.getDefault().post(busEvent);
                    }else {
                        // The SDK's "uid" entry is passed in the unionid position, next to the
                        // "openid", "name" and "iconurl" entries of the profile map.
                        getIsBindPhone(platform,activity,data.get("openid"),data.get("name"),data.get("iconurl"),data.get("uid"),from,isBind);
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Error and cancel end the same way: a short toast, and the progress dialog is
                // hidden only if the activity is a BaseActivity.
                ToastUtils.showShort("失败");
                if (activity instanceof BaseActivity){
                    ((BaseActivity) activity).dismissProgress();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtils.showShort("取消");
                if (activity instanceof BaseActivity){
                    ((BaseActivity) activity).dismissProgress();
                }

            }
        };
        // The listener is built first because getPlatformInfo needs it at call time.
        UMShareAPI.get(activity).getPlatformInfo(activity, type, umAuthListener);
    }

    /**
     * The network call runs on the io scheduler and the result is observed on the main thread,
     * because both outcomes start UI work.
     */
    private static void getIsBindPhone(final SHARE_MEDIA type,final Activity activity, final String openid, final String nickName, final String headUrl, String unionid,final String from, final boolean isBind) {
        LoginModel.getLoginService().isBindPhone(2,openid,null,unionid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<IsBindPhoneBean>() {
            @Override
            public void handleSuccess(IsBindPhoneBean o) {
                if (o != null){
                    // A first-login flag of 0 logs in straight away with WeChat; any other value
                    // sends the user to bind a phone; a null response does nothing.
                    if (o.getIsFristLogin() == 0){
                        LoginUtils.loginWithWX(openid,nickName,headUrl,0,null,null,null,unionid,from);
                    }else {
                        // The bind-phone theme is set before the one-key activity is opened, so
                        // the screen opened on the next line is shown with it.
                        OneKeyLoginManager.getInstance().setAuthThemeConfig(ConfigUtils.getBindPhoneConfig(activity,type,openid,nickName,headUrl,unionid,from,isBind),null);
                        LoginUtils.openOneKeyActivityWithPhone(activity, type ,openid, nickName, headUrl, 1, unionid,nickName,from,isBind);
                    }
                }
            }

            @Override
            public void handleFailed(String message, int statusCode) {
                // Failures are left to the JiaSubscriber base handling, so this path does not
                // dismiss any progress dialog itself.
                super.handleFailed(message, statusCode);
            }
        });
    }


    /**
     * Removes the stored authorization for the platform; all four callbacks are empty, so the
     * caller gets no result.
     */
    public static void thirdLoginOut(Activity activity, SHARE_MEDIA type) {
        UMShareAPI.get(activity).deleteOauth(activity, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Wraps the link in a UMWeb card with title, thumbnail and description, then shares it; the
     * outcome goes to shareListener.
     */
    public static void sharedLink(Activity activity , UMShareListener shareListener, SHARE_MEDIA type, String linkUrl, String title, String desc, UMImage image) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(desc);
        new ShareAction(activity).setPlatform(type).withMedia(web).setCallback(shareListener).share();
    }
    /**
     * Shares the UMVideo it is given as the media; linkUrl, title and desc are not read.
     */
    public static void sharedVideoLink(Activity activity, UMShareListener shareListener, SHARE_MEDIA type, String linkUrl, String title, String desc, UMVideo image) {
        new ShareAction(activity).setPlatform(type).withMedia(image).setCallback(shareListener).share();
    }


}
