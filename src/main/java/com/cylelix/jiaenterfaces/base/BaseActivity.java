/*
 * Base for the app's activities. onCreate sets density, status bar, content layout, view binding,
 * a loading dialog and a clickable retry text, then calls the subclass hooks getLayoutId,
 * initViews and setClickListener in that order. Lifecycle methods keep the shared isForeGround
 * flag, the EventBus subscription, a connectivity receiver and a locale receiver in step with the
 * screen, and onResume may act on a link found on the clipboard while logged in. Helpers show or
 * hide the loading dialog from any thread, start other activities, pass finishes back through
 * result codes, and fill a text view for empty or failed lists.
 */
package com.cylelix.jiaenterfaces.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.app.ActivityManager;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.multilanguage.MultiLanguageUtil;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Same object as this, kept so anonymous inner classes such as the retry span can pass the
     * activity as a Context.
     */
    protected Activity instance;
    /**
     * Set true in onStart and onResume and false only in onStop; read by onNetworkChanged, the
     * clipboard check, isAlive and the force-logout handler.
     */
    public boolean isForeGround; // 应用是否处于前台

    protected boolean hideLogout;

    /**
     * Created lazily in onResume and registered there, then unregistered and set to null in
     * onStop, so the next onResume builds a fresh one that forwards to onNetworkChanged.
     */
    protected NetworkStateChangedReceiver receiver;
    /**
     * Built once for the connectivity-change action and reused for every registration of receiver.
     */
    private IntentFilter filter;

    /**
     * Layout resource that onCreate passes to setContentView before view binding.
     */
    protected abstract int getLayoutId();

    /**
     * Called in onCreate after views are bound and after the loading dialog and retry text exist,
     * so subclasses can use them here.
     */
    protected abstract void initViews();

    /**
     * Called right after initViews in onCreate.
     */
    protected abstract void setClickListener();

    /**
     * Hook run after dispatchTouchEvent has hidden the soft keyboard; empty by default.
     */
    protected void onHideSoftInput() {
    }

    /**
     * Created in onCreate; shown and hidden only on the UI thread through showProgress and
     * dismissProgress.
     */
    private LoadingDialog dialog;

    protected float targetDensity;
    /**
     * Collects RxJava subscriptions made by subclasses; onDestroy clears it, which disposes every
     * subscription added so far.
     */
    public CompositeDisposable mDisposable;

    /**
     * Number carried by the last force-logout event.
     */
    private int logMode;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy after the super call.
     */
    private Unbinder unbinder;

    //多语言BroadcastReceiver
    private BroadcastReceiver localeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                // LocaleList exists only from API 24 (N), so older devices ignore the change; on
                // newer ones the new system locale list is recorded and the configuration is
                // reapplied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MultiLanguageUtil.getInstance().setSystemLocaleList(LocaleList.getDefault());
                    MultiLanguageUtil.getInstance().setConfiguration();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subclass hook runs, so initViews can already add subscriptions.
        mDisposable = new CompositeDisposable();
        getWindow().setBackgroundDrawable(null);
        instance = this;
        targetDensity = Uiutils.setCustomDensity(getApplication(), this);
        Uiutils.StatusBarLightMode(this);
        // Registers this activity with the app-wide ActivityManager; onDestroy calls
        // finishActivity on the same manager.
        ActivityManager.getInstance().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Dialog and retry text are built before initViews and setClickListener so those hooks,
        // and later showDataError, can rely on them.
        dialog = new LoadingDialog(this);
        initFailedText();
        initViews();
        setClickListener();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(localeChangedReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));

    }

    /**
     * Retry message that showDataError and showErrorView put on their text view; built once per
     * activity in initFailedText.
     */
    public SpannableString failedString;

    private void initFailedText() {
        String failedStr = "加载失败，重新加载";
        failedString = new SpannableString(failedStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue_1478F6));
        // Both spans cover indices 5 up to 9 of this nine-character text, which are the four
        // characters after the full-width comma, so only that part is blue and clickable.
        failedString.setSpan(colorSpan, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Without a connection a tap only shows a toast; otherwise the loading dialog
                // appears and RefreshListData reloads.
                if (!Utils.getNetConnected(instance)) {
                    ToastUtils.showShort(R.string.rc_notice_network_unavailable);
                    return;
                }
                showProgress();
                RefreshListData();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); // 去除点击后的下划线
            }
        };
        failedString.setSpan(clickableSpan, 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //添加点击事件
    }

    /**
     * Called by the retry span; empty here, for subclasses to override with their own reload.
     */
    public void RefreshListData() {

    }

    @Override
    protected void onDestroy() {
        // The EventBus registration made in onStart lasts until here, so the activity keeps
        // receiving events while stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // clear disposes all pending subscriptions but leaves the container usable.
        mDisposable.clear();
        unregisterReceiver(localeChangedReceiver);
        ActivityManager.getInstance().finishActivity(this);
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // onDestroy runs on the UI thread, so runOnUiThread executes this at once and a dialog
        // still showing is dismissed.
        dismissProgress();
    }

    /**
     * Can be called from any thread: the work is posted to the UI thread, and the isShowing check
     * makes repeated calls show the dialog only once.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Counterpart of showProgress; does nothing if the dialog is not showing.
     */
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so it can dispatch the grant or denial to this
        // activity's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if an object registers twice, so the check lets onStart run again on
        // every restart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isForeGround = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeGround = true;
        boolean loginState = SPUtils.share().getBoolean("loginState");
        if (!loginState) {
            if (hideLogout) {
            }
        }

        // receiver is null on the first resume and after each onStop, so a new instance is made
        // here that forwards changes to this activity's onNetworkChanged, which subclasses may
        // override.
        if (receiver == null) {
            receiver = new NetworkStateChangedReceiver() {
                @Override
                public void onNetworkChanged(boolean isNetworkConnected) {
                    BaseActivity.this.onNetworkChanged(isNetworkConnected);
                }
            };
        }
        if (filter == null) {
            filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        registerReceiver(receiver, filter);
        // The clipboard is inspected only while logged in, on a new thread because of the sleep
        // below.
        if (isForeGround && SPUtils.share().getBoolean("loginState")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    int sleepTime = 0;
                    // From Android 10 (Q) the clipboard is readable only by the app with input
                    // focus; waiting one second gives the resumed window time to get it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        sleepTime = 1000;
                    }
                    try {
                        Thread.sleep(sleepTime);
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        // Only the first item is read; a non-text item makes getText return null,
                        // and the resulting exception is swallowed by the catch below.
                        if (clipData != null && clipData.getItemCount() > 0) {
                            String clip = clipData.getItemAt(0).getText().toString();

                            Uri uri = Uri.parse(clip);
                            String scheme = uri.getScheme();
                            // For the listed app schemes the clipboard is emptied first, so the
                            // same link is not opened again on the next resume, and the parsed URI
                            // goes to Utils.openDefinePage.
                            if (!TextUtils.isEmpty(scheme) && (scheme.equals("family") || scheme.equals("circle")
                                    || scheme.equals("good") || scheme.equals("card") || scheme.equals("homefaces")
                                    || scheme.equals("plus") || scheme.equals("integration"))) {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                                Utils.openDefinePage(BaseActivity.this, uri);
                            } else if (!TextUtils.isEmpty(scheme) && scheme.equals("jialianpu")) {
                                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                                String urlPath = clip.substring(clip.indexOf("=") + 1);
                                if (!TextUtils.isEmpty(urlPath)) {
                                    Uri url = Uri.parse(urlPath);
                                    Utils.openDefinePage(BaseActivity.this, url);
                                }
                            } else {
                                // Text that is not an absolute URL makes the URL constructor
                                // throw, which silently ends the check; otherwise the host must
                                // match the API_HOME host, ignoring case, before the clip is
                                // cleared and handed to Utils.scanResult.
                                URL url = new URL(clip);
                                String host = url.getHost();
                                if (host != null && host.equalsIgnoreCase(Uri.parse(APIConstance.API_HOME).getHost())) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                                    Utils.scanResult(BaseActivity.this, clip, null);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeGround = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only onStop clears the foreground flag.
        isForeGround = false;
        //取消网络监听
        if (receiver != null) {
            // Unregistering and dropping the receiver here pairs with its registration in
            // onResume.
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Reports the foreground flag, not whether the activity has been destroyed.
     */
    public boolean isAlive() {
        return isForeGround;
    }

    //网络切换
    public void onNetworkChanged(boolean isNetworkConnected) {
        // Default reaction: a toast when the connection is lost while in the foreground;
        // reconnects are ignored here.
        if (isForeGround) {
            if (!isNetworkConnected) {
                ToastUtils.showShort(R.string.rc_notice_network_unavailable);
                return;
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context goes through MultiLanguageUtil.attachBaseContext before onCreate, so
        // resources are resolved through the context it returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * EventBus delivers this on the main thread; a force-logout event removes the stored login
     * flag, which also stops the clipboard check in onResume, and saves the event's number in
     * logMode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveForceLogout(BusEvent messageEvent) {
        if (messageEvent != null) {
            if ((messageEvent).getType() == BusEvent.EventType.TYPE_FORCE_LOGOUT) {
                SPUtils.share().remove("loginState");
                logMode = messageEvent.getNumData();
                if (isForeGround) {
                }
            }
        }
    }

    /**
     * Starts the activity with no extras.
     */
    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 页面跳转
     *
     * @param clazz
     * @param bundle
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Like the two-argument readyGo, but the result comes back to onActivityResult under the given
     * request code.
     */
    protected void readyGoForResult(Class<?> clazz, Bundle bundle, int request) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, request);
    }

    /**
     * Request code that stops a finish chain: a RESULT_FINISH returned to a request with this code
     * does not finish the receiving activity.
     */
    public static final int START_CODE = 0x2b;
    public static final int RESULT_FINISH = 0x2c;

    /**
     * 连续finish多个Activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: A starts B with START_CODE and B starts C with another code. When C finishes
        // with RESULT_FINISH, B sets the same result and finishes, and A receives it under
        // START_CODE and stays open.
        if (requestCode != START_CODE && resultCode == RESULT_FINISH) {
            setResult(RESULT_FINISH);
            finish();
        }
    }

    /**
     * 用于选择外部控件时隐藏输入法
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down can hide the keyboard; the event is always passed on to super, so
        // views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View viewfocuse = this.getCurrentFocus();
            if (Uiutils.isHideInputmethod(viewfocuse, ev)) {
                Uiutils.hideSoftInputmethod(viewfocuse, this);
                onHideSoftInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //处理列表加载数据失败场景
    public void showDataError(TextView tv, int pageIndex, List dataList) {
        // pageIndex 1 means the first page; dataList must be non-null because its size is read on
        // every path.
        if (tv == null) {
            return;
        }
        // First page: an empty list shows the empty-state text with the no-data image above it,
        // and a non-empty list hides tv.
        if (pageIndex == 1) {
            if (dataList.size() == 0) { //空数据 适用于刷新状态
                tv.setVisibility(View.VISIBLE);
                tv.setText("啊哦，空空如也~");
                tv.setTextColor(getResources().getColor(R.color.black_666));
                tv.setCompoundDrawablePadding(Uiutils.dip2px(this, 40));
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data),
                        null, null);
            } else {
                tv.setVisibility(View.GONE);
            }

        } else {
            if (dataList.size() == 0) {//获取数据为空或网络请求数据失败适用于加载更多状态
                tv.setVisibility(View.VISIBLE);
                tv.setCompoundDrawablePadding(Uiutils.dip2px(this, 40));
                // LinkMovementMethod is needed for the ClickableSpan in failedString to receive
                // taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(failedString);
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed),
                        null, null);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like showDataError, but it also toggles listView, which must be non-null, and on any page
     * after the first it shows the retry text whatever the list size.
     */
    public void showErrorView(TextView tv, int pageIndex, List dataList, View listView) {
        if (tv == null) {
            return;
        }
        if (pageIndex == 1) {
            if (dataList.size() == 0) { //空数据适用于刷新状态
                tv.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                tv.setText("啊哦，空空如也~");
                tv.setTextColor(getResources().getColor(R.color.black_666));
                tv.setCompoundDrawablePadding(Uiutils.dip2px(this, 40));
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data),
                        null, null);
            } else {
                tv.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        } else {
            tv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            tv.setCompoundDrawablePadding(Uiutils.dip2px(this, 40));
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(failedString);
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed),
                    null, null);
        }
    }
}
