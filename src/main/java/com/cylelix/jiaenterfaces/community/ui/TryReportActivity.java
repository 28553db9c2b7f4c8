/*
 * Lets a user write either a try-out report (reportType 0) or an ordinary product comment
 * (reportType 1), made of a star rating, text, pictures and videos. startPage packs the intent
 * extras, and initViews reads them to choose the mode. It loads product details and, in comment
 * mode, the user's related families into a spinner. Pictures come from the camera through
 * TakePhoto or from the gallery through Matisse and get a Luban thumbnail; a video is shrunk on a
 * background thread and uploaded at once. On commit, every media entry's file and thumbnail are
 * uploaded in pairs, the result is posted as JSON with the report, and the success and share
 * dialogs decide when the screen finishes.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.community.adapter.MediaAdapter;
import com.cylelix.jiaenterfaces.community.bean.EvaluationBean;
import com.cylelix.jiaenterfaces.community.bean.ProductInfo;
import com.cylelix.jiaenterfaces.community.bean.ReportMediaBean;
import com.cylelix.jiaenterfaces.community.bean.TryGoodInfo;
import com.cylelix.jiaenterfaces.face.entity.ShareData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.FileChooseUitls;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.UMengUtils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The activity is itself the listener handed to every collaborator: the media grid adapter, the
 * click handler for the sheets it builds, TakePhoto's result and permission hooks, EasyPermissions
 * callbacks and the UMeng share listener. Because of this, callbacks from several libraries all
 * converge on the fields below.
 */
public class TryReportActivity extends BaseActivity implements MediaAdapter.MediaActionLinstener,
        View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener,
        EasyPermissions.PermissionCallbacks, UMShareListener {
    @BindView(R.id.imgProduct)
    EaseImageView imgProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvScoreDesc)
    TextView tvScoreDesc;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.recyclerMediaFile)
    RecyclerView recyclerMediaFiles;
    @BindView(R.id.tvQuestionShow)
    TextView tvTitle;
    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.relaSpinner)
    RelativeLayout relaSpinner;
    /**
     * Picture-source sheet with camera, gallery and cancel buttons, built once by showBottomDialog
     * and reused on later taps.
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Sheet shown after a try-out report succeeds; its dismiss listener posts a refresh event and
     * finishes the activity unless goBack was cleared first.
     */
    private BottomSheetDialog bottomCommitReportSuccessDialog;
    /**
     * Share sheet reached from the comment success dialog; dismissing it finishes the activity
     * unless doSomeShare was set by tapping a share target.
     */
    private BottomSheetDialog bottomShareDialog;
    private TakePhoto takePhoto;
    /**
     * Set before the share sheet is dismissed by a share tap, so its dismiss listener leaves
     * finishing to the UMeng callbacks or to the contact result instead.
     */
    private boolean doSomeShare;
    /**
     * Five labels indexed by whole star count minus one: a rating of 1 shows element 0 and a
     * rating of 5 shows element 4.
     */
    public static String[] rateDesc = new String[]{"不太好", "踩到坑", "凑合吧", "还不错", "闭眼入"};
    /**
     * Request codes told apart in onActivityResult; TakePhoto also receives every result before
     * this class switches on them.
     */
    private static final int REQUEST_VIDEO = 10;
    private static final int REQUEST_CODE_CHOOSE_PIC = 11;
    private static final int REQUEST_CONTACT = 12;
    public static final int REPORT_TYPE_TRY = 0;  // 点评类型  0:体验报告  1:普通点亮点评
    public static final int REPORT_TYPE_COMMENT = 1;
    /**
     * Whole star count taken from the rating bar, 0 to 5; a value of 0 blocks onCommit.
     */
    private int rate;
    /**
     * Try-out record id, sent only when reportType is REPORT_TYPE_TRY.
     */
    private String productTryId;
    /**
     * Product id used to load product info and, in comment mode, sent with the comment together
     * with businessType.
     */
    private String businessId;
    private String businessType;
    private TextView tvCamera;
    private TextView tvGallery;
    private TextView tvCancel;
    /**
     * Instruction dialog opened from the title text, created lazily and reused.
     */
    private AlertDialog hintDialog;
    private int reportType; //点评类型  0:体验报告  1:普通点亮点评
    private ArrayAdapter<String> familyAdapter;
    /**
     * The same list instance is handed to MediaAdapter, so entries added here appear after
     * notifyDataSetChanged. Each entry holds a local path and a thumbnail path, and the list order
     * fixes how uploadFiles pairs the server's replies.
     */
    private List<PostFile> postFiles;
    private AlertDialog commentSuccessDialog;
    /**
     * Both counters are raised when media is added and lowered in onDeleteMedia, never below zero;
     * they enforce the 20-picture and 2-video caps and decide whether onCommit uploads anything.
     */
    private int currentPicSize;  //当前图片的数量
    private int currentVideoSize;  //当前视频数量
    /**
     * Cleared and refilled with the trimmed comment text on each commit, then read by
     * commitReport.
     */
    private StringBuilder commentBuilder;
    /**
     * Share payload taken from the intent in comment mode only; getProductInfo rewrites its title
     * and description once the product name is known.
     */
    private ShareData data;
    /**
     * Absolute path of the file created for a camera capture; takeSuccess builds its own path from
     * the TImage instead of reading this.
     */
    private String path;
    /**
     * Saved by invoke when TakePhoto has to wait for a permission, then handed back to
     * PermissionManager in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Set when the user moves from the comment success dialog to the share sheet, so that dialog's
     * dismissal does not finish the activity.
     */
    private boolean isShowShare;
    private String orderId;
    private MediaAdapter mediaAdapter;
    /**
     * Parallel lists: the spinner shows familyNames, and the same index in familyBeans supplies
     * the id of the selected family.
     */
    private ArrayList<String> familyNames;
    private ArrayList<FamilyBean> familyBeans;
    private CompressConfig config;
    /**
     * Id of the family chosen in the spinner; it stays null in try-out mode because the families
     * are never loaded, and it is sent as userFamilyId.
     */
    private String selectFamilyId;
    private CropOptions cropOptions;
    private int currentPosition;
    private boolean picUploading; //当前正在上传图片
    private boolean vedioUploading; //当前正在上传视频
    /**
     * True by default; cleared only by the "view other goods" button, so dismissing the success
     * sheet then skips the refresh event and finish.
     */
    private boolean goBack=true;

    @OnClick(R.id.imgBack)
    void onBackClick(){
        finish();
    }

    /**
     * Opens GoodsProbationActivity with the flag set to true; this activity itself is not finished
     * here.
     */
    @OnClick(R.id.imgCloseCurrentPage)
    void onImageCloseClick(){
        GoodsProbationActivity.open(this,true);
    }

    @OnClick(R.id.tvQuestionShow)
    void onShowQuestionDialog(){
        showInstructionDialog();
    }

    /**
     * The checks run in a fixed order: a running picture or video upload blocks first, then a zero
     * rating, then an empty comment, each with its own toast.
     */
    @OnClick(R.id.tvCommit)
    void onCommit(){
        //如果当前有文件正在上传则不执行
        if (picUploading || vedioUploading) {
            ToastUtils.showShort("后台有文件正在上传中，请稍后再进行提交");
            return;
        }
        if (rate == 0) {
            ToastUtils.showShort(R.string.rate_empty);
            return;
        }
        // The builder is reset before the text check, so a rejected or repeated commit never
        // carries over earlier text.
        commentBuilder.setLength(0);
        // The emptiness check looks at the untrimmed text; trimming happens only when the text is
        // copied into commentBuilder.
        if (TextUtils.isEmpty(editComment.getText().toString())) {
            ToastUtils.showShort(R.string.input_comment);
            return;
        }
        commentBuilder.append(editComment.getText().toString().trim());
        //如果图片为0，则直接提交
        if (currentPicSize == 0 && currentVideoSize==0) {
            commitReport(null);
        } else {
            uploadFiles();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_good_report;
    }

    /**
     * All mode-dependent setup depends on the reportType extra, which defaults to REPORT_TYPE_TRY
     * when it is absent.
     */
    @Override
    protected void initViews() {
        relaSpinner.setBackground(Uiutils.getRoundRectDrawable(instance, 8, R.color.white, R.color.white, 0));
        productTryId = getIntent().getStringExtra("productTryId");
        orderId = getIntent().getStringExtra("orderId");
        businessId = getIntent().getStringExtra("businessId");
        businessType = getIntent().getStringExtra("businessType");
        reportType = getIntent().getIntExtra("reportType", REPORT_TYPE_TRY);
        postFiles = new ArrayList<>();
        mediaAdapter = new MediaAdapter(this, postFiles);
        recyclerMediaFiles.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerMediaFiles.setItemAnimator(new DefaultItemAnimator());
        recyclerMediaFiles.setAdapter(mediaAdapter);
        mediaAdapter.setLinstener(this);
        commentBuilder = new StringBuilder();
        // Try-out mode needs only the try-out product info, so the family selector stays hidden
        // and selectFamilyId remains null.
        if (reportType == REPORT_TYPE_TRY) {
            getProductTryInfo();
            relaSpinner.setVisibility(View.GONE);
        } else if (reportType == REPORT_TYPE_COMMENT) {
            // Comment mode shows the family selector, retitles the header and strips its compound
            // drawables.
            relaSpinner.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.text_write_comments);
            tvTitle.setCompoundDrawables(null, null, null, null);
            getProductInfo();
            // getProductInfo's success callback is delivered on the main thread after initViews
            // returns, so data is already set when that callback edits its title.
            data = getIntent().getParcelableExtra("data");
            familyNames = new ArrayList<>();
            familyBeans = new ArrayList<>();
            // The adapter wraps familyNames directly, so getRelationFalmilies only has to refill
            // the list and notify.
            familyAdapter = new ArrayAdapter<>(this, R.layout.item_family_select, R.id.tvFamilyName, familyNames);
            spinner.setAdapter(familyAdapter);
            getRelationFalmilies();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto must see the lifecycle calls to restore and keep its own state; getTakePhoto
        // creates the instance on first use.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    /**
     * The rating listener truncates the float: a rating of 3.5 gives rate 3 and the label
     * rateDesc[2], and a rating of 0 clears the label.
     */
    @Override
    protected void setClickListener() {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rate = (int) v;
                if (rate > 0) {
                    tvScoreDesc.setText(rateDesc[rate - 1]);
                } else tvScoreDesc.setText("");
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label has a two-character prefix and a two-character suffix around the
                // family name, so the colored span from 2 to length-2 covers exactly the name. For
                // a three-letter name the text length is 7 and the span is 2 to 5.
                String text = "来自" + familyNames.get(i) + "点评";
                TextView textView = view.findViewById(R.id.tvFamilyName);
                textView.setText(Uiutils.setColoredText(text, 2, text.length() - 2, "#151515"));
                // Selecting item i also records that family's id for commitReport.
                selectFamilyId = familyBeans.get(i).getId();
                currentPosition = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onNormalClick(PostFile file) {

    }

    @Override
    public void onTakePic() {
        // The adapter asks for a picture, and the choice between camera and gallery is made in the
        // bottom sheet.
        showBottomDialog();
    }

    @Override
    public void onGetVideo() {
        // Request code 1 here is matched in onPermissionsGranted, which reopens the video picker
        // once storage access is granted.
        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
            openSystemVideo();
        } else {
            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_related_permission),
                    1, PermissionConstant.WRITE_FILE);
        }
    }

    /**
     * Media is classified by file extension, the same test uploadFiles uses: names ending in mp4
     * or 3gp count as video and everything else as a picture. Only the counters change here; this
     * method does not touch postFiles.
     */
    @Override
    public void onDeleteMedia(PostFile file) {
        if (file.getLocalPath().endsWith("mp4") || file.getLocalPath().endsWith("3gp")) {
            if (currentVideoSize > 0) {
                currentVideoSize--;
            }
        } else {
            if (currentPicSize > 0) {
                currentPicSize--;
            }
        }
    }

    /**
     * The ShareData varargs make the share payload optional; only the first element is put into
     * the intent.
     */
    public static void startPage(Context context, String productTryId, String orderId, String businessId,
                                 String businessType, int reportType, ShareData... shareData) {
        Intent intent = new Intent(context, TryReportActivity.class);
        intent.putExtra("productTryId", productTryId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        intent.putExtra("reportType", reportType);
        if (shareData != null && shareData.length > 0) {
            intent.putExtra("data", shareData[0]);
        }
        context.startActivity(intent);
    }

    /**
     * Try-out mode header: shows the product picture, or a local placeholder when the URL is
     * empty, and the product name.
     */
    private void getProductTryInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getTryProductInfo(productTryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<TryGoodInfo>() {
                    @Override
                    public void handleSuccess(TryGoodInfo tryGoodInfo) {
                        dismissProgress();
                        String pictureUrl = tryGoodInfo.getPicUrl();
                        if (TextUtils.isEmpty(pictureUrl)) {
                            ImageLoadUitls.loadLocalResource(imgProduct, R.drawable.family_service_no_data);
                        } else {
                            ImageLoadUitls.loadHeaderImage(imgProduct, pictureUrl);

                        }
                        tvProductName.setText(tryGoodInfo.getProductsName());
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * The try block turns a missing products bean or an empty picture list into the placeholder
     * image. The null check then stops before the name is set and before the share data is
     * changed.
     */
    private void getProductInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getProductInfo(businessId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ProductInfo>() {
                    @Override
                    public void handleSuccess(ProductInfo tryGoodInfo) {
                        dismissProgress();
                        ProductInfo.ProductsBean productsBean = tryGoodInfo.getProducts();
                        try {
                            String pictureUrl = productsBean.getPictures().get(0).getUrl();
                            ImageLoadUitls.loadHeaderImage(imgProduct, pictureUrl);
                        } catch (Exception e) {
                            ImageLoadUitls.loadLocalResource(imgProduct, R.drawable.family_service_no_data);
                        }
                        if (productsBean == null) {
                            return;
                        }

                        tvProductName.setText(productsBean.getProductsName());
                        if (data != null) {
                            // Share title and description are built from the product name so later
                            // shares describe this product.
                            data.setTitle("点评：" + productsBean.getProductsName());
                            data.setDescription("我刚刚点评完<" + productsBean.getProductsName() + ">，你也来看看吧");
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Built once with a transparent, title-less window; the title feature has to be requested
     * before the dialog is first shown.
     */
    private void showInstructionDialog() {
        if (hintDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_question_report_try, null);
            ImageView imgCancel = view.findViewById(R.id.imgCancel);
            hintDialog = new AlertDialog.Builder(this).setView(view).create();
            hintDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().
                    getColor(R.color.transparent)));
            hintDialog.setCancelable(true);
            hintDialog.setCanceledOnTouchOutside(true);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hintDialog.dismiss();
                }
            });
        }
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * The sheet's buttons route to onClick in this activity rather than to their own listeners.
     */
    private void showBottomDialog() {
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            tvGallery = view.findViewById(R.id.tvGallery);
            tvCamera = view.findViewById(R.id.tvCamera);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvGallery.setOnClickListener(this);
            tvCamera.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    @Override
    public void onClick(View view) {
        // One switch serves the buttons of three different sheets: the picture source sheet, the
        // report success sheet and the share sheet.
        switch (view.getId()) {
            case R.id.tvCamera:
                //如果当前有文件正在上传则不执行
                if (picUploading) {
                    ToastUtils.showShort("后台有文件正在上传中，请稍后再试...");
                    return;
                }
                bottomSheetBehavior.dismiss();
                // A new timestamped jpg file becomes the capture target; its Uri is passed to
                // TakePhoto, whose result comes back through takeSuccess.
                if (currentPicSize < 20) {
                    File file = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
                    path = file.getAbsolutePath();
                    Uri uri = Uri.fromFile(file);
                    getTakePhoto().onPickFromCapture(uri);
                } else ToastUtils.showShort("最多上传20张图片");

                break;
            case R.id.tvGallery:
                //如果当前有文件正在上传则不执行
                bottomSheetBehavior.dismiss();
                if (picUploading) {
                    ToastUtils.showShort("后台有文件正在上传中，请稍后再试...");
                    return;
                }
                // The gallery limit is the remaining room: with 17 pictures already added, at most
                // 3 more can be selected.
                if (currentPicSize < 20) {
                    openMutily(20 - currentPicSize);
                } else ToastUtils.showShort("最多上传20张图片");
                break;
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvViewOtherGood:
                // goBack is cleared before dismiss because the success sheet's dismiss listener
                // reads it synchronously.
                goBack=false;
                bottomCommitReportSuccessDialog.dismiss();
                GoodsProbationActivity.open(this);
                break;
            case R.id.tvWechatAsist:
                // doSomeShare is set before dismissing so the share sheet's dismiss listener does
                // not finish; the UMeng callbacks finish afterwards. A missing cover falls back to
                // the app logo.
                doSomeShare = true;
                bottomShareDialog.dismiss();
                if (data != null) {
                    UMImage umImage;
                    if (TextUtils.isEmpty(data.getCover())) {
                        umImage = new UMImage(this, R.mipmap.icon_logo);
                    } else {
                        umImage = new UMImage(this, data.getCover());
                    }
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN, data.getUrl(), data.getTitle(),
                            data.getDescription(), umImage);
                }
                break;
            case R.id.tvCircleAsist:
                doSomeShare = true;
                bottomShareDialog.dismiss();
                if (data != null) {
                    UMImage umImage;
                    if (TextUtils.isEmpty(data.getCover())) {
                        umImage = new UMImage(this, R.mipmap.icon_logo);
                    } else {
                        umImage = new UMImage(this, data.getCover());
                    }
                    // This target appends the stored userId to the link and passes the description
                    // as both title and text.
                    UMengUtils.sharedLink(this, this, SHARE_MEDIA.WEIXIN_CIRCLE, data.getUrl() + SPUtils.share().getString("userId"),
                            data.getDescription(), data.getDescription(), umImage);
                }
                break;
            case R.id.tvContactAsist:
                doSomeShare = true;
                bottomShareDialog.dismiss();
                if (data != null) {
                    DynamicShareMessage shareMessage = new DynamicShareMessage();
                    shareMessage.setInfomationTitle(data.getTitle());
                    shareMessage.setInfomationDes(data.getDescription());
                    shareMessage.setLink(data.getUrl());
                    shareMessage.setInfomationImageUri(data.getCover());
                    // The contact picker is started with REQUEST_CONTACT, and onActivityResult
                    // finishes this activity when it returns.
                    ContactActivity.shareMessage(this, shareMessage, null, 2, REQUEST_CONTACT);
                }
                break;
            case R.id.tvCancleAsist:
                bottomShareDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto is given every result first so camera captures reach takeSuccess; the switch
        // below handles only this class's own codes.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_VIDEO:
                if (data == null) return;
                Uri uri = data.getData();
                if (uri != null) {
                    File file = FileChooseUitls.getFileFromUri(instance, uri);
                    if (file == null) {
                        return;
                    }
                    //判断大小是否超过上限
                    long length = file.length();
                    LogUtils.e("OKHSize1", "" + length);
                    // The limit is 300 * 1024 * 1024 = 314,572,800 bytes; a larger file is
                    // rejected before any processing.
                    if (length > 300 * 1024 * 1024) {
                        ToastUtils.showShort("视频最大不超过300M");
                        return;
                    }
                    //判断时长是否超过上限
                    int duration = VideoUtils.getVideoTime(instance, uri);
                    LogUtils.e("OKhTime1", "" + duration);
                    // The limit is 300,000, which is five minutes in milliseconds as the toast
                    // states.
                    if (duration > 5 * 60 * 1000) {
                        ToastUtils.showShort("视频时长不可超过5分钟");
                        return;
                    }
                    // compressVideo also uploads the video, so a video is on the server before the
                    // report is committed.
                    compressVideo(uri, file);
                }
                break;
            case REQUEST_CONTACT:
                this.finish();
                break;
            case REQUEST_CODE_CHOOSE_PIC:
                // Picked pictures are handled only on RESULT_OK; Uris that cannot be resolved to
                // files are skipped and left out of the size sum.
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    List<Uri> paths = Matisse.obtainResult(data);
                    List<File> files = new ArrayList<>();
                    long sumSize = 0;
                    if (paths != null && paths.size() > 0) {
                        for (int i = 0; i < paths.size(); i++) {
                            Uri pathUri = paths.get(i);
                            if (pathUri != null) {
                                File file = FileChooseUitls.getFileFromUri(instance, pathUri);
                                if (file != null) {
                                    sumSize += file.length();
                                    files.add(file);
                                }
                            }
                        }
                        if (files.size() > 0) {
                            // The 100 MB limit (104,857,600 bytes) applies to the whole batch, so
                            // one oversized selection rejects every picked picture.
                            if (sumSize > 100 * 1024 * 1024) {
                                ToastUtils.showShort("文件过大");
                                return;
                            }
                            for (int i = 0; i < files.size(); i++) {
                                // The thumbnail starts as the original path and is replaced only
                                // if Luban's asynchronous compression succeeds. The entry is added
                                // to the list right away, so a commit made before compression ends
                                // uploads the original as its thumbnail.
                                PostFile postFile = new PostFile();
                                postFile.setLocalPath(files.get(i).getPath());
                                postFile.setThumbnail(files.get(i).getPath());
                                Luban.with(this).load(files.get(i).getPath())
                                        .ignoreBy(100)
                                        .setTargetDir(Environment
                                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                                                + "\\thumbnail")
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path) {
                                                return !(TextUtils.isEmpty(path)
                                                        || path.toLowerCase()
                                                        .endsWith(".gif"));
                                            }
                                        })
                                        .setCompressListener(new OnCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                postFile.setThumbnail(file.getAbsolutePath());
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        }).launch();
                                postFiles.add(postFile);
                            }
                            mediaAdapter.notifyDataSetChanged();
                            // The counter grows by the number of resolved files, not by the number
                            // of Uris returned.
                            currentPicSize += files.size();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's permission result is mapped and resumed with the invokeParam that invoke
        // saved while waiting.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy from TakePhotoInvocationHandler routes TakePhoto calls through invoke,
            // which checks permissions before the real TakePhotoImpl runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage tImage = result.getImage();
        // The stored path is the external storage root joined with the image's original path as
        // TakePhoto reports it.
        String path = Environment.getExternalStorageDirectory().getPath() + tImage.getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            // The picture counter grows here before compression starts, unlike the gallery path,
            // which counts after adding.
            currentPicSize++;
            PostFile postFile = new PostFile();
            postFile.setLocalPath(path);
            postFile.setThumbnail(path);

            // The thumbnail directory is created if needed before Luban writes into it.
            File file = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    + "\\thumbnail");
            if (!file.exists()) {
                file.mkdirs();
            }
            Luban.with(this).load(path)
                    .ignoreBy(50)
                    .setTargetDir(file.getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path)
                                    || path.toLowerCase()
                                    .endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            postFile.setThumbnail(file.getAbsolutePath());

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
            postFiles.add(postFile);
            mediaAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (TextUtils.isEmpty(msg)) {
            // A null or empty failure message is normalized to an empty string before the toast.
            msg = "";
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A WAIT result means a runtime permission request is under way, so the call is kept for
        // onRequestPermissionsResult to resume.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    //调用系统视频
    private void openSystemVideo() {
        //如果当前有文件正在上传则不执行
        if (vedioUploading) {
            ToastUtils.showShort("后台有文件正在上传中，请稍后再试...");
            return;
        }
        // At most two videos are allowed; the system content picker is limited to video types and
        // returns through REQUEST_VIDEO.
        if (currentVideoSize < 2) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_VIDEO);
        } else ToastUtils.showShort("最多上传2个视频文件");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 1, the one used by onGetVideo, leads to the video picker.
        if (requestCode == 1) {
            openSystemVideo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Marks a video upload as running and shows progress, then does the metadata reading and
     * transcoding off the main thread. The upload itself is started back on the UI thread.
     */
    private void compressVideo(Uri videoPath, File file) {
        showProgress();
        vedioUploading = true;
        File videoTargetFile = FileUtils.createFile(System.currentTimeMillis() + ".mp4");
        String filePath = videoTargetFile.getAbsolutePath();

        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                MediaMetadataRetriever retr = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                try {
                    retr.setDataSource(instance, videoPath);//获取本地视频
                    // Missing metadata makes parseInt throw, which lands in the catch block and
                    // falls back to uploading the original file.
                    int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));//宽
                    int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));//高
                    int bitrate = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));//比特率
                    // Each dimension and the bitrate are halved: 1920x1080 at 8,000,000 bps
                    // becomes 960x540 at 4,000,000 bps.
                    int outWidth = width / 2;
                    int outHeight = height / 2;
                    int outBitrate = bitrate / 2;
                    VideoProcessor.processor(instance)
                            .input(videoPath)
                            .output(filePath)
                            .outWidth(outWidth)
                            .outHeight(outHeight)
                            .bitrate(outBitrate)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float v) {

                                }
                            }).process();
                    success = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                }
                // The retriever is released whatever the outcome, and errors from release are
                // ignored.
                try {
                    retr.release();
                } catch (Exception ignored) {
                }

                // An effectively final copy of success, so the inner Runnable and subscriber can
                // read it.
                boolean successfulCompress = success;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        File videoFile = new File(filePath);
                        // The transcoded file is uploaded when transcoding succeeded; otherwise
                        // the original file picked by the user is uploaded.
                        HttpFileUtils.uploadFile(!successfulCompress ? file : videoFile, new JiaSubscriber<PostFile>() {
                            @Override
                            public void handleSuccess(PostFile postFile) {
                                dismissProgress();
                                // The entry keeps the local path of whichever file was uploaded,
                                // so the extension test in uploadFiles and onDeleteMedia still
                                // sees mp4 or 3gp.
                                postFile.setLocalPath(successfulCompress ? filePath : file.getAbsolutePath());
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(successfulCompress ? filePath : file.getAbsolutePath());
                                // The first frame becomes the thumbnail image; if no frame can be
                                // read, the uploaded video is not added and only the running flag
                                // is cleared.
                                Bitmap bitmap = media.getFrameAtTime();
                                try {
                                    media.release();
                                } catch (Exception ignored) {
                                }
                                if (bitmap == null) {
                                    dismissProgress();
                                    vedioUploading = false;
                                    return;
                                }
                                File fileBitmap = FileUtils.saveFile(bitmap,
                                        System.currentTimeMillis() + ".jpg");
                                postFile.setThumbnail(fileBitmap.getAbsolutePath());
                                postFiles.add(postFile);
                                mediaAdapter.notifyDataSetChanged();
                                // The video counter grows and the running flag is cleared only
                                // after the entry is in the list.
                                currentVideoSize++;
                                vedioUploading = false;
                            }

                            @Override
                            public void handleFailed(String msg, int code) {
                                super.handleFailed(msg, code);
                                dismissProgress();
                                vedioUploading = false;
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Uploads two files per entry, first its local file and then its thumbnail, so three entries
     * send six files in the order local0, thumb0, local1, thumb1, local2, thumb2.
     */
    private void uploadFiles() {
        showProgress();
        picUploading = true;
        List<File> pics = new ArrayList<>();
        for (int i = 0; i < postFiles.size(); i++) {
            pics.add(new File(postFiles.get(i).getLocalPath()));

            pics.add(new File(postFiles.get(i).getThumbnail()));
        }
        HttpFileUtils.uploadMultiFile(pics, new JiaSubscriber<List<PostFile>>() {
            @Override
            public void handleSuccess(List<PostFile> postFiles1) {
                picUploading = false;
                if (postFiles1 != null) {
                    List<ReportMediaBean> list = new ArrayList<>();
                    for (int i = 0; i < postFiles.size(); i++) {
                        ReportMediaBean bean = new ReportMediaBean();
                        PostFile postFile = postFiles.get(i);
                        // The reply is read with the same layout: entry i uses index 2i for its
                        // original and 2i+1 for its thumbnail, so entry 2 reads indexes 4 and 5.
                        int index = 2 * i;
                        PostFile postFileOri = postFiles1.get(index);
                        PostFile postFileThun = postFiles1.get(index + 1);
                        // Videos are type 2 and take their URL from the path kept from the upload
                        // in compressVideo; pictures are type 1 and use the original just
                        // uploaded. Both take the thumbnail from the new reply.
                        if (postFile.getLocalPath().endsWith("mp4") || postFile.getLocalPath().endsWith("3gp")) {
                            bean.setType(2);
                            bean.setUrl(postFile.getPath());
                            bean.setThumbnail(postFileThun.getPath());
                        } else {
                            bean.setType(1);
                            bean.setUrl(postFileOri.getPath());
                            bean.setThumbnail(postFileThun.getPath());
                        }
                        // Width and height always come from the reply for the entry's original
                        // file.
                        bean.setWidth(postFileOri.getWidth());
                        bean.setHeight(postFileOri.getHeight());
                        list.add(bean);
                    }
                    // The media list is serialized as JSON and sent beside the report, not inside
                    // it.
                    String jsonString = new Gson().toJson(list);
                    commitReport(jsonString);

                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
                picUploading = false;
            }
        });
    }

    //提交体验报告或点评
    private void commitReport(String jsonlist) {
        // Try-out reports carry productTryId, while comments carry businessId and businessType.
        // Content, star value and family id are shared by both.
        EvaluationBean bean = new EvaluationBean();
        if (reportType == REPORT_TYPE_TRY) {
            bean.setProductsTryId(productTryId);
        } else {
            bean.setBusinessId(businessId);
            bean.setBusinessType(businessType);
        }
        bean.setContent(commentBuilder.toString().trim());
        bean.setStarValue(rate + "");
        bean.setUserFamilyId(selectFamilyId);
        // The serialized bean and the media JSON, which is null when there is no media, go to
        // reportTry together with orderId in try-out mode, or to writeComment otherwise.
        String jsonString = new Gson().toJson(bean);
        (reportType == REPORT_TYPE_TRY
                ? RetrofitUtils.getInstance().getService(CommunityAPI.class)
                        .reportTry(jsonString, jsonlist, orderId)
                : RetrofitUtils.getInstance().getService(CommunityAPI.class)
                        .writeComment(jsonString, jsonlist))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String s) {
                        dismissProgress();
                        // Try-out success shows the report sheet; comment success first broadcasts
                        // a reload event for the product comment detail and then shows the comment
                        // dialog.
                        if (reportType == REPORT_TYPE_TRY) {
                            showReportSuccessDialog();
                        } else if (reportType == REPORT_TYPE_COMMENT) {
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_RELOAD_PRODUCT_COMMENT_DETAIL, null));
                            showCommentSuccessDialog();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });

    }

    private void openMutily(int count) {
        // Opens the image-only picker with a limit of count, where countable(true) numbers the
        // selections and showPreview(false) turns off preview; results return under
        // REQUEST_CODE_CHOOSE_PIC.
        Matisse.from(instance)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(count)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE_PIC);

    }

    /**
     * Built once; the sheet's background is made transparent after setContentView, when the
     * design_bottom_sheet container exists in the window.
     */
    private void showReportSuccessDialog() {
        if (bottomCommitReportSuccessDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_report_success, null);
            TextView textView = view.findViewById(R.id.tvViewOtherGood);
            textView.setOnClickListener(this);
            bottomCommitReportSuccessDialog = new BottomSheetDialog(this);
            bottomCommitReportSuccessDialog.setCancelable(true);
            bottomCommitReportSuccessDialog.getBehavior().setFitToContents(true);
            bottomCommitReportSuccessDialog.setCanceledOnTouchOutside(true);
            bottomCommitReportSuccessDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomCommitReportSuccessDialog.getBehavior().setFitToContents(true);
            bottomCommitReportSuccessDialog.setContentView(view);
            bottomCommitReportSuccessDialog.getWindow()
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            bottomCommitReportSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // A plain dismissal refreshes the goods order detail through EventBus and
                    // closes this screen; the "view other goods" path skips both.
                    if (goBack) {
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_GOOD_ORDER_DETAIL, null));
                        finish();
                    }
                }
            });
        }
        if (!bottomCommitReportSuccessDialog.isShowing()) {
            bottomCommitReportSuccessDialog.show();
        }
    }

    /**
     * Share targets route to onClick; the poster options in the shared layout are hidden for this
     * screen.
     */
    private void showShareDialog() {
        if (bottomShareDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_friend_asistant, null);
            TextView tvContactAsist = view.findViewById(R.id.tvContactAsist);
            TextView tvWechatAsist = view.findViewById(R.id.tvWechatAsist);
            TextView tvCircleAsist = view.findViewById(R.id.tvCircleAsist);
            TextView tvCancleAsist = view.findViewById(R.id.tvCancleAsist);
            tvContactAsist.setOnClickListener(this);
            tvWechatAsist.setOnClickListener(this);
            tvCircleAsist.setOnClickListener(this);
            tvCancleAsist.setOnClickListener(this);
            view.findViewById(R.id.linearPoster).setVisibility(View.GONE);
            view.findViewById(R.id.tvPoster).setVisibility(View.GONE);
            bottomShareDialog = new BottomSheetDialog(this);
            bottomShareDialog.setCancelable(true);
            bottomShareDialog.getBehavior().setFitToContents(true);
            bottomShareDialog.setCanceledOnTouchOutside(true);
            bottomShareDialog.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomShareDialog.getBehavior().setFitToContents(true);
            bottomShareDialog.setContentView(view);
            bottomShareDialog.getWindow()
                    .findViewById(R.id.design_bottom_sheet)
                    .setBackgroundResource(android.R.color.transparent);
            bottomShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissing without choosing a share target closes the screen; otherwise
                    // finishing is left to the share callbacks or to the contact result.
                    if (!doSomeShare) {
                        finish();
                    }
                }
            });
        }
        if (!bottomShareDialog.isShowing()) {
            bottomShareDialog.show();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it is left only through the
     * close icon or the share button.
     */
    private void showCommentSuccessDialog() {
        if (commentSuccessDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_comment_success, null);
            ImageView imgCancel = view.findViewById(R.id.imgCloseDialog);
            TextView TVShare = view.findViewById(R.id.tvShare);
            commentSuccessDialog = new AlertDialog.Builder(this).setView(view).create();
            commentSuccessDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            commentSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().
                    getColor(R.color.transparent)));
            commentSuccessDialog.setCancelable(false);
            commentSuccessDialog.setCanceledOnTouchOutside(false);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            TVShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isShowShare is set before dismiss so this dialog's dismiss listener does not
                    // finish while the share sheet is open.
                    showShareDialog();
                    isShowShare = true;
                    commentSuccessDialog.dismiss();
                }
            });
            commentSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isShowShare) {
                        finish();
                    }
                }
            });

        }
        if (!commentSuccessDialog.isShowing()) {
            commentSuccessDialog.show();
            // The width is applied after show, once the window is laid out: 90% of screen width,
            // so a 1080-pixel screen gives 972.
            Window window = commentSuccessDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (Uiutils.getScreenWidth(this) * 0.9f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * A share result, error or cancel each finish the activity, since the report is already saved
     * by then.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        finish();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        finish();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        finish();
    }

    /**
     * Uses the stored userId to load families; the lists are replaced only when the reply is not
     * empty.
     */
    private void getRelationFalmilies() {
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getRelationFamilies(SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<FamilyBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<FamilyBean> familyBeans1) {
                        if (familyBeans1.size() > 0) {
                            familyNames.clear();
                            familyBeans.clear();
                            familyBeans.addAll(familyBeans1);
                            for (FamilyBean o : familyBeans) {
                                familyNames.add(o.getName());
                            }
                            familyAdapter.notifyDataSetChanged();
                            // Selecting item 0 runs onItemSelected, which sets the initial
                            // selectFamilyId; with an empty reply selectFamilyId stays null.
                            spinner.setSelection(0);
                        }
                        // The drop-down offset is set to the container height even when no
                        // families were returned, so the list opens below the field.
                        spinner.setDropDownVerticalOffset(relaSpinner.getHeight());
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }
}
