/*
 * Edit screen shared by circles and topics. openEditCircle passes a circle bean and a topic bean
 * as Parcelable extras. initViews uses circle mode when a circle is present, otherwise topic mode,
 * which relabels the form and hides the type row. The cover image can be replaced from the gallery
 * or camera through TakePhoto with a square crop, and takeSuccess keeps only the local path. On
 * confirm the inputs are validated, a newly chosen image is uploaded first and its server path
 * replaces url, then editCircleInfo or saveTopic sends the edit. A successful save posts an
 * EventBus refresh, sets RESULT_OK and finishes.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.entry.CircleType;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.entry.TopicData;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

public class EditCircleActivity extends BaseActivity implements View.OnClickListener, TakePhoto.TakeResultListener,
        InvokeListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgCircleCover)
    EaseImageView imgCircleAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.editCircleName)
    EditText editCircleName;
    @BindView(R.id.tvDescTitle)
    TextView tvDescTitle;
    @BindView(R.id.editDesc)
    EditText editDesc;
    @BindView(R.id.tvLeftLength)
    TextView tvLeftLength;
    @BindView(R.id.linearCircleType)
    LinearLayout linearCircleType;
    @BindView(R.id.tvCircleType)
    TextView tvCircleType;
    @BindView(R.id.tvCoverName)
    TextView tvCoverName;

    private TextView tvGallery, tvCamera, tvCancel;
    /**
     * path is the local file of a newly chosen image and stays null until takeSuccess; name starts
     * from the extra and is replaced by the form text on confirm.
     */
    private String path, name;
    /**
     * A non-null circle selects circle mode throughout; it is checked before topic, so if both
     * extras are present, circle mode wins.
     */
    private CycleBean.ListBean circle;
    public static String CIRCLE = "circle";
    public static String TOPIC = "topic";
    /**
     * Built lazily in showBottomDialog and reused for every later tap.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    /**
     * Set only when a permission check returns WAIT, so onRequestPermissionsResult can resume the
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    private List<CircleType> circleTypes;
    private List<String> circleTypeNames;
    /**
     * typeId is the circle's current type from the extra; circleId is a topic's owning circle,
     * sent by saveTopic and carried in its refresh event.
     */
    private String typeId, circleId;
    private OptionsPickerView typePicker;
    private TopicData topic;
    /**
     * circleOrTopicId is the id of the item being edited; url is the server-relative image path,
     * prefixed with API_FILE for display and replaced by the upload result when a new image is
     * chosen.
     */
    private String circleOrTopicId, circleOrTopciDesc, url;
    /**
     * Index into circleTypes and circleTypeNames; -1 means no type is known, which blocks confirm
     * in circle mode.
     */
    private int typePosition = -1;

    @OnClick(R.id.imgCircleCover)
    void onAvatarClick() {
        showBottomDialog();
    }

    @OnClick(R.id.linearCircleType)
    void onSelectType() {
        showBottomChooser();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick() {
        // Reads the form into the fields that editCircleInfo and saveTopic send.
        name = editCircleName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(circle != null ? R.string.text_input_circle_name : R.string.text_input_topic_name);
            return;
        }
        // A type is required only for circles, since topics have no type row.
        if (circle != null) {
            if (typePosition < 0) {
                ToastUtils.showShort(R.string.text_select_circle_type);
                return;
            }
        }
        circleOrTopciDesc = editDesc.getText().toString();
        if (TextUtils.isEmpty(circleOrTopciDesc)) {
            ToastUtils.showShort(circle != null ? R.string.text_circle_desc_empty : R.string.text_topic_desc_empty);
            return;
        }
        // The progress shown here is dismissed by the last request callback in the chain, or by
        // uploadAvatar when the chosen file is missing.
        showProgress();
        // With no new image the existing url is sent as is; otherwise the upload runs first so the
        // edit carries the new server path. If neither extra is present, nothing is sent.
        if (TextUtils.isEmpty(path)) {
            if (circle != null) {
                editCircleInfo();
            } else if (topic != null) {
                saveTopic();
            }
        } else {
            uploadAvatar();
        }
    }

    @Override
    protected void initViews() {
        // Both extras are read, and openEditCircle may have passed either one as null.
        circle = getIntent().getParcelableExtra(CIRCLE);
        topic = getIntent().getParcelableExtra(TOPIC);
        if (circle != null) {
            circleOrTopicId = circle.getId();
            url = circle.getUrl();
            typeId = circle.getCircleTypeId();
            // The stored url is relative, so API_FILE is prepended before loading.
            ImageLoadUitls.loadHeaderImage(imgCircleAvatar, APIConstance.API_FILE + url);
            name = circle.getName();
            editCircleName.setText(name);
            editDesc.setText(circle.getIntroduction());
            // Type names load asynchronously, and typePosition stays -1 until they arrive.
            getCircleTypes();
        } else if (topic != null) {
            titleView.setTitleText(getString(R.string.text_edit_topic));
            tvCoverName.setText(getString(R.string.text_topic_avatar));
            tvName.setText(getString(R.string.text_topic_name));
            editCircleName.setHint(R.string.text_topic_name);
            tvDescTitle.setText(R.string.text_topic_desc);
            editDesc.setHint(R.string.text_topic_desc);
            // Topics have no type, so the row is hidden and typePosition is never checked for
            // them.
            linearCircleType.setVisibility(View.GONE);
            circleId = topic.getCircleId();
            circleOrTopicId = topic.getTowntalkId();
            url = topic.getFengmian();
            ImageLoadUitls.loadHeaderImage(imgCircleAvatar, APIConstance.API_FILE + url);
            name = topic.getTitle();
            editCircleName.setText(name);
            editDesc.setText(topic.getDescription());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_circle;
    }

    @Override
    protected void setClickListener() {
        editDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 150, e.g. 42 characters give "42/150".
                tvLeftLength.setText(s.length() + "/150");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getTakePhoto call builds the TakePhoto instance and cropOptions, then the
        // saved state is handed to it.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate so that TakePhoto gets its own saved state back.
        getTakePhoto().onSaveInstanceState(outState);
    }

    private void showBottomDialog() {
        // Built once: the picture chooser is inflated, its three buttons are routed to onClick,
        // and it can be dismissed by back or by a touch outside.
        if (bottomSheetBehavior == null) {
            View view = this.getLayoutInflater().inflate(R.layout.layout_get_picture, null);
            this.tvGallery = view.findViewById(R.id.tvGallery);
            this.tvCamera = view.findViewById(R.id.tvCamera);
            this.tvCancel = view.findViewById(R.id.tvCancel);
            this.tvGallery.setOnClickListener(this);
            this.tvCamera.setOnClickListener(this);
            this.tvCancel.setOnClickListener(this);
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
        switch (view.getId()) {
            case R.id.tvGallery:
                bottomSheetBehavior.dismiss();
                // A timestamped name gives each pick its own output file, which is the target for
                // the cropped image.
                File file = FileUtils.getFile(System.currentTimeMillis() + ".jpg");
                getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file), cropOptions);
                break;
            case R.id.tvCamera:
                bottomSheetBehavior.dismiss();
                // Unlike the gallery branch, this uses createFile and checks for null, showing a
                // file-missing toast instead of opening the camera.
                File fileCapture = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
                if(fileCapture!=null){
                    getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(fileCapture), cropOptions);
                }else {
                    ToastUtils.showShort(R.string.rc_file_not_exist);
                }
                break;
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the local path is kept here; the upload waits for confirm, so leaving the screen
        // uploads nothing.
        path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)){
            ImageLoadUitls.loadLocalImage(imgCircleAvatar,path);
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
        // The proxy built in getTakePhoto calls this through InvokeListener before a pick runs, to
        // check the permissions that pick needs.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        // WAIT means a permission request is outstanding, so the parameter is kept for
        // onRequestPermissionsResult to resume.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in a proxy bound to this activity, so each pick goes through
            // invoke first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            CompressConfig config = new CompressConfig.Builder().enablePixelCompress(true).
                    enableQualityCompress(true).setMaxSize(2048).setMaxPixel(800).create();
            // cropOptions is set only here: a 1:1 aspect with setWithOwnCrop enabled. It exists
            // once onCreate has called getTakePhoto.
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards gallery, camera and crop results to TakePhoto, which then calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        // Resumes or drops the pending call that invoke stored in invokeParam.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    private void getCircleTypes() {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .getCircleTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<CircleType>>() {
                    @Override
                    public void handleSuccess(List<CircleType> circleTypes) {
                        dismissProgress();
                        // A null or empty list leaves typePosition at -1, so confirm keeps asking
                        // for a type.
                        if (circleTypes == null || circleTypes.size() <= 0) return;
                        EditCircleActivity.this.circleTypes = circleTypes;
                        // Names are rebuilt in the same order as circleTypes, so one index
                        // addresses both lists.
                        if (circleTypeNames == null) {
                            circleTypeNames = new ArrayList<>();
                        } else {
                            circleTypeNames.clear();
                        }
                        for (int i = 0; i < EditCircleActivity.this.circleTypes.size(); i++) {
                            CircleType circleType = EditCircleActivity.this.circleTypes.get(i);
                            String eachName = circleType.getName();
                            circleTypeNames.add(eachName);
                        }
                        // Finds the index whose id equals the circle's current type, e.g. typeId
                        // "b" in types [a, b, c] gives 1, and the label shows the second name. The
                        // last match wins and no match leaves -1. Without a typeId the first type
                        // is preselected.
                        if (!TextUtils.isEmpty(typeId)) {
                            for (int i = 0; i < EditCircleActivity.this.circleTypes.size(); i++) {
                                if (EditCircleActivity.this.circleTypes.get(i).getId().equals(typeId)) {
                                    typePosition = i;
                                }
                            }
                        } else {
                            typePosition = 0;
                        }
                        if (typePosition >= 0) {
                            tvCircleType.setText(circleTypeNames.get(typePosition));
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorNo) {
                        super.handleFailed(errorMsg, errorNo);
                        dismissProgress();
                    }
                });
    }

    private void showBottomChooser() {
        // The picker is built once with the names loaded at that moment; later opens only re-sync
        // its selection to typePosition.
        if (typePicker == null) {
            typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // The chosen index becomes typePosition, which editCircleInfo uses to pick the
                    // type id.
                    typePosition = options1;
                    tvCircleType.setText(circleTypeNames.get(options1));
                }
            }).build();
            typePicker.setPicker(circleTypeNames);
            typePicker.setSelectOptions(typePosition);
        } else {
            typePicker.setSelectOptions(typePosition);
        }
        if (!typePicker.isShowing()) {
            typePicker.show();
        }
    }

    private void editCircleInfo() {
        // onConfirmClick checks that typePosition is not negative before this is reached, so the
        // type index is in range. isVerification is passed back unchanged from the extra.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .editCircleInfo(circleOrTopicId, name, url, circleTypes.get(typePosition).getId(),
                        circleOrTopciDesc, circle.getIsVerification())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        // A positive count means the server applied the edit; null or zero is
                        // reported as a failure, and the screen stays open.
                        if (integer != null && integer > 0) {
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE,name));
                            ToastUtils.showShort(R.string.commit_success);
                            // Updates RongIM's cached group name and avatar to the new values,
                            // using the circle's rmId as the group id.
                            Group groupInfo = new Group(circle.getRmId(), name, Uri.parse(APIConstance.API_FILE +
                                    url));
                            RongIM.getInstance().refreshGroupInfoCache(groupInfo);
                            // RESULT_OK tells the caller, which started this screen with a request
                            // code, that the item changed.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(R.string.fgh_text_loading_failed);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorNo) {
                        super.handleFailed(errorMsg, errorNo);
                        dismissProgress();
                    }
                });
    }

    private void uploadAvatar() {
        File file = new File(path);
        // The file may have gone between picking and confirming; progress is dismissed here
        // because no request follows.
        if (!file.exists()) {
            ToastUtils.showShort(R.string.rc_file_not_exist);
            dismissProgress();
            return;
        }
        HttpFileUtils.uploadFile(file, new JiaSubscriber<PostFile>() {
            @Override
            public void handleSuccess(PostFile postFile) {
                // The server path of the upload replaces url, so the edit sends the new image.
                url = postFile.getPath();
                if (circle != null) {
                    editCircleInfo();
                } else if (topic != null) {
                    saveTopic();
                }
            }

            @Override
            public void handleFailed(String errorMsg, int errorNo) {
                super.handleFailed(errorMsg, errorNo);
                dismissProgress();
            }
        });
    }

    /**
     * Either bean may be null, and circle takes precedence in initViews; the caller gets RESULT_OK
     * in onActivityResult after a save.
     */
    public static void openEditCircle(Activity mContext, int requestCode, CycleBean.ListBean
            listBean, TopicData topic) {
        Intent intent = new Intent(mContext, EditCircleActivity.class);
        intent.putExtra(CIRCLE, listBean);
        intent.putExtra(TOPIC, topic);
        mContext.startActivityForResult(intent, requestCode);
    }

    private void saveTopic() {
        // Reached directly or after an upload, and shows progress itself in both cases.
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .saveCircleTopic(circleOrTopicId, name, circleId, url, circleOrTopciDesc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        // The event carries the owning circle's id, not the topic's.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOPIC, circleId));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorNo) {
                        super.handleFailed(errorMsg, errorNo);
                        dismissProgress();
                    }
                });
    }


}
