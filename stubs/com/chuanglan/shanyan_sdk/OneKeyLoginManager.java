// Stand-in for the ShanYan one-key login SDK (carrier one-key login): no carrier is asked. init and
// getPhoneInfo succeed (code 1000) when the run's system property "shanyan.token" gives a phone token and fail
// otherwise; openLoginAuth shows AuthPage over the app's current activity.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.AuthPage;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final String NO_TOKEN = "{\"message\":\"no phone token: set shanyan.token\"}";
    private static OneKeyLoginManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored but never read, whereas the SDK turns on its log output with it.
     */
    private boolean debug;
    private boolean initialized;
    private Activity current;
    private AuthPage page;
    private ShanYanUIConfig config;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Starts following the app's activities, so that the auth screen can open over the current one. */
    public void init(Context context, String appId, final InitListener listener) {
        if (!initialized && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Tracker());
            initialized = true;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = AuthPage.phoneToken() != null;
                listener.getInitStatus(ok ? AuthPage.SUCCESS : AuthPage.FAILURE, ok ? "{\"message\":\"ok\"}" : NO_TOKEN);
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = AuthPage.phoneToken() != null;
                listener.getPhoneInfoStatus(ok ? AuthPage.SUCCESS : AuthPage.FAILURE, ok ? "{\"message\":\"ok\"}" : NO_TOKEN);
            }
        });
    }

    /** The landscape config is not used: the screen is built from the portrait one. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.config = portrait;
    }

    /** Opens the auth screen; finishOnLogin closes it once its login button reports success. */
    public void openLoginAuth(final boolean finishOnLogin, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current == null) {
                    openListener.getOpenLoginAuthStatus(AuthPage.FAILURE, "{\"message\":\"no activity to show on: call init first\"}");
                    return;
                }
                if (page != null) {
                    page.dismiss();
                }
                // Shown as a dialog over the tracked activity, whereas the SDK starts its own auth
                // activity.
                page = new AuthPage(current, config != null ? config : new ShanYanUIConfig.Builder().build(),
                        finishOnLogin, loginListener);
                page.show();
                openListener.getOpenLoginAuthStatus(AuthPage.SUCCESS, "{\"message\":\"ok\"}");
            }
        });
    }

    public void setLoadingVisibility(boolean visible) {
        if (page != null) {
            page.setLoadingVisibility(visible);
        }
    }

    /**
     * Registered only by the init call that first gets an Application. An activity counts as
     * current only once it resumes after that. openLoginAuth reports FAILURE while none has, or
     * while the last one resumed has been destroyed.
     */
    private class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            current = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (current == activity) {
                current = null;
            }
            if (page != null && page.getActivity() == activity) {
                page.dismiss();
                page = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
