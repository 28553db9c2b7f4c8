/*
 * Runs the launch screen and decides which screen follows it. onCreate drops duplicate launches
 * and finishes other activities. On a first install that lacks the required permissions it asks
 * for them; otherwise it calls openNext straight away. openNext waits either for a phone-info
 * query to finish (when permissions are granted) or for a fixed delay, then routes by stored
 * values: a first install goes to the guide, a missing stored token goes to login, and otherwise
 * it fetches ads and opens the main screen. Pending delayed routing is dropped in onDestroy.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.entity.AdsBean;
import com.cylelix.jiaenterfaces.login.entity.LoginModel;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.ActivityManager;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class StartActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    private boolean isdelay;
    private boolean isStarted;
    private boolean isConnected;
    private Handler mHandler = new Handler();
    /**
     * Delays are in milliseconds: 2000 for a normal start and 1000 after the permission prompt has
     * been answered.
     */
    private int DELAY_TIME = 2000;
    private int DELAY_TIME_O = 1000;

    public static void start(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // NEW_TASK lets start() be called from a Context that is not an Activity. CLEAR_TOP
        // removes any activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is only brought forward, the launch screen finishes at once
        // instead of running its routing again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        // A launcher MAIN intent that lands on a non-root activity means the app's task is already
        // running, so this instance finishes and the existing task stays on screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        ActivityManager.getInstance().finishAll();
        boolean isFirstInstall = SPUtils.share().getBoolean("isFirstInstall", true);
        // Permissions are requested only on a first install. The answer comes back through
        // onRequestPermissionsResult to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied, and each of those calls openNext.
        if (isFirstInstall && !EasyPermissions.hasPermissions(this, PermissionConstant.TOTAL)) {
            SPUtils.share().put("first_install_time", System.currentTimeMillis());
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_related_permission), 0, PermissionConstant.TOTAL);
        } else {
            openNext(DELAY_TIME, true);
        }
        Uiutils.hideNavigationBar(this);
        Uiutils.setTranslateMode(this);
    }

    public void openNext(final long delayTime, boolean isPermissionsSuccess) {
        final long currentTime = System.currentTimeMillis();
        if (isPermissionsSuccess) {
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    // Only the part of delayTime not already used up by the query is waited, with
                    // a floor of 500 ms once it is exceeded. With a delay of 2000, a query taking
                    // 600 ms waits 1400 more, and one taking 2300 ms waits 500.
                    long elapsedTime = System.currentTimeMillis() - currentTime;
                    LogUtils.e("elapsedTime",""+elapsedTime);
                    LogUtils.e("elapsedTimeCode",""+code);
                    LogUtils.e("elapsedTimeresult",result);
                    long resultTime=elapsedTime>delayTime?500:(delayTime-elapsedTime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isFirstInstall is read when the runnable runs, not when openNext was
                            // called.
                            boolean isFirstInstall = SPUtils.share().getBoolean("isFirstInstall", true);
                            if (isFirstInstall) {
                                GuideActivity.open(StartActivity.this);
                                finish();
                            } else {
                                String rongToken = SPUtils.share().getString("userRongToken");
                                if (TextUtils.isEmpty(rongToken)) {
                                    LoginActivity.open(StartActivity.this);
                                    finish();
                                } else {
                                    // user_is_first_login is reset to 0 before the ads request for
                                    // a user who already has a stored token.
                                    SPUtils.share().put("user_is_first_login", 0);
                                    getAds();
                                }
                            }
                        }
                    }, resultTime);

                }
            });
        } else {
            // Without permissions the phone-info query is skipped and the full delayTime is waited
            // before the same routing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isFirstInstall = SPUtils.share().getBoolean("isFirstInstall", true);
                    if (isFirstInstall) {
                        GuideActivity.open(StartActivity.this);
                        finish();
                    } else {
                        String rongToken = SPUtils.share().getString("userRongToken");
                        if (TextUtils.isEmpty(rongToken)) {
                            LoginActivity.open(StartActivity.this);
                            finish();
                        } else {
                            SPUtils.share().put("user_is_first_login", 0);
                            getAds();
                        }
                    }
                }
            }, delayTime);
        }
    }

    public void getAds() {
        LoginModel.getLoginService().getAds(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<AdsBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<AdsBean> adsBeans) {
                        // A null or empty list opens only the main screen. Otherwise only the
                        // first ad is used: the main screen opens first and the ad screen opens on
                        // top of it.
                        if (adsBeans == null || adsBeans.isEmpty()) {
                            MainActivity.open(StartActivity.this);
                        } else {
                            AdsBean bean = adsBeans.get(0);
                            MainActivity.open(StartActivity.this);
                            AdvertisingActivity.open(StartActivity.this,bean);
                        }
                        // Every outcome, including a failed request, opens the main screen and
                        // finishes this screen, so a missing ad never blocks startup.
                        StartActivity.this.finish();
                    }

                    @Override
                    public void handleFailed(String msg, int errCode) {
                        super.handleFailed(msg, errCode);
                        MainActivity.open(StartActivity.this);
                        StartActivity.this.finish();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Passing null removes every pending runnable on mHandler, so no delayed routing runs
        // after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted and
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // On a partial grant onPermissionsDenied also runs and handles routing.
        if (EasyPermissions.hasPermissions(this, PermissionConstant.TOTAL)) {
            openNext(DELAY_TIME_O, true);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial routes with isPermissionsSuccess false, which skips the phone-info query and
        // waits the plain 1000 ms delay.
        openNext(DELAY_TIME_O, false);
    }

}
