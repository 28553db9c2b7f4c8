// Stand-in for the RongCloud IM SDK: shows the picture of the image message in the intent's
// "message" extra, built in code. A remote picture is fetched into the ImageLoader disk cache
// first. A long press goes to onPictureLongClick.
package io.rong.imkit.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows only the one picture of the intent's message, while the kit's activity of this name pages
 * through the image messages of the conversation.
 */
public class PicturePagerActivity extends Activity {
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Message message = getIntent().getParcelableExtra("message");
        if (message == null || !(message.getContent() instanceof ImageMessage)) {
            return;
        }
        ImageMessage image = (ImageMessage) message.getContent();
        final Uri thumbUri = image.getThumUri();
        final Uri imageUri = image.getRemoteUri() != null ? image.getRemoteUri() : image.getLocalUri();
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onPictureLongClick(v, thumbUri, imageUri);
            }
        });
        if (imageUri == null) {
            return;
        }
        if (imageUri.getScheme() != null && imageUri.getScheme().startsWith("http")) {
            File cached = ImageLoader.getInstance().getDiskCache().get(imageUri.toString());
            if (cached != null) {
                show(cached);
            } else {
                fetch(imageUri);
            }
        } else {
            show(new File(imageUri.getPath()));
        }
    }

    private void fetch(final Uri imageUri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(imageUri.toString()).openStream()) {
                    final File file = ImageLoader.getInstance().getDiskCache().save(imageUri.toString(), in);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(file);
                        }
                    });
                } catch (IOException e) {
                    // the picture stays blank
                }
            }
        }).start();
    }

    private void show(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /** true when the press is handled. */
    public boolean onPictureLongClick(View view, Uri thumbUri, Uri imageUri) {
        return false;
    }
}
