// Replacement for TakePhoto's TakePhotoImpl: the camera app (ACTION_IMAGE_CAPTURE) and the
// system picker (ACTION_GET_CONTENT) through Android intents. The picture is copied into the
// caller's output file (gallery picks without crop: into the cache), centre-cropped to the
// CropOptions ratio and compressed in place with the CompressConfig, all on the main thread.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x7101;
    private static final int REQUEST_GALLERY = 0x7102;
    private static final String KEY_OUT = "takephoto_out";
    private static final String KEY_CAPTURE = "takephoto_capture";
    private static final String KEY_CROP = "takephoto_crop";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private Uri captureUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT);
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE);
            cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outUri);
        outState.putParcelable(KEY_CAPTURE, captureUri);
        outState.putSerializable(KEY_CROP, cropOptions);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        startCapture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        startCapture(outPutUri, options);
    }

    @Override
    public void onPickFromGallery() {
        startGallery(null, null);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        startGallery(outPutUri, options);
    }

    /**
     * showCompressDialog is ignored here, so no progress dialog appears, while TakePhoto shows one
     * during compression when it is true.
     */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /**
     * TakePhoto hands the camera app a FileProvider Uri made from outPutUri; this stub instead
     * inserts a MediaStore entry, copies the picture from it and deletes the entry in
     * onActivityResult's finally block.
     */
    private void startCapture(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into a MediaStore entry (a file: Uri can't be handed to it); the
        // picture is copied to outPutUri afterwards. Without one, its small preview is used.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            captureUri = null;
        }
        if (captureUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(intent, REQUEST_CAPTURE);
    }

    private void startGallery(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "没有可用的应用");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        try {
            if (resultCode != Activity.RESULT_OK) {
                listener.takeCancel();
                return;
            }
            File file;
            TImage.FromType fromType;
            if (requestCode == REQUEST_CAPTURE) {
                file = new File(outUri.getPath());
                if (captureUri != null) {
                    copy(captureUri, file);
                } else {
                    Bitmap preview = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
                    if (preview == null) {
                        throw new IOException("no picture taken");
                    }
                    writeJpeg(preview, file, 90);
                }
                fromType = TImage.FromType.CAMERA;
            } else {
                Uri picked = data != null ? data.getData() : null;
                if (picked == null) {
                    throw new IOException("no picture picked");
                }
                file = outUri != null ? new File(outUri.getPath())
                        : new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
                copy(picked, file);
                fromType = TImage.FromType.OTHER;
            }
            if (cropOptions != null) {
                crop(file, cropOptions);
                fromType = TImage.FromType.OTHER;
            }
            if (compressConfig != null) {
                compress(file, compressConfig);
            }
            String path = file.getPath();
            String root = Environment.getExternalStorageDirectory().getPath();
            if (fromType == TImage.FromType.CAMERA && path.startsWith(root + "/")) {
                path = path.substring(root.length());
            }
            listener.takeSuccess(TResult.of(TImage.of(path, fromType)));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), e.getMessage());
        } finally {
            if (captureUri != null) {
                try {
                    activity.getContentResolver().delete(captureUri, null, null);
                } catch (RuntimeException ignored) {
                    // the entry may already be gone
                }
            }
            outUri = null;
            captureUri = null;
            cropOptions = null;
        }
    }

    private void copy(Uri from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            if (in == null) {
                throw new IOException("cannot read " + from);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /** The largest centred part of the picture with the options' aspect ratio. */
    private static void crop(File file, CropOptions options) throws IOException {
        if (options.getAspectX() <= 0 || options.getAspectY() <= 0) {
            return;
        }
        // No crop screen is shown, so the user can't move or resize the frame, unlike TakePhoto's
        // system or own cropper.
        Bitmap source = decode(file);
        int width = source.getWidth();
        int height = (int) ((long) width * options.getAspectY() / options.getAspectX());
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = (int) ((long) height * options.getAspectX() / options.getAspectY());
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(width, 1), Math.max(height, 1));
        writeJpeg(cropped, file, 90);
    }

    /** Scales the longest side down to maxPixel, then lowers the quality until maxSize bytes. */
    private static void compress(File file, CompressConfig config) throws IOException {
        Bitmap bitmap = decode(file);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (config.isEnablePixelCompress() && config.getMaxPixel() > 0 && longest > config.getMaxPixel()) {
            float scale = (float) config.getMaxPixel() / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (config.isEnableQualityCompress() && config.getMaxSize() > 0
                && bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
    }
}
