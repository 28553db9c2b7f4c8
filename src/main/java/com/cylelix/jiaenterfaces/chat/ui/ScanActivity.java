/*
 * Reads a QR code either live from the camera through ZXingView or from a picture picked in the
 * gallery through TakePhoto, then vibrates, passes the text to Utils.scanResult and finishes. The
 * camera runs between onResume and onStop, and only once the camera permission is held;
 * EasyPermissions asks for it when it is missing. TakePhoto is created lazily and receives the
 * activity's lifecycle, result and permission callbacks. It reports the picked image to
 * takeSuccess, which decodes it on a worker thread. Permission results go to both EasyPermissions
 * and TakePhoto's PermissionManager.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, QRCodeView.Delegate, TakePhoto.TakeResultListener, InvokeListener {
    //摄像头动态权限请求码
    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;


    private ZXingView zxView;

    private ZQTitleView titleView;
    private TakePhoto takePhoto;
    /**
     * Kept by invoke while a TakePhoto call waits for a permission, and handed back to
     * PermissionManager when the result arrives.
     */
    private InvokeParam invokeParam;
    /**
     * Picked image path, written on the main thread before the decode thread starts and read by
     * that thread.
     */
    private String path;
    private boolean showPhone;

    private Uri photoUri = null;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Accepts an Activity or a support Fragment so the result comes back to whichever one started
     * the scan; any other object starts nothing.
     */
    public static void startActivityForSult(Object object, int requestCode) {
        if (object instanceof Activity) {
            Context context = (Context) object;
            Intent intent = new Intent(context, ScanActivity.class);
            ((Activity) object).startActivityForResult(intent, requestCode);
        } else if (object instanceof Fragment) {
            Fragment fragment= (Fragment) object;
            Context context = fragment.getContext();
            Intent intent = new Intent(context, ScanActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wrapping the implementation with this activity as the InvokeListener routes
            // TakePhoto calls through invoke for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery pick returns here, and TakePhoto turns it into a takeSuccess, takeFail or
        // takeCancel call.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initViews() {
        Uiutils.StatusBarLightMode(this);
        getTakePhoto();
        zxView = (ZXingView) findViewById(R.id.zx_view);
        zxView.setDelegate(this);

        titleView = (ZQTitleView) findViewById(R.id.titleView);
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the field that getTakePhoto set earlier in this method and in
                // onCreate.
                takePhoto.onPickFromGallery();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission the camera stays off; a later grant starts it in
        // onPermissionsGranted with the same three calls.
        if (EasyPermissions.hasPermissions(this, PermissionConstant.CAMERA)) {
            zxView.startSpot();
            zxView.startCamera();
            zxView.showScanRect();
        } else {
            requestCodeQRCodePermissions();
        }
    }

    @Override
    protected void onStop() {
        // The camera is started again in onResume.
        zxView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Camera results and decoded gallery pictures both end here.
        handleResultQR(result);
    }

    private void handleResultQR(String result) {
        // The activity finishes right after handing over the result, so one scan closes the
        // screen.
        vibrate();
        Utils.scanResult(this, result, null);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        // Because of this guard, a rerun triggered by @AfterPermissionGranted after a grant does
        // not ask again.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.rc_permission_microphone_and_camera), REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same result goes to EasyPermissions for the camera request and to PermissionManager,
        // which resumes a pending TakePhoto call saved in invokeParam.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        zxView.startSpot();
        zxView.startCamera();
        zxView.showScanRect();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShortSafe(R.string.rc_permission_camera);
        // After a permanent denial the system prompt no longer appears, so the app settings dialog
        // is the remaining way to grant the permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // Releasing the scanner here covers every finish, including the one after a successful
        // scan.
        zxView.onDestroy();
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        if (image.getFromType() == TImage.FromType.CAMERA) {
            // Camera images carry a path relative to external storage and get its root prefixed,
            // while gallery paths are used as given; for example an original path of /a.jpg
            // becomes /a.jpg under the storage root.
            path = Environment.getExternalStorageDirectory().getPath() + image.getOriginalPath();
        } else {
            path = image.getOriginalPath();
        }
        if (!TextUtils.isEmpty(path)) {
            // Decoding reads and scans the whole image, so it runs off the main thread; the result
            // is posted back because handleResultQR finishes the activity.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The first attempt decodes the file by path; only when that finds nothing is
                    // the file loaded as a Bitmap and decoded again.
                    final String url = QRCodeDecoder.syncDecodeQRCode(path);
                    String result = null;
                    if (TextUtils.isEmpty(url)) {
                        result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(path));
                    }
                    final String finalResult = result;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The path result is used when it is non-empty; otherwise the Bitmap
                            // result is handed on, even if it is also empty or null.
                            if (!TextUtils.isEmpty(url)) {
                                handleResultQR(url);
                            } else {
                                handleResultQR(finalResult);
                            }
                        }
                    });

                }
            }).start();
        } else {
            // With no path the activity stays open and only shows a toast and vibrates.
            ToastUtils.showShort("无法识别");
            vibrate();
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
        // Checks the permission needed by the TakePhoto method about to run; WAIT means a request
        // is pending, so the call is kept to be resumed later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
