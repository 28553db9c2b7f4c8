/*
 * Screen for writing a post under the id passed as towntalkId: the user types text, attaches up to
 * nine images, and publishing sends the text plus the picture list as JSON, handing the server's
 * reply back to the caller as the activity result. Images come either from a Matisse gallery
 * picker, handled in onActivityResult, or from a TakePhoto camera capture with a square crop,
 * handled in takeSuccess. Both paths upload the files first and only then append the returned
 * server paths to the shared pictures list that the grid adapter shows. A text watcher keeps the
 * content field in step with the edit box, and publish reads that field.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.WrightThoughtBean;
import com.cylelix.jiaenterfaces.face.adapter.AddPicAdapter;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.commen.FileChooseUitls;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.UploadFileListener;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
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

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Implements the TakePhoto result and permission callbacks, the single-file upload callback and
 * the adapter's add and delete callbacks, so all of them land on this activity and share its
 * pictures list.
 */
public class WriteThoughtsActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, UploadFileListener, AddPicAdapter.addPicListner {
    @BindView(R.id.pic_bg)
    LinearLayout pic_bg;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.publish_tv)
    TextView publish_tv;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.pic_rcv)
    RecyclerView pic_rcv;
    //添加图片
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Created lazily by getTakePhoto; onCreate calls it first so the helper can take the saved
     * state that onSaveInstanceState stored.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the pending TakePhoto call when the permission check answers WAIT, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    /**
     * 1:1 crop settings, built in the same lazy step as takePhoto, so they are set whenever the
     * camera path reaches them through getTakePhoto.
     */
    private CropOptions options;
    private TextView tvGallery;
    private TextView tvCamera;
    private TextView tvCancel;
    private TextView tvUpdateNameConfirm;
    private TextView tvUpdateNameCancel;
    /**
     * One listener shared by the main views and the bottom-sheet buttons, told apart by view id in
     * onNoDoubleClick.
     */
    private PerfectClickListener perfectClickListener;
    private String path;
    private String towntalkId;
    private String title;
    /**
     * Latest text of content_et, refreshed on every edit; it stays null until the user types, and
     * publish treats null as empty.
     */
    private String content;
    /**
     * Pictures already uploaded, each holding the server path as both url and thumbnail; the
     * adapter works on this same list, so each change here needs a notifyDataSetChanged.
     */
    private List<PostFile> pictures = new ArrayList<>();
    private AddPicAdapter addPicAdapter;
    /**
     * Request code that separates Matisse results from TakePhoto results in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 396;

    /**
     * Starts the screen for a result; when publishing succeeds the caller gets RESULT_OK with the
     * reply under the extra "content".
     */
    public static void open(Activity activity, int requestCode, String towntalkId, String title) {
        Intent intent = new Intent(activity, WriteThoughtsActivity.class);
        intent.putExtra("towntalkId", towntalkId);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, requestCode);
    }


    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_thoughts;
    }

    @Override
    protected void initViews() {
        towntalkId = getIntent().getStringExtra("towntalkId");
        title = getIntent().getStringExtra("title");
        title_tv.setText(title);
        pic_bg.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6, R.color.gray_F6, 1));
        addPicAdapter = new AddPicAdapter(instance, pictures, 2, this);
        // Three columns, so nine pictures fill three rows.
        pic_rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        pic_rcv.setItemAnimator(new DefaultItemAnimator());
        pic_rcv.setAdapter(addPicAdapter);
    }

    @Override
    protected void setClickListener() {
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.pic_bg:
                        // Nine is the cap; with 7 already uploaded, the gallery below is then
                        // limited to 9 - 7 = 2 more.
                        if (pictures.size() >= 9) {
                            ToastUtils.showShort("最多添加九张图片");
                            return;
                        }
                        showBottomDialog();
                        break;
                    case R.id.publish_tv:
                        publish();
                        break;
                    case R.id.tvGallery:
                        bottomSheetBehavior.dismiss();
                        // Matisse may only pick the remaining slots, e.g. 9 - 4 = 5 when four
                        // pictures exist.
                        openMutily(9 - pictures.size());
                        break;
                    case R.id.tvCamera:
                        bottomSheetBehavior.dismiss();
                        // The capture goes to a new file named by the current time in milliseconds
                        // and is then cropped square; the result arrives in takeSuccess.
                        getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(FileUtils.createFile(System.currentTimeMillis() + ".jpg")), options);
                        break;
                    case R.id.tvCancel:
                        bottomSheetBehavior.dismiss();
                        break;
                }
            }
        };
        pic_bg.setOnClickListener(perfectClickListener);
        publish_tv.setOnClickListener(perfectClickListener);
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saving on each change keeps content equal to the field's text, which is what
                // publish sends.
                content = s.toString();
            }
        });
    }
    //选择相册
    private void openMutily(int num) {
        Matisse.from(instance)
                .choose(MimeType.ofImage())
                .countable(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(num)

                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showSingleMediaType(true)
                .showPreview(false)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    //发布动态
    private void publish() {
        // TextUtils.isEmpty covers both null (never typed) and a cleared field; text made only of
        // spaces still passes.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort(R.string.pls_input_content);
            return;
        }
        showProgress();
        // Pictures travel as one JSON array string built by Gson; with no pictures it is [].
        CircleModel.getService().writeThroughts(towntalkId,content,new Gson().toJson(pictures))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<WrightThoughtBean>() {
                    @Override
                    public void handleSuccess(WrightThoughtBean wrightThoughtBean) {
                        dismissProgress();
                        ToastUtils.showShort(getString(R.string.publish_successfully));
                        // The reply bean goes back under "content", so the caller must read that
                        // extra with the same type.
                        Intent intent=new Intent();
                        intent.putExtra("content",wrightThoughtBean);
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Runs the base subscriber's failure handling first, then closes the
                        // progress dialog that publish opened.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the saved state to TakePhoto; paired with the save call in onSaveInstanceState
        // below.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    //-----------------------公取图片 -------------------------------------
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapped by TakePhotoInvocationHandler so each TakePhoto call first passes through
            // invoke() for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            options = new CropOptions.Builder().setAspectX(1).setAspectY(1).create();
        }
        return takePhoto;
    }

    private void showBottomDialog() {
        // The sheet is built once and reused; its three buttons use the shared listener, so their
        // clicks arrive in onNoDoubleClick.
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
        // Skips show when the sheet is already visible, e.g. after a quick second tap.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    @Override
    public void onUploadFileSuccess(PostFile postFile) {
        dismissProgress();
        pic_rcv.setVisibility(View.VISIBLE);
        // Copies only the server path into a fresh PostFile, used as both url and thumbnail, as
        // the gallery path does.
        PostFile postFile1=new PostFile();
        postFile1.setUrl(postFile.getPath());
        postFile1.setThumbnail(postFile.getPath());
        pictures.add(postFile1);
        addPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadFileFailed(String message) {
        dismissProgress();
    }

    //-----------------------公取图片 end -------------------------------------

    //----------------------拍照回调 -------------------------------
    @Override
    public void takeSuccess(TResult result) {
        path = result.getImage().getOriginalPath();
        // An empty path skips the upload, so no progress dialog is opened for it.
        if(!TextUtils.isEmpty(path)){
            File file=new File(path);
            showProgress();
            // The outcome comes back through onUploadFileSuccess or onUploadFileFailed on this
            // activity, which close the progress dialog.
            HttpFileUtils.uploadSingleFile(file,this);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the system permission prompt is showing; the call is kept so it can be
        // replayed once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Uses the user's answer to resume or drop the call kept in invokeParam.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first so camera and crop results reach takeSuccess;
        // Matisse results are then picked out by request code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<Uri> uriList = Matisse.obtainResult(data);
            List<File> fileList = new ArrayList<>();
            // Running total of the selected files' sizes in bytes.
            long s = 0;
            if (uriList != null && uriList.size() > 0) {
                for (Uri uri : uriList) {
                    if (uri == null) {
                        continue;
                    }
                    // Uris that don't resolve to a file are skipped, so fewer files than were
                    // picked may be uploaded.
                    File file = FileChooseUitls.getFileFromUri(instance, uri);
                    if (file == null) {
                        continue;
                    }
                    s = s + file.length();
                    fileList.add(file);
                }
                if (fileList.size() > 0) {
                    // The limit is on the total, 100 * 1024 * 1024 = 104,857,600 bytes; above it
                    // nothing is uploaded and no progress dialog opens.
                    if (s > 100 * 1024 * 1024) {
                        ToastUtils.showShort("文件过大");
                        return;
                    }
                    showProgress();
                    // All files go in one upload, and the returned entries are appended in the
                    // order the server lists them.
                    HttpFileUtils.uploadMultiFile(fileList, new JiaSubscriber<List<PostFile>>() {
                        @Override
                        public void handleSuccess(List<PostFile> postFiles) {
                            dismissProgress();
                            if(postFiles != null && postFiles.size() > 0){
                                pic_rcv.setVisibility(View.VISIBLE);
                                for(PostFile postFile:postFiles){
                                    PostFile postFile1=new PostFile();
                                    postFile1.setUrl(postFile.getPath());
                                    postFile1.setThumbnail(postFile.getPath());
                                    pictures.add(postFile1);
                                }
                                addPicAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void handleFailed(String message, int code) {
                            super.handleFailed(message, code);
                            dismissProgress();
                        }
                    });
                }
            }

        }
    }
    //---------------Activity end------------------------------------------

    //------------------AddPicAdapter------------------------------------
    @Override
    public void addPic() {
        // Same nine-picture cap as a click on pic_bg, here for the adapter's add cell.
        if (pictures.size() >= 9) {
            ToastUtils.showShort("最多添加九张图片");
            return;
        }
        showBottomDialog();
    }

    @Override
    public void deletePic(List<Object> deleteList) {
        // Reads only the shared list's size, hiding the grid once no pictures are left.
        if (pictures.size() == 0) {
            pic_rcv.setVisibility(View.GONE);
        }
    }
}
