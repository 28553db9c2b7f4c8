/*
 * Shows a course poster screen. initViews reads a ShareData from the "share" extra, loads its
 * poster image into imgCover and keeps its URL in link. Each onResume sizes the poster to 70% of
 * the screen height and hides the system bars; on the first resume with a non-empty link, it
 * encodes that link as a QR code with the app logo on a background thread. The download button
 * snapshots the poster layout into posterBitmap and saves it to the gallery, asking for write
 * permission first if it isn't held.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.entity.ShareData;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.minminaya.widget.GeneralRoundConstraintLayout;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CoursePosterActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.roundLayout)
    GeneralRoundConstraintLayout roundConstraintLayout;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.imgQRcode)
    ImageView imgQRcode;

    /**
     * QR code payload. It stays null when the intent carries no ShareData, so generateQRCode is
     * never started.
     */
    private String link;

    private ShareData shareData;
    /**
     * Set after the first QR generation, so later resumes, such as returning from the permission
     * dialog, don't encode the link again.
     */
    private boolean hasInit;
    
    /**
     * Snapshot of roundConstraintLayout taken just before each save. saveCode reads it, so it must
     * be captured first.
     */
    private Bitmap posterBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_poster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        shareData = getIntent().getParcelableExtra("share");
        // With no ShareData, both the cover and link stay unset, and the poster shows no image and
        // no QR code.
        if (shareData != null) {
            ImageLoadUitls.loadHeaderImage(imgCover, shareData.getCourseBillUrl());
            link = shareData.getUrl();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the height follows the current display metrics.
        setPosterHeight();
        // Below API 16 no flags are set. API 16–20 only hide the status bar. API 21+ also hide the
        // navigation bar with sticky immersive mode, so swiping shows the bars only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

        if (!TextUtils.isEmpty(link) && !hasInit) {
            generateQRCode();
            hasInit = true;
        }

    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    @OnClick(R.id.imgClose)
    void onClose() {
        finish();
    }

    @OnClick(R.id.tvDownloadPic)
    void onDownloadPic() {
        // The poster is captured only once permission is held. Otherwise the request uses code 1,
        // which onPermissionsGranted matches to capture and save at that point.
        if (EasyPermissions.hasPermissions(instance, PermissionConstant.WRITE_FILE)) {
            posterBitmap = Utils.getScreenPhoto(this, roundConstraintLayout);
            saveCode();
        } else {
            EasyPermissions.requestPermissions(instance, getString(R.string.rationale_write_permission), 1,
                    PermissionConstant.WRITE_FILE);
        }
    }

    /**
     * Starting through here puts the ShareData under the "share" key that initViews reads.
     */
    public static void openCoursePoster(Context context, ShareData data) {
        Intent intent = new Intent(context, CoursePosterActivity.class);
        intent.putExtra("share", data);
        context.startActivity(intent);
    }

    private void setPosterHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1920-pixel-tall display gives (int)(1920 × 0.7) = 1344 pixels. The cast below
        // requires the layout's parent to be a LinearLayout, or it throws ClassCastException.
        int length = (int) (metrics.heightPixels * 0.7f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) roundConstraintLayout.getLayoutParams();
        layoutParams.height = length;
        roundConstraintLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 1, the write request from onDownloadPic, is handled; other codes are
        // ignored.
        switch (requestCode) {
            case 1:
                posterBitmap = Utils.getScreenPhoto(this, roundConstraintLayout);
                saveCode();
                break;
        }
    }

    /**
     * Denial leaves the poster unsaved and shows no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void saveCode() {
        // The toast reports whether Utils.saveImageToGallery returned true or false.
        if (Utils.saveImageToGallery(instance, posterBitmap)) {
            ToastUtils.showShortSafe("保存成功");
        } else {
            ToastUtils.showShortSafe("保存失败");
        }
    }

    private void generateQRCode() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                if (!TextUtils.isEmpty(link)) {
                    // The side length is 240 scaled by targetDensity, e.g. 240 × 3 = 720 pixels at
                    // a density of 3. Modules are black on a transparent background, with
                    // icon_logo passed as the logo.
                    return QRCodeEncoder.syncEncodeQRCode(link,
                            (int) (240 * targetDensity),
                            Color.BLACK, Color.TRANSPARENT,
                            BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(final Bitmap bitmap) {
                // A null result, from an empty link, leaves imgQRcode unchanged.
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgQRcode.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }.execute();
    }
}
