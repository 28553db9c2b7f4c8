/*
 * Shows a dynamic, topic or course page in an X5 WebView and connects it to native features:
 * comment input, share sheets, payments, topic and featured-post management, and QR recognition of
 * long-pressed images. initViews works out what to show, from either a "homefaces" deep link or
 * the intent extras, and builds the main action sheet. initWebView then loads either the given
 * link or the per-user dynamic URL, after copying the stored cookies. The page calls back through
 * DynamicJavaInterface, registered as "android", which fills the shared fields share, JsDynamic,
 * data, type and the reply target. The native menus, share() and sendComments read those fields
 * later, so what they do depends on which callbacks the page has already made. Network calls run
 * through RxJava with results observed on the main thread, and payment outcomes are handled as
 * EventBus events in onReceiveEvent.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bumptech.glide.Glide;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.circle.entry.ApplyJoinCircleBean;
import com.cylelix.jiaenterfaces.circle.entry.TopicData;
import com.cylelix.jiaenterfaces.circle.entry.WrightThoughtBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.EditCircleActivity;
import com.cylelix.jiaenterfaces.circle.ui.SelectCircleActivity;
import com.cylelix.jiaenterfaces.circle.ui.WriteThoughtsActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.AliPayReq;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.CoursePosterActivity;
import com.cylelix.jiaenterfaces.community.ui.EnterpriseDetailActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderActivity;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.OriginalCourseActivity;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.face.entity.ShareData;
import com.cylelix.jiaenterfaces.face.ui.DynamicReportActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.FileChooseUitls;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.pay.AlipayThread;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 动态详情
 */
public class X5DynamicDetailActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    /**
     * Intent extra key for the serialized FaceListBean.ListBean; openDynamicDetail writes it and
     * initViews reads it back when the activity was not opened by a deep link.
     */
    public static final String FAMILY_DYNAMIC = "dynamic";
    /**
     * Extra key for the id-selection mode: 0 (also the default when absent) takes the bean's own
     * dynamicId, 1 prefers the id of its original dynamic, and any other value leaves dynamicId
     * null so the LINK extra is loaded unchanged.
     */
    public static final String FAMILY_DYNAMIC_TYPE = "dynamicType";
    /**
     * Extra key for a URL to load directly; when no bean is passed as well, the screen runs as a
     * shared-link page with type 2 and the owner and forwarding menu entries hidden.
     */
    public static final String LINK = "link";
    /**
     * Extra key for a flag that makes Back open MainActivity once the WebView has no history left.
     */
    public static final String ISBACKHOME = "isBackHome";
    /**
     * Prefix of course activity detail pages; the same path segment is matched by substring to
     * pick the course share sheet and to swap the title icon for the close row.
     */
    public static final String ACTIVITY_URL = APIConstance.API_HOME + "/course/activity/jia/detail/";
    public static final String TITLE = "title";
    /**
     * Values of the deep link's "type" query parameter: H5_DYNAMIC builds a bean from the query
     * parameters, H5_TOPIC loads the given url only if it passes isAppHostUrl.
     */
    public static final int H5_DYNAMIC = 2;
    public static final int H5_TOPIC = 1;
    //webView
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.linearComment)
    LinearLayout linearComment;
    @BindView(R.id.linearMenuClose)
    LinearLayout linearMenuClose;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.frameVideoContainer)
    FrameLayout frameVideo;
    /**
     * top_ll, icon_iv, name_tv and content_tv make up the quote bar above the comment input,
     * filled by writeReply and writeMind with the comment being answered.
     */
    @BindView(R.id.top_ll)
    LinearLayout top_ll;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;

    /**
     * Request codes checked in onActivityResult; REQUEST_GET_CONTACT only produces a share-success
     * toast, and only when the result is OK.
     */
    private static final int REQUEST_GET_CONTACT = 0;
    private static final int REQUEST_WRITETHOUGHTS = 1;
    /**
     * 编辑话题
     */
    private static final int REQUEST_EDIT_TOPIC = 2;
    /**
     * Title from the TITLE extra; it is applied only when non-empty, otherwise the layout's title
     * stays until the page calls changeTitle.
     */
    private String title;
    /**
     * 跳转链接
     */
    private String link;
    /**
     * 动态类型
     */
    private int dynamicType;
    /**
     * 动态id
     */
    private String dynamicId;
    /**
     * 动态
     */
    private FaceListBean.ListBean dynamic;
    /**
     * Created on the first WeChat payment and reused for later ones.
     */
    private IWXAPI iwxapi;

    /**
     * Share mode read by the contact-share branches of onClick: 1 sends a NewDynamicShareMessage
     * built from JsDynamic, 2 sends a DynamicShareMessage built from share. initViews sets it
     * first and the JS callbacks getDynamicShareMessage, getShareMessage and inviteToAnswer
     * overwrite it.
     */
    private int type;
    /**
     * Parsed from the deep link's type parameter and compared against H5_TOPIC and H5_DYNAMIC; any
     * other value loads nothing.
     */
    private int H5Type;

    /**
     * Set to "1" when the save-image entry has to ask for storage permission.
     */
    private String requestSource = "0";
    /**
     * Created lazily on the first file chooser request and reused afterwards; onActivityResult
     * forwards FileChooseUitls.REQUEST_CODE results to it.
     */
    private FileChooseUitls fileChooseUitls;
    /**
     * 文件选择
     */
    private ValueCallback<Uri[]> valueCallback;

    /**
     * Id and title that writeIdea parses from the page's JSON and hands to WriteThoughtsActivity.
     */
    private String topicId;
    private String topicTitle;
    /**
     * Topic id set by writeReply or writeMind; sendComments saves a comment to the server only
     * when this is non-empty.
     */
    private String towntalkId;
    /**
     * Set when a network-type load error swapped in the bundled failure page; Back then finishes
     * the screen instead of walking the history.
     */
    private boolean isLoadError;
    /**
     * Reply target set by writeReply; writeMind sets both ids to null, which makes sendComments
     * take the top-level insert branch instead of insert_replay.
     */
    private String beReplyCommentId;
    private String beReplyCommentUserId;
    /**
     * Display data of the comment being answered, shown in the quote bar; nickName is also passed
     * to insert_replay after escapeJs.
     */
    private String nickName;
    private String userUrl;
    private String mindContent;
    private BottomSheetDialog bottomFriendAsistDialog;
    /**
     * 分享信息
     */
    private ShareData share;
    /**
     * Menu views looked up by initBottomDialog and again by showCircleBottomDialog; each call
     * reassigns them, so they refer to whichever menu layout was inflated last.
     */
    private TextView shield_contact_tv;
    private TextView shield_dynamic_tv;
    private TextView report_tv;
    private FaceListBean.ListBean JsDynamic; // h5传过来的构建分享信息
    private  TextView cancel_tv;
    /**
     * Featured-post toggle in the circle menu; visible only for businessType 2 when the viewer
     * created the circle.
     */
    private TextView set_choiceness;
    /**
     * Circle action sheet, rebuilt from a fresh layout on every showCircleBottomDialog call;
     * onClick dismisses it before handling any button.
     */
    private BottomSheetDialog CircleMenuDialog;

    /**
     * Both close controls end the community module through CommunityActivity.closeModule;
     * onPageFinished decides which of them is visible.
     */
    @OnClick(R.id.imgClose)
    void onCloseClick() {
        CommunityActivity.closeModule(this, true);
    }

    @OnClick(R.id.linearMenuClose)
    void onMenuCloseClick() {
        CommunityActivity.closeModule(this, true);
    }

    /**
     * The extra button in the close row opens the course share sheet.
     */
    @OnClick(R.id.linearShareMore)
    void onMenuMore() {
        showInviteDialog(MENUTYPE_COURSE_SHARE);
    }

    /**
     * 动态操作抽屉
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Entries of the main action sheet; initBottomDialog sets their visibility from the bean's
     * owner, and initViews hides them all for shared-link pages.
     */
    private TextView tvEdit;
    private TextView tvDelete;
    private TextView tvAddFriend;
    private TextView tvViewHome;
    /**
     * 如果是自己动态
     */
    private LinearLayout bot_ll;

    /**
     * Business type copied from the page's bean in getDynamicShareMessage.
     */
    private int businessType;
    /**
     * URL of the image most recently long-pressed; recognitionUrl compares its own url with this
     * to drop results from older presses.
     */
    private String picUrl;
    /**
     * Long-press dialog and the views that recognitionUrl reveals; each showLongClickDialog call
     * replaces them, so a late QR result updates the current dialog.
     */
    private Dialog dialog;
    private LinearLayout root_ll;
    private View view_line;
    private TextView extract_code_tv;
    /**
     * Read from the ISBACKHOME extra; deep links leave it false.
     */
    private boolean isBackHome;
    /**
     * Menu kinds for showInviteDialog: 1 inflates the topic invitation layout with a QQ entry, 2
     * the course share layout with poster, face and circle entries.
     */
    private int MENUTYPE_TOPIC_INVITATION = 1;
    private int MENUTYPE_COURSE_SHARE = 2;
    private BottomSheetDialog bottomInviteSheetDialog;
    /**
     * Kind of the cached invite sheet; asking showInviteDialog for a different kind makes it
     * rebuild the sheet.
     */
    private int inviteMenuType;
    private BottomSheetDialog bottomTopicSheetDialog;
    /**
     * Set by getManagerId when the viewer created the circle or wrote the topic;
     * shouldOverrideUrlLoading uses it to put the more icon back on the invitation page.
     */
    private boolean isTopicManager;
    /**
     * Topic data from getManagerId; the topic sheet, setTopicTop, edit and deleteTopic all
     * dereference it, so the page must have sent it first.
     */
    private TopicData data;
    private TextView tvTransmitFace;
    private TextView tvTransmitCircle;
    private TextView tvSetTop;

    /**
     * Works out what to show before any view setup that depends on it. A "homefaces" deep link is
     * honoured only while logged in; otherwise the intent extras supply the bean, link, title and
     * back flag.
     */
    @Override
    protected void initViews() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getScheme().equals("homefaces")) {

            // When not logged in, LoginUtils.quit runs, and because link and dynamic both stay
            // null, initWebView later loads nothing.
            if (SPUtils.share().getBoolean("loginState")) {
                try {
                    // Integer.parseInt throws on a missing or non-numeric value; the empty catch
                    // swallows it, leaving link and dynamic null so no page is loaded.
                    H5Type = Integer.parseInt(uri.getQueryParameter("type"));
                    switch (H5Type) {
                        case H5_TOPIC:
                            String topicUrl = uri.getQueryParameter("url");
                            // A topic url from the deep link is used only when it is http or https
                            // on the app's own host; anything else leaves link null.
                            if (isAppHostUrl(topicUrl)) {
                                link = topicUrl;
                            }
                            break;
                        case H5_DYNAMIC:

                            dynamicId = uri.getQueryParameter("dynamicId");
                            String familyId = uri.getQueryParameter("familyId");
                            String userId = uri.getQueryParameter("userId");
                            // This local shadows the businessType field, so the value goes only
                            // into the bean.
                            int businessType = Integer.parseInt(uri.getQueryParameter("dynamicType"));
                            // A bean built from the query parameters makes the screen a dynamic
                            // page (type 1), and initWebView then loads getPreUrl() plus this
                            // dynamicId.
                            dynamic = new FaceListBean.ListBean();
                            dynamic.setUserId(userId);
                            dynamic.setBusinessId(familyId);
                            dynamic.setDynamicId(dynamicId);
                            dynamic.setBusinessType(businessType);

                            break;
                    }

                } catch (Exception e) {
                }
            } else {
                LoginUtils.quit(this, true);
            }
        } else {
            dynamic = (FaceListBean.ListBean) intent.getSerializableExtra(FAMILY_DYNAMIC);
            if (dynamic != null) {
                dynamicType = intent.getIntExtra(FAMILY_DYNAMIC_TYPE, 0);
                // Example: a forwarded dynamic opened with dynamicType 1 and a non-null original
                // loads the original's id, so the page shows the source post rather than the
                // forward.
                if (dynamicType == 0) {
                    dynamicId = dynamic.getDynamicId();
                } else if (dynamicType == 1) {
                    if (dynamic.getOriginalDynamic() == null) {
                        dynamicId = dynamic.getDynamicId();
                    } else {
                        dynamicId = dynamic.getOriginalDynamic().getDynamicId();
                    }
                }
            }

            // Read even when a bean is present; a non-empty dynamicId later replaces it with the
            // per-user dynamic URL in initWebView.
            link = intent.getStringExtra(LINK);

            title = intent.getStringExtra(TITLE);
            isBackHome = intent.getBooleanExtra(ISBACKHOME, false);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleText(title);
        }
        // Must run before the branch below, because the menu entries it hides only exist once the
        // sheet's layout has been inflated here.
        initBottomDialog();

        //分享进入
        if (!TextUtils.isEmpty(link) && dynamic == null) {
            // A bare link is a shared page: edit, delete, add friend, view home and both
            // forwarding entries are hidden because there is no bean to act on.
            type = 2;
            tvEdit.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
            tvAddFriend.setVisibility(View.GONE);
            tvViewHome.setVisibility(View.GONE);
            tvTransmitFace.setVisibility(View.GONE);
            tvTransmitCircle.setVisibility(View.GONE);
        } else if (dynamic != null) {
            // Without a user id there is nobody to add as a friend.
            if (TextUtils.isEmpty(dynamic.getUserId())) {
                tvAddFriend.setVisibility(View.GONE);
            }
            type = 1;
        }
        initWebView();
    }

    /**
     * 判断链接是否属于应用自身的H5站点
     */
    private static boolean isAppHostUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        // Uri.getHost returns null for a url without an authority, and the null check below then
        // yields false.
        String homeHost = Uri.parse(APIConstance.API_HOME).getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(homeHost);
    }

    /**
     * 当前登录用户的动态详情前缀
     */
    public static String getPreUrl() {
        // Example: for stored userId u and dynamicId d the result plus the id is
        // API_HOME/dynamic/info/view/u/d, so the same dynamic has a different URL for each
        // logged-in user.
        return APIConstance.API_HOME + "/dynamic/info/view/" + SPUtils.share().getString("userId") + "/";
    }

    /**
     * 转义为js字符串内容
     */
    private static String escapeJs(String value) {
        // String.valueOf turns a null argument into the text "null", so null input yields those
        // four letters rather than an exception.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(c);
            } else {
                builder.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return builder.toString();
    }

    @Override
    protected void onResume() {
        // The blur overlay is shown just before the poster screen opens; hiding it here removes it
        // once the user comes back.
        super.onResume();
        blurView.setVisibility(View.GONE);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 设置cookie
     */
    private void setCookies(String url) {
        // Copies every cookie string stored under "cookie" onto the given url before loading, so
        // the page request carries them; when nothing is stored, nothing is copied.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        HashSet<String> cookies = (HashSet<String>) SPUtils.share().getStringSet("cookie");
        if (cookies == null) return;
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail_x5;
    }

    @Override
    protected void setClickListener() {
        // Back in the title bar goes through onBackPressed so the WebView history is walked first.
        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        editComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Picks the menu from the current link: topic invitation pages get the topic sheet, course
        // detail pages the course share sheet, and other pages the main sheet until the page has
        // sent a bean through getDynamicShareMessage, after which the circle sheet is used.
        // Exceptions thrown while building a menu are swallowed.
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (link != null && link.contains("/towntalk/answer/invitation/")) {
                        showTopicOperateDialog();
                    } else if (link != null && link.contains("/course/activity/jia/detail/")) {
                        showInviteDialog(MENUTYPE_COURSE_SHARE);
                    } else if (JsDynamic == null) {
                        showBottomDialog();
                    }else {
                        showCircleBottomDialog();
                    }
                } catch (Exception e) {
                }
            }
        });

        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Send action submits; returning true consumes every editor action, so
                // other IME actions do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = editComment.getText().toString();

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(R.string.input_content);
                    } else {
                        sendComments(content);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds the menu from JsDynamic on every call, so visibility always reflects the latest
     * bean from the page; JsDynamic must be non-null, which the right-icon handler checks before
     * choosing this menu.
     */
    private void showCircleBottomDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_circle_dynamic_menu, null);
        set_choiceness = view.findViewById(R.id.set_choiceness);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        set_choiceness.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        tvTransmitFace = view.findViewById(R.id.tvTransmitToFace);
        shield_contact_tv = view.findViewById(R.id.shield_contact_tv);
        shield_dynamic_tv = view.findViewById(R.id.shield_dynamic_tv);
        report_tv = view.findViewById(R.id.report_tv);
        tvEdit = view.findViewById(R.id.tvEdit);
        tvDelete = view.findViewById(R.id.tvDelete);
        TextView transmitCircleTv = view.findViewById(R.id.tvTransmitToCircle);
        TextView contactTv = view.findViewById(R.id.tvContact);
        TextView wechatTv = view.findViewById(R.id.tvWechat);
        TextView wechatCircleTv = view.findViewById(R.id.tvWechatCircle);
        tvTransmitFace.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        shield_contact_tv.setOnClickListener(this);
        shield_dynamic_tv.setOnClickListener(this);
        report_tv.setOnClickListener(this);
        transmitCircleTv.setOnClickListener(this);
        contactTv.setOnClickListener(this);
        wechatTv.setOnClickListener(this);
        wechatCircleTv.setOnClickListener(this);
        tvTransmitFace.setOnClickListener(this);

        CircleMenuDialog = new BottomSheetDialog(instance);
        CircleMenuDialog.setCancelable(true);
        CircleMenuDialog.getBehavior().setFitToContents(true);
        CircleMenuDialog.setCanceledOnTouchOutside(true);

        CircleMenuDialog.getBehavior().setFitToContents(true);
        // Featured toggle only for circle dynamics (businessType 2) and only for the circle
        // creator. Example: an empty topId shows the set icon and label, a non-empty one the
        // cancel pair; manageTop flips the same field.
        if (JsDynamic.getBusinessType() == 2) {
            if(!TextUtils.isEmpty(JsDynamic.getCircleCreateUserId()) && JsDynamic.getCircleCreateUserId().equals(SPUtils.share().getString("userId"))){
                set_choiceness.setVisibility(View.VISIBLE);
                Drawable drawable = null;
                    if(TextUtils.isEmpty(JsDynamic.getTopId())){
                        // 设置精选
                        drawable = getResources().getDrawable(R.drawable.icon_choiceness);
                        set_choiceness.setText("设为精选");
                    }else{
                        // 取消精选
                        drawable = getResources().getDrawable(R.drawable.un_choiceness);
                        set_choiceness.setText("取消精选");
                    }
                // setCompoundDrawables needs explicit bounds, so they are set from the drawable's
                // minimum size first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                set_choiceness.setCompoundDrawables(null,drawable,null,null);
            }else{
                set_choiceness.setVisibility(View.GONE);
            }
        }else{
            set_choiceness.setVisibility(View.GONE);
        }

        // Authors may edit but are not offered shielding or reporting their own post; every other
        // viewer gets the reverse.
        if (!TextUtils.isEmpty(JsDynamic.getUserId()) && JsDynamic.getUserId().equals(SPUtils.share().getString("userId"))) {
            tvEdit.setVisibility(View.VISIBLE);
            shield_contact_tv.setVisibility(View.GONE);
            shield_dynamic_tv.setVisibility(View.GONE);
            report_tv.setVisibility(View.GONE);
        } else {
            tvEdit.setVisibility(View.GONE);
            shield_contact_tv.setVisibility(View.VISIBLE);
            shield_dynamic_tv.setVisibility(View.VISIBLE);
            report_tv.setVisibility(View.VISIBLE);
        }

        // Delete is shown for the circle creator, the author or the family creator, checked in
        // that order; any match is enough.
        if (!TextUtils.isEmpty(JsDynamic.getCircleCreateUserId()) && JsDynamic.getCircleCreateUserId().equals(SPUtils.share().getString("userId"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(JsDynamic.getUserId()) && JsDynamic.getUserId().equals(SPUtils.share().getString("userId"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(JsDynamic.getFamilyCreateUserId()) && JsDynamic.getFamilyCreateUserId().equals(SPUtils.share().getString("userId"))) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        CircleMenuDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        CircleMenuDialog.setContentView(view);
        // The design_bottom_sheet container is looked up after setContentView, which places the
        // layout in it; clearing its background lets the inflated layout's own background show.
        CircleMenuDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        if (!CircleMenuDialog.isShowing()) {
            CircleMenuDialog.show();
        }
    }

    /**
     * 调用js方法发表评论
     */
    @SuppressLint("JavascriptInterface")
    public void sendComments(String comments) {
        // Pushes the comment into the page through two JS entry points, whichever the loaded page
        // defines, then saves it to the server only for topic pages. Single quotes become &apos;
        // first because each value is spliced into a single-quoted JS string literal. Example:
        // "it's" is sent as "it&apos;s".
        SPUtils share = SPUtils.share();
        comments = comments.replace("'", "&apos;");
        webView.loadUrl("javascript:addUserComments('" + SPUtils.share().getString("userId") + "','" + comments + "','" + APIConstance.API_FILE + SPUtils.share().getString("portraitUrl") + "','" + SPUtils.share().getString("nickName") + "')");
        webView.loadUrl("javascript:courseDetailVue.addComment('" + comments + "','" + APIConstance.API_FILE + SPUtils.share().getString("portraitUrl") + "','" + SPUtils.share().getString("nickName") + "')");
        // comments is reassigned above and so cannot be captured by the callback; this effectively
        // final copy is what the success handler uses.
        String content = comments;
        // Without a towntalkId, which only writeReply or writeMind set, the comment is shown by
        // the page scripts and no server call is made.
        if (!TextUtils.isEmpty(towntalkId)) {
            CircleModel.getService().saveComments(towntalkId, comments, beReplyCommentId, beReplyCommentUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<WrightThoughtBean>() {
                        @Override
                        public void handleSuccess(WrightThoughtBean wrightThoughtBean) {
                            // Both reply ids are set only by writeReply; after writeMind they are
                            // null and the new comment is inserted at top level with the
                            // server-assigned id.
                            if ((beReplyCommentId != null && beReplyCommentUserId != null)) {
                                webView.loadUrl("javascript: insert_replay('" + SPUtils.share().getString("portraitUrl") + "','" + SPUtils.share().getString("nickName") + "','" + SPUtils.share().getString("userId") + "','" + escapeJs(nickName) + "','" + content + "','" + wrightThoughtBean.getId() + "')");
                            } else {
                                webView.loadUrl("javascript:insert('" + SPUtils.share().getString("portraitUrl") + "','" + SPUtils.share().getString("nickName") + "','" + SPUtils.share().getString("userId") + "','" + content + "','" + wrightThoughtBean.getId() + "')");
                            }
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }
        // Input is cleared and the bar hidden immediately, whether or not a server call was
        // started.
        editComment.setText("");
        linearComment.setVisibility(View.GONE);
        Uiutils.hideSoftInputmethod(editComment, this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class teardown.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onHideSoftInput() {
        // When the keyboard hides, any unsent text is dropped and the comment bar closes.
        editComment.setText("");
        linearComment.setVisibility(View.GONE);
    }


    /**
     * Opens a dynamic with an optional title; only the first of the varargs links is used, and
     * since no dynamicType extra is set the bean's own id is loaded whenever it has one.
     */
    public static void openDynamicDetail(Context context, FaceListBean.ListBean dynamic, String title, String... links) {
        Intent intent = new Intent(context, X5DynamicDetailActivity.class);
        intent.putExtra(FAMILY_DYNAMIC, dynamic);
        intent.putExtra(TITLE, title);
        if (links != null && links.length > 0) {
            intent.putExtra(LINK, links[0]);
        }

        context.startActivity(intent);
    }

    /**
     * Opens a plain link as a shared page, since no bean is passed; isBackHome makes Back open
     * MainActivity once history is exhausted.
     */
    public static void openDynamicDetail(Context context, String link, boolean isBackHome) {
        Intent intent = new Intent(context, X5DynamicDetailActivity.class);
        intent.putExtra(LINK, link);
        intent.putExtra(ISBACKHOME, isBackHome);
        context.startActivity(intent);
    }

    /**
     * Opens a bean with an explicit dynamicType; 1 loads the original dynamic of a forward.
     */
    public static void openDynamicDetail(Context context, FaceListBean.ListBean dynamic, int dynamicType) {
        Intent intent = new Intent(context, X5DynamicDetailActivity.class);
        intent.putExtra(FAMILY_DYNAMIC, dynamic);
        intent.putExtra(FAMILY_DYNAMIC_TYPE, dynamicType);
        context.startActivity(intent);
    }

    /**
     * 邀请回答或是课程分享
     */
    private void showInviteDialog(int menuType) {
        // The sheet is cached, but a request for a different menu kind rebuilds it from the other
        // layout. Example: course share (2) then topic invitation (1) inflates twice, and asking
        // for 1 again reuses the second sheet.
        if (bottomInviteSheetDialog == null || inviteMenuType != menuType) {
            inviteMenuType = menuType;
            View view = null;
            if (menuType == MENUTYPE_TOPIC_INVITATION) {
                view = getLayoutInflater().inflate(R.layout.layout_invite_discuss, null);
                TextView qqShareTv = view.findViewById(R.id.qq_share_tv);
                qqShareTv.setOnClickListener(this);
            } else if (menuType == MENUTYPE_COURSE_SHARE) {
                view = getLayoutInflater().inflate(R.layout.layout_course_share, null);
                TextView createPosterTv = view.findViewById(R.id.create_poster_tv);
                createPosterTv.setOnClickListener(this);
                TextView faceShareTv = view.findViewById(R.id.face_share_tv);
                faceShareTv.setOnClickListener(this);
                TextView circleShareTv = view.findViewById(R.id.circle_share_tv);
                circleShareTv.setOnClickListener(this);
                TextView cancelTv = view.findViewById(R.id.cancel_tv);
                cancelTv.setOnClickListener(this);
            }
            // These three entries are looked up in whichever layout was inflated, so both layouts
            // must contain them.
            TextView wechatShareTv = view.findViewById(R.id.wechat_share_tv);
            TextView wechatCircleShareTv = view.findViewById(R.id.WechatCircle_share_tv);
            TextView contactShareTv = view.findViewById(R.id.contact_share_tv);
            wechatShareTv.setOnClickListener(this);
            wechatCircleShareTv.setOnClickListener(this);
            contactShareTv.setOnClickListener(this);
            bottomInviteSheetDialog = new BottomSheetDialog(this);
            bottomInviteSheetDialog.setCancelable(true);
            bottomInviteSheetDialog.getBehavior().setFitToContents(true);
            bottomInviteSheetDialog.setCanceledOnTouchOutside(true);
            bottomInviteSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomInviteSheetDialog.getBehavior().setFitToContents(true);
            bottomInviteSheetDialog.setContentView(view);
            bottomInviteSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        if (!bottomInviteSheetDialog.isShowing()) {
            bottomInviteSheetDialog.show();
        }
    }

    /**
     * Builds the main action sheet once; later calls do nothing. Owner-dependent visibility is
     * decided here from the bean known at startup, so a bean that arrives later from the page does
     * not change it.
     */
    private void initBottomDialog() {
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_face_menu, null);
            tvEdit = view.findViewById(R.id.tvEdit);
            tvDelete = view.findViewById(R.id.tvDelete);
            tvAddFriend = view.findViewById(R.id.tvAddFriend);
            tvViewHome = view.findViewById(R.id.tvViewHome);
            bot_ll = view.findViewById(R.id.bot_ll);
            if (dynamic != null) {
                String userId = dynamic.getUserId();
                // Own post: edit and delete shown and bot_ll hidden. Someone else's post: bot_ll
                // and add friend shown, plus view home only when businessType is 1.
                if (!TextUtils.isEmpty(userId) && userId.equals(SPUtils.share().getString("userId"))) {
                    tvEdit.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    bot_ll.setVisibility(View.GONE);
                } else {
                    bot_ll.setVisibility(View.VISIBLE);
                    tvAddFriend.setVisibility(View.VISIBLE);
                    if (dynamic.getBusinessType() == 1) {
                        tvViewHome.setVisibility(View.VISIBLE);
                    } else {
                        tvViewHome.setVisibility(View.GONE);
                    }
                }
            }

            tvTransmitFace = view.findViewById(R.id.tvTransmitToFace);
            tvTransmitCircle = view.findViewById(R.id.tvTransmitToCircle);
            shield_contact_tv = view.findViewById(R.id.shield_contact_tv);
            shield_dynamic_tv = view.findViewById(R.id.shield_dynamic_tv);
            report_tv = view.findViewById(R.id.report_tv);
            TextView contactTv = view.findViewById(R.id.tvContact);
            TextView wechatTv = view.findViewById(R.id.tvWechat);
            TextView wechatCircleTv = view.findViewById(R.id.tvWechatCircle);
            tvTransmitFace.setOnClickListener(this);
            tvTransmitCircle.setOnClickListener(this);
            contactTv.setOnClickListener(this);
            wechatTv.setOnClickListener(this);
            wechatCircleTv.setOnClickListener(this);
            tvEdit.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
            tvAddFriend.setOnClickListener(this);
            tvViewHome.setOnClickListener(this);
            shield_contact_tv.setOnClickListener(this);
            shield_dynamic_tv.setOnClickListener(this);
            report_tv.setOnClickListener(this);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * 显示抽屉
     */
    private void showBottomDialog() {
        // Relies on initBottomDialog having run in initViews; the isShowing check avoids calling
        // show on a sheet already on screen.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * 话题操作列表弹窗
     */
    private void showTopicOperateDialog() {
        // Built once; tvSetTop visibility is decided from data at that moment, and a viewer who is
        // neither the circle creator nor the author keeps the layout's default visibility.
        if (bottomTopicSheetDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_topic_operate, null);
            tvSetTop = view.findViewById(R.id.tvSetTop);
            TextView editTopicTv = view.findViewById(R.id.tvEditTopic);
            TextView deleteTopicTv = view.findViewById(R.id.tvDeleteTopic);
            TextView cancelTopicTv = view.findViewById(R.id.tvCancleTopicDialog);

            tvSetTop.setOnClickListener(this);
            editTopicTv.setOnClickListener(this);
            deleteTopicTv.setOnClickListener(this);
            cancelTopicTv.setOnClickListener(this);

            // 已经将数据传过来了
            if (data != null) {
                String userId = SPUtils.share().getString("userId");
                if (userId.equals(data.getCircleCreator())) {
                    tvSetTop.setVisibility(View.VISIBLE);
                } else if (userId.equals(data.getUserId())) {
                    tvSetTop.setVisibility(View.GONE);
                }
            }
            bottomTopicSheetDialog = new BottomSheetDialog(this);
            bottomTopicSheetDialog.setCancelable(true);
            bottomTopicSheetDialog.getBehavior().setFitToContents(true);
            bottomTopicSheetDialog.setCanceledOnTouchOutside(true);
            bottomTopicSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomTopicSheetDialog.getBehavior().setFitToContents(true);
            bottomTopicSheetDialog.setContentView(view);
            bottomTopicSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        // changeSetTopStatus runs on each new show so the label and icon match the current zhiDing
        // value.
        if (!bottomTopicSheetDialog.isShowing()) {
            bottomTopicSheetDialog.show();

            changeSetTopStatus();
        }
    }

    /**
     * Single handler for every menu in this screen: any click first closes the main and circle
     * sheets, then the view id picks the action, and the invite and topic sheets are dismissed per
     * case.
     */
    @Override
    public void onClick(View v) {
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.isShowing()) {
                bottomSheetBehavior.dismiss();
            }
        }

        if (CircleMenuDialog != null) {
            if (CircleMenuDialog.isShowing()) {
                CircleMenuDialog.dismiss();
            }
        }

        switch (v.getId()) {
            // Contact sharing from the invite sheet. type 1 sends a NewDynamicShareMessage filled
            // from JsDynamic (source name by businessType, first picture or else the video
            // thumbnail in the video field); with JsDynamic still null only the url is set. type 2
            // sends a DynamicShareMessage from share.
            case R.id.contact_share_tv:
                //通讯录
                bottomInviteSheetDialog.dismiss();
                if (type == 1) {
                    NewDynamicShareMessage message = new NewDynamicShareMessage();
                    if (JsDynamic != null) {
                        message.setExtra(new Gson().toJson(JsDynamic));
                        message.setCreatorId(JsDynamic.getUserId());
                        message.setBusinessId(JsDynamic.getBusinessId());
                        int businessType = JsDynamic.getBusinessType();
                        message.setBusinessType(businessType);
                        message.setDynamicId(JsDynamic.getDynamicId());
                        if (businessType == 1) {
                            message.setSource(JsDynamic.getFamilyName());
                        } else if (businessType == 2) {
                            message.setSource(JsDynamic.getCircleName());
                        }
                        List<PublishFaceBean.Pictures> pictures = JsDynamic.getPictures();
                        PublishFaceBean.Video video = JsDynamic.getVideo();
                        if (pictures != null && pictures.size() > 0) {
                            //推荐图片
                            message.setImageUrl(pictures.get(0).getUrl());
                        } else if (video != null) {
                            if (video.getUrl() != null) {
                                //推荐视频
                                message.setVideoUrl(video.getThumbnail());
                            }
                        }
                        message.setTitle(JsDynamic.getContent());
                    }
                    message.setUrl(link);
                    ContactActivity.shareMessage(this, null, message, 2, 0);
                } else if (type == 2) {
                    DynamicShareMessage message = new DynamicShareMessage();
                    message.setInfomationTitle(share.getTitle());
                    message.setInfomationDes(share.getDescription());
                    message.setInfomationImageUri(share.getCover());
                    message.setLink(link);
                    ContactActivity.shareMessage(this, message, null, 2, 0);
                }
                bottomInviteSheetDialog.dismiss();
                break;
            case R.id.WechatCircle_share_tv:
                bottomInviteSheetDialog.dismiss();
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.wechat_share_tv:
                bottomInviteSheetDialog.dismiss();
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.qq_share_tv:
                bottomInviteSheetDialog.dismiss();
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.create_poster_tv:
                bottomInviteSheetDialog.dismiss();
                // When the page's share data has no url, the current link is copied into it before
                // the poster screen reads it.
                if (TextUtils.isEmpty(share.getUrl())) {
                    share.setUrl(link);
                }
                // The blur overlay covers the page while the poster screen opens; onResume hides
                // it again.
                blurView.setVisibility(View.VISIBLE);
                CoursePosterActivity.openCoursePoster(this, share);
                break;
            case R.id.circle_share_tv: {
                //课程转发到圈子
                FaceListBean.ListBean bean = new FaceListBean.ListBean();
                bean.setOriginalType("3");
                // The course id is the last path segment before the trailing slash. Example: for
                // .../jia/detail/123/ the last '/' is the final character and the one before it
                // precedes 123, so the substring is 123; .../detail/123 without a trailing slash
                // gives detail.
                bean.setDynamicId(link.substring(link.lastIndexOf("/", link.lastIndexOf('/') - 1) + 1, link.lastIndexOf("/")));
                OriginalCourseActivity originalCourseActivity = new OriginalCourseActivity();
                originalCourseActivity.setTitleName(share.getTitle());
                if (!TextUtils.isEmpty(share.getCover())) {
                    originalCourseActivity.setPortraitUrl(share.getCover());
                }
                bean.setOriginalCourseActivity(originalCourseActivity);
                SelectCircleActivity.open(instance, "2", "2", bean, false);
                if (bottomInviteSheetDialog != null) {
                    if (bottomInviteSheetDialog.isShowing()) {
                        bottomInviteSheetDialog.dismiss();
                    }
                }
                break;
            }
            case R.id.face_share_tv:
                //课程分享到家庭动态
                getFamilyFace();
                if (bottomInviteSheetDialog != null) {
                    if (bottomInviteSheetDialog.isShowing()) {
                        bottomInviteSheetDialog.dismiss();
                    }
                }
                break;
            // cancel_tv exists in both the circle menu and the course share sheet, so each is
            // dismissed if showing.
            case R.id.cancel_tv:
                if (CircleMenuDialog != null) {
                    if (CircleMenuDialog.isShowing()) {
                        CircleMenuDialog.dismiss();
                    }
                }
                if (bottomInviteSheetDialog != null) {
                    if (bottomInviteSheetDialog.isShowing()) {
                        bottomInviteSheetDialog.dismiss();
                    }
                }
                break;
            case R.id.shield_contact_tv:
                //屏蔽联系人
                shieldContact();
                break;
            case R.id.shield_dynamic_tv:
                shieldDynamic();
                break;
            case R.id.report_tv:
                // 举报
                report();
                break;
            // Edit, delete, add friend, forwarding and view home act on dynamic, which
            // getDynamicShareMessage replaces with the page's bean when it sends one.
            case R.id.tvEdit:
                //编辑
                String businessType = String.valueOf(dynamic.getBusinessType());
                PublishFaceActivity.open(this, "1", businessType, dynamic, dynamic.getBusinessId(), dynamic.getCircleName());
                break;
            case R.id.tvDelete:
                deleteDynamic();
                break;
            case R.id.tvAddFriend:
                //添加好友
                FriendDetailActivity.openFriendInfo(this, dynamic.getUserId());
                break;
            case R.id.tvTransmitToFace:
                //转发到家庭动态
                PublishFaceActivity.open(this, "2", "1", dynamic, null, null);
                break;
            case R.id.tvTransmitToCircle:
                //转发到圈子
                SelectCircleActivity.open(this, "2", "2", dynamic, false);
                break;
            case R.id.tvViewHome:
                //进入家庭
                if (!TextUtils.isEmpty(dynamic.getFamilyId())) {
                    FamilyDynamicListActivity.startDynamicList(this, dynamic.getFamilyId());
                } else {
                    FamilyDynamicListActivity.startDynamicList(this, dynamic.getBusinessId());
                }
                break;
            // Same two message shapes as the invite sheet's contact entry, here reached from the
            // main and circle sheets.
            case R.id.tvContact:
                int type = this.type;
                if (type == 1) {
                    NewDynamicShareMessage message = new NewDynamicShareMessage();
                    if (JsDynamic != null) {
                        message.setExtra(new Gson().toJson(JsDynamic));
                        message.setCreatorId(JsDynamic.getUserId());
                        message.setBusinessId(JsDynamic.getBusinessId());
                        int type1 = JsDynamic.getBusinessType();
                        message.setBusinessType(type1);
                        message.setDynamicId(JsDynamic.getDynamicId());
                        if (type1 == 1) {
                            message.setSource(JsDynamic.getFamilyName());
                        } else if (type1 == 2) {
                            message.setSource(JsDynamic.getCircleName());
                        }
                        message.setTitle(JsDynamic.getContent());
                        List<PublishFaceBean.Pictures> pictures = JsDynamic.getPictures();
                        PublishFaceBean.Video video = JsDynamic.getVideo();
                        if (pictures != null && pictures.size() > 0) {
                            //推荐图片
                            message.setImageUrl(pictures.get(0).getUrl());
                        } else if (video != null) {
                            if (video.getUrl() != null) {
                                //推荐视频
                                message.setVideoUrl(video.getThumbnail());
                            }
                        }
                    }
                    message.setUrl(link);
                    ContactActivity.shareMessage(this, null, message, 2, 0);
                } else if (type == 2) {
                    DynamicShareMessage message = new DynamicShareMessage();
                    message.setInfomationTitle(share.getTitle());
                    message.setInfomationDes(share.getDescription());
                    message.setInfomationImageUri(share.getCover());
                    message.setLink(link);
                    ContactActivity.shareMessage(this, message, null, 2, 0);
                }
                break;
            case R.id.tvWechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvWechatCircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // The set-top, edit, delete and cancel entries come from the topic sheet, which each
            // of them closes explicitly.
            case R.id.tvSetTop:
                // 话题置顶
                setTopicTop();
                bottomTopicSheetDialog.dismiss();
                break;
            case R.id.tvEditTopic:
                //编辑话题
                EditCircleActivity.openEditCircle(this, REQUEST_EDIT_TOPIC, null, data);
                bottomTopicSheetDialog.dismiss();
                break;
            case R.id.tvDeleteTopic:
                //删除话题
                deleteTopic();
                bottomTopicSheetDialog.dismiss();
                break;
            // manageTop acts on dynamic, which for the circle menu is the JsDynamic bean copied in
            // getDynamicShareMessage.
            case R.id.set_choiceness: // 设为精选
                manageTop();
                break;
            case R.id.tvCancleTopicDialog:
                bottomTopicSheetDialog.dismiss();
                break;
        }
    }

    /**
     * 设为精选
     */
    private void manageTop() {
        //精选管理
        if(TextUtils.isEmpty(dynamic.getTopId())){
            // No topId: topDynamic is called and the server's response is stored as the new topId
            // through String.valueOf, so the next menu shows the cancel label.
            CircleModel.getService().topDynamic(dynamic.getBusinessId(), dynamic.getDynamicId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>() {
                        @Override
                        public void handleSuccess(Object dynamicBeans) {
                            dynamic.setTopId(String.valueOf(dynamicBeans));
                            // The refresh event carries businessId as its payload, both after
                            // setting and after clearing.
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, dynamic.getBusinessId()));
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }else{
            // With a topId the entry is removed by that id and the field cleared, so the next menu
            // shows the set label again.
            CircleModel.getService().unTopDynamic(dynamic.getTopId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Object>() {
                        @Override
                        public void handleSuccess(Object dynamicBeans) {
                            dynamic.setTopId(null);
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CHOICENESS, dynamic.getBusinessId()));
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }
    }

    /**
     * Shields the author of dynamic. The server answers with a count; only a positive one shows
     * the toast and posts a type 11 bus event with message "0", while success and failure both
     * close the main sheet.
     */
    private void shieldContact() {
        //屏蔽联系人
        FaceMoudle.getService().shieldUser(dynamic.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer carcityBeans) {
                        bottomSheetBehavior.dismiss();
                        if (carcityBeans > 0) {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * Same flow as shieldContact, keyed on the dynamic id instead of the author.
     */
    private void shieldDynamic() {
        //屏蔽动态

        FaceMoudle.getService().shieldDynamic(dynamic.getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer carcityBeans) {
                        bottomSheetBehavior.dismiss();
                        if (carcityBeans > 0) {
                            ToastUtils.showShort("已屏蔽");
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(11);
                            busEvent.setMessage("0");
                            EventBus.getDefault().post(busEvent);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        bottomSheetBehavior.dismiss();
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * checkReport is asked first; only a successful answer opens DynamicReportActivity with type
     * 1, and a failure closes the sheet after the base failure handling.
     */
    private void report() {
        //举报
        FaceMoudle.getService().checkReport(dynamic.getDynamicId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object msg) {
                        bottomSheetBehavior.dismiss();
                        DynamicReportActivity.open(instance, dynamic.getDynamicId(), 1);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        bottomSheetBehavior.dismiss();
                    }
                });

    }


    /**
     * 初始化WEBVIEW
     */
    private void initWebView() {

        // Configures settings, clients, the long-press handler and the JS bridge before loading
        // anything, so the first page already sees the "android" object and the custom user agent.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持javascript
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持自动打开多窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network rather than the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置能够访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);

        // Pages receive exactly this string as their user agent.
        webSettings.setUserAgentString("android familyenterfaces");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容
            webSettings.setMixedContentMode(0);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                linearMenuClose.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                if (dynamic != null) {
                    if (webView != null) {
                        webView.loadUrl("javascript:getUserId('" + SPUtils.share().getString("userId") + "')");
                    }
                }

                if (CommunityActivity.isIsModuleOpen()) {

                    // Course detail pages get the close-and-more row and pay pages just the close
                    // image; the title icon is removed in both cases.
                    if (!TextUtils.isEmpty(s) && s.contains("/course/activity/jia/detail/")) {
                        titleView.setRightBackIcon(null);
                        linearMenuClose.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(s) && s.contains("/course/activity/jia/topay/")) {
                        titleView.setRightBackIcon(null);
                        imgClose.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (link.contains("/towntalk/answer/invitation/")) {
                            if (s.equals(link)) {
                                if (isTopicManager) {
                                    titleView.setRightBackIcon(getResources().getDrawable(R.drawable.icon_more));
                                } else {
                                    titleView.setRightBackIcon(null);
                                }
                            } else {
                                titleView.setRightBackIcon(null);
                            }
                        }
                    }
                });

                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webSettings.setMixedContentMode(0);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // 网络类错误时显示失败页
                if (i == -2 || i == -1 || i == -6 || i == -8) {
                    webView.loadUrl("file:///android_asset/net_failed.htm");
                    isLoadError = true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

                super.onProgressChanged(webView, i);

            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);

            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

            }

            @Override
            public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]>
                    filePathCallback, FileChooserParams fileChooserParams) {
                valueCallback = filePathCallback;
                if (fileChooseUitls == null) {
                    fileChooseUitls = new FileChooseUitls();
                    fileChooseUitls.MagicFileChooser(X5DynamicDetailActivity.this);
                }
                fileChooseUitls.showFileChooser("image/*");
                return true;
            }
        });

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //获取当前点击的图片的url
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // A null hit result, an image without a URL or a non-image target returns false,
                // leaving the long press to default handling.
                if (hitTestResult == null) {
                    return false;
                }
                //判断当前点击的是否是图片
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    picUrl = hitTestResult.getExtra();
                    if (TextUtils.isEmpty(picUrl)) {
                        return false;
                    }
                    //弹出保存图片的对话框
                    recognitionUrl(picUrl);
                    // QR decoding starts before the dialog exists; its result arrives later on the
                    // main thread and reveals the extract entry in this dialog if the pressed url
                    // is still the current one.
                    showLongClickDialog(picUrl);
                    return true;
                }
                return false;
            }
        });

        // Page scripts reach the @JavascriptInterface methods of DynamicJavaInterface through
        // window.android.
        webView.addJavascriptInterface(new DynamicJavaInterface(), "android");
        //传过来的分享链接
        if (!TextUtils.isEmpty(link) && dynamic == null) {
            setCookies(link);
            // Shared pages start without the title menu; getShareMessage or getManagerId put it
            // back once the page reports its data.
            titleView.setRightBackIcon(null);
            webView.loadUrl(link);
        } else if (dynamic != null) {
            // With no resolved dynamicId, the link from the intent is loaded unchanged.
            if (!TextUtils.isEmpty(dynamicId)) {
                link = getPreUrl() + dynamicId;
            }
            setCookies(link);
            webView.loadUrl(link);
        }
    }


    /**
     * 二维码识别
     *
     * @param url
     */
    @SuppressLint("CheckResult")
    private void recognitionUrl(final String url) {
        // Downloads the image scaled to 160dp square on an IO thread, because Glide's get()
        // blocks, and decodes it as a QR code; the text is delivered on the main thread. A failed
        // download leaves the bitmap null, which is still passed to the decoder, and errors go to
        // the empty error action.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                Bitmap codeBitmap = null;
                try {
                    codeBitmap = Glide.with(X5DynamicDetailActivity.this)
                            .asBitmap()
                            .load(url)
                            .submit(BGAQRCodeUtil.dp2px(X5DynamicDetailActivity.this, 160), BGAQRCodeUtil.dp2px(X5DynamicDetailActivity.this, 160))
                            .get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(codeBitmap));
            }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String s) {
                        // A result for an earlier long press leaves the newer dialog unchanged.
                        if (!TextUtils.isEmpty(s) && url.equals(picUrl)) {
                            // The dialog views come from showLongClickDialog; if none has been
                            // created yet, nothing is shown.
                            if (view_line != null && extract_code_tv != null && root_ll != null) {
                                view_line.setVisibility(View.VISIBLE);
                                extract_code_tv.setVisibility(View.VISIBLE);
                                root_ll.invalidate();
                                extract_code_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Decoded text equal to the current link is refused with a
                                        // toast; anything else goes to Utils.scanResult and the
                                        // dialog closes.
                                        if (s.equals(link)) {
                                            ToastUtils.showShort("同一页面请勿重复打开");
                                        } else {
                                            Utils.scanResult(instance, s, webView);
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 显示长按对话框
     */
    private void showLongClickDialog(final String url) {
        // Creates a new bottom dialog on each long press and stores its views in fields so
        // recognitionUrl can reveal the extract entry later; the save entry is always offered.
        dialog = new Dialog(X5DynamicDetailActivity.this, R.style.PromptOrderDialog);
        View view = View.inflate(X5DynamicDetailActivity.this, R.layout.dialog_bot, null);
        root_ll = (LinearLayout) view.findViewById(R.id.root_ll);
        view_line = view.findViewById(R.id.view_line);
        extract_code_tv = (TextView) view.findViewById(R.id.extract_code_tv);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置窗口出现位置
        window.setGravity(Gravity.BOTTOM);
        // 设置窗口布局，宽度全屏
        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.save_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已经获取到权限
                if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
                    doSavePic(url);
                } else {
                    requestSource = "1";
                    // 没有获取到权限
                    EasyPermissions.requestPermissions(instance, getString(R.string.permission_storage_need), 1, PermissionConstant.WRITE_FILE);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @SuppressLint("CheckResult")
    private void doSavePic(final String url) {
            // Loads the full-size image through Glide on an IO thread; a failed load yields null,
            // which the main-thread consumer skips without any message.
            Observable.create(new Observable.OnSubscribe<Bitmap>() {
                @Override
                public void call(Subscriber<? super Bitmap> subscriber) {
                    Bitmap picBitmap = null;
                    try {
                        picBitmap = Glide.with(X5DynamicDetailActivity.this)
                                .asBitmap()
                                .load(url)
                                .submit()
                                .get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    subscriber.onNext(picBitmap);
                }
            }).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Bitmap>() {
                        @Override
                        public void call(Bitmap bitmap) {
                            if (bitmap != null) {
                                savePic(bitmap);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
    }

    /**
     * 保存图片到本地
     */
    private void savePic(Bitmap bitmap) {
        // insertImage returns null when the store rejects the bitmap, which becomes a failure
        // toast; otherwise the returned content uri is broadcast to the media scanner before the
        // success toast.
        String savedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
        if (savedUrl == null) {
            ToastUtils.showShort("保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse(savedUrl);
        intent.setData(uri);
        sendBroadcast(intent);
        ToastUtils.showShort("已保存");
    }

    private void deleteDynamic() {
        // Deletes by the dynamicId resolved in initViews; on success the screen finishes, and
        // failures fall back to JiaSubscriber's default handling.
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class)
                .deleteDynamic(dynamicId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer carcityBeans) {
                        ToastUtils.showShort(R.string.text_dynamic_delete_successfully);
                        finish();
                    }
                });
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Share results come from the UMeng listener: success and error show toasts, while start
        // and cancel are silent.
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
        // After a load error the failure page is in the history, so Back finishes at once instead
        // of stepping through it. Otherwise history is walked first, then isBackHome opens
        // MainActivity, and only then does the default Back close the screen.
        if (isLoadError) {
            finish();
            webView.destroy();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (isBackHome) {
            // MainActivity is opened without finishing this activity.
            MainActivity.open(instance);
        } else {
            super.onBackPressed();
        }
    }

    //获取支付信息
    private void getPayInfo(String orderId, int payType) {
        // Empty order ids are ignored before any progress is shown. payType 0 requests WeChat pay
        // parameters and sends them through the lazily created IWXAPI; payType 1 requests an
        // Alipay body and starts AlipayThread with it. Neither branch handles the payment outcome
        // here; onReceiveEvent reacts to bus events of type 8 and 7.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        showProgress();
        if (payType == 0) {
            //微信支付
            CommunityMoudel.getService().getWXPayInfo(APIConstance.API_COMMUNITY + "/activity/wxPay/appPay", orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<PayReq>() {
                        @Override
                        public void handleSuccess(final PayReq response) {
                            dismissProgress();
                            if (iwxapi == null) {
                                iwxapi = WXAPIFactory.createWXAPI(X5DynamicDetailActivity.this, getString(R.string.WEIXIN_ID));

                            }
                            iwxapi.sendReq(response);
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                            dismissProgress();
                        }
                    });
        } else if (payType == 1) {
            //支付宝支付
            RetrofitUtils.getInstance().getService(CommunityAPI.class)
                    .getCourseAlipayOrder(APIConstance.API_COMMUNITY + "/activity/alipay/pay", orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<AliPayReq>() {
                        @Override
                        public void handleSuccess(final AliPayReq aliPayReq) {
                            dismissProgress();
                            final String payInfo = aliPayReq.getPayBody();
                            AlipayThread alipayThread = new AlipayThread(X5DynamicDetailActivity.this, payInfo);
                            alipayThread.start();
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                            dismissProgress();
                        }
                    });
        }
    }

    private void share(SHARE_MEDIA shareMedia) {
        // Nothing is shared until the page has sent share data.
        ShareData share = this.share;
        if (share == null) {
            return;
        }
        UMImage image;
        // Without a page bean the share cover is used, or the app logo when it is empty; with a
        // bean, its first picture, else a video share built from the thumbnail, else the logo.
        // Example: a bean with no pictures and a video with a url takes the video branch and
        // returns early, linking to getPreUrl() plus its dynamicId rather than link.
        if (JsDynamic == null) {
            String cover = share.getCover();
            if (!TextUtils.isEmpty(cover)) {
                image = new UMImage(instance, cover);//网络图片
            } else {
                image = new UMImage(instance, R.mipmap.icon_logo);
            }
        } else {
            List<PublishFaceBean.Pictures> pictures = JsDynamic.getPictures();
            PublishFaceBean.Video video = JsDynamic.getVideo();
            if (pictures != null && pictures.size() > 0) {
                // Picture and thumbnail paths from the bean are prefixed with API_FILE to form the
                // image URL.
                String url1 = APIConstance.API_FILE + pictures.get(0).getUrl();
                image = new UMImage(instance, url1);
            } else {
                if (video != null) {
                    if (video.getUrl() != null) {
                        String url1 = APIConstance.API_FILE + video.getThumbnail();
                        image = new UMImage(instance, url1);
                        UMVideo umVideo = new UMVideo(getPreUrl() + JsDynamic.getDynamicId());
                        umVideo.setTitle(share.getTitle());//视频的标题
                        umVideo.setThumb(image);//视频的缩略图
                        umVideo.setDescription(share.getDescription());//视频的描述
                        UMengUtils.sharedVideoLink(instance, null, shareMedia, getPreUrl() + JsDynamic.getDynamicId(), share.getTitle(), share.getDescription(), umVideo);
                        return;
                    }
                }
                image = new UMImage(instance, R.mipmap.icon_logo);
            }
        }
        UMengUtils.sharedLink(instance, null, shareMedia, link, share.getTitle(), share.getDescription(), image);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library's result hook runs for every request code before the local handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GET_CONTACT:
                    ToastUtils.showShort(R.string.share_success);
                    break;
                case REQUEST_WRITETHOUGHTS:
                    // After writing a thought, the returned bean is appended to the page with
                    // today's date as yyyy-MM-dd, the pictures as a JSON array string and the
                    // viewer's profile data; single quotes in the content become &apos; as in
                    // sendComments.
                    if (data == null) {
                        return;
                    }
                    WrightThoughtBean bean = (WrightThoughtBean) data.getSerializableExtra("content");
                    if (bean == null) {
                        return;
                    }
                    String time = DateUtil.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd");
                    String pictures = new Gson().toJson(bean.getPictureList());
                    String type = bean.getType() + "";
                    String content = bean.getContent().replace("'", "&apos;");
                    webView.evaluateJavascript("javascript:appendComment('" + bean.getId() + "','" + SPUtils.share().getString("portraitUrl")
                            + "','" + SPUtils.share().getString("nickName") + "','" + time + "','" + content + "','" + pictures
                            + "','" + SPUtils.share().getString("userId") + "','" + SPUtils.share().getInt("userAttestType")
                            + "','" + "" + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                    break;
                case REQUEST_EDIT_TOPIC:
                    //编辑话题后回调
                    if (resultCode == RESULT_OK) {
                        //通知刷新
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOPIC, this.data.getCircleId()));
                        // History is cleared and the link reloaded with cookies, so the edited
                        // topic shows and Back does not return to the old page.
                        webView.clearHistory();
                        setCookies(link);
                        webView.loadUrl(link);
                    }
                    break;
                case FileChooseUitls.REQUEST_CODE:
                    // 文件选择返回
                    fileChooseUitls.onActivityResult(requestCode, resultCode, data);
                    // The picked uri, or null when none came back, answers the page's chooser
                    // once, and the callback is then dropped.
                    Uri uri = data.getData();
                    if (valueCallback != null) {
                        if (uri != null)
                            valueCallback.onReceiveValue(new Uri[]{uri});
                        else valueCallback.onReceiveValue(null);
                        valueCallback = null;
                    }
                    break;
            }

        } else {
            // Cancelled or failed picks still answer the chooser with null, so the page can open
            // it again.
            if (requestCode == FileChooseUitls.REQUEST_CODE) {
                fileChooseUitls.onActivityResult(requestCode, resultCode, data);
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    valueCallback = null;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent messageEvent) {
        dismissProgress();
        if (messageEvent.getType() == 8) {
            if (messageEvent.getbValue()) {
                //支付成功
                ToastUtils.showShort("支付成功");
                MyOrderActivity.startMyOrderActivity(this);
                finish();
            } else {
                ToastUtils.showShort(messageEvent.getMessage());
            }

        } else if (messageEvent.getType() == 7) {
            AlipayMap payResult = (AlipayMap) messageEvent.getObj();
            if (payResult.getResultStatus().equals("9000")) {
                //支付成功
                ToastUtils.showShort("支付成功");
                MyOrderActivity.startMyOrderActivity(this);
                finish();
            } else {
                ToastUtils.showShort(payResult.getMemo());
            }
        }

    }

    // 话题置顶
    private void setTopicTop() {
        // zhiDing above 0 means pinned, so the clear call is made; otherwise the set call with the
        // circle id. On success the flag flips locally, 0 becoming 1 and any other value 0.
        // Example: zhiDing 1 clears and ends at 0, and the label returns to the set text.
        showProgress();
        // 已置顶则取消置顶
        (data.getZhiDing() > 0
                ? RetrofitUtils.getInstance().getService(CircleApi.class)
                .clearTopicTop(data.getTowntalkId())
                : RetrofitUtils.getInstance().getService(CircleApi.class)
                .setTopicTop(data.getTowntalkId(), data.getCircleId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object response) {
                        dismissProgress();
                        data.setZhiDing(data.getZhiDing() == 0 ? 1 : 0);
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOPIC, data.getCircleId()));
                        changeSetTopStatus();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void changeSetTopStatus() {
        // Does nothing until getManagerId has supplied data. Text and icon both follow zhiDing ==
        // 0, with the icon above the text and 8dp padding.
        if (data == null) {
            return;
        }
        int isZhiDing = data.getZhiDing();
        tvSetTop.setText(isZhiDing == 0 ? R.string.text_set_top : R.string.text_cancle_set_top);
        tvSetTop.setCompoundDrawablesRelativeWithIntrinsicBounds(null
                , getResources().getDrawable(isZhiDing == 0 ? R.drawable.icon_topic_settop : R.drawable.icon_topic_cancle_settop)
                , null, null);
        tvSetTop.setCompoundDrawablePadding(Uiutils.dip2px(this, 8));
    }

    public void deleteTopic() {
        // Deletes the topic held in data, posts a refresh for its circle and closes the screen; on
        // failure the screen stays.
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .deleteTopic(data.getTowntalkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object response) {
                        dismissProgress();
                        //刷新圈子页面
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOPIC, data.getCircleId()));
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Forwarding a course to the family feed requires the viewer's family to have it open (isOpen
     * 1); otherwise a hint toast is shown. The bean is built as for circle forwarding, with
     * originalType "3" and the course id cut from link.
     */
    private void getFamilyFace() {
        //获取家庭信息
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyInfo(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyBean>() {
                    @Override
                    public void handleSuccess(FamilyBean familyBeans) {
                        if (familyBeans.getIsOpen() == 1) {
                            //分享到家庭动态
                            FaceListBean.ListBean bean = new FaceListBean.ListBean();
                            bean.setOriginalType("3");
                            bean.setDynamicId(link.substring(link.lastIndexOf("/", link.lastIndexOf('/') - 1) + 1, link.lastIndexOf("/")));
                            OriginalCourseActivity originalCourseActivity = new OriginalCourseActivity();
                            originalCourseActivity.setTitleName(share.getTitle());
                            if (!TextUtils.isEmpty(share.getCover())) {
                                originalCourseActivity.setPortraitUrl(share.getCover());
                            }
                            bean.setOriginalCourseActivity(originalCourseActivity);
                            PublishFaceActivity.open(instance, "2", "1", bean, null, null);
                        } else {
                            //没有开通家庭动态
                            ToastUtils.showShort(R.string.text_pls_open_face);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }


    /**
     * 获取子标题
     */
    private String getSubtitle() {
        // Family and circle dynamics name their source; other types and shared pages use the share
        // description, and an empty or null result becomes "". Example: businessType 2 with circle
        // name C gives 分享来自《C》.
        String subtitle = "";
        if (JsDynamic != null) {
            int type = JsDynamic.getBusinessType();
            if (type == 1) {
                subtitle = "分享来自《" + JsDynamic.getFamilyName() + "》";
            } else if (type == 2) {
                subtitle = "分享来自《" + JsDynamic.getCircleName() + "》";
            } else {
                subtitle = share.getDescription();
            }
        } else {
            subtitle = share.getDescription();
        }
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = "";
        }
        return subtitle;
    }

    /**
     * 供H5调用的接口
     */
    public class DynamicJavaInterface {
        /**
         * 弹出评论输入框
         */
        @JavascriptInterface
        public void addComments(String content) {
            // The content argument is not used; the call only opens the comment bar and keyboard,
            // posted to the main thread because view work must happen there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    linearComment.setVisibility(View.VISIBLE);
                    editComment.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editComment, 1);
                }
            });
        }

        /**
         * 获取动态分享信息，构造ListBean
         *
         * @param shareJson
         */
        @JavascriptInterface
        public void getDynamicShareMessage(final String shareJson) {
            // type, share and JsDynamic are set on the calling thread before anything is posted,
            // so a menu opened right after sees them. The JSON must parse to a non-null share; its
            // list bean may be null, in which case only type and share change.
            type = 1;
            LogUtils.e("shareJson", shareJson);
            share = new Gson().fromJson(shareJson, ShareData.class);
            JsDynamic = share.getListBean();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleView == null) {
                        return;
                    }
                    if (JsDynamic != null) {
                        // From here on, the edit, delete, shield and report actions work on the
                        // page's bean rather than the one from the intent.
                        dynamic = JsDynamic;
                        businessType = JsDynamic.getBusinessType();
                        if (titleView == null) {
                            return;
                        }
                        //原始动态违规
                        if (JsDynamic.getOriginalDynamic() != null && JsDynamic.getOriginalDynamic().getViolation() == 1 && isAlive()) {
                            titleView.setRightBackIcon(null);
                            titleView.setOnIconRightBtnClickListener(null);
                        }
                        //转发并且源动态id不存在,转发并且源动态是家庭动态
                        if (JsDynamic.getOriginalDynamic() == null && !TextUtils.isEmpty(JsDynamic.getOriginalId()) && (JsDynamic.getOriginalType() == null || JsDynamic.getOriginalType().equals("1"))) {
                            titleView.setRightBackIcon(null);
                            titleView.setOnIconRightBtnClickListener(null);
                        }
                        if (JsDynamic.getViolation() == 1) {
                            if (!TextUtils.isEmpty(JsDynamic.getUserId()) && JsDynamic.getUserId().equals(SPUtils.share().getString("userId"))) {
                                // The right icon becomes a close icon wired straight to
                                // deleteDynamic, replacing the menu click handler set in
                                // setClickListener.
                                titleView.setRightBackIcon(getResources().getDrawable(R.drawable.close_black));
                                titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        deleteDynamic();
                                    }
                                });
                            } else {
                                titleView.setRightBackIcon(null);
                                titleView.setOnIconRightBtnClickListener(null);
                            }

                        }
                        if (!TextUtils.isEmpty(JsDynamic.getLoginUserIsProhibit()) && JsDynamic.getLoginUserIsProhibit().equals("1")) {
                            titleView.setRightBackIcon(null);
                            titleView.setOnIconRightBtnClickListener(null);
                        }
                    }
                }
            });
        }

        /**
         * 获取分享信息
         *
         * @param shareJson
         */
        @JavascriptInterface
        public void getShareMessage(final String shareJson) {
            // Marks a shared page (type 2) and stores the share data on the main thread. The more
            // icon is shown except on course detail pages inside an open community module, where
            // the close row from onPageFinished takes its place.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleView == null) {
                        return;
                    }
                    type = 2;
                    if (!TextUtils.isEmpty(link) && link.contains("/course/activity/jia/detail/") && CommunityActivity.isIsModuleOpen()) {
                        titleView.setRightBackIcon(null);
                    } else {
                        titleView.setRightBackIcon(getResources().getDrawable(R.drawable.icon_more));
                    }

                    share = new Gson().fromJson(shareJson, ShareData.class);
                }
            });
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closeWebWindow(String data) {
            // The argument is ignored; this overload finishes on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * 新动态分享
         */
        @JavascriptInterface
        public void shareFromWeb(final String message) {
            //展示抽屉
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces share with the page's data and opens the main sheet; type is left
                    // as it was, so the contact entry uses whichever mode was last set.
                    share = new Gson().fromJson(message, ShareData.class);
                    showBottomDialog();
                }
            });


        }

        /**
         * 全网话题分享
         */
        @JavascriptInterface
        public void inviteToAnswer(final String shareJson) {
            // Topic invitations are shared as links (type 2) from the invite sheet's topic layout.
            type = 2;
            share = new Gson().fromJson(shareJson, ShareData.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showInviteDialog(MENUTYPE_TOPIC_INVITATION);
                }
            });

        }

        /**
         * 发起全网话题，获取话题topicId和内容
         */
        @JavascriptInterface
        public void writeIdea(String idea) {
            // Malformed JSON or a missing id or title key throws JSONException, which is printed
            // and the call ends without opening anything.
            try {
                JSONObject jsonObject = new JSONObject(idea);
                topicId = jsonObject.getString("id");
                topicTitle = jsonObject.getString("title");
                WriteThoughtsActivity.open(instance, 1, topicId, topicTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closeWebWindow() {
            // Unlike the overload with an argument, this one finishes directly from the calling
            // thread.
            finish();
        }

        /**
         * 返回上一级
         */
        @JavascriptInterface
        public void goBack() {
            // Like onBackPressed but without the error-page and isBackHome handling: history
            // first, then finish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * 加入圈子
         */
        @JavascriptInterface
        public void joinCircleSuccess(final String data) {
            // Always posts a circle refresh; action 0 closes the screen, 1 opens the joined circle
            // and closes, and any other value keeps the page open.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                    ApplyJoinCircleBean applyJoinCircleBean = new Gson().fromJson(data, ApplyJoinCircleBean.class);
                    if (applyJoinCircleBean.getAction() == 0) {
                        finish();
                    } else if (applyJoinCircleBean.getAction() == 1) {
                        //跳到圈子
                        CircleDynamicActivity.open(X5DynamicDetailActivity.this, applyJoinCircleBean.getCircleId(), applyJoinCircleBean.getCircleName());
                        finish();
                    }

                }
            });
        }


        /**
         * 课程订单支付信息，orderId，chargeAmount==0 为0元的课程
         */
        @JavascriptInterface
        public void courseOrderId(String orderIdInfo) {
            // chargeAmount must be exactly "0" to skip payment and go straight to the order list;
            // for example "0.00" goes to getPayInfo. A missing key throws JSONException and
            // nothing happens.
            try {
                JSONObject jsonObject = new JSONObject(orderIdInfo);
                String orderId = jsonObject.getString("orderId");
                String chargeAmount = jsonObject.getString("chargeAmount");
                int payType = jsonObject.getInt("payType");
                if (!TextUtils.isEmpty(chargeAmount) && chargeAmount.equals("0")) {
                    //直接跳到我的订单
                    MyOrderActivity.startMyOrderActivity(instance);
                    finish();
                } else {
                    getPayInfo(orderId, payType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 管理员权限：创建者和发表者 null去除右侧编辑
         */
        @JavascriptInterface
        public void getManagerId(String data) {
            // data is stored before the null check, so a null parse also clears earlier topic
            // data. Managers are the circle creator or the topic author and get the more icon;
            // everyone else loses it.
            TopicData topicData = new Gson().fromJson(data, TopicData.class);
            X5DynamicDetailActivity.this.data = topicData;
            if (topicData != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (titleView == null) {
                            return;
                        }
                        String userId = SPUtils.share().getString("userId");
                        if (userId.equals(topicData.getCircleCreator()) || userId.equals(topicData.getUserId())) {
                            //是管理员
                            isTopicManager = true;
                            titleView.setRightBackIcon(getResources().getDrawable(R.drawable.icon_more));
                        } else {
                            //去除右侧编辑
                            titleView.setRightBackIcon(null);
                        }

                    }
                });


            }
        }

        /**
         * dynamicId动态Id，type:标记类型：1:动态，2:回答，3:干货
         */
        @JavascriptInterface
        public void jubaoTowntalk(String data) {
            // Opens the report screen straight away with the page's id and type, without the
            // checkReport step that report() makes first.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String dynamicId = jsonObject.getString("dynamicId");
                int type = jsonObject.getInt("type");
                DynamicReportActivity.open(instance, dynamicId, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * H5添加好友
         */
        @JavascriptInterface
        public void addFriend(String data) {
            // A missing userId key aborts the call before the friend screen is started.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String userId = jsonObject.getString("userId");
                FriendDetailActivity.openFriendInfo(instance, userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 写回复
         */
        @JavascriptInterface
        public void writeReply(String data) {

            // Opens the comment bar in reply mode and records the target so sendComments can save
            // the reply and insert it into the page. The bar is made visible before parsing, so
            // malformed JSON leaves it open with the previous target fields.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (titleView == null) {
                        return;
                    }
                    try {

                        linearComment.setVisibility(View.VISIBLE);
                        editComment.requestFocus();
                        top_ll.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = new JSONObject(data);
                        towntalkId = jsonObject.getString("towntalkId");
                        beReplyCommentId = jsonObject.getString("beReplyCommentId");
                        beReplyCommentUserId = jsonObject.getString("beReplyCommentUserId");
                        nickName = jsonObject.getString("beReplyCommentUserName");
                        userUrl = jsonObject.getString("beReplyCommentUserUrl");
                        mindContent = jsonObject.getString("content");


                        ImageLoadUitls.loadCycleImage(icon_iv, userUrl);
                        name_tv.setText(nickName);
                        content_tv.setText(mindContent);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 感悟
         */
        @JavascriptInterface
        public void writeMind(String data) {

            // Opens the comment bar for a top-level comment on the topic; clearing the reply ids
            // makes sendComments call insert rather than insert_replay.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (titleView == null) {
                        return;
                    }
                    try {

                        linearComment.setVisibility(View.VISIBLE);
                        top_ll.setVisibility(View.VISIBLE);
                        editComment.requestFocus();
                        JSONObject jsonObject = new JSONObject(data);
                        towntalkId = jsonObject.getString("towntalkId");
                        nickName = jsonObject.getString("nickName");
                        userUrl = jsonObject.getString("userUrl");
                        mindContent = jsonObject.getString("mindContent");

                        beReplyCommentId = null;
                        beReplyCommentUserId = null;
                        ImageLoadUitls.loadCycleImage(icon_iv, userUrl);
                        name_tv.setText(nickName);
                        content_tv.setText(mindContent);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 查看用户的发表的动态
         */
        @JavascriptInterface
        public void userDynamic(String data) {
            // Empty user ids are ignored; otherwise the user's published list opens.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String userId = jsonObject.getString("userId");
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                PublishListActivity.startPublishListActivity(instance, null, userId, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 家庭详情
         */
        @JavascriptInterface
        public void familyDetail(String data) {
            // Empty family ids are ignored; otherwise the family's dynamic list opens.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String familyId = jsonObject.getString("familyId");
                if (TextUtils.isEmpty(familyId)) {
                    return;
                }
                FamilyDynamicListActivity.startDynamicList(instance, familyId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 圈子详情
         */
        @JavascriptInterface
        public void circleDetail(String data) {
            // Both id and name must be non-empty; either one missing stops the navigation.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String circleId = jsonObject.getString("circleId");
                String circleName = jsonObject.getString("circleName");
                if (TextUtils.isEmpty(circleId)) {
                    return;
                }
                if (TextUtils.isEmpty(circleName)) {
                    return;
                }
                CircleDynamicActivity.open(instance, circleId, circleName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 联系人详情
         */
        @JavascriptInterface
        public void contacterDetail(String data) {
            // The id is checked on the calling thread, then the friend screen is started on the
            // main thread.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String userId = jsonObject.getString("userId");
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendDetailActivity.openFriendInfo(instance, userId);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 企业详情
         */
        @JavascriptInterface
        public void companyDetail(final String data) {
            // Empty resource ids are ignored; otherwise the enterprise page opens on the main
            // thread.
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String resourceId = jsonObject.getString("resourceId");
                if (TextUtils.isEmpty(resourceId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EnterpriseDetailActivity.openEnterpriseHomeActivity(instance, resourceId, 0);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 服务产品详情
         */
        @JavascriptInterface
        public void serviceProductsDetail(String data) {
            // Example: products id p for viewer u opens API_HOME/family/products/info/view/u/p
            // with an empty title.
            try {
                JSONObject jsonObject = new JSONObject(data);
                final String productsId = jsonObject.getString("productsId");
                if (TextUtils.isEmpty(productsId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String url = APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + productsId;
                        StaticWebView.open(instance, url, "", true);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void changeTitle(final String title) {
            // Empty titles are ignored, keeping the current text.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setTitleText(title);
                    }
                }
            });

        }

        @JavascriptInterface
        public void openPlus(String url) {
            // The page passes a path that is appended to API_HOME; the title is fixed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(X5DynamicDetailActivity.this, APIConstance.API_HOME + url, "家家互互PLUS服务礼包", false);
                }
            });
        }


        @JavascriptInterface
        public void callFriendForAsistance() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void showShareMenu(final int isShow) {
            // Only 1 removes the right icon; no value here puts it back.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isShow == 1) {
                        titleView.setRightBackIcon(null);
                    }

                }
            });

        }

        @JavascriptInterface
        public void getProductLink(final String productLink) {
            // Same API_HOME prefixing as openPlus, but with an empty title and the last flag true.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StaticWebView.open(X5DynamicDetailActivity.this, APIConstance.API_HOME + productLink, "", true);
                }
            });

        }
    }
}
