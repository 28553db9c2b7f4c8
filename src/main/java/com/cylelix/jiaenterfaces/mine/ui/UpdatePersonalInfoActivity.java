/*
 * Lets the signed-in user view and edit their nickname, avatar, sex and birthday, and shows their
 * real-name verification status. initViews fills the screen from the SPUtils cache, then
 * getPersonalInfo fetches the verification record, which also supplies the avatar and the status
 * text. Every edit ends in updateUserInfo: a name dialog, a sex picker, a birthday picker with a
 * confirmation step, or an avatar chosen through TakePhoto, cropped and uploaded. updateUserInfo
 * sends only the changed field, caches what succeeded, refreshes the RongIM current user, sets
 * RESULT_OK and reloads the record. TakePhoto is reached only through getTakePhoto, and this
 * activity forwards its lifecycle, result and permission callbacks to it.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.PersonalAuthBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.mine.ui.activity.AuthSuccessActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.FileUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.HttpFileUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * Serves as TakePhoto's result listener and permission InvokeListener, and as the click listener
 * for the buttons inside the two lazily built dialogs.
 */
public class UpdatePersonalInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener,
        View.OnClickListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.imgAvatar)
    EaseImageView avatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvAuthStatus;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirthday)
    TextView tvBirthDay;


    /**
     * Proxy created by getTakePhoto; kept so gallery, camera and crop state survives across the
     * activity callbacks forwarded to it.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can hand the
     * pending call back to PermissionManager.
     */
    private InvokeParam invokeParam;
    private BottomSheetDialog bottomSheetBehavior;
    private TextView tvGallery;
    private TextView tvCamera;
    private TextView tvCancel;
    /**
     * Square 1:1 crop using the library's own crop screen; created in the same branch as
     * takePhoto, so it is only ready after getTakePhoto has run.
     */
    private CropOptions cropOption;
    private AlertDialog modifyNameDialog;
    private TextView tvUpdateNameConfirm;
    private TextView tvUpdateNameCancel;
    private EditText editNewName;
    /**
     * Holds the camera output file path, then the original path of whatever image TakePhoto
     * returns.
     */
    private String path;
    private OptionsPickerView sexPickerView;
    private TimePickerView timePickerView;
    /**
     * Index is the sex code minus one, so code 1 shows the first entry and code 2 the second.
     */
    private List<String> sexArray;
    /**
     * 1-based sex code; falls back to 1 when the cache holds no positive value.
     */
    private int sex;
    /**
     * Non-empty means a birthday is set or awaiting submission, which blocks reopening the picker;
     * cleared on a cancelled confirmation or a failed update.
     */
    private StringBuilder birthDayBuilder;
    /**
     * Stays null until getPersonalInfo succeeds, so status clicks before then only show a network
     * error.
     */
    private PersonalAuthBean authBean;
    private CheckDialog checkDialog;

    /**
     * Status 0 (unverified) or 3 (rejected) opens the verification form with request code 0,
     * passing the rejection reason only for 3; 1 opens the success page; 2 shows an in-progress
     * toast; any other value does nothing.
     */
    @OnClick(R.id.tvStatus)
    void onAuthStatusClick() {
        if (authBean == null) {
            ToastUtils.showShort(R.string.rc_network_error);
            return;
        }
        int status = authBean.getIsVerified();
        if (status == 0 || status == 3) {
            PersonalAuthActivity.openActivity(UpdatePersonalInfoActivity.this, 0, status == 3 ? authBean.getRejectionRea
                    () : "", authBean);
        } else if (status == 1) {
            AuthSuccessActivity.openActivity(UpdatePersonalInfoActivity.this, 0, authBean);
        } else if (status == 2) {
            ToastUtils.showShort(R.string.text_real_name_authing);
        }
    }

    @OnClick(R.id.imgAvatar)
    void onAvatarClick() {
        showBottomDialog();
    }

    @OnClick(R.id.tvName)
    void onModifyNameClick() {
        showModifyNameDialog();
    }

    @OnClick(R.id.tvSex)
    void onModifySexClick() {
        showSexChooser();
    }

    @OnClick(R.id.tvBirthday)
    void onModifyBirthdayClick() {
        // A birthday can be set only once: after the builder holds a value, a toast appears
        // instead of the picker.
        if (TextUtils.isEmpty(birthDayBuilder.toString())) {
            showDatePicker();
        } else {
            ToastUtils.showShort("生日已完成设置，无法修改");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_personal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores pending capture state from the bundle; onSaveInstanceState writes it
        // back for this to read.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        tvName.setText(SPUtils.share().getString("nickName"));
        sexArray = new ArrayList<>();
        sexArray.add("男");
        sexArray.add("女");
        // A cached code of 1 or 2 shows its label; a value that is not positive shows the select
        // prompt and leaves sex at 1 as the picker default.
        sex = SPUtils.share().getInt("sex");
        if (sex > 0) {
            tvSex.setText(sexArray.get(sex - 1));
        } else {
            sexArray.clear();
            sexArray.add("男");
            sexArray.add("女");
            sex = 1;
            tvSex.setText(R.string.select_pls);
        }
        birthDayBuilder = new StringBuilder();
        String birthday = SPUtils.share().getString("birthday");
        if (TextUtils.isEmpty(birthday)) {
            tvBirthDay.setText(R.string.select_pls);
        } else {
            tvBirthDay.setText(birthday);
            birthDayBuilder.setLength(0);
            birthDayBuilder.append(tvBirthDay);
        }

        // The avatar is not read from the cache here; it arrives with the verification record.
        getPersonalInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first so TakePhoto can finish its gallery, camera or crop step and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the one used by onAuthStatusClick, so returning OK from a
        // verification page reloads the status.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            getPersonalInfo();
        }
    }

    /**
     * Uploads the cropped image, shows the returned src at once, then submits the returned server
     * path as the avatar. The progress shown here is dismissed only by a failed upload, a failed
     * update, or the getPersonalInfo call that a successful update starts.
     */
    @Override
    public void takeSuccess(TResult result) {
        showProgress();
        path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            HttpFileUtils.uploadFile(new File(path), new JiaSubscriber<PostFile>() {
                @Override
                public void handleSuccess(PostFile postFile) {
                    // Skips view updates and the follow-up request if the activity has finished
                    // while the upload ran.
                    if (isAlive()) {
                        ImageLoadUitls.loadHeaderImage(avatar, postFile.getSrc());
                        updateUserInfo(null, postFile.getPath(), null, null);
                    }
                }

                @Override
                public void handleFailed(String msg, int code) {
                    super.handleFailed(msg, code);
                    dismissProgress();
                    ToastUtils.showShort("头像更新失败");
                }
            });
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
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type; handlePermissionsResult then acts on the
        // call saved in invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler's proxy so each call first goes through
     * this activity's invoke permission check.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            cropOption = new CropOptions.Builder().setWithOwnCrop(true).setAspectX(1).setAspectY(1).create();
        }
        return takePhoto;
    }

    /**
     * Builds the gallery/camera/cancel sheet on first use and reuses it; its buttons route to
     * onClick.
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

    /**
     * Built once and reused; on each opening the input is prefilled with the name currently shown.
     * The no-title feature is requested before the first show.
     */
    private void showModifyNameDialog() {
        if (modifyNameDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_input_content, null);
            tvUpdateNameConfirm = view.findViewById(R.id.tvConfirm);
            tvUpdateNameCancel = view.findViewById(R.id.tvModifyCancel);
            editNewName = view.findViewById(R.id.editNewName);
            tvUpdateNameConfirm.setOnClickListener(this);
            tvUpdateNameCancel.setOnClickListener(this);
            modifyNameDialog = new AlertDialog.Builder(this).setCancelable(true).setView(view).create();
            modifyNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            modifyNameDialog.setCanceledOnTouchOutside(true);
        }
        if (!modifyNameDialog.isShowing()) {
            modifyNameDialog.show();
            editNewName.setText(tvName.getText().toString());
        }
    }

    /**
     * Built once. The earliest selectable date is today minus 100 years, and a cached yyyy-MM-dd
     * birthday preselects the wheel. Picking a date, for example 1990-05-20, formats it as
     * "1990-05-20", stores it in the builder and asks for confirmation before anything is sent.
     */
    private void showDatePicker() {
        if (timePickerView == null) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(startDate.get(Calendar.YEAR) - 100, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            Calendar endDate = Calendar.getInstance();
            endDate.set(startDate.get(Calendar.YEAR) + 30, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
            timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String birthday = DateUtil.formatDate(date, "yyyy-MM-dd");
                    birthDayBuilder.setLength(0);
                    birthDayBuilder.append(birthday);
                    showModifyBirthdayAlert(birthday);
                }
            }).build();
            String preBirthday = SPUtils.share().getString("birthday");
            if (!TextUtils.isEmpty(preBirthday)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date birthDate = dateFormat.parse(preBirthday);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(birthDate);
                    timePickerView.setDate(calendar);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        timePickerView.show();
    }

    /**
     * options1 is the 0-based index into sexArray. Picking the second entry gives options1 = 1, so
     * sex = 2 and "2" is sent; the field is set before the request because the success handler
     * reads it. The cached code preselects the matching entry, and the first entry is used when it
     * is 0.
     */
    private void showSexChooser() {
        if (sexPickerView == null) {
            sexPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    sex = options1 + 1;
                    updateUserInfo(null, null, sex + "", null);
                }
            }).build();
            sexPickerView.setPicker(sexArray);
            int preSex = SPUtils.share().getInt("sex");
            if (preSex != 0) {
                sexPickerView.setSelectOptions(preSex - 1);
            } else {
                sexPickerView.setSelectOptions(0);
            }
        }
        if (!sexPickerView.isShowing()) {
            sexPickerView.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                // An empty name is not sent, but the dialog closes either way.
                String newName = editNewName.getText().toString();
                if (!TextUtils.isEmpty(newName)) {
                    updateUserInfo(newName, null, null, null);
                }
                modifyNameDialog.dismiss();
                break;
            case R.id.tvModifyCancel:
                modifyNameDialog.dismiss();
                break;
            case R.id.tvGallery:
                bottomSheetBehavior.dismiss();
                // The crop result goes to a new timestamped jpg from FileUtils.
                Uri galleryUri = Uri.fromFile(FileUtils.getFile(System.currentTimeMillis() + ".jpg"));
                getTakePhoto().onPickFromGalleryWithCrop(galleryUri, cropOption);
                break;
            case R.id.tvCamera:
                bottomSheetBehavior.dismiss();
                // The target file is created and its path recorded before capture starts, then it
                // is passed to the capture-and-crop call.
                File cameraFile = FileUtils.createFile(System.currentTimeMillis() + ".jpg");
                path = cameraFile.getAbsolutePath();
                Uri cameraUri = Uri.fromFile(cameraFile);
                getTakePhoto().onPickFromCaptureWithCrop(cameraUri, cropOption);
                break;
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
        }
    }

    public static void startUpdatePersonalActivity(Context context) {
        Intent intent = new Intent(context, UpdatePersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lets a fragment receive the RESULT_OK that any successful update sets.
     */
    public static void startUpdatePersonalActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), UpdatePersonalInfoActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Each caller fills exactly one argument and passes null for the rest. On success every
     * non-empty argument is cached. The sex label comes from the field, not the argument, and the
     * RongIM user is rebuilt with the avatar URL API_FILE plus the cached portrait path. Progress
     * is not dismissed here; the getPersonalInfo reload dismisses it.
     */
    private void updateUserInfo(final String name, final String avatar, final String sex, final String birthday) {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .updatePersonalInfo(name, avatar, sex, birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        if (!TextUtils.isEmpty(avatar)) {
                            SPUtils.share().put("portraitUrl", avatar);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            SPUtils.share().put("nickName", name);
                            tvName.setText(SPUtils.share().getString("nickName"));
                        }
                        if (!TextUtils.isEmpty(sex)) {
                            SPUtils.share().put("sex", Integer.parseInt(sex));
                            tvSex.setText(sexArray.get(UpdatePersonalInfoActivity.this.sex - 1));
                        }
                        if (!TextUtils.isEmpty(birthday)) {
                            tvBirthDay.setText(birthday);
                            SPUtils.share().put("birthday", birthday);
                        }
                        setResult(RESULT_OK);
                        UserInfo userInfo = new UserInfo(SPUtils.share().getString("userId"), SPUtils.share().getString("nickName"), Uri.parse(APIConstance
                                .API_FILE + SPUtils.share().getString("portraitUrl")));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                        RongIM.getInstance().setCurrentUserInfo(userInfo);
                        getPersonalInfo();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        // Clearing the builder after a failed birthday update lets the user open
                        // the picker again.
                        if (!TextUtils.isEmpty(birthday)) {
                            birthDayBuilder.setLength(0);
                        }
                    }
                });
    }

    /**
     * Shows the avatar from API_FILE plus the returned portrait path and maps isVerified 0 to 3 to
     * status text; status 1 also shows the verified user name in parentheses. The record is kept
     * in authBean for onAuthStatusClick.
     */
    private void getPersonalInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getPersonalRealnameInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<PersonalAuthBean>() {
                    @Override
                    public void handleSuccess(PersonalAuthBean data) {
                        dismissProgress();
                        authBean = data;
                        ImageLoadUitls.loadHeaderImage(avatar, APIConstance.API_FILE + data.getPortraitUrl());
                        switch (data.getIsVerified()) {
                            case 0:
                                tvAuthStatus.setText(R.string.text_real_name_unauth);
                                break;
                            case 1:
                                tvAuthStatus.setText(getString(R.string.text_real_name_authed) + "(" + authBean.getUserName() + ")");
                                break;
                            case 2:
                                tvAuthStatus.setText(R.string.text_real_name_authing);
                                break;
                            case 3:
                                tvAuthStatus.setText(R.string.text_real_name_auth_failed);
                                break;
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
     * A new dialog is made on every call. Confirm submits the birthday; cancel clears the builder
     * so the date picker can be opened again.
     */
    private void showModifyBirthdayAlert(String birthday) {
        checkDialog = new CheckDialog(this, true);
        checkDialog.setMessageText("您填写的生日为" + birthday +"\n提交后将不可修改", null,
                getString(R.string.confirm), getString(R.string.cancel));
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                checkDialog.dismiss();
                updateUserInfo(null, null, null, birthday);
            }
        });

        checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
            @Override
            public void onCancelClick() {
                checkDialog.dismiss();
                birthDayBuilder.setLength(0);
            }
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }
}
