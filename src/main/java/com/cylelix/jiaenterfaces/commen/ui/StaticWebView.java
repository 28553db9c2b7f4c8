/*
 * Hosts a Tencent X5 web view that loads a page address taken either from intent extras or from a
 * "plus" scheme deep link, after copying saved cookies into the cookie store. Page scripts reach
 * native code through the "android" bridge object, which opens native screens, starts Alipay or
 * WeChat payments, stores share data and toggles the title bars. Share data stored by the page
 * drives two bottom-sheet dialogs: a share menu that is cached once built, and a poster dialog
 * that is rebuilt on each opening from server poster data and can save a QR-coded poster image to
 * the gallery. Payment results come back as EventBus events, which reload the starting address and
 * clear history once that page finishes. A static caller reference, set by one open overload and
 * cleared by the other, decides where the close button leads.
 */
package com.cylelix.jiaenterfaces.commen.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.custommsg.CustomServiceMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.ui.ChatActivity;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.ui.SelectCircleActivity;
import com.cylelix.jiaenterfaces.community.adapter.StackPicAdapter;
import com.cylelix.jiaenterfaces.community.bean.EvaluationUserList;
import com.cylelix.jiaenterfaces.community.bean.GoodsPosterBean;
import com.cylelix.jiaenterfaces.community.ui.CommentDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.GiftCardServiceActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsPosterActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsProbationActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsRankActivity;
import com.cylelix.jiaenterfaces.community.ui.OrderConfirmActivity;
import com.cylelix.jiaenterfaces.community.ui.TryReportActivity;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.OriginalServiceProducts;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.face.entity.ShareData;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.IntegrationOrderConfirmDetailActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyGiftCardActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.minminaya.widget.GeneralRoundLinearLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the click listener for every button in both share dialogs, as the share callback target
 * for UMeng, and as the EasyPermissions callback for the storage permission needed to save the
 * poster.
 */
public class StaticWebView extends BaseActivity implements View.OnClickListener, UMShareListener, EasyPermissions.PermissionCallbacks {

    /**
     * Address loaded when the screen starts and reloaded after a payment; in-page navigation never
     * changes it, so checks that depend on the page now shown use webView.getUrl() instead.
     */
    private String url;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.relaTitle)
    RelativeLayout relaTitle;
    @BindView(R.id.relaSubTitle)
    RelativeLayout relaSubTitle;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    @BindView(R.id.imgShare)
    ImageView imgShare;

    private WebSettings webSettings;
    private String title;
    private boolean hideTitle;
    private IWXAPI iwxapi;
    /**
     * Despite its name this holds the share-menu dialog; showShareMenu builds it on first use and
     * reuses it afterwards, so its button setup is fixed by the flags in effect at that time.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Poster and friend-assist dialog; its dismiss listener sets this back to null, so every
     * opening inflates a fresh layout that reflects the current poster data.
     */
    private BottomSheetDialog bottomFriendAsistDialog;
    private String currentUrl;
    /**
     * Set once a network-level load error has swapped in the local failure page; onBackPressed
     * then closes the screen instead of walking web history.
     */
    private boolean isLoadError;
    /**
     * Raised after a successful payment so that the next onPageFinished clears history, which
     * keeps back navigation from returning to pages seen before the payment reload.
     */
    private boolean needClearHistory;
    /**
     * Poster content fetched by getGoodSharePosterData; while it is null, showFriendAsistDialog
     * leaves the poster views at their layout defaults.
     */
    private GoodsPosterBean posterBean;
    /**
     * Share payload sent by page script; the share buttons do nothing until it is set, and most
     * dialog actions read its url, title, description and cover.
     */
    private ShareData share;
    private StackPicAdapter picAdapter;
    private String inviteId;
    /**
     * Poster kind chosen by showFriendAsistDialog from the current page (2 for the invite power
     * page, 0 for the evaluation page, 1 for the try page) and passed on to GoodsPosterActivity.
     */
    private int posterType;
    /**
     * Caller of the most recent open call, shared by every instance because it is static;
     * onCloseClick tests its type and orderForProduct passes its simple class name on.
     */
    public static Object fromContext;
    private ImageView imgQRCode;
    private LinearLayout linearQRPart;
    private ImageView imgDownload ,imgDownload_bg;
    private GeneralRoundLinearLayout linearPoster;
    /**
     * Image of the poster layout produced in saveCode on a worker thread just before it is written
     * to the gallery.
     */
    private Bitmap posterBitmap;
    LinearLayout linearShareTab;
    /**
     * When true, leaving the screen with no web history left opens the main screen first; it is
     * set for deep links or by the isBackHome open overload.
     */
    private boolean isBackHome;
    /**
     * Request code handed to ContactActivity whenever a share card is forwarded to a contact.
     */
    private int REQUEST_SHARE = 10;
    /**
     * This flag and isBulk come from the starting address and switch the share menu to its reduced
     * layout, with the first row hidden and a single contact button shown.
     */
    private boolean isPlusShare;
    private boolean isBulk;

    @BindView(R.id.linearShareClose)
    LinearLayout linearShareClose;

    /**
     * Remembers the caller in fromContext and starts this screen for a result from either an
     * Activity or a Fragment, so the result returns to that caller. The optional request code
     * defaults to 0; for example open(this, u, t, false, 5) uses 5, and a call with only four
     * arguments binds to this overload.
     */
    public static void open(Object fromContext, String url, String title, boolean hideTitle, int... requestCode) {
        StaticWebView.fromContext = fromContext;
        int code=0;
        if (requestCode.length>0){
            code=requestCode[0];
        }
        Intent intent = null;
        boolean isActivity = fromContext instanceof Activity;
        boolean isFragment = fromContext instanceof Fragment;

        if (isActivity) {
            intent = new Intent((Activity) fromContext, StaticWebView.class);
        } else if (isFragment) {
            // A Fragment supplies its host context for the intent, but the result is still started
            // from the Fragment so it lands in that Fragment's onActivityResult.
            intent = new Intent(((Fragment) fromContext).getContext(), StaticWebView.class);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hideTitle", hideTitle);
        if (isActivity) {
            ((Activity) fromContext).startActivityForResult(intent,code);
        } else if (isFragment) {
            ((Fragment) fromContext).startActivityForResult(intent,code);
        }
    }

    /**
     * Same launch as the varargs overload with request code 0, but it clears fromContext to null,
     * so the close button always leads to the main screen and orders report an empty caller name;
     * it also passes isBackHome through.
     */
    public static void open(Object fromContext, String url, String title, boolean hideTitle, boolean isBackHome) {
        StaticWebView.fromContext = null;
        Intent intent = null;
        boolean isActivity = fromContext instanceof Activity;
        boolean isFragment = fromContext instanceof Fragment;

        if (isActivity) {
            intent = new Intent((Activity) fromContext, StaticWebView.class);
        } else if (isFragment) {
            intent = new Intent(((Fragment) fromContext).getContext(), StaticWebView.class);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("hideTitle", hideTitle);
        intent.putExtra("isBackHome", isBackHome);
        if (isActivity) {
            ((Activity) fromContext).startActivityForResult(intent,0);
        } else if (isFragment) {
            ((Fragment) fromContext).startActivityForResult(intent,0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_static_webview;
    }

    @Override
    protected void initViews() {
        // Deep-link data is present only when the screen is opened from a URI; a "plus" scheme
        // takes the deep-link path, and any other case reads the intent extras.
        Uri uri = getIntent().getData();
        root_ll.setFitsSystemWindows(true);
        if (uri != null && uri.getScheme().equals("plus")){
            isBackHome=true;
            title_tv.setText(R.string.detail);
            // The page path comes from the link query parameter appended to API_HOME, and only
            // when the saved login flag is set; otherwise the user is sent to log in and url stays
            // unset.
            if (SPUtils.share().getBoolean("loginState"))
                url = APIConstance.API_HOME + uri.getQueryParameter("link");
            else
                LoginUtils.quit(this, true);

            // The evaluation page draws its own header, so the standard title bar is swapped for
            // the overlay sub-title bar and the window is made translucent with no system-window
            // padding.
            if (!TextUtils.isEmpty(url) && url.contains("/products/evaluation/goodProductsEvaluation/info/view/")) {
                relaTitle.setVisibility(View.GONE);
                relaSubTitle.setVisibility(View.VISIBLE);
                root_ll.setFitsSystemWindows(false);
                Uiutils.setTranslateMode(this);
            }
        }else {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            hideTitle = getIntent().getBooleanExtra("hideTitle", false);
            isBackHome=getIntent().getBooleanExtra("isBackHome",false);

            // Hiding the title bar needs both hideTitle and an empty title; a non-empty title
            // keeps the standard bar even when hideTitle is true.
            if (hideTitle) {
                if (TextUtils.isEmpty(title)) {
                    relaTitle.setVisibility(View.GONE);
                    relaSubTitle.setVisibility(View.VISIBLE);
                    root_ll.setFitsSystemWindows(false);
                    Uiutils.setTranslateMode(this);

                    // On the gift exchange detail page the overlay share and close strip is hidden
                    // as well.
                    if (!TextUtils.isEmpty(url) && url.contains("/gift/exchange/detail/")){
                        linearShareClose.setVisibility(View.GONE);
                    }
                }
            }
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
            }
        }

        // Settings and cookies are set up before the first load so the initial request already
        // carries the saved session cookies.
        initWebView();
        setCookies();
        webView.loadUrl(url);
        // Registered under the name "android", so page scripts call these methods as
        // window.android.methodName(...).
        webView.addJavascriptInterface(new InteractionHandler(), "android");

        // Both flags are fixed from the starting address and read only when the share menu is
        // first built.
        if (!TextUtils.isEmpty(url)) {
            isPlusShare = url.contains("/plus/service/page/");
            isBulk = url.contains("/collage/share/join/");

        }
    }

    private void initWebView() {
        webView.setDrawingCacheEnabled(true);
        webSettings = webView.getSettings();

        // Translucent pixel format for the window, set together with the web view configuration.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Settings applied later in this method override earlier ones; built-in zoom controls end
        // up enabled while zoom support stays off.
        webSettings.setDisplayZoomControls(true);
        // 访问页面获取焦点
        webView.requestFocus();
        webView.setFocusable(true);
        // Settings are left fully open: form data and passwords are saved, geolocation and DOM
        // storage are on, and every load bypasses the cache.
        webSettings.setSavePassword(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptEnabled(true);// 开启js支持
        webSettings.setAppCacheEnabled(false);
        // 设置webView推荐使用的窗口
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        // 设置webView是否支持缩放
        webSettings.setSupportZoom(false);
        // 开启内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 设置网络图片是否显示
        webSettings.setBlockNetworkImage(false);
        // 开启DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置webview是否支持多窗口
        webSettings.setSupportMultipleWindows(true);

        // On API 21 and above, http resources are allowed inside https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);// 自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Replaces the whole default user agent, so the server sees only this fixed string from
        // every page loaded here.
        webSettings.setUserAgentString("android familyenterfaces");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Every navigation first hides the share button; pages show it again by calling
        // shareFromWeb or getShareMessage. Only when the starting address is the invite power page
        // does the button stay visible, with the close icon.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);

                if (url.contains("/family/products/ranked/invite/power/page/")) {
                    imgShare.setVisibility(View.VISIBLE);
                    imgShare.setImageResource(R.drawable.icon_service_close);
                } else {
                    imgShare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Clearing here, after the reload has finished, removes the pages seen before
                // payment; the flag is then reset so later navigations keep their history.
                if (needClearHistory) {
                    webView.clearHistory();
                }
                needClearHistory=false;

                // The document title replaces any title passed in, but an empty document title
                // leaves the current text unchanged.
                if (!TextUtils.isEmpty(webView.getTitle())) {
                    title_tv.setText(webView.getTitle());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                if (Build.VERSION.SDK_INT >= 21) {
                    webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only DNS, unknown, connect and timeout failures swap in the bundled failure
                // page; other error codes leave the page as the engine shows it.
                if (errorCode==WebViewClient.ERROR_HOST_LOOKUP||errorCode==WebViewClient.ERROR_UNKNOWN||errorCode==WebViewClient.ERROR_CONNECT||errorCode==WebViewClient.ERROR_TIMEOUT){
                    view.loadUrl("file:///android_asset/net_failed.htm");
                    isLoadError=true;
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });

        // Runs on every layout pass of the window; it searches the view tree for views whose text
        // contains the given label and hides the first one found, so a view added after the page
        // loads is still caught.
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ArrayList<View> views = new ArrayList<>();
                getWindow().getDecorView().findViewsWithText(views, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);

                if (views.size() > 0)
                    views.get(0).setVisibility(View.GONE);
            }
        });

        // Handles the back key while the web view has focus: it goes back in web history when
        // possible and otherwise lets the event fall through to onBackPressed.
        webView.setOnKeyListener(new View.OnKeyListener() {
                                     @Override
                                     public boolean onKey(View v, int keyCode, KeyEvent event) {
                                         //判断是否点击返回键
                                         if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                             webView.goBack();
                                             return true;
                                         } else {
                                             return false;
                                         }
                                     }
                                 }
        );


    }

    /**
     * set cookies
     */
    private  void setCookies() {
        // Drops every existing cookie and then sets each saved cookie string against the starting
        // address; with no saved set the store stays empty after clearing.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        cookieManager.removeAllCookie();
        HashSet<String> cookies=( HashSet<String> )SPUtils.share().getStringSet("cookie");
        if (cookies==null)
            return;
        for (String cookie:cookies) {
            cookieManager.setCookie(url, cookie);
        }
    }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.close)
    public void close() {
        // Goes through onBackPressed, so the button steps back in web history before it closes the
        // screen.
        this.onBackPressed();
    }

    @OnClick(R.id.imgShare)
    void onShareClick() {
        // On the invite power page the share button opens the probation screen whether or not
        // share data exists; on other pages nothing happens until the page has supplied share
        // data.
        if (url.contains("/family/products/ranked/invite/power/page/")) {
            GoodsProbationActivity.open(this, true);
        } else if (share != null) {
            // Gift-card batch pages use the poster dialog; every other page gets the generic share
            // menu.
            if (url.contains("tbGiftCardBatch/gift/card")) {
                showFriendAsistDialog();
            } else {
                showShareMenu();
            }
        }
    }

    @OnClick(R.id.imgBack)
    void onBack() {
        this.onBackPressed();
    }

    /**
     * Share button in the overlay sub-title bar; the try and evaluation pages open the poster
     * dialog and the rest open the share menu.
     */
    @OnClick(R.id.imgShareMenu)
    void onShareMenuClick() {
        if (share != null) {
            if (!TextUtils.isEmpty(url) && (url.contains("/products/try/home/info/view/") || url.contains("/products/evaluation/goodProductsEvaluation/info/view/"))) {
                showFriendAsistDialog();
            } else {
                showShareMenu();
            }
        }
    }

    @OnClick(R.id.imgClose)
    void onCloseClick() {
        // Closes back to the caller only when it was a chat or family dynamic list screen; any
        // other caller, including a null one, is sent to the main screen.
        if ((fromContext!=null&&fromContext instanceof ChatActivity)|| fromContext instanceof FamilyDynamicListActivity){
            finish();
        }else{
            MainActivity.open(this,true);
        }

    }

    /**
     * Methods the page calls through the "android" bridge. Most post their work with runOnUiThread
     * before touching views or starting screens; orderForProduct starts its screen directly on the
     * calling thread.
     */
    public class InteractionHandler {

        @JavascriptInterface
        public void payPlusService(String strParam) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(strParam);
                        String productId = jsonObject.getString("productId");
                        final int payType = jsonObject.getInt("paymentType");
                        final Double totalAmount = jsonObject.getDouble("totalAmount");
                        getProductOrderl(productId, payType, totalAmount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openPlusService(String strParam) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(strParam);
                        int payType = jsonObject.getInt("payType");

                        if (payType == 1) {
                            getOrderInfo();
                        } else if (payType == 2) {
                            getWechatOrder();
                            webView.reload();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        //分享
        @JavascriptInterface
        public void shareFromWeb(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Saves the share payload and shows the share button; when the starting
                    // address is the try page, the poster data is fetched in advance so the poster
                    // dialog is ready.
                    share = new Gson().fromJson(data, ShareData.class);
                    imgShare.setVisibility(View.VISIBLE);
                    if (url.contains("/products/try/home/info/view/")) {
                        getGoodSharePosterData();
                    }
                }
            });
        }

        // 分享(商品点评分享)
        @JavascriptInterface
        public void getShareMessage(final String dataString) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share = new Gson().fromJson(dataString, ShareData.class);
                    imgShare.setVisibility(View.VISIBLE);
                    if (webView.getUrl().contains("/products/evaluation/goodProductsEvaluation/info/view/")) {
                        getGoodSharePosterData();
                    }
                }
            });
        }

        //商品购买
        @JavascriptInterface
        public void orderForProduct(String dataString) {
            String productId = null;
            String specsId = null;
            String invitationId = null;
            try {
                JSONObject jsonObject = new JSONObject(dataString);
                productId = jsonObject.getString("productId");
                specsId = jsonObject.getString("specsId");
                invitationId = jsonObject.getString("invitationId");
                String collageInfoId = null;
                String groupInfoId = null;
                if (jsonObject.has("collageInfoId"))
                    collageInfoId = jsonObject.getString("collageInfoId");

                if (jsonObject.has("groupInfoId"))
                    groupInfoId = jsonObject.getString("groupInfoId");

                if (!TextUtils.isEmpty(productId)) {
                    // The raw JSON and the caller's class name are passed on with the ids; the
                    // name is empty when fromContext is null.
                    OrderConfirmActivity.openBookActivity(StaticWebView.this, productId, null, 0, specsId, collageInfoId, groupInfoId, invitationId, dataString,fromContext != null ? fromContext.getClass().getSimpleName() : "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //试用预约
        @JavascriptInterface
        public void orderForGoodTryProduct(String dataString) {

            try {
                JSONObject jsonObject = new JSONObject(dataString);
                String productTryId = jsonObject.getString("productTryId");
                if (TextUtils.isEmpty(productTryId)) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //企业详情
        @JavascriptInterface
        public void companyDetail(final String dataString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(dataString);
                        String enterpriseId = jsonObject.getString("resourceId");
                        if (TextUtils.isEmpty(enterpriseId)) {
                            return;
                        }

                        EnterpriseDetailActivity.openEnterpriseHomeActivity(StaticWebView.this, enterpriseId, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //服务企业详情
        @JavascriptInterface
        public void familyServiceCompanyDetailView(final String enterpriseId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(enterpriseId)) {
                        return;
                    }

                    EnterpriseDetailActivity.openEnterpriseHomeActivity(StaticWebView.this, enterpriseId, 1);
                }
            });
        }

        @JavascriptInterface
        public void goodsTryRanking(final String productId, final String proudctApplyId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GoodsRankActivity.open(StaticWebView.this, productId, proudctApplyId);
                }
            });
        }

        @JavascriptInterface
        public void payForPlusServer() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkAuthState();
                }
            });
        }

        @JavascriptInterface
        public void familyServerCollectionOrCancel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_PRODUCT_SERVICE, null));
                }
            });
        }

        @JavascriptInterface
        public void buyGiftWithPoint(final String codes) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IntegrationOrderConfirmDetailActivity.openActivity(StaticWebView.this, codes,null);
                }
            });
        }

        @JavascriptInterface
        public void getGoodsTryShareMessage(final String jsonString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share = new Gson().fromJson(jsonString, ShareData.class);
                    if (posterBean != null) {
                        showFriendAsistDialog();
                    } else {
                        getGoodSharePosterData();
                    }
                }
            });
        }

        @JavascriptInterface
        public void saveCommonEvaluation(final String commentDesc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(commentDesc);
                        String productTryId = jsonObject.getString("businessId");
                        String businessType = jsonObject.getString("businessType");
                        TryReportActivity.startPage(StaticWebView.this, null, null, productTryId, businessType, 1, share);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void evaluationDetail(final String commentDesc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(commentDesc);
                        String id = jsonObject.getString("id");

                        CommentDetailActivity.open(instance, id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void showInNewPage(final String title, final String url) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(StaticWebView.this, url, title, false);
                }
            });
        }

        @JavascriptInterface
        public void addFriend(final String jsonString) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String userId = jsonObject.getString("userId");
                        FriendDetailActivity.openFriendInfo(StaticWebView.this, userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void manageTitle(final String jsonString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String isShowTitle = jsonObject.getString("isShowTitle");
                        if (relaSubTitle != null) {
                            if (!TextUtils.isEmpty(isShowTitle)) {
                                if (isShowTitle.equals("1")) {
                                    relaSubTitle.setVisibility(View.VISIBLE);
                                } else {
                                    relaSubTitle.setVisibility(View.GONE);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void openFamilyPage(final String familyId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(familyId)) {
                        FamilyDynamicListActivity.startDynamicList(StaticWebView.this, familyId);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openMyGiftCards() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyGiftCardActivity.open(instance);
                }
            });
        }

        @JavascriptInterface
        public void gotoChat(final String jsonString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson=new Gson();
                        CustomServiceMessage ss=gson.fromJson(jsonString,CustomServiceMessage.class);
                        contactCustomerService(ss);

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("失败");
                    }
                }
            });
        }

        @JavascriptInterface
        public void jumpToWebViewWithTitle(final String title, final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(StaticWebView.this, url, title, false);
                }
            });
        }

        @JavascriptInterface
        public void jumpToWebViewWithoutTitle(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(StaticWebView.this, url, "", true);
                }
            });
        }

        @JavascriptInterface
        public void openCanBuyServicePage(final String cardId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GiftCardServiceActivity.open(StaticWebView.this, cardId);
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    title_tv.setText(title);
                     }
                });
        }

        @JavascriptInterface
        public void closeWebWindow(final String param) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Handles the buttons of both share dialogs, which are opened only on paths that have already
     * set share. After the switch, the poster dialog is dismissed for every button except download
     * and the share menu is dismissed if it is showing; cases that return early skip that step.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvWechat:

                if (share == null)
                    return;
                // Without a cover image the app logo is used as the share thumbnail.
                UMImage image = TextUtils.isEmpty(share.getCover()) ? new UMImage(this, R.mipmap.icon_logo) : new UMImage(this, share.getCover());
                UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN, share.getUrl(), share.getTitle(), share.getDescription(), image);
                break;
            case R.id.tvWechatCircle:

                if (share == null)
                    return;
                UMImage image1 = TextUtils.isEmpty(share.getCover()) ? new UMImage(this, R.mipmap.icon_logo) : new UMImage(this, share.getCover());

                // On the try page the moments share uses the description as both title and text.
                if (!TextUtils.isEmpty(url) && url.contains("/products/try/home/info/view/")) {
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN_CIRCLE, share.getUrl(), share.getDescription(), share.getDescription(), image1);
                } else {
                    // Elsewhere the moments text is the timeline title, falling back to the
                    // description when that title is empty.
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN_CIRCLE, share.getUrl(), share.getTitle(), TextUtils.isEmpty(share.getTimeLineTitle())? share.getDescription() : share.getTimeLineTitle(), image1);
                }
                break;
            case R.id.tvContact:
                // Packs the share payload into a chat card and lets the user pick a contact; the
                // contact screen answers with REQUEST_SHARE.
                DynamicShareMessage shareMessage = new DynamicShareMessage();
                shareMessage.setInfomationTitle(share.getTitle());
                shareMessage.setInfomationDes(share.getDescription());
                shareMessage.setLink(share.getUrl());
                shareMessage.setInfomationImageUri(share.getCover());
                ContactActivity.shareMessage(this, shareMessage, null, 2, REQUEST_SHARE);
                break;
            case R.id.tvContact2:
                DynamicShareMessage shareMessage1 = new DynamicShareMessage();
                shareMessage1.setInfomationTitle(share.getTitle());
                shareMessage1.setInfomationDes(share.getDescription());
                shareMessage1.setLink(share.getUrl());
                shareMessage1.setInfomationImageUri(share.getCover());
                ContactActivity.shareMessage(this, shareMessage1, null, 2, REQUEST_SHARE);
                break;
            // Closes only the share menu, which the tail of this method would also do.
            case R.id.cancel_tv:
                if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                    bottomSheetBehavior.dismiss();
                }
                break;
            case R.id.tvContactAsist:

                DynamicShareMessage shareMessage2 = new DynamicShareMessage();
                shareMessage2.setInfomationTitle(share.getTitle());
                shareMessage2.setInfomationDes(share.getDescription());
                shareMessage2.setLink(share.getUrl());
                shareMessage2.setInfomationImageUri(share.getCover());
                ContactActivity.shareMessage(this, shareMessage2, null, 2, REQUEST_SHARE);
                break;
            case R.id.tvWechatAsist:

                if (share == null)
                    return;
                UMImage image2 = TextUtils.isEmpty(share.getCover()) ? new UMImage(this, R.mipmap.icon_logo) : new UMImage(this, share.getCover());
                // Dismissing fires the dismiss listener, which sets bottomFriendAsistDialog to
                // null, so the next opening rebuilds the poster dialog.
                bottomFriendAsistDialog.dismiss();
                UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN, share.getUrl(), share.getTitle(), share.getDescription(), image2);
                break;
            case R.id.tvCircleAsist:

                bottomFriendAsistDialog.dismiss();
                if (share == null)
                    return;
                UMImage image3 = TextUtils.isEmpty(share.getCover()) ? new UMImage(this, R.mipmap.icon_logo) : new UMImage(this, share.getCover());

                // On the invite power page the moments share keeps the real title; elsewhere the
                // timeline title, or the description, is used for both the title and the text.
                if (url.contains("/family/products/ranked/invite/power/page/")) {
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN_CIRCLE, share.getUrl(), share.getTitle(), share.getDescription(), image3);
                } else {
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN_CIRCLE, share.getUrl(), TextUtils.isEmpty(share.getTimeLineTitle()) ? share.getDescription() : share.getTimeLineTitle(), TextUtils.isEmpty(share.getTimeLineTitle()) ? share.getDescription() : share.getTimeLineTitle(), image3);
                }
                break;
            case R.id.tvCancleAsist:
                bottomFriendAsistDialog.dismiss();
                break;
            case R.id.tvTransmitToFace:
                // Forwarding to the family feed first checks that the feed is open; see
                // getFamilyFace.
                getFamilyFace();
                break;
            case R.id.tvTransmitToCircle:

                FaceListBean.ListBean listBean = new FaceListBean.ListBean();
                listBean.setOriginalType("2");
                if (!TextUtils.isEmpty(share.getUrl())) {
                    // The dynamic id is the last path segment with any query removed; for example
                    // ".../detail/abc123?x=1" gives "abc123".
                    String shareId = share.getUrl().substring(share.getUrl().lastIndexOf("/") + 1);
                    if (shareId.contains("?"))
                        listBean.setDynamicId(shareId.substring(0, shareId.indexOf("?")));
                    else
                        listBean.setDynamicId(shareId);
                }

                OriginalServiceProducts originalServiceProducts = new OriginalServiceProducts();
                originalServiceProducts.setProductsName(share.getTitle());
                if (!TextUtils.isEmpty(share.getCover())) {
                    List<PublishFaceBean.Pictures> coverList = new ArrayList();
                    PublishFaceBean.Pictures pictures = new PublishFaceBean.Pictures();
                    pictures.setUrl(share.getCover());
                    coverList.add(pictures);
                    originalServiceProducts.setProductsPictures(coverList);
                }

                listBean.setOriginalServiceProducts(originalServiceProducts);
                SelectCircleActivity.open(instance, "2", "2", listBean, false);
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvPoster:

                // posterType was set when the poster dialog was built, so it matches the page the
                // dialog was opened for.
                GoodsPosterActivity.open(this,share.getBusinessId(),share.getBusinessType(),share.getId(),share.getProductsApplyId(),posterType);
                break;
            case R.id.imgDownload:
                // Request code 1 here is the one onPermissionsGranted checks before saving the
                // poster.
                if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
                    saveCode();
                } else {
                    EasyPermissions.requestPermissions(instance, getString(R.string.rationale_write_permission), 1, PermissionConstant.WRITE_FILE);
                }
                break;
        }

        // Download is excluded because saveCode still needs the poster views on screen while it
        // prepares the capture.
        if (bottomFriendAsistDialog != null&&view.getId()!=R.id.imgDownload) {
            bottomFriendAsistDialog.dismiss();
        }
        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.dismiss();
        }

    }

    /**
     * Loads the saved family's info; only when isOpen is 1 does it build the forwarded item (same
     * id extraction as the circle share) and open the publish screen, otherwise it shows a toast.
     */
    private void getFamilyFace() {
        RetrofitUtils.getInstance().getService(MineAPI.class).getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean result) {
                        if (result.getIsOpen() == 1) {
                            FaceListBean.ListBean listBean = new FaceListBean.ListBean();
                            listBean.setOriginalType("2");
                            if (!TextUtils.isEmpty(share.getUrl())) {
                                String shareId = share.getUrl().substring(share.getUrl().lastIndexOf("/") + 1);
                                if (shareId.contains("?"))
                                    listBean.setDynamicId(shareId.substring(0, shareId.indexOf("?")));
                                else
                                    listBean.setDynamicId(shareId);
                            }

                            OriginalServiceProducts originalServiceProducts = new OriginalServiceProducts();
                            originalServiceProducts.setProductsName(share.getTitle());
                            if (!TextUtils.isEmpty(share.getCover())) {
                                List<PublishFaceBean.Pictures> coverList = new ArrayList();
                                PublishFaceBean.Pictures pictures = new PublishFaceBean.Pictures();
                                pictures.setUrl(share.getCover());
                                coverList.add(pictures);
                                originalServiceProducts.setProductsPictures(coverList);
                            }

                            listBean.setOriginalServiceProducts(originalServiceProducts);
                            PublishFaceActivity.open(instance, "2", "1", listBean, null, null);
                        } else {
                            ToastUtils.showShort(R.string.text_pls_open_face);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                    }
                });
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // UMeng share result callbacks: success and error each show a toast, while start and
        // cancel do nothing.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 1 is the storage request made by the download button.
        if (requestCode == 1) {
            saveCode();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void saveCode() {
        // Shows the QR block and hides the share tab and download icons so the captured poster
        // contains the code but not the buttons.
        linearQRPart.setVisibility(View.VISIBLE);
        linearShareTab.setVisibility(View.GONE);
        imgDownload_bg.setVisibility(View.GONE);
        imgDownload.setVisibility(View.GONE);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The dismiss is posted to the main thread; the layout is reset anyway because the
                // dismiss listener nulls the dialog and the next opening inflates it again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bottomFriendAsistDialog !=null)
                        bottomFriendAsistDialog.dismiss();
                    }
                });

                // 稍作延时后再截取海报
                try {
                    // The pause gives the main thread time to apply the visibility changes before
                    // the poster is drawn.
                    Thread.sleep( 100 );
                } catch ( InterruptedException e ) {
                    e.printStackTrace();
                }
                // Renders the poster at its current laid-out width and height; the image is built
                // and saved on this worker thread, and the result toast uses showShortSafe since
                // it is not shown from the main thread.
                posterBitmap = Utils.getInvisibleView2Bitmap( linearPoster, linearPoster.getWidth(), linearPoster.getHeight() );

                if (Utils.saveImageToGallery(instance,posterBitmap)){
                    ToastUtils.showShortSafe("保存成功");
                }else{
                    ToastUtils.showShortSafe("保存失败");
                }
            }
        });

        thread.start();
    }

    @Override
    public void onBackPressed() {

        // After a network failure the failure page is the only history left, so back closes the
        // screen and destroys the web view at once.
        if (isLoadError){
            this.finish();
            webView.destroy();
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no web history left, the main screen is opened first for deep links or
            // isBackHome launches, and then the activity finishes normally.
            if (isBackHome){
                MainActivity.open(instance);
            }
            super.onBackPressed();
        }
    }

    /**
     * Runs on the main thread for every BusEvent and always hides the progress indicator,
     * including for the payment flows that left it shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        dismissProgress();
        if (event.getType() == 7) {//支付宝支付
            AlipayMap alipayMap = (AlipayMap) event.getObj();
            // Only result status "9000" counts as success; any other status shows the memo text
            // from the result map.
            if (alipayMap.getResultStatus().equals("9000")) {
                ToastUtils.showShort("支付成功");
                // Success marks RESULT_OK for the caller and reloads the starting address with
                // history clearing armed.
                setResult(RESULT_OK);
                needClearHistory=true;
                webView.loadUrl(url);
            } else {
                ToastUtils.showShort(alipayMap.getMemo());
            }
        } else if (event.getType() == 8) {//微信支付
            // For WeChat results the boolean value of the event carries success, and failures show
            // the event message.
            if (event.getbValue()) {
                ToastUtils.showShort("支付成功");
                setResult(RESULT_OK);
                needClearHistory=true;
                webView.loadUrl(url);
            } else {
                ToastUtils.showShort(event.getMessage());
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_RELOAD_PRODUCT_COMMENT_DETAIL) {

            webView.reload();

        } else if (event.getType()==BusEvent.EventType.TYPE_SHOW_SHARE_BULK_IN_CHAT){
            // Closes this screen when a bulk share is being shown in chat.
            finish();
        }
    }

    /**
     * Requests the Alipay order string for the plus service with the saved family and user ids;
     * AlipayThread runs the payment, and on success the progress indicator stays up until a result
     * event dismisses it.
     */
    private void getOrderInfo() {

        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).getAlipayInfo(SPUtils.share().getString("familyId"), SPUtils.share()
                .getString("userId"), "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String result) {
                        new AlipayThread(StaticWebView.this, result).start();
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Requests WeChat pay parameters for the plus service, including the device IP, creates the
     * WeChat API object on first use with the app id from resources, and hands the request to
     * WeChat.
     */
    private void getWechatOrder() {

        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class).getWechatOrderInfo(SPUtils.share().getString("familyId"), SPUtils.share()
                .getString("userId"), Utils.getIPAddress(this), "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<PayReq>() {
                    @Override
                    public void handleSuccess(PayReq result) {
                        dismissProgress();
                        if (iwxapi == null) {
                            iwxapi = WXAPIFactory.createWXAPI(StaticWebView.this, getString(R.string.WEIXIN_ID));
                        }
                        iwxapi.sendReq(result);
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Picks the order endpoint by payType: 1 returns an Alipay order string and 2 returns WeChat
     * PayReq parameters, and the success handler casts the result to match.
     */
    private void getProductOrderl(String productId, final int payType, double totalAmount) {

        showProgress();
        Observable observable = null;
        if (payType == 1) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).getProductAlipayOrder(productId, payType, totalAmount);

        } else if (payType == 2) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).getProductWXOrder(productId, payType, totalAmount);

        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object result) {

                        dismissProgress();
                        if (payType == 1) {
                            String res = (String) result;
                            new AlipayThread(StaticWebView.this, res).start();
                        } else if (payType == 2) {
                            PayReq payReq = (PayReq) result;
                            if (iwxapi == null) {
                                iwxapi = WXAPIFactory.createWXAPI(StaticWebView.this, getString(R.string.WEIXIN_ID));
                            }
                            iwxapi.sendReq(payReq);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Builds the share menu on first use; the click listeners and the reduced plus or bulk layout
     * are fixed at that point and reused on every later opening.
     */
    private void showShareMenu() {
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_product_share_menu, null);
            LinearLayout linearFirstLine = view.findViewById(R.id.linearFirstLine);
            TextView tvTransmitToFace = view.findViewById(R.id.tvTransmitToFace);
            TextView tvTransmitToCircle = view.findViewById(R.id.tvTransmitToCircle);
            TextView tvContact = view.findViewById(R.id.tvContact);
            TextView tvWechat = view.findViewById(R.id.tvWechat);
            TextView tvWechatCircle = view.findViewById(R.id.tvWechatCircle);
            TextView tvContact2 = view.findViewById(R.id.tvContact2);
            TextView moreTv = view.findViewById(R.id.more_tv);
            TextView cancelTv = view.findViewById(R.id.cancel_tv);
            tvTransmitToFace.setOnClickListener(this);
            tvTransmitToCircle.setOnClickListener(this);
            tvContact.setOnClickListener(this);
            tvWechat.setOnClickListener(this);
            tvWechatCircle.setOnClickListener(this);
            cancelTv.setOnClickListener(this);

            if (isPlusShare||isBulk){
                linearFirstLine.setVisibility(View.GONE);
                tvContact2.setVisibility(View.VISIBLE);
                moreTv.setVisibility(View.GONE);
                // The second contact button gets a listener only in this reduced layout, where it
                // is the one made visible.
                tvContact2.setOnClickListener(this);
            }

            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);

            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

            bottomSheetBehavior.getBehavior().setFitToContents(true);

            // Makes the sheet container transparent so that only the inflated layout's own
            // background shows.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }

        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity tears down so the page stops running.
        if (webView != null)
            webView.destroy();
        super.onDestroy();
    }

    /**
     * Builds the plus service address from the user id and VIP level: for example user "u42" with
     * level 1 gives API_HOME + "/plus/service/page/u42/1", and any other level gives the literal
     * "/null" ending. A non-empty title is passed, so the new screen keeps its standard title bar
     * even though hideTitle is true.
     */
    private void checkAuthState() {
        RetrofitUtils.getInstance().getService(MineAPI.class).getCertificationResultWithNoParam(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CertificationResult>() {
                    @Override
                    public void handleSuccess(CertificationResult result) {
                        int vipLevel = result.getVipLevel();

                        String url = new StringBuilder().append(APIConstance.API_HOME).append("/plus/service/page/").append(SPUtils.share().getString("userId")).append(vipLevel == 1 ? "/1" : "/null").toString();
                        StaticWebView.open(StaticWebView.this, url, "家家互互PLUS服务礼包", true);
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);

                    }
                });
    }

    /**
     * Inflates the poster dialog whenever none exists and fills the poster from posterBean
     * according to the page shown; pages other than the three poster pages hide the poster and its
     * button, leaving only the share actions.
     */
    private void showFriendAsistDialog() {
        if (bottomFriendAsistDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_friend_asistant, null);
            TextView tvContactAsist = view.findViewById(R.id.tvContactAsist);
            TextView tvWechatAsist = view.findViewById(R.id.tvWechatAsist);
            TextView tvCircleAsist = view.findViewById(R.id.tvCircleAsist);
            TextView tvCancleAsist = view.findViewById(R.id.tvCancleAsist);
            TextView tvPoster = view.findViewById(R.id.tvPoster);
            ImageView imgGoodPic = view.findViewById(R.id.imgGoodPic);
            imgDownload = view.findViewById(R.id.imgDownload);
            imgDownload_bg = view.findViewById(R.id.imgDownload_bg);
            RelativeLayout relaAsistToInfo = view.findViewById(R.id.relaAsistToInfo);
            EaseImageView imgAsistTo = view.findViewById(R.id.imgAsistTo);
            TextView tvAsistToName = view.findViewById(R.id.tvAsistToName);
            TextView tvAsistToFamily = view.findViewById(R.id.tvAsistToFamily);
            TextView tvAsistToDesc = view.findViewById(R.id.tvAsistToDesc);
            LinearLayout linearPrice = view.findViewById(R.id.linearPrice);
            TextView tvTryPrice = view.findViewById(R.id.tvTryPrice);
            TextView tvOriginalPrice = view.findViewById(R.id.tvOriginalPrice);
            TextView tvGoodName = view.findViewById(R.id.tvGoodName);
            TextView tvRecommendCount = view.findViewById(R.id.tvRecommendCount);
            RecyclerView recyclerFamilyRecommends = view.findViewById(R.id.recyclerFamilyRecommends);
            linearPoster = view.findViewById(R.id.linearPoster);
            linearShareTab = view.findViewById(R.id.linearShareTab);
            ((LinearLayout.LayoutParams) linearPoster.getLayoutParams()).width = (Uiutils.getScreenWidth(this)) / 4 * 3;
            linearQRPart = view.findViewById(R.id.linearQRPart);
            imgQRCode = view.findViewById(R.id.imgQRCode);

            tvContactAsist.setOnClickListener(this);
            tvWechatAsist.setOnClickListener(this);
            tvCircleAsist.setOnClickListener(this);
            tvPoster.setOnClickListener(this);
            tvCancleAsist.setOnClickListener(this);
            imgDownload.setOnClickListener(this);

            if (webView.getUrl().contains("/family/products/ranked/invite/power/page/")) {
                posterType=2;
                tvContactAsist.setVisibility(View.GONE);
                tvGoodName.setVisibility(View.GONE);
                recyclerFamilyRecommends.setVisibility(View.GONE);
                tvRecommendCount.setVisibility(View.GONE);
                relaAsistToInfo.setVisibility(View.VISIBLE);

                if (posterBean != null) {
                    if (posterBean.getPictures().size() > 0)
                        ImageLoadUitls.loadHeaderImage(imgGoodPic, posterBean.getPictures().get(0).getUrl());

                    ImageLoadUitls.loadHeaderImage(imgAsistTo, posterBean.getPortraitUrl());
                    tvAsistToName.setText(posterBean.getNickName());
                    String familyName = posterBean.getFamilyName();
                    String familyText = "来自" + familyName;
                    // The colour span starts after the two-character prefix and covers the family
                    // name; a two-letter name gives the range 2 to 4, and an empty name gives an
                    // empty range from 2 to 2.
                    tvAsistToFamily.setText(Uiutils.setColoredText(familyText, 2, TextUtils.isEmpty(familyName) ? 2 : familyName.length() + 2, "#FA8E61"));

                    tvAsistToDesc.setText(posterBean.getTryTitle());
                    generateQRCode(posterBean.getQrCodeUrl());
                }
            } else if (webView.getUrl().contains("/products/evaluation/goodProductsEvaluation/info/view/")) {
                posterType=0;
                if (posterBean != null) {
                    if (posterBean.getPictures().size() > 0)
                        ImageLoadUitls.loadHeaderImage(imgGoodPic, posterBean.getPictures().get(0).getUrl());

                    tvGoodName.setText(posterBean.getTitleName());
                    tvRecommendCount.setText(posterBean.getSoldNum() + "个黄金家庭良心推荐，再忙也要看！");

                    // Copies only the portrait of each recommending user; the list is reversed and
                    // laid out in a reversed horizontal list for the stacked-avatar row.
                    List<EvaluationUserList> users = new ArrayList<>();
                    for (EvaluationUserList userList : posterBean.getSoldUserList()) {
                        EvaluationUserList user = new EvaluationUserList();
                        user.setPortraitUrl(userList.getPortraitUrl());
                        users.add(user);
                    }

                    Collections.reverse(users);

                    picAdapter = new StackPicAdapter(this, users);
                    recyclerFamilyRecommends.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
                    recyclerFamilyRecommends.setAdapter(picAdapter);

                    generateQRCode(posterBean.getQrCodeUrl());

                }

            } else if (webView.getUrl().contains("/products/try/home/info/view/")) {
                posterType=1;
                if (posterBean != null) {
                    if (posterBean.getPictures().size() > 0)
                        ImageLoadUitls.loadHeaderImage(imgGoodPic, posterBean.getPictures().get(0).getUrl());

                    linearPrice.setVisibility(View.VISIBLE);
                    recyclerFamilyRecommends.setVisibility(View.GONE);
                    tvGoodName.setText(posterBean.getTitleName());
                    tvTryPrice.setText("￥" + posterBean.getTryMoney());
                    // The original price is struck through to set it apart from the try price.
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOriginalPrice.setText("原价：" + posterBean.getChargeAmount());
                    tvRecommendCount.setText(posterBean.getSoldNum() + "个黄金家庭良心推荐，再忙也要看！");
                    generateQRCode(posterBean.getQrCodeUrl());
                }
            } else {
                linearPoster.setVisibility(View.GONE);
                tvPoster.setVisibility(View.GONE);
            }

            bottomFriendAsistDialog = new BottomSheetDialog(this);
            bottomFriendAsistDialog.setCancelable(true);
            bottomFriendAsistDialog.getBehavior().setFitToContents(true);
            bottomFriendAsistDialog.setCanceledOnTouchOutside(true);
            bottomFriendAsistDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

            bottomFriendAsistDialog.getBehavior().setFitToContents(true);

            bottomFriendAsistDialog.setContentView(view);
            bottomFriendAsistDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }

        // The QR block stays hidden while the dialog is on screen and is shown only for the saved
        // image in saveCode.
        if (!bottomFriendAsistDialog.isShowing()) {
            linearQRPart.setVisibility(View.GONE);
            bottomFriendAsistDialog.show();
        }

        // Nulling the field on dismiss forces a rebuild on the next opening, so poster data that
        // arrives later is shown.
        bottomFriendAsistDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                bottomFriendAsistDialog = null;
            }
        });
    }

    /**
     * Chooses the poster endpoint by the page currently shown: the evaluation page, the try page
     * with the share id, or the invite power page with the user id. The result is stored, and the
     * dialog is opened right away only for the invite power page.
     */
    private void getGoodSharePosterData() {

        Observable<BaseData<GoodsPosterBean>> observable = null;
        if (webView.getUrl().contains("/products/evaluation/goodProductsEvaluation/info/view/")) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).getGoodsPoster(share.getBusinessId(), share.getBusinessType());
        } else if (webView.getUrl().contains("/products/try/home/info/view/")) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).generateGoodTryPoster(share.getBusinessId(), share.getBusinessType(), share.getId());
        } else if (webView.getUrl().contains("/family/products/ranked/invite/power/page/")) {
            observable = RetrofitUtils.getInstance().getService(CommunityAPI.class).generateHelperPoster(share.getBusinessType(), share.getProductsApplyId(), SPUtils.share().getString("userId"));
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GoodsPosterBean>() {

                    @Override
                    public void handleSuccess(GoodsPosterBean result) {

                        posterBean = result;

                        if (webView.getUrl().contains("/family/products/ranked/invite/power/page/")) {
                            showFriendAsistDialog();
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Encodes the link off the main thread as a black-on-transparent QR code with the app logo in
     * the centre, sized at 240 scaled by targetDensity. An empty link returns null and leaves the
     * QR image unchanged.
     */
    private void generateQRCode(final String link) {

        AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... voids) {

                if (!TextUtils.isEmpty(link)) {
                    Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(link, (int) (240 * targetDensity), Color.BLACK, Color.TRANSPARENT, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                    return bitmap;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {


                if (bitmap != null) {
                    // onPostExecute already runs on the main thread, so the posted block runs
                    // right away.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgQRCode.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        };
        task.execute();

    }

    /**
     * Type 1 opens a private conversation with the target; type 2 opens a customer-service chat
     * using the saved nickname and portrait, then sends a copy of the card's title, content, url
     * and remote url to that target. Any other type does nothing, and the send callbacks ignore
     * every outcome.
     */
    public void contactCustomerService(CustomServiceMessage cm) {
        CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                .nickName(SPUtils.share().getString("nickName")).name(SPUtils.share().getString("nickName")).referrer("10001").portraitUrl(APIConstance.API_FILE+SPUtils.share().getString("portraitUrl")).build();
        int typeTag=cm.getType();
        if (typeTag== 1){
            RongIM.getInstance().startConversation(StaticWebView.this, Conversation.ConversationType.PRIVATE, cm.getTargetId(), "");
        }else if (typeTag== 2){
            RongIM.getInstance().startCustomerServiceChat(StaticWebView.this, cm.getTargetId(), "客服", csInfo);
            CustomServiceMessage cm1 = new CustomServiceMessage();
            cm1.setTitle(cm.getTitle());
            cm1.setContent(cm.getContent());
            cm1.setUrl(cm.getUrl());
            cm1.setRemoteurl(cm.getRemoteurl());
            Message message=Message.obtain(cm.getTargetId(),Conversation.ConversationType.CUSTOMER_SERVICE,cm1);
            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(Message message, int i) {

                }

                @Override
                public void onCanceled(Message message) {

                }

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }
}
