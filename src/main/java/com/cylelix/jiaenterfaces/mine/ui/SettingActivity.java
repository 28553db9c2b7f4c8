/*
 * Shows the settings screen: rows that open other screens or run actions, a push switch and an
 * environment picker. getLayoutId, initViews and setClickListener override base-class hooks.
 * initViews fills in the masked phone, cache size, version label and push state, and
 * setClickListener sends most rows to one shared listener that dispatches by view id. Cache
 * clearing runs on a worker thread and reports back through the handler field with what 1 or 0.
 * Picking a different environment stores it, resets the network settings and logs the user out.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.mine.ui.activity.AboutAppActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.AccountSecurityActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.AddressListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FeedBackActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PayAccountManageActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PhoneBindingDetailActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PlaySettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PrivacySettingActivity;
import com.cylelix.jiaenterfaces.utils.cache.CacheUtils;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.account_security_tv)
    TextView tvAccountSecure;
    @BindView(R.id.tvSwitchLaunguage)
    TextView tvSwitchLaunguage;
    @BindView(R.id.tvPlaySetting)
    TextView tvPlaySetting;
    @BindView(R.id.tvMyAddress)
    TextView tvMyAddress;
    @BindView(R.id.switchPush)
    SwitchView switchView;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    @BindView(R.id.tvCacheSize)
    TextView tvCache;
    @BindView(R.id.tvBillManage)
    TextView tvBillManage;
    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvOpenDevelopOption)
    TextView tvOpenDevelop;
    @BindView(R.id.linearSwitchEnvironment)
    LinearLayout linearEnvironment;
    @BindView(R.id.tvEnvironment)
    TextView tvEnvironment;
    // 隐私设置
    @BindView(R.id.tvPrivacySetting)
    TextView tvPrivacySetting;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    //手机账号绑定信息
    @BindView(R.id.tvBindStatus)
    TextView tvBindStatus;
    /**
     * Environment picker sheet, built on first use by showBottomDialog and reused on later opens;
     * onClick dismisses it after a pick.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Environment number picked in onClick, 1, 2 or 3 for the three sheet rows, compared with the
     * stored currentEnvironment to decide whether to switch.
     */
    private int selectVersion;

    /**
     * Rows registered in setClickListener arrive here through PerfectClickListener's
     * onNoDoubleClick and are told apart by view id.
     */
    private PerfectClickListener noDoubleClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvPlaySetting:
                    // 播放设置
                    PlaySettingActivity.open(instance);
                    break;
                case R.id.tvMyAddress:
                    // 地址管理
                    AddressListActivity.openActivity(SettingActivity.this, 0,false);
                    break;
                case R.id.tvVersion:
                    // 当前版本
                    Beta.checkUpgrade();
                    break;
                case R.id.tvAbout:
                    // 关于
                    AboutAppActivity.openAboutFamilyFaces(SettingActivity.this);
                    break;
                case R.id.tvCacheSize:
                    // 清理缓存
                    showProgress();
                    // The worker thread never touches views. It posts what = 1 on success or 0 on
                    // failure to handler, which dismisses the progress shown just above.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int what = 0;
                            if (CacheUtils.clearCache(SettingActivity.this)) {
                                what = 1;
                            }
                            handler.sendEmptyMessage(what);
                        }
                    }).start();

                    break;
                case R.id.tvBillManage:
                    // 账单管理
                    PayAccountManageActivity.open(instance);
                    break;
                case R.id.tvFeedBack:
                    // 意见反馈
                    FeedBackActivity.startFeedBack(SettingActivity.this);
                    break;
                case R.id.tvLogout:
                    // 退出
                    LoginUtils.quit(instance, true);
                    break;
                case R.id.account_security_tv:
                    AccountSecurityActivity.open(instance);
                    break;
                case R.id.tvPrivacySetting:
                    PrivacySettingActivity.open(instance);
                    break;
                case R.id.tvHelp:
                    // The help page is built from APIConstance.API_HOME, so it follows whichever
                    // environment is active when the row is tapped.
                    StaticWebView.open(instance, APIConstance.API_HOME + "/pages/help/client_help.html", getString(R.string.text_help),false);
                    break;
                case R.id.tvBindStatus:
                    // Branches on the stored phone. An empty or missing value means no phone is
                    // bound, so a WeChat third-party login starts with the arguments as passed;
                    // otherwise the binding detail screen opens.
                    String phone =SPUtils.share().getString("phone");
                    if (TextUtils.isEmpty(phone)){
                        //未绑定
                        UMengUtils.thirdLogin(SettingActivity.this,SHARE_MEDIA.WEIXIN,"0",true);
                    }else {
                        PhoneBindingDetailActivity.openPhoneBinding(instance);
                    }
                    break;

            }
        }
    };

    /**
     * With CLEAR_TOP, any activities above an existing instance of this screen in the task are
     * cleared when it is opened.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @OnClick(R.id.switchPush)
    void OnPushClick() {
        if (switchView.isOpened()) {
            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            // 打开免打扰模式
            RongIM.getInstance().setNotificationQuietHours("00:00:00", 23 * 60 + 59, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // The mask keeps the first three and last four characters, e.g. 12345678901 becomes
        // 123****8901; an empty or missing phone shows the not-bound text instead.
        String phone =SPUtils.share().getString("phone");
        if (TextUtils.isEmpty(phone)){
            tvBindStatus.setText("未绑定");
        }else {
            //隐藏手机号
            tvBindStatus.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));

        }
        tvCache.setText(CacheUtils.getTotalCache(this));
        // Bugly's upgrade info may be null. In that case, or when its versionCode differs from the
        // installed code, only the installed version name is shown. Equal codes add the
        // latest-version prefix before the name.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            if (upgradeInfo.versionCode == (int) getVersionNameOrCode(false)) {
                // 已经是最新版本
                tvVersion.setText(getString(R.string.latest_version) + (String) getVersionNameOrCode(true));
            } else {
                tvVersion.setText((String) getVersionNameOrCode(true));
            }
        } else {
            tvVersion.setText((String) getVersionNameOrCode(true));
        }
        // Rong reports the quiet-hours span in minutes as i. A non-zero span means do-not-disturb
        // is on, so the switch is shown closed; zero shows it open. The null check covers a
        // callback that arrives after the views are unbound.
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String s, int i) {
                if (switchView != null) {
                    if (i != 0) {
                        switchView.setOpened(false);
                    } else {
                        switchView.setOpened(true);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * When this instance receives a new intent, it re-reads the stored phone and refreshes the
     * bind row with the same masking as initViews.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String phone =SPUtils.share().getString("phone");
        if (TextUtils.isEmpty(phone)){
            tvBindStatus.setText("未绑定");
        }else {
            //隐藏手机号
            tvBindStatus.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));

        }
    }

    @Override
    protected void setClickListener() {
        // Only these rows use the shared listener. The push switch, the developer-option row and
        // the environment row get their clicks from @OnClick bindings instead.
        tvAccountSecure.setOnClickListener(noDoubleClick);
        tvBillManage.setOnClickListener(noDoubleClick);
        tvMyAddress.setOnClickListener(noDoubleClick);
        tvPlaySetting.setOnClickListener(noDoubleClick);
        tvFeedBack.setOnClickListener(noDoubleClick);
        tvVersion.setOnClickListener(noDoubleClick);
        tvAbout.setOnClickListener(noDoubleClick);
        tvCache.setOnClickListener(noDoubleClick);
        tvPrivacySetting.setOnClickListener(noDoubleClick);
        tvHelp.setOnClickListener(noDoubleClick);
        tvLogout.setOnClickListener(noDoubleClick);
        tvBindStatus.setOnClickListener(noDoubleClick);
    }

    /**
     * Reads the installed package info. With isName true it returns "V " plus versionName, e.g. "V
     * 2.1.0"; otherwise it returns the int versionCode, boxed. If the lookup fails it returns
     * null. Callers cast the result to String or int to match the flag they passed.
     */
    private Object getVersionNameOrCode(boolean isName) {
        //1.获取包管理者对象
        PackageManager pm = getPackageManager();
        //2.获取功能清单文件的版本名称
        try {
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName;
            int versionCode = info.versionCode;

            if (isName) {
                return "V " + versionName;
            }
            return versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reuses the get-picture sheet layout and relabels its gallery, camera and cancel rows as
     * environments 1, 2 and 3, with this activity as their click listener (see onClick). The sheet
     * is created once and is only shown when not already visible.
     */
    private void showBottomDialog() {
        if (bottomSheetBehavior == null){
            View container = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            TextView tvGallery = container.findViewById(R.id.tvGallery);
            TextView tvCamera = container.findViewById(R.id.tvCamera);
            TextView tvCancel = container.findViewById(R.id.tvCancel);
            tvGallery.setText("1号环境");
            tvCamera.setText("2号环境");
            tvCancel.setText("3号环境");

            tvGallery.setOnClickListener(this);
            tvCamera.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(container);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }

        if (!bottomSheetBehavior.isShowing())
            bottomSheetBehavior.show();
    }

    /**
     * Created with the activity on the main thread, so messages from the cache worker are handled
     * where views may be changed. what 1 re-reads the total cache size into the row; what 0 shows
     * a failure toast; both dismiss the progress.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismissProgress();
                tvCache.setText(CacheUtils.getTotalCache(SettingActivity.this));
            } else if (msg.what == 0) {
                dismissProgress();
                ToastUtils.showShort("清理失败");
            }
        }
    };

    @OnClick(R.id.tvOpenDevelopOption)
    void openDeveloperOptions() {
        // 跳转开发者模式
        Utils.openDelvelopOption(this);
    }

    @OnClick(R.id.tvEnvironment)
    void onSwitchEnvironment() {
        // 切换环境
        showBottomDialog();
    }

    /**
     * Handles taps on the three environment rows. It closes the sheet first, then maps the tapped
     * row to 1, 2 or 3 in selectVersion.
     */
    @Override
    public void onClick(View v) {
        if (bottomSheetBehavior!=null&&bottomSheetBehavior.isShowing()){
            bottomSheetBehavior.dismiss();
        }
        switch (v.getId()){
            case R.id.tvGallery:
                selectVersion = 1;
                break;
            case R.id.tvCamera:
                selectVersion = 2;
                break;
            case R.id.tvCancel:
                selectVersion = 3;
                break;
        }



        // Acts only when the pick differs from the stored environment, so re-picking the current
        // one neither resets anything nor logs out. The order is: persist, set
        // APIConstance.ENVIRONMENT, rebuild the API constants, rebuild the Retrofit client, then
        // quit. This way later requests use the new host.
        if (SPUtils.share().getInt("currentEnvironment")!=selectVersion) {
            // 切换环境
            SPUtils.share().put("currentEnvironment",selectVersion);
            // 切换环境
            APIConstance.ENVIRONMENT = selectVersion;
            APIConstance.resetEnvironment();
            // 重置客户端
            RetrofitUtils.resetClient();
            // 退出
            LoginUtils.quit(this, true);
        }
    }
}
