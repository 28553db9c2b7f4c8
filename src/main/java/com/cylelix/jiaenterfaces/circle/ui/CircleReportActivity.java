/*
 * Report screen for a circle. The user picks violation categories from tags loaded from the
 * server, writes a description and attaches up to six images, then submits them with the circle id
 * from the launching intent. Images come either from the camera through TakePhoto with a square
 * crop, uploaded one at a time and delivered to onUploadFileSuccess, or from the gallery through
 * Matisse, batch-uploaded in onActivityResult. Both paths append to picturesList, which
 * AddPicAdapter shows and commit serialises. Camera access is checked with EasyPermissions before
 * the picker sheet opens, and TakePhoto's own permission checks pass through invoke and
 * onRequestPermissionsResult.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.adapter.AddPicAdapter;
import com.cylelix.jiaenterfaces.face.entity.ViolationListBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.FileChooseUitls;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.UploadFileListener;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import pub.devrel.easypermissions.EasyPermissions;

public class CircleReportActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, AddPicAdapter.addPicListner, UploadFileListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.commit_tv)
    TextView commit_tv;

    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.content_num_tv)
    TextView content_num_tv;
    /**
     * Set only by the text watcher, so it stays null until the first edit; commit's isEmpty check
     * covers both null and empty.
     */
    private String content;

    @BindView(R.id.tabLayout)
    TagFlowLayout report_tag;
    private TagAdapter tagAdapter;
    private List<ViolationListBean> violationListBeans = new ArrayList<>();

    /**
     * Comma-joined ids of the selected tags, or null when no selected tag has an id.
     */
    private String violationId = null;

    @BindView(R.id.add_iv)
    ImageView add_iv;


    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @BindView(R.id.pic_rcv)
    RecyclerView pic_rcv;
    private AddPicAdapter addPicAdapter;
    /**
     * Shared by the picture adapter and both upload paths; its size is what enforces the six-image
     * cap.
     */
    private List<PostFile> picturesList = new ArrayList<>();
    /**
     * Held only when TakePhoto's permission check answers WAIT, so the pending camera call can be
     * resumed after the system dialog.
     */
    private InvokeParam invokeParam;

    @OnClick(R.id.commit_tv)
    public void commit() {
        // Checks run in order category, text, pictures, and stop at the first failure with a
        // toast, so nothing is sent until all three are present.
        if (violationId == null) {
            ToastUtils.showShort("请选择内容类型");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容描述");
            return;
        }
        if (picturesList.size() == 0) {
            ToastUtils.showShort("请上传图片证明");
            return;
        }
        // Pictures go as one JSON array string built from the PostFile list; the screen closes
        // only after the server reports success.
        APPModel.getService().reportCircle(violationId, circleId, 2, new Gson().toJson(picturesList), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        ToastUtils.showShort("举报成功");
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    private CropOptions options;
    private TakePhoto takePhoto;
    private String circleId;

    public static void open(Context context, String circleId) {
        Intent intent = new Intent(context, CircleReportActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void setClickListener() {
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                // The counter shows the current length against 500, for example 12 typed
                // characters display as "12/500".
                content_num_tv.setText(content.length() + "/500");
            }
        });
        // One listener serves add_iv and the three sheet buttons; showBottomDialog attaches this
        // same instance to the sheet buttons when it builds the sheet.
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.add_iv:
                        // Request code 2 must match onPermissionsGranted, which opens the sheet
                        // once the camera permission arrives.
                        if (EasyPermissions.hasPermissions(instance, PermissionConstant.CAMERA)) {
                            showBottomDialog();
                        } else {
                            EasyPermissions.requestPermissions(instance,
                                    getString(R.string.rationale_related_permission),
                                    2, PermissionConstant.CAMERA);
                        }
                        break;
                    case R.id.tvCamera: {
                        bottomSheetBehavior.dismiss();
                        // getTakePhoto() is evaluated before its arguments, so options is already
                        // built; the capture target is named after the current time in
                        // milliseconds.
                        getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(FileUtils.createFile(System.currentTimeMillis() + ".jpg")), options);
                    }
                    break;
                    case R.id.tvCancel:
                        bottomSheetBehavior.dismiss();
                        break;
                    case R.id.tvGallery:
                        bottomSheetBehavior.dismiss();
                        // Limits the gallery to the remaining slots, for example 2 pictures
                        // already attached allow up to 4 more.
                        openMutily(6 - picturesList.size());
                        break;

                }
            }
        };
        add_iv.setOnClickListener(perfectClickListener);
    }

    private PerfectClickListener perfectClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_report;
    }

    @Override
    protected void initViews() {
        commit_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.yellow_F89D4C, R.color.white, 1));
        circleId = getIntent().getStringExtra("circleId");
        // The adapter reads violationListBeans directly, so getData must refill that same list
        // object rather than replace it.
        tagAdapter = new TagAdapter(violationListBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(instance).inflate(R.layout.item_report_tag, null);
                tv.setText(violationListBeans.get(position).getName());
                return tv;
            }
        };
        report_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> integers) {
                // join the ids of the selected tags with commas
                StringBuilder sb = new StringBuilder();
                for (Integer integer : integers) {
                    // Tags with an empty id are skipped, so selecting only such tags leaves
                    // violationId null and commit rejects it.
                    if (!TextUtils.isEmpty(violationListBeans.get(integer).getId())) {
                        sb.append(violationListBeans.get(integer).getId()).append(",");
                    }
                }
                String b = sb.toString();
                if (b.length() > 0) {
                    // Drops the trailing comma, for example "3,7," becomes "3,7".
                    violationId = b.substring(0, b.length() - 1);
                } else {
                    violationId = null;
                }
            }


        });
        report_tag.setAdapter(tagAdapter);
        // The tag list is loaded asynchronously; until it arrives the tag layout is empty.
        getData();

        addPicAdapter = new AddPicAdapter(instance, picturesList, 2, this);
        // Three-column grid for attached pictures.
        pic_rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        pic_rcv.setItemAnimator(new DefaultItemAnimator());
        pic_rcv.setAdapter(addPicAdapter);
    }

    private void getData() {
        FaceMoudle.getService().getViolationList("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ViolationListBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ViolationListBean> violationListBeans) {
                        if (violationListBeans != null) {
                            // Clears and refills in place because tagAdapter holds this list; a
                            // null response leaves the previous tags untouched.
                            CircleReportActivity.this.violationListBeans.clear();
                            CircleReportActivity.this.violationListBeans.addAll(violationListBeans);
                            tagAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    private TextView tvCamera;
    private TextView tvGallery;
    private TextView tvCancel;

    private BottomSheetDialog bottomSheetBehavior;

    @Override
    public void addPic() {
        showBottomDialog();
    }

    private void showBottomDialog() {
        // With six or more pictures the sheet is not shown at all.
        if (picturesList.size() >= 6) {
            ToastUtils.showShort("最多选择6张图片");
            return;
        }
        // The sheet and its buttons are built once and reused on later opens.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            tvGallery = view.findViewById(R.id.tvGallery);
            tvCamera = view.findViewById(R.id.tvCamera);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvGallery.setOnClickListener(perfectClickListener);
            tvCamera.setOnClickListener(perfectClickListener);
            tvCancel.setOnClickListener(perfectClickListener);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        // Prevents a second show call while the sheet is already visible.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto receives the saved state here and in onSaveInstanceState so its pending
        // capture can survive activity recreation.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapping with TakePhotoInvocationHandler routes each TakePhoto call through invoke
            // for a permission check before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Crops with TakePhoto's own cropper at a 1:1 aspect ratio.
            options = new CropOptions.Builder().setWithOwnCrop(true).setAspectX(1).setAspectY(1).create();
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the image at its original path; an empty path skips the upload and shows no
        // progress.
        path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            showProgress();
            HttpFileUtils.uploadSingleFile(file, this);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("dsadsa", msg);
    }

    private String path;

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means TakePhoto has asked for permissions, so the call is parked in invokeParam
        // until the result comes back.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the stored invokeParam back to TakePhoto, which resumes the parked call when the
        // permission was granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first for its camera and crop flow; only
        // REQUEST_CODE_CHOOSE with RESULT_OK reaches the gallery handling below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && (resultCode == RESULT_OK)) {
            if (data == null) {
                return;
            }
            List<Uri> uris = Matisse.obtainResult(data);
            List<File> files = new ArrayList<>();
            long size = 0;
            if (uris != null && uris.size() > 0) {
                for (Uri file : uris) {
                    if (file != null) {
                        File uploadFile = FileChooseUitls.getFileFromUri(instance, file);
                        // Uris that cannot be turned into a file are skipped silently and do not
                        // count toward the size total.
                        if (uploadFile == null) {
                            continue;
                        }
                        size += uploadFile.length();
                        files.add(uploadFile);
                    }
                }
                if (files.size() > 0) {
                    // The limit applies to the combined size, 50 × 1048576 bytes; for example
                    // three 20 MiB images total 60 MiB and none are uploaded.
                    if (size > 50 * 1048576) {
                        ToastUtils.showShort("文件过大");
                    } else {
                        showProgress();
                        HttpFileUtils.uploadMultiFile(files, new JiaSubscriber<List<PostFile>>() {
                            @Override
                            public void handleSuccess(List<PostFile> postFiles) {
                                dismissProgress();
                                for (PostFile f : postFiles) {
                                    // Copies each returned path into its url before the files join
                                    // picturesList.
                                    f.setUrl(f.getPath());
                                }
                                pic_rcv.setVisibility(View.VISIBLE);
                                // Once any picture exists the standalone add button is hidden, so
                                // further additions go through the adapter's add item.
                                add_iv.setVisibility(View.GONE);
                                picturesList.addAll(postFiles);
                                addPicAdapter.notifyDataSetChanged();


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
        }
    }

    @Override
    public void deletePic(List<Object> objects) {

    }

    @Override
    public void onUploadFileSuccess(PostFile postFile) {
        // A single camera upload appends one picture and switches the view the same way the
        // gallery path does.
        dismissProgress();
        pic_rcv.setVisibility(View.VISIBLE);
        add_iv.setVisibility(View.GONE);
        picturesList.add(postFile);
        addPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadFileFailed(String msg) {
        // A failed upload only hides progress; nothing is added to picturesList.
        dismissProgress();
    }

    /**
     * Request code that onActivityResult uses to recognise Matisse's gallery result.
     */
    public static final int REQUEST_CODE_CHOOSE = 12;

    private void openMutily(int number) {
        // Image-only picker with numbered selection, capped at number items, with preview turned
        // off.
        Matisse.from(instance)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(number)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request (code 2) reopens the sheet; other grants are ignored.
        if (requestCode == 2) {
            showBottomDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
