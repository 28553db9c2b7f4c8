/*
 * Collects a user's real name, ID number and front and back photos of either an ID card or a
 * passport, then submits them for real-name verification. initViews fills the form and earlier
 * attachments from a Parcelable bean that openActivity passes in. Tapping a photo area sets
 * clickId and opens a picker sheet, and the TakePhoto callback stores the picked path in the slot
 * clickId names. On verify, local files are uploaded by commitFiles, and each success adds an
 * attachment to the shared attachments list. Once that list holds two entries,
 * commitRealNameVerify posts it as JSON and finishes with RESULT_OK; selectType (1 ID card, 2
 * passport) decides which paths, views and samples are used.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.PersonalAuthBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 个人实名认证／查看
 */
public class PersonalAuthActivity extends BaseActivity implements TakePhoto.TakeResultListener,
InvokeListener, View.OnClickListener{

    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editIDNum)
    EditText editIDNo;

    /**
     * Preview views for the four photo slots; initViews loads server images into them and
     * takeSuccess loads local picks, choosing the view by selectType or clickId.
     */
    @BindView(R.id.imgFront)
    EaseImageView imgFront;
    @BindView(R.id.imgFrontPassport)
    EaseImageView imgPassportFront;
    @BindView(R.id.imgBack)
    EaseImageView imgBack;
    @BindView(R.id.imgBackPassport)
    EaseImageView imgPassportBack;
    @BindView(R.id.tvIdType)
    TextView tvIdType;
    @BindView(R.id.linearIDPics)
    LinearLayout linearIDPics;
    @BindView(R.id.linearPassportPics)
    LinearLayout linearPassportPics;
    @BindView(R.id.tvAuthfailedReason)
    TextView tvAuthFailedReason;

    /**
     * Created lazily in getTakePhoto, so the lifecycle forwards and the picker calls all reach the
     * same proxied instance.
     */
    private TakePhoto takePhoto;
    private CropOptions options;
    /**
     * Saved by invoke when the permission check answers WAIT, then handed back to
     * PermissionManager in onRequestPermissionsResult so the pending pick can resume.
     */
    private InvokeParam invokeParam;
    /**
     * Slot that the next picked image fills: 0 ID front, 1 ID back, 2 passport front, 3 passport
     * back. It is read only in takeSuccess.
     */
    private int clickId;

    /**
     * One BottomSheetDialog serves both the picture-source sheet (view) and the ID-type sheet
     * (typeView); showBottomDialog swaps its content.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private View view;

    private TextView tvGallery, tvCamera, tvCancel;

    private View typeView;
    private TextView tvIdCard, tvPassport;
    private String failedReason;

    private int selectType = 1;     //证件类型：1：身份证，2：护照

    //身份证
    private String frontPath, backPath;

    //护照
    private String passportFrontPath, passportBackPath;

    /**
     * Attachments already on the server (from the bean) or just uploaded. They are held apart from
     * the list so they survive attachments.clear() and can be re-added when only one side is
     * replaced.
     */
    private PersonalAuthBean.AttachmentListBean frontAttach, backAttach;

    /**
     * List that is serialized to JSON for submission. It starts empty and is replaced by the
     * bean's list in initViews; each verify attempt clears it and refills it, and commitFiles
     * counts its size to know when both sides are present.
     */
    private volatile List<PersonalAuthBean.AttachmentListBean> attachments;

    /**
     * Never null after initViews, which creates a blank bean when none was passed in.
     */
    private PersonalAuthBean authBean;

    /**
     * The sample dialog and its image view are built once and reused for every sample shown.
     */
    private AlertDialog dialog;

    private EaseImageView sample;

    /**
     * Index 0 shows the front sample for the current ID type, and index 1 (below) shows the back.
     */
    @OnClick({R.id.imgSample1})
    void onSample1Click() {
        showSampleDialog(0);
    }

    @OnClick({R.id.imgSample2})
    void onSample2Click() {
        showSampleDialog(1);
    }

    /**
     * Type 1 opens the ID-type sheet instead of the picture-source sheet.
     */
    @OnClick(R.id.tvIdType)
    void onIDTypeClick() {
        showBottomDialog(1);
    }

    /**
     * clickId must hold the target slot by the time takeSuccess runs.
     */
    @OnClick(R.id.rlFront)
    void onRlFrontClick() {
        clickId = 0;
        showBottomDialog(0);
    }

    /**
     * Setting clickId after showing the sheet still works, because it is read only once the user
     * has picked an image.
     */
    @OnClick(R.id.rlBack)
    void onRlBackClick() {
        showBottomDialog(0);
        clickId = 1;
    }

    @OnClick(R.id.rlPassportFront)
    void onPassportFrontClick() {
        clickId = 2;
        showBottomDialog(0);
    }

    @OnClick(R.id.rlPassportBack)
    void onPassportBackClick() {
        clickId = 3;
        showBottomDialog(0);
    }

    /**
     * The preview images repeat the row handlers, so tapping an existing photo replaces it.
     */
    @OnClick(R.id.imgFront)
    void onImgFrontClick() {
        clickId = 0;
        showBottomDialog(0);
    }

    @OnClick(R.id.imgBack)
    void onImgBackClick() {
        showBottomDialog(0);
        clickId = 1;
    }

    @OnClick(R.id.imgFrontPassport)
    void onImgPassportFrontClick() {
        clickId = 2;
        showBottomDialog(0);
    }

    @OnClick(R.id.imgBackPassport)
    void onImgPassportBackClick() {
        showBottomDialog(0);
        clickId = 3;
    }

    @OnClick(R.id.tvVerify)
    void onRealnameVerifyClick() {
        // Clearing first keeps entries from an earlier failed attempt from counting toward the two
        // that commitFiles waits for.
        attachments.clear();
        String realName = editName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort(R.string.text_input_name);
            return;
        }
        String idNo = editIDNo.getText().toString().trim();
        if (TextUtils.isEmpty(idNo)) {
            ToastUtils.showShort(R.string.text_id_num_error);
            return;
        }
        // Only ID-card numbers pass through Utils.isIDCardNo; a passport number only needs to be
        // non-empty.
        if (selectType == 1 && !Utils.isIDCardNo(idNo)) {
            ToastUtils.showShort(R.string.text_id_num_error);
            return;
        }

        // When not verified, both new photos of the chosen type are required and uploaded.
        if (authBean.getIsVerified() == 0) {
            //如果未认证通过，提交所有的图片
            if (selectType == 1) {
                if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
                    ToastUtils.showShort(R.string.upload_idcard_image);
                    return;
                }
            } else if (selectType == 2){
                if (TextUtils.isEmpty(passportFrontPath) || TextUtils.isEmpty(passportBackPath)) {
                    ToastUtils.showShort(R.string.text_upload_passport_image);
                    return;
                }
            }
            showProgress();
            File frontFile = null, backFile = null;
            if (selectType == 1) {
                frontFile = new File(frontPath);
                backFile = new File(backPath);
            } else if (selectType == 2) {
                frontFile = new File(passportFrontPath);
                backFile = new File(passportBackPath);
            }

            // Both files are uploaded with size 2, so submission happens only after both upload
            // callbacks have added their attachments.
            commitFiles(realName, idNo, frontFile, backFile, 2);
        } else {
            // For a verified record, stored attachments may be reused for any side the user did
            // not replace.
            if (selectType == 1) {
                // If the stored attachments are for a passport but the user now picks an ID card,
                // they cannot be reused, so both new ID photos are required.
                if (authBean.getIdType() == 2) {
                    if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
                        ToastUtils.showShort(R.string.upload_idcard_image);
                        return;
                    }

                }
                showProgress();

                if (!TextUtils.isEmpty(frontPath) && !TextUtils.isEmpty(backPath)) {
                    File frontFile = new File(frontPath);
                    File backFile = new File(backPath);
                    commitFiles(realName, idNo, frontFile, backFile, 2);
                } else if (!TextUtils.isEmpty(frontPath) ){
                    File frontFile = new File(frontPath);
                    attachments.add(backAttach);
                    commitFiles(realName, idNo, frontFile, null, 2);
                } else if (!TextUtils.isEmpty(backPath)) {
                    File backFile = new File(backPath);
                    attachments.add(frontAttach);
                    commitFiles(realName, idNo, null, backFile, 2);
                } else {
                    attachments.add(frontAttach);
                    attachments.add(backAttach);
                    commitRealNameVerify(realName, "" + selectType, idNo, new Gson().toJson(attachments));
                }
            } else if (selectType == 2) {
                // Mirror of the ID-card check: stored ID-card attachments cannot stand in for
                // passport photos.
                if (authBean.getIdType() == 1) {
                    if (TextUtils.isEmpty(passportFrontPath) || TextUtils.isEmpty(passportBackPath)) {
                        ToastUtils.showShort(R.string.text_upload_passport_image);
                        return;
                    }
                }
                showProgress();

                if (!TextUtils.isEmpty(passportFrontPath) && !TextUtils.isEmpty(passportBackPath)) {
                    File frontFile = new File(passportFrontPath);
                    File backFile = new File(passportBackPath);
                    commitFiles(realName, idNo, frontFile, backFile, 2);
                } else if (!TextUtils.isEmpty(passportFrontPath) ){
                    File frontFile = new File(passportFrontPath);
                    attachments.add(backAttach);
                    commitFiles(realName, idNo, frontFile, null, 2);
                } else if (!TextUtils.isEmpty(passportBackPath)) {
                    File backFile = new File(passportBackPath);
                    attachments.add(frontAttach);
                    commitFiles(realName, idNo, null, backFile, 2);
                } else {
                    attachments.add(frontAttach);
                    attachments.add(backAttach);
                    commitRealNameVerify(realName, "" + selectType, idNo, new Gson().toJson(attachments));
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_auth;
    }

    @Override
    protected void setClickListener() {

    }

    /**
     * TakePhoto must receive onCreate, onSaveInstanceState and onActivityResult to restore its
     * state and deliver results to takeSuccess or takeFail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        // Ensures a non-null list even when no bean was passed, since onRealnameVerifyClick clears
        // it unconditionally.
        attachments = new ArrayList<>();
        Intent intent = getIntent();
        failedReason = intent.getStringExtra("failed");
        authBean = intent.getParcelableExtra("bean");

        if (!TextUtils.isEmpty(failedReason)) {
            tvAuthFailedReason.setVisibility(View.VISIBLE);
            // The reason comes from the "failed" extra; the label stays hidden when the extra is
            // empty or missing.
            tvAuthFailedReason.setText("失败原因：" + failedReason);
        }

        tvIdType.setText(R.string.text_id_card);
        if (authBean != null) {
            editName.setText(authBean.getUserName());
            // The stored type drives which photo container is shown and which views receive the
            // server images.
            selectType = authBean.getIdType();
            editIDNo.setText(authBean.getIdNum());

            if (selectType == 1) {
                tvIdType.setText(R.string.text_id_card);
                linearPassportPics.setVisibility(View.GONE);
                linearIDPics.setVisibility(View.VISIBLE);
                imgFront.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.VISIBLE);
            } else if (selectType == 2) {
                tvIdType.setText(R.string.text_passport);
                linearPassportPics.setVisibility(View.VISIBLE);
                linearIDPics.setVisibility(View.GONE);
                imgPassportFront.setVisibility(View.VISIBLE);
                imgPassportBack.setVisibility(View.VISIBLE);
            }

            attachments = authBean.getAttachmentList();

            // frontOrBack 0 fills the front slot and 1 the back slot, and any other value is
            // ignored. The image URL is the bean's path prefixed with APIConstance.API_FILE.
            for (PersonalAuthBean.AttachmentListBean bean : attachments) {
                if (bean.getFrontOrBack() == 0) {       //正面
                    frontAttach = bean;
                    ImageLoadUitls.loadHeaderImage(selectType == 1 ? imgFront : imgPassportFront, APIConstance.API_FILE + bean.getUrl());
                } else if (bean.getFrontOrBack() == 1) {        //反面
                    backAttach = bean;
                    ImageLoadUitls.loadHeaderImage(selectType == 1 ? imgBack : imgPassportBack, APIConstance.API_FILE + bean.getUrl());
                }
            }
        } else {
            // A blank bean lets onRealnameVerifyClick call getIsVerified without a null check.
            authBean = new PersonalAuthBean();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGallery:
                bottomSheetBehavior.dismiss();
                getTakePhoto().onPickFromGallery();
                break;
            case R.id.tvCamera:
                bottomSheetBehavior.dismiss();
                // Each capture writes to a new file named by the current millisecond time, so
                // earlier photos are not overwritten.
                Uri file = Uri.fromFile(FileUtils.createFile(System.currentTimeMillis() + ".jpg"));
                getTakePhoto().onPickFromCapture(file);
                break;
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
            // Switching type only toggles the containers; paths picked for the other type are kept
            // and reused if the user switches back.
            case R.id.tvIDCard:
                selectType = 1;
                bottomSheetBehavior.dismiss();
                tvIdType.setText(R.string.text_id_card);
                linearIDPics.setVisibility(View.VISIBLE);
                linearPassportPics.setVisibility(View.GONE);
                break;
            case R.id.tvPassport:
                selectType = 2;
                bottomSheetBehavior.dismiss();
                tvIdType.setText(R.string.text_passport);
                linearIDPics.setVisibility(View.GONE);
                linearPassportPics.setVisibility(View.VISIBLE);
                break;
        }
    }



    /**
     * The extras "failed" and "bean" are the keys initViews reads. The caller gets RESULT_OK under
     * requestCode after a successful submit.
     */
    public static void openActivity(Activity context, int requestCode, String failedReason, PersonalAuthBean authBean) {
        Intent intent = new Intent(context, PersonalAuthActivity.class);
        intent.putExtra("failed", failedReason);
        intent.putExtra("bean", authBean);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Turns the picked image into a local path and assigns it to the slot that clickId chose.
     */
    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        String path = null;
        // For camera results the original path is joined onto the external storage directory path;
        // results of any other origin type leave path null.
        if (image.getFromType() == TImage.FromType.CAMERA) {
            path = Environment.getExternalStorageDirectory().getPath() + image.getOriginalPath();
        } else if (image.getFromType() == TImage.FromType.OTHER) {
            path = image.getOriginalPath();
        }
        switch (clickId) {
            case 0:
                frontPath = path;
                imgFront.setVisibility(View.VISIBLE);
                ImageLoadUitls.loadLocalImage(imgFront, frontPath);
                break;
            case 1:
                backPath = path;
                imgBack.setVisibility(View.VISIBLE);
                ImageLoadUitls.loadLocalImage(imgBack, backPath);
                break;
            case 2:
                passportFrontPath = path;
                imgPassportFront.setVisibility(View.VISIBLE);
                ImageLoadUitls.loadLocalImage(imgPassportFront, passportFrontPath);
                break;
            case 3:
                passportBackPath = path;
                imgPassportBack.setVisibility(View.VISIBLE);
                ImageLoadUitls.loadLocalImage(imgPassportBack, passportBackPath);
                break;
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the library's message, or an empty toast when it gives none.
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void takeCancel() {

    }

    /**
     * WAIT means a runtime permission request is pending, so the call is saved to replay after the
     * user answers.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is mapped to a permission type and, together with the saved invokeParam,
        // handed back so the interrupted pick can continue or be dropped.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private TakePhoto getTakePhoto(){
        if (takePhoto==null){
            // The invocation handler wraps TakePhotoImpl so permission checks route through invoke
            // before pick methods run.
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Crop options ask for the library's own cropper with a 1:1 aspect ratio.
            options = new CropOptions.Builder().setWithOwnCrop(true).setAspectX(1).setAspectY(1).create();
        }
        return takePhoto;
    }

    /**
     * 弹出底部选择框
     */
    private void showBottomDialog(int type) {
        // Both sheets are inflated once, on first use, and then reused.
        if (bottomSheetBehavior == null) {
            view = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            tvGallery = (TextView) view.findViewById(R.id.tvGallery);
            tvCamera = (TextView) view.findViewById(R.id.tvCamera);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);

            tvGallery.setOnClickListener(this);
            tvCamera.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            typeView = getLayoutInflater().inflate(R.layout.layout_select_idtype, null);
            tvIdCard = (TextView) typeView.findViewById(R.id.tvIDCard);
            tvPassport = (TextView) typeView.findViewById(R.id.tvPassport);

            tvGallery.setOnClickListener(this);
            tvCamera.setOnClickListener(this);
            tvCancel.setOnClickListener(this);

            tvIdCard.setOnClickListener(this);
            tvPassport.setOnClickListener(this);

            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }

        // A second tap while the sheet is open is ignored.
        if (!bottomSheetBehavior.isShowing()) {
            if (type == 0) {
                // The shared dialog may still hold the other sheet. A view can have only one
                // parent, so it is detached before setContentView.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                bottomSheetBehavior.setContentView(view);
            } else if (type == 1) {
                ViewGroup parent = (ViewGroup) typeView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                bottomSheetBehavior.setContentView(typeView);
                View bottomSheet = bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
                // Clears the default sheet background, so only the ID-type layout's own look
                // shows.
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }


            bottomSheetBehavior.show();
        }
    }

    private void commitRealNameVerify(String realName, String idType, String idNo, String entitesJson) {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views and finish the activity.
        RetrofitUtils.getInstance().getService(MineAPI.class).doRealNameVerify(realName, idType, idNo, entitesJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.commit_success);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // On failure only the progress indicator is removed, so the user can fix
                        // the form and try again.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
        });
    }

    private void showSampleDialog(int type) {
        if (dialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_picture, null);
            sample = view.findViewById(R.id.imgSample);

            dialog = new AlertDialog.Builder(this)
                    .setView(view)
                    .create();

            // The title feature is requested before the dialog is first shown, which
            // requestFeature needs.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        if (!dialog.isShowing()) {

            // Type 0 is the front sample and 1 the back; the drawable follows the current
            // selectType.
            switch (type) {
                case 0:
                    if (selectType == 1) {
                        sample.setImageResource(R.drawable.bg_sample_idcard_front);
                    } else if (selectType == 2) {
                        sample.setImageResource(R.drawable.bg_sample_passport_front);
                    }
                    break;
                case 1:
                    if (selectType == 1) {
                        sample.setImageResource(R.drawable.bg_sample_idcard_back);
                    } else if (selectType == 2) {
                        sample.setImageResource(R.drawable.bg_sample_passport_back);
                    }
                    break;
            }

            dialog.show();

            // Size and gravity are set after show(). The width is 90% of the screen, so a 1080 px
            // screen gives 972 px.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (Uiutils.getScreenWidth(this) * 0.9f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

        }
    }

    /**
     * Each non-null file uploads on its own. Each success builds an attachment (frontOrBack 0 or
     * 1) from the returned name and path and appends it to attachments. The callback that brings
     * the list to size submits. Example: both files give [front] then [front, back], so the second
     * callback submits. If either upload fails, progress is dismissed and the count never reaches
     * size, so nothing is submitted.
     */
    private void commitFiles(String realName, String idNo, File frontFile , File backFile , int size){
        if (frontFile != null) {
            HttpFileUtils.uploadFile(frontFile, new JiaSubscriber<PostFile>() {
                @Override
                public void handleSuccess(PostFile postFile) {
                    frontAttach = new PersonalAuthBean.AttachmentListBean();
                    frontAttach.setFrontOrBack(0);
                    frontAttach.setName(postFile.getName());
                    frontAttach.setUrl(postFile.getPath());
                    attachments.add(frontAttach);

                    if (attachments.size() == size) {
                        commitRealNameVerify(realName, "" + selectType, idNo, new Gson().toJson(attachments));
                    }
                }

                @Override
                public void handleFailed(String msg, int code) {
                    super.handleFailed(msg, code);
                    dismissProgress();
                }
            });
        }

        if (backFile != null) {
            HttpFileUtils.uploadFile(backFile, new JiaSubscriber<PostFile>() {
                @Override
                public void handleSuccess(PostFile postFile) {
                    // The back slot is tagged 1 so the server and initViews can tell the sides
                    // apart.
                    backAttach = new PersonalAuthBean.AttachmentListBean();
                    backAttach.setFrontOrBack(1);
                    backAttach.setName(postFile.getName());
                    backAttach.setUrl(postFile.getPath());
                    attachments.add(backAttach);

                    if (attachments.size() == size) {
                        commitRealNameVerify(realName, "" + selectType, idNo, new Gson().toJson(attachments));
                    }
                }

                @Override
                public void handleFailed(String msg, int code) {
                    super.handleFailed(msg, code);
                    dismissProgress();
                }
            });
        }
    }
}
