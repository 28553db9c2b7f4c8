/*
 * Full-screen image viewer that is started through open(), reads a list of picture objects and a
 * start index from the Intent, and pages through them as zoomable PhotoViews loaded by Glide with
 * a thumbnail first. Tapping a page closes the activity, while a long press shows a bottom dialog
 * and, at the same time, decodes any QR code in that image on an IO thread. If decoding finds
 * text, the dialog's extract-code row is revealed and sends the text to Utils.scanResult; the save
 * row downloads the original image and copies it into a public folder. The dialog and its three
 * views are shared fields that each long press replaces.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.cylelix.jiaenterfaces.GlideApp;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.TouchViewpager;
import com.github.chrisbanes.photoview.PhotoView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.rong.common.FileUtils;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utils.SystemUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 图片查看器
 **/
public class PicturePagerActivity extends BaseActivity {
    @BindView(R.id.pic_vp)
    TouchViewpager pic_vp;
    /**
     * Replaced in initViews by the list from the Intent, which may be null if the extra is
     * missing.
     */
    private List<Object> pictures = new ArrayList<>();
    private PictureAdapter imageAdapter;
    private int position;
    /**
     * Always the most recently shown bottom dialog; recognitionUrl compares against it to drop
     * results for older dialogs.
     */
    private Dialog dialog;
    private LinearLayout root_ll;
    private View view_line;
    private TextView extract_code_tv;

    /**
     * Must be used to start this screen, because initViews reads the "pictures" and "position"
     * extras it sets; the cast means the passed list itself has to implement Serializable.
     */
    public static void open(Context context, List<Object> pictures, int position) {
        Intent intent = new Intent(context, PicturePagerActivity.class);
        intent.putExtra("pictures", (Serializable) pictures);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_pager;
    }

    @Override
    protected void initViews() {
        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Unchecked cast with no null check; a null list is tolerated because getCount returns 0
        // for it.
        pictures = (List<Object>) getIntent().getSerializableExtra("pictures");
        position = getIntent().getIntExtra("position", 0);
        imageAdapter = new PictureAdapter(instance, pictures);
        pic_vp.setAdapter(imageAdapter);
        pic_vp.setCurrentItem(position);

    }

    @Override
    protected void setClickListener() {

    }

    public class PictureAdapter extends PagerAdapter {
        private List<Object> imageUrls;
        private Activity activity;

        public PictureAdapter(Activity activity, List<Object> imageUrls) {
            this.activity = activity;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only PublishFaceBean.Pictures and CommentDetailBean image beans are read; any other
            // object leaves url and thumbnail null and width and height 0.
            Object obj = imageUrls.get(position);
            PhotoView photoView = new PhotoView(instance);
            photoView.setMaximumScale(10);
            String url = null;
            String thumbnail=null;
            int width = 0;
            int height = 0;
            if (obj instanceof PublishFaceBean.Pictures) {
                PublishFaceBean.Pictures pic = (PublishFaceBean.Pictures) obj;
                url=pic.getUrl();
                thumbnail=pic.getThumbnail();
                width=pic.getWidth();
                height=pic.getHeight();
            } else if (obj instanceof CommentDetailBean.EvaluationBean.ImageVideoListBean) {
                CommentDetailBean.EvaluationBean.ImageVideoListBean pic = (CommentDetailBean.EvaluationBean.ImageVideoListBean) obj;
                url = pic.getUrl();
                thumbnail=pic.getThumbnail();
            }
            // Relative server paths get the API_FILE prefix, while anything starting with "http"
            // (including "https") is used as is.
            if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                url = APIConstance.API_FILE + url;
            }
            if (!TextUtils.isEmpty(thumbnail) && !thumbnail.startsWith("http")) {
                thumbnail = APIConstance.API_FILE + thumbnail;
            }
            //如果长度大于该图片的六倍，就用center_crop
            if (width != 0 && height != 0 && height / width >= 6) {
                // The ratio uses integer division, so height 3000 and width 400 gives 7 and crops,
                // but height 2399 and width 400 gives 5 and fits; the check only applies when both
                // sizes are known (non-zero), which comment beans never set.
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The thumbnail request is shown until the full URL loads, and the default portrait
            // drawable replaces a failed load.
            GlideApp.with(photoView).load(url)
                    .override(width, height)
                    .thumbnail(GlideApp.with(photoView).load(thumbnail))
                    .error(R.drawable.icon_portraint_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(photoView);

            container.addView(photoView);
            // Copy of url for the listener below, since url itself is reassigned above and cannot
            // be captured.
            String finalUrl = url;
            photoView.setOnClickListener(v -> activity.finish());
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Skips the dialog while the activity is finishing, so no dialog is attached
                    // to a closing window.
                    if (!isFinishing()) {
                        showBottomDialog(finalUrl);
                        recognitionUrl(finalUrl);
                    }

                    // Returning false leaves the long-click event unconsumed.
                    return false;
                }
            });

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a data change.
            return POSITION_NONE;
        }
    }

    /**
     * Builds a new dialog on each call and overwrites the dialog, root_ll, view_line and
     * extract_code_tv fields with its views.
     */
    private void showBottomDialog(final String url) {
        dialog = new Dialog(PicturePagerActivity.this, R.style.PromptOrderDialog);
        View view = View.inflate(PicturePagerActivity.this, R.layout.dialog_bot, null);
        root_ll = view.findViewById(R.id.root_ll);
        view_line = view.findViewById(R.id.view_line);
        extract_code_tv = view.findViewById(R.id.extract_code_tv);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.show();

        dialog.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePic(url);
                dialog.dismiss();
            }
        });

        // Until recognitionUrl finds a QR code, the extract-code row just saves the picture like
        // the save row; a successful decode replaces this listener.
        extract_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePic(url);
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

    /**
     * Loads the image as a 160dp square bitmap off the main thread and decodes any QR code in it.
     * If loading fails, the bitmap stays null and is still passed to the decoder.
     */
    private void recognitionUrl(String url) {
        //识别二维码
        final Dialog shownDialog = dialog;
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Bitmap bitmap = null;
                try {
                    // Blocks this IO thread until Glide delivers a bitmap scaled to 160dp on each
                    // side; a failed load is only logged.
                    bitmap = Glide.with(PicturePagerActivity.this).asBitmap().load(url).submit(BGAQRCodeUtil.dp2px(PicturePagerActivity.this, 160), BGAQRCodeUtil.dp2px(PicturePagerActivity.this, 160)).get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Emits the decode result exactly once and never calls onCompleted; an empty or
                // null result means no code was found.
                subscriber.onNext(QRCodeDecoder.syncDecodeQRCode(bitmap));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The check below applies the result only if no newer long press has
                        // replaced the dialog and its views exist, so a slow decode cannot alter a
                        // later dialog.
                        if (!TextUtils.isEmpty(s)) {
                            //扫描成功
                            if (shownDialog == dialog && view_line != null && extract_code_tv != null && root_ll != null) {
                                // Showing the divider and the extract-code row is what makes the
                                // QR option appear in the already open dialog.
                                view_line.setVisibility(View.VISIBLE);
                                extract_code_tv.setVisibility(View.VISIBLE);
                                root_ll.invalidate();
                                extract_code_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Hands the decoded text to the shared scan-result
                                        // handling, then dismisses the current dialog.
                                        Utils.scanResult(PicturePagerActivity.this, s, null);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    // Errors from loading or decoding are ignored, so the dialog simply keeps its
                    // save and cancel options.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void savePic(final String imageUri) {
        String[] needPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // When the permission helper returns false the save stops here, and nothing in this class
        // retries it, so the user has to choose save again.
        if (!PermissionCheckUtil.requestPermissions(instance, needPermissions)) {
            return;
        }

        File storage = Environment.getExternalStorageDirectory();
        String tempStr = instance.getString(R.string.rc_image_default_saved_path);
        String appName = SystemUtils.getAppName(instance);
        // The target folder is the default saved-path string followed by the app name and a
        // separator, under external storage.
        StringBuilder dir = new StringBuilder(tempStr);
        if (appName != null) {
            dir.append(appName).append(File.separator);
        }
        final String destDir = dir.toString();
        final File downloadDir = new File(storage, destDir);
        // mkdirs creates any missing parent folders; its result is not checked, so a failure shows
        // up only when copying.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        io.reactivex.Observable.create((ObservableOnSubscribe<File>) emitter -> {
            // downloadOnly at SIZE_ORIGINAL returns Glide's cached file of the full image, and get
            // blocks this IO thread; any exception reaches the error consumer below.
            File file = Glide.with(PicturePagerActivity.this.instance).load(imageUri).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            emitter.onNext(file);
            emitter.onComplete();
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<File>) sourcePictureFile -> {
            if (sourcePictureFile != null && sourcePictureFile.exists()) {
                // The name is the current time in milliseconds plus ".jpg", whatever the image's
                // real format.
                String picName = System.currentTimeMillis() + ".jpg";
                FileUtils.copyFile(sourcePictureFile, downloadDir.getPath() + File.separator, picName);
                // Scanning the new path lets the device media store and gallery apps list the
                // copied image.
                MediaScannerConnection.scanFile(PicturePagerActivity.this.instance, new String[]{downloadDir.getPath() + File.separator + picName}, null, null);
                ToastUtils.showShort(getString(R.string.rc_save_picture_at));
            } else {
                // A null or missing downloaded file and any download error both show the same "not
                // found" message.
                ToastUtils.showShort(getString(R.string.rc_src_file_not_found));
            }
        }, throwable -> ToastUtils.showShort(getString(R.string.rc_src_file_not_found)));
    }

}
