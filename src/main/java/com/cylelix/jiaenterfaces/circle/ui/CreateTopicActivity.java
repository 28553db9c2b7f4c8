/*
 * Runs a step-by-step form that creates either a topic inside a circle or a new circle, picked by
 * the create_type extra (0 topic, 1 circle). Each step is a CreateTopicFragment put on the back
 * stack, and the activity keeps the entered values in fields as onNext receives them with a step
 * index. The cover image comes from TakePhoto through a bottom sheet offering gallery or camera
 * with a square crop, and its local file path is kept in path. After the last step the image is
 * uploaded first, and the returned server path replaces topicCover before saveTopic or
 * createCircle sends everything and finishes with RESULT_OK.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.ui.fragment.CreateTopicFragment;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

/**
 * 创建话题/圈子
 **/
public class CreateTopicActivity extends BaseActivity implements CreateTopicFragment.TopicFragActinLinstener, TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {
    /**
     * These intent keys are written by startCreateTopicActivity and read back in initViews.
     */
    public static final String CIRCLE_ID = "circle_id";
    public static final String CREATE_TYPE = "create_type";
    @BindView(R.id.linearContainer)
    LinearLayout container;
    /**
     * One fragment per step, each built the first time onNext needs it and reused after going back
     * and forward again; fragSetAvatar also receives the picked image path.
     */
    private CreateTopicFragment fragSetName, fragSetAvatar, fragSetDesc, fragCircleDesc;
    private FragmentManager manager;

    /**
     * Created on first use by getTakePhoto; invokeParam holds the call that TakePhoto wanted to
     * run when a permission check returned WAIT, so onRequestPermissionsResult can resume it.
     */
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Square 1:1 crop using TakePhoto's own cropper, set in getTakePhoto together with takePhoto,
     * so onClick always has it because getTakePhoto() is evaluated before its arguments.
     */
    private CropOptions cropOptions;
    private TextView tvGallery;
    private TextView tvCamera;
    private TextView tvCancel;
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * Local path of the last picked image; uploadTopicCover stops with a toast while it is empty.
     */
    private String path;
    /**
     * Values gathered across steps: topickName from step 1, topicCover from step 2 and later the
     * uploaded path, topicDesc from the description step, circleType from step 3 in circle mode.
     */
    private String topickName, topicCover, topicDesc, circleType;
    private int createType;//0创建话题，1创建圈子
    private String circleId;
    public static final String TOPIC_ID = "topic_id";
    private String topicId;//话题id
    public static final String CIRCLE_CATEGORY = "circle_category";
    private int category;//圈子类别

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        circleId = intent.getStringExtra(CIRCLE_ID);
        topicId = intent.getStringExtra(TOPIC_ID);
        // Missing extras fall back to createType 0 (topic) and category 1.
        createType = intent.getIntExtra(CREATE_TYPE, 0);
        // Step 1 asks for the name; the later steps are built in onNext with 2, 3 and 4 in this
        // same argument.
        fragSetName = CreateTopicFragment.newInstanceFragment(createType, 1);
        category = intent.getIntExtra(CIRCLE_CATEGORY, 1);
        manager = getSupportFragmentManager();
        // The first step also goes on the back stack, so the stack count is 1 while it shows.
        // onBackPressed relies on this. A restored back stack is kept as it is.
        if (manager.getBackStackEntryCount() == 0)
            addFragmentToBackstack(fragSetName, "nameTag");
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own state from the bundle, paired with onSaveInstanceState below;
        // the call also creates takePhoto and cropOptions before any click can use them.
        getTakePhoto().onCreate(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_circle;
    }

    /**
     * 添加fragment到回退栈
     *
     * @param frag
     * @param tag
     */
    private void addFragmentToBackstack(Fragment frag, String tag) {
        // replace swaps the visible step in the container, and addToBackStack with the same tag
        // lets one back press undo exactly one step; commit is scheduled, so the new step shows on
        // a later frame.
        FragmentTransaction tran = manager.beginTransaction();
        tran.replace(R.id.linearContainer, frag, tag);
        tran.addToBackStack(tag);
        tran.commit();
    }

    @Override
    public void onBack() {
        // A back request from a fragment goes through the same logic as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With two or more steps stacked, popping returns to the previous step; on the first step
        // (count 1) finishing avoids popping to an empty container.
        if (manager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onNext(int index, String content) {
        // Topic order is 1 name, 2 cover, 3 description then upload; circle order is 1 name, 2
        // cover, 3 circle type, 4 description then upload. For example a circle calls onNext(3,
        // type) to open step 4 and then onNext(4, desc) to start the upload.
        switch (index) {
            case 1:
                topickName = content;
                if (fragSetAvatar == null)
                    fragSetAvatar = CreateTopicFragment.newInstanceFragment(createType, 2);
                addFragmentToBackstack(fragSetAvatar, "avatarTag");
                break;
            case 2:
                // The upload reads the file from path, not from this value, and this value is
                // replaced by the server path once the upload succeeds.
                topicCover = content;
                if (fragSetDesc == null)
                    fragSetDesc = CreateTopicFragment.newInstanceFragment(createType, 3);
                addFragmentToBackstack(fragSetDesc, "descTag");
                break;

            case 3:
                // Only createType 0 and 1 are handled; any other value makes this step do nothing.
                if (createType == 0) {
                    topicDesc = content;
                    uploadTopicCover();
                } else if (createType == 1) {
                    circleType = content;
                    if (fragCircleDesc == null)
                        fragCircleDesc = CreateTopicFragment.newInstanceFragment(createType, 4);
                    addFragmentToBackstack(fragCircleDesc, "descCircleTag");
                }
                break;
            case 4:
                topicDesc = content;
                uploadTopicCover();
                break;

        }
    }

    @Override
    public void onChooseAvatar() {
        // Opens the gallery/camera sheet; the chosen image comes back through takeSuccess.
        showBottomDialog();
    }

    /**
     * 打开创建话题/圈子控制器
     *
     * @param context
     * @param type    0创建话题/1创建圈子
     */
    public static void startCreateTopicActivity(Activity context, int requestCode, String circleId, String topicId, int type, int category) {
        // The caller's onActivityResult sees RESULT_OK only after a successful save, because both
        // save paths set it just before finishing.
        Intent intent = new Intent(context, CreateTopicActivity.class);
        intent.putExtra(CIRCLE_ID, circleId);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra(CREATE_TYPE, type);
        intent.putExtra(CIRCLE_CATEGORY, category);
        context.startActivityForResult(intent, requestCode);
    }

    /***
     * 保存话题
     */
    private void saveTopic() {
        // Runs only after the cover upload succeeds, so topicCover already holds the server path;
        // topicId and circleId are sent as the launching intent gave them.
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .saveCircleTopic(topicId, topickName, circleId, topicCover, topicDesc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object data) {
                        dismissProgress();
                        // Posted before finish so other screens learn of the new topic, tagged
                        // with circleId.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOPIC, circleId));
                        ToastUtils.showShort(R.string.topic_create_succes);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String erroMeg, int erroCode) {
                        // On failure the activity stays on the last step, so the user can press
                        // next again to retry the upload and save.
                        super.handleFailed(erroMeg, erroCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void takeSuccess(TResult result) {
        // path is overwritten on every result, but it is forwarded to the cover fragment only when
        // non-empty and that step exists.
        path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            if (fragSetAvatar != null)
                fragSetAvatar.setFilePath(path);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? "" : msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // On WAIT the request is kept so the permission callback can resume it; the returned type
        // tells TakePhoto whether to go on now.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // TakePhotoInvocationHandler wraps TakePhotoImpl in a proxy that routes each call
            // through invoke for the permission check before it runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a TPermissionType and lets PermissionManager carry on with,
        // or report on, the saved invokeParam call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pick and crop results arrive here and must reach TakePhoto, which then calls
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 上传话题封面
     */
    private void uploadTopicCover() {
        // Both modes need a picked image, so an empty path ends here without any network call.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort(R.string.rc_file_not_exist);
            return;
        }
        showProgress();
        // Progress stays up across the upload; the save that follows shows it again and dismisses
        // it when done, while an upload failure dismisses it here.
        HttpFileUtils.uploadFile(new File(path), new JiaSubscriber<PostFile>() {
            @Override
            public void handleSuccess(PostFile response) {
                // The server path replaces the step 2 value before the save request is built.
                topicCover = response.getPath();
                if (createType == 0) {
                    saveTopic();
                } else if (createType == 1) {
                    createCircle();
                }
            }

            @Override
            public void handleFailed(String erroMeg, int erroCode) {
                super.handleFailed(erroMeg, erroCode);
                dismissProgress();
            }
        });
    }

    /**
     * 保存圈子
     */
    private void createCircle() {
        showProgress();
        // category from the intent is sent only here; topickName serves as the circle name and
        // topicDesc as its description.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .saveCircle(circleType, topickName, topicDesc, topicCover, category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer data) {
                        dismissProgress();
                        // This event carries no payload. The topic save uses TYPE_REFRESH_TOPIC with
                        // the circle id instead.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        ToastUtils.showShort(R.string.circle_create_success);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String erroMeg, int erroCode) {
                        super.handleFailed(erroMeg, erroCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * 底部拍照弹窗
     */
    private void showBottomDialog() {
        // The sheet is built once and reused; later calls only show it if it is not already
        // visible.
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
        if (!bottomSheetBehavior.isShowing())
            bottomSheetBehavior.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGallery:
                bottomSheetBehavior.dismiss();
                // The crop output goes to a new file named from the current millisecond time plus
                // .jpg; if FileUtils returns null, a toast is shown and nothing is launched.
                File file = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
                if (file != null) {
                    getTakePhoto().onPickFromGalleryWithCrop(Uri.fromFile(file), cropOptions);
                } else
                    ToastUtils.showShort(R.string.rc_file_not_exist);
                break;
            case R.id.tvCamera://相机
                bottomSheetBehavior.dismiss();
                File cameraFile = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
                if (cameraFile != null) {
                    getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(cameraFile), cropOptions);
                } else
                    ToastUtils.showShort(R.string.rc_file_not_exist);
                break;
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
        }
    }

}
