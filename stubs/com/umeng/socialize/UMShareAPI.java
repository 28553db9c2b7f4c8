// Stand-in for the Umeng share / sign-in SDK (WeChat / QQ sign-in): no platform app is reached. The signed-in
// account comes from the run's system properties "umeng.account.<key>" (e.g. umeng.account.uid, .name,
// .iconurl, .openid, .unionid), each becoming entry <key> of the profile map; with none set, sign-in fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String ACCOUNT_PREFIX = "umeng.account.";
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Reports the account given by the run's settings, or an error when none is given. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(ACCOUNT_PREFIX)) {
                account.put(name.substring(ACCOUNT_PREFIX.length()), System.getProperty(name));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException("no " + platform + " account: set " + ACCOUNT_PREFIX + "* properties"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, account);
                }
            }
        });
    }

    /** Nothing is stored on this device, so removing the authorization always succeeds. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** No platform app answers through activity results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
