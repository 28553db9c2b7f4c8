/*
 * Shows a web page whose address is passed in at creation, inside a nested web view built on the
 * com.tencent.smtt web classes. getInstance stores the link in the arguments bundle, and setUpView
 * reads it back and calls initWebView. initWebView configures the settings and clients, copies
 * saved cookies for that address into the cookie manager and only then loads the page. An empty
 * link, or one of four network error codes, sends the view to a bundled failure page. Script on
 * the page can call back through the object registered as android to open a product page in a
 * separate web screen.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.NestedWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashSet;

public class ChangeRightFragment extends BaseFragment {

    private String link;

    @BindView(R.id.webView)
    NestedWebView webView;

    /**
     * Creates the fragment with the link stored under the key "link", which setUpView reads back.
     * A null link ends up loading the failure page.
     */
    public static ChangeRightFragment getInstance(String link){
        ChangeRightFragment fragment = new ChangeRightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("link",link);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setUpView(View rootView) {
        // getArguments() is assumed to be non-null here, so the fragment should be built through
        // getInstance. link must be set before initWebView runs, because that method decides what
        // to load from it.
        link = getArguments().getString("link");
        initWebView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_change_rights;
    }

    private void initWebView(){
        WebSettings setting = webView.getSettings();
        //支持javascript
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        // 缩放至屏幕的大小
        setting.setUseWideViewPort(true);
        // Together with the wide viewport, this lays a wide page out zoomed out to the screen
        // width. Pinch zoom stays on while the on-screen zoom buttons are hidden.
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);//是否可以缩放

        setting.setDisplayZoomControls(false);//是否显示缩放按钮

        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        setting.setDomStorageEnabled(true);

        // With the cache off, every load of the link fetches the content again.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAllowFileAccess(true);
        //file协议页面中的javascript不可访问其他文件或来源
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);

        // Replaces the entire user-agent string rather than appending to the default one, so the
        // server sees only this value.
        setting.setUserAgentString("familyenterfaces");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView webView, String url) {
                        super.onPageFinished(webView, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }

                    @Override
                    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        super.onReceivedSslError(webView, sslErrorHandler, sslError);
                        // setMixedContentMode exists only from API 21, hence the version check.
                        // The call changes the settings object that the whole view shares.
                        if(Build.VERSION.SDK_INT>=21){
                            // never allow mixed content
                            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        // host lookup, unknown, connect and timeout errors
                        if(errorCode==-2||errorCode==-1||errorCode==-6||errorCode==-8){
                            // Replaces the failed page with the bundled offline page. Any other
                            // error code keeps the default error handling.
                            view.loadUrl("file:///android_asset/net_failed.htm");
                        }
                    }
                });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });
        // Exposes ChangeRightInterface to page script under the name android, so a page calls
        // android.getProductLink(path).
        webView.addJavascriptInterface(new ChangeRightInterface(), "android");
        // TextUtils.isEmpty treats null and "" alike, so a missing link goes straight to the
        // offline page without touching cookies. Otherwise the cookies are written before loadUrl,
        // so the first request already carries them.
        if(!TextUtils.isEmpty(link)){
            setCookies(link);
            webView.loadUrl(link);
        }else {
            webView.loadUrl("file:///android_asset/net_failed.htm");
        }
    }

    /**
     * Copies each cookie string saved under "cookie" into the cookie manager for the given
     * address. When nothing is stored, it returns after only enabling cookie acceptance.
     */
    private void setCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        HashSet<String> Cookies = (HashSet<String>) SPUtils.share().getStringSet("cookie");
        if (Cookies==null){
            return;
        }
        for (String cookie : Cookies) {
            cookieManager.setCookie(url, cookie);
        }
    }

    public class ChangeRightInterface{
        @JavascriptInterface
        public void getProductLink(final String url){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(getActivity(), APIConstance.API_HOME+url,"",true);
                }
            });

        }
    }
}
