/*
 * Shows a course detail page inside a Tencent X5 WebView, with a title bar whose back icon steps
 * through web history and whose right icon opens a share bottom sheet. startCourseDetail passes
 * the course id in an intent. initViews reads it and builds the page link from the API home, the
 * course path, the id and the stored user id. It then builds the bottom sheet, configures the
 * WebView, copies stored cookies for the link and loads it. UMeng share outcomes arrive through
 * the UMShareListener callbacks as toasts, and onActivityResult forwards results to UMShareAPI.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashSet;

public class X5CourseDetailActivity extends BaseActivity implements View.OnClickListener, UMShareListener {

    /**
     * Intent extra key under which startCourseDetail stores the course id and initViews reads it
     * back.
     */
    public static final String COURSE_ID = "courseId";
    public static final String COURSE_PRE_URL = "/course/activity/jia/detail/";

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.webView)
    WebView webView;

    private String courseId;
    private String link;


    /**
     * Despite its name this holds the share BottomSheetDialog; it is created in initViews, and
     * showBottomDialog can only be used after that.
     */
    private BottomSheetDialog bottomSheetBehavior;

    public static void startCourseDetail(Context context, String id) {
        final Intent intent = new Intent(context, X5CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail_x5;
    }

    @Override
    protected void onHideSoftInput() {

    }

    @Override
    protected void initViews() {
        courseId = getIntent().getStringExtra(COURSE_ID);
        // For courseId "42" and stored userId "7" the link is API_HOME +
        // "/course/activity/jia/detail/42/7"; a missing extra becomes the text "null" through
        // string concatenation.
        link = APIConstance.API_HOME + COURSE_PRE_URL + courseId + "/" + SPUtils.share().getString("userId");
        initBottomDialog();
        initWebView();
    }

    /**
     * Enables cookie acceptance, then sets each cookie string saved under "cookie" for the given
     * URL; with no saved set it returns after only enabling acceptance.
     */
    private void setCookies(String url) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        HashSet<String> cookieStr = (HashSet<String>) SPUtils.share().getStringSet("cookie");
        if (cookieStr == null)
            return;
        for (String cookie : cookieStr)
            manager.setCookie(url, cookie);
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards the case where the bound view field has already been cleared.
        if (webView != null)
            webView.destroy();
    }

    /*************************************
     * 分享
     ****************************************/
    private void initBottomDialog() {
        // The null check makes repeated calls reuse the same dialog instead of inflating the menu
        // again.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_face_menu, null);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            // design_bottom_sheet is the Material container that wraps the content view; making it
            // transparent lets the inflated layout's own background show.
            View parent = bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
            parent.setBackgroundResource(android.R.color.transparent);
        }
    }

    private void showBottomDialog() {
        // Showing only when hidden avoids calling show on a dialog already on screen.
        if (!bottomSheetBehavior.isShowing())
            bottomSheetBehavior.show();
    }


    @Override
    public void onClick(View v) {
        // Any click delivered here closes the share sheet if it is open.
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.isShowing()) {
                bottomSheetBehavior.dismiss();
            }
        }
        v.getId();
    }


    /**
     * 初始化webview
     */
    private void initWebView() {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setDisplayZoomControls(false);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network rather than reuse cached pages.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        // The user agent is replaced outright with this fixed string, so pages see no browser or
        // device details.
        setting.setUserAgentString("familyenterfaces");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (Build.VERSION.SDK_INT >= 21) {
                    setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);

            }
        });

        // Exposes CourceInterface to page scripts as window.android.
        webView.addJavascriptInterface(new CourceInterface(), "android");
        // Cookies are set before loadUrl so the first request for the link already carries them.
        setCookies(link);
        webView.loadUrl(link);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showShort(R.string.share_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI, which handles returns from share flows it started.
        UMShareAPI.get(X5CourseDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /*************************************
     * JS与java的连接
     ****************************************/

    public class CourceInterface {


    }
}
