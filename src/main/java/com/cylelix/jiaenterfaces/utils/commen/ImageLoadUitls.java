/*
 * Static helpers that load images into ImageViews through the generated GlideApp API, caching all
 * data on disk and showing a placeholder while loading and an error drawable on failure. Five of
 * the string-path methods first turn a relative path into a full address by prefixing
 * APIConstance.API_FILE unless the string is empty or starts with "http". The others read local
 * files, drawable ids, asset pngs, a file Uri or a video frame as given. The only shared state is
 * the static listener used by the two rounded-corner string loaders.
 */
package com.cylelix.jiaenterfaces.utils.commen;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cylelix.jiaenterfaces.GlideApp;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import java.io.File;

public class ImageLoadUitls {
    /**
     * Shared by loadCornerImage (String path) and loadCornerImageWithoutOver. Both callbacks
     * return false, so Glide still shows the error drawable or the loaded image itself, and the
     * listener only observes.
     */
    private static RequestListener mRequestListener = new RequestListener() {
        @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            //图片加载失败,注意这个方法原型，model是要加载的图片路径，target是加载的目标对象
            return false;
        }

        @Override
            /**
             * @param isFirstResource 是否是第一次加载此资源
             * @param target 主要加载的目标，即ImageView
             * @return 返回值代表目标是否处理此事件，false 则交由 Glide 继续显示图片
             */
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            // Returning true here would stop Glide from setting the resource on the ImageView.
            return false;
        }
    };

    //    加载图片
    public static void loadImage(ImageView imgge, String url, int errorId, int defaultId) {
        // A null url leaves the view showing whatever it had before, unlike loadHeaderImage, which
        // shows the error drawable.
        if (url == null) {
            return;
        }
        String originUrl = null;
        // A path such as "avatar/1.png" becomes API_FILE + "avatar/1.png". Anything starting with
        // "http" (which also covers "https") is passed through unchanged, and so is an empty
        // string.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            originUrl = APIConstance.API_FILE + url;
        } else {
            originUrl = url;
        }
        // The placeholder shows while loading and errorId on failure. fitCenter scales the whole
        // image to fit inside the view.
        GlideApp.with(imgge).load(originUrl).placeholder(defaultId).error(errorId).fitCenter().diskCacheStrategy
                (DiskCacheStrategy.ALL).into(imgge);
    }
    //    加载图片
    public static void loadHeaderImage(ImageView imgge, String url, int... errorId) {
        // Only the first optional id is used. With none given, the default portrait drawable
        // serves as both error and placeholder.
        int error = R.drawable.icon_portraint_default;
        if (errorId != null && errorId.length > 0) {
            error = errorId[0];
        }
        // A null url is handled without Glide by setting the error drawable directly.
        if (url == null) {
            imgge.setImageResource(error);
            return;
        }
        String originUrl = null;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            originUrl = APIConstance.API_FILE + url;
        } else {
            originUrl = url;
        }
        GlideApp.with(imgge).load(originUrl).error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgge);
    }
    public static void loadCycleImage(ImageView imgge, String url, int... errorId) {
        int error = R.drawable.icon_portraint_default;
        if (errorId != null && errorId.length > 0) {
            error = errorId[0];
        }
        // There is no null check here. A null url fails isEmpty, so originUrl stays null and Glide
        // receives a null model.
        String originUrl = null;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            originUrl = APIConstance.API_FILE + url;
        } else {
            originUrl = url;
        }
        // The thumbnail request loads the error drawable with the same circle crop, so the round
        // default image appears until the main image arrives.
        GlideApp.with(imgge).load(originUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(GlideApp.with
                (imgge).load(error).apply(RequestOptions
                .bitmapTransform(new CircleCrop()))).into(imgge);
    }
    public static void loadCornerImage(Context context, ImageView imgge, String url, int radius, int... errorId) {
        int error = R.drawable.icon_portraint_default;
        if (errorId != null && errorId.length > 0) {
            error = errorId[0];
        }
        String originUrl = null;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            originUrl = APIConstance.API_FILE + url;
        } else {
            originUrl = url;
        }
        // override(300, 300) fixes the decoded size before the corners are rounded with the given
        // radius, and the thumbnail uses the same options so both stages match.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new GlideRoundedCornersTransform(context, radius, GlideRoundedCornersTransform.CornerType.ALL))
                .override(300, 300);
        GlideApp.with(imgge).load(originUrl).apply(requestOptions)
                .error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(GlideApp.with
                (imgge).load(error).apply
                (RequestOptions.bitmapTransform(new GlideRoundedCornersTransform(context, radius, GlideRoundedCornersTransform
                        .CornerType.ALL)).override(300, 300))).listener(mRequestListener).into(imgge);
    }

    /**
     * Same as loadCornerImage, but without override, so the image is sized for the view, and
     * without a thumbnail request.
     */
    public static void loadCornerImageWithoutOver(Context context, ImageView imgge, String url, int radius, int... errorId) {
        int error = R.drawable.icon_portraint_default;
        if (errorId != null && errorId.length > 0) {
            error = errorId[0];
        }
        String originUrl = null;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            originUrl = APIConstance.API_FILE + url;
        } else {
            originUrl = url;
        }
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new GlideRoundedCornersTransform(context, radius, GlideRoundedCornersTransform.CornerType.ALL));
        GlideApp.with(imgge).load(originUrl).apply(requestOptions)
                .error(error).placeholder(error).diskCacheStrategy(DiskCacheStrategy.ALL).listener(mRequestListener).into(imgge);
    }
    public static void loadLocalImage(ImageView imgge, String url) {
        if (url == null) {
            return;
        }
        // The path is used as a local file path and never prefixed. If the file does not exist,
        // nothing is loaded and the view keeps its current image.
        File file = new File(url);
        if (file.exists()) {
            GlideApp.with(imgge).load(file).error(R.drawable.icon_portraint_default).placeholder(R.drawable.icon_portraint_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgge);
        }
    }
    public static void loadLocalResource(ImageView imgge, int url) {
        // 0 is never a valid Android resource id, so it is skipped. The same id serves as the
        // image, the placeholder and the error drawable.
        if (url == 0) {
            return;
        }
        GlideApp.with(imgge).load(url).error(url).placeholder(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgge);
    }
    public static void loadAssetsResource(ImageView imgge, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GlideApp.with(imgge).load("file:///android_asset/pics/" + url + ".png").error
                (R.drawable.icon_portraint_default).placeholder(R.drawable.icon_portraint_default).diskCacheStrategy
                (DiskCacheStrategy.ALL).into(imgge);
    }
    public static void loadFileUri(ImageView imgge, String url){
        if (TextUtils.isEmpty(url)) {
            return;
        }
       // Unlike loadLocalImage, there is no existence check here. A missing file reaches Glide and
       // shows the default drawable.
       File file = new File(url);
        GlideApp.with(imgge).load(Uri.fromFile(file)).error
                (R.drawable.icon_portraint_default).placeholder(R.drawable.icon_portraint_default).diskCacheStrategy
                (DiskCacheStrategy.ALL).into(imgge);


    }
    /**
     * Uri overload with the same 300x300 rounded options as the String version, but with a fixed
     * default drawable, no thumbnail and no listener.
     */
    public static void loadCornerImage(Context context, ImageView imgge, Uri fileuri,int radius) {
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new GlideRoundedCornersTransform(context, radius, GlideRoundedCornersTransform.CornerType.ALL))
                .override(300, 300);
        GlideApp.with(imgge).load(fileuri).apply(requestOptions)
                .error(R.drawable.icon_portraint_default).placeholder(R.drawable.icon_portraint_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgge);
    }
    /**
     * @description 视频封面的加载
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        // The url is loaded as given, without the API_FILE prefix. The request is tied to the
        // context rather than the ImageView. The scale type is set before loading so the
        // placeholder is cropped as well.
        int defaultRec = R.drawable.icon_portraint_default;

        // 设置属性ScaleType.CENTER_CROP裁剪填充满整个imageView
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // These options apply to this one load only. frame is in microseconds, so 2000000 means
        // the frame at 2 seconds.
        GlideApp.with(context)
                .load(url)
                .apply(
                        new RequestOptions()
                                //取帧的时间点，单位为微秒
                                .frame(2000000)
                                .centerCrop()
                                .error(defaultRec)
                                .placeholder(defaultRec))
                .into(imageView);
    }


}
