/*
 * Adds long-press actions to the chat picture pager. A long press resolves the pressed image to a
 * local file, opens a reusable bottom dialog for it, and at the same time decodes the file for a
 * QR code on an IO thread. When decoding yields text, the dialog's hidden line and recognise-code
 * entry are shown, and tapping that entry passes the text to Utils.scanResult. Saving copies the
 * file into a folder under external storage and asks the media scanner to index it. The dialog
 * views, the last pressed file and the path being decoded live in fields shared by these steps, so
 * the dialog must be built before a decode result arrives.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;

import io.rong.common.FileUtils;
import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.SystemUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PictureActivity extends PicturePagerActivity {

    /**
     * Created on the first long press and kept for the life of the activity; every later press
     * reuses it.
     */
    private Dialog dialog;
    private Bitmap codeBitmap;
    private LinearLayout root_ll;//整个布局
    private View view_line;//下方的
    private TextView extract_code_tv;//识别二维码文字
    /**
     * Path of the most recent decode request; results whose path differs from it are dropped.
     */
    private String decodingPath;
    private File dialogFile;//长按的图片


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    public boolean onPictureLongClick(View view, Uri thumbUri, Uri imageUri) {
        // Returning false leaves the long press unhandled; every other path returns true and
        // consumes it, even when no file is found.
        if (imageUri == null) {
            return false;
        }

        File file;
        // Both http and https pass the first test, since "https" starts with "http"; any other
        // scheme is treated as a local file path taken from getPath().
        if (imageUri.getScheme().startsWith("http") || imageUri.getScheme().startsWith("https")) {
            // Remote images are taken from ImageLoader's disk cache, keyed by the full URI string;
            // an image not yet cached gives null, and then no dialog is shown.
            file = ImageLoader.getInstance().getDiskCache().get(imageUri.toString());
        } else {
            file = new File(imageUri.getPath());
        }
        // Skips the dialog while the activity is finishing.
        if (!isFinishing()) {
            if (file != null) {
                // The dialog is shown first so its views exist by the time the decode result is
                // delivered on the main thread.
                showBottomDialog(file);
                //识别二维码
                recognitionUrl(file.getAbsolutePath());
            }
        }
        return true;
    }

    private void recognitionUrl(String url) {
        decodingPath = url;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on the IO scheduler; a picture without a readable code yields an empty or
                // null string, which the isEmpty check below treats the same way.
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(url, Uiutils.getScreenHeight(PictureActivity.this)));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // A result for an earlier long press leaves the reused dialog to the newer one.
                if (!url.equals(decodingPath)) {
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    if (view_line != null && extract_code_tv != null && root_ll != null) {
                        view_line.setVisibility(View.VISIBLE);
                        extract_code_tv.setVisibility(View.VISIBLE);
                        root_ll.invalidate();     //重绘会再次调用一些回调，控件会根据给到的属性设置恢复显示
                        //恢复之后的用户事件监听
                        extract_code_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.scanResult(PictureActivity.this, s, null);
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // Hiding is needed because the dialog is reused: a code found in an earlier
                    // picture would otherwise leave the entry visible for this one.
                    view_line.setVisibility(View.GONE);
                    extract_code_tv.setVisibility(View.GONE);
                }
            }
        }, new Action1<Throwable>() {

            // Supplying an error action keeps a decoding exception from being rethrown by RxJava.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void showBottomDialog(final File file) {
        // The dialog is built once and reused for later long presses. Its views are kept in fields
        // for recognitionUrl, and save reads the picture pressed last from dialogFile.
        dialogFile = file;
        if (dialog == null) {
            dialog = new Dialog(this, R.style.PromptOrderDialog);
            View dialog_view = View.inflate(this, R.layout.dialog_bot, null);
            root_ll = (LinearLayout) dialog_view.findViewById(R.id.root_ll);//整个布局
            view_line = dialog_view.findViewById(R.id.view_line);
            extract_code_tv = (TextView) dialog_view.findViewById(R.id.extract_code_tv);
            dialog.setContentView(dialog_view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width at
            // the height of its content.
            window.setLayout(-1, -2);
            dialog.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Using the file parameter here would always save the first pressed picture,
                    // because this listener is created only once.
                    savePic(dialogFile);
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
        // A press while the dialog is already up only swaps dialogFile and starts a new decode.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void savePic(File file) {

        String[] needPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // When this returns false nothing is saved on this tap; the caller still dismisses the
        // dialog.
        if (!PermissionCheckUtil.requestPermissions(this, needPermissions)) {
            return;
        }

        File pictureFolder = Environment.getExternalStorageDirectory();
        String savedPath = getString(R.string.rc_image_default_saved_path);
        String appName = SystemUtils.getAppName(this);
        // The target folder is the saved-path resource followed by the app name and a separator,
        // relative to the external storage root; for example a resource of "Pics/" and an app name
        // of "Chat" give the folder Pics/Chat/ under that root. Without an app name only the
        // resource path is used.
        StringBuilder targetDirectory = new StringBuilder(savedPath);
        if (appName != null) {
            targetDirectory.append(appName).append(File.separator);
        }

        File appDir = new File(pictureFolder, targetDirectory.toString());
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        if (file != null && file.exists()) {
            // The name is the current time in milliseconds plus .jpg, so each save makes a new
            // file rather than reusing the source file's name.
            String fileName = System.currentTimeMillis() + ".jpg";
            FileUtils.copyFile(file, appDir.getPath() + File.separator, fileName);
            // Scanning the copied file makes it show up in gallery apps.
            MediaScannerConnection.scanFile(this, new String[]{appDir.getPath() + File.separator + fileName}, null, null);
            ToastUtils.showShort(getString(R.string.rc_save_picture_at));
        } else {
            // Reached when the file no longer exists on disk.
            ToastUtils.showShort(getString(R.string.rc_src_file_not_found));
        }
    }

}
