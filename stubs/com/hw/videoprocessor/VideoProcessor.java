// Stand-in for the VideoProcessor transcoder: no re-encoding here. process() copies the input
// video to the output path unchanged (size and bitrate requests are not applied) and reports the
// share copied to the progress listener.
package com.hw.videoprocessor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor(context);
    }

    public static class Processor {
        private final Context context;
        private Uri input;
        private String output;
        private VideoProgressListener listener;

        Processor(Context context) {
            this.context = context;
        }

        public Processor input(Uri input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            return this;
        }

        public Processor outHeight(int outHeight) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs on the calling thread. */
        public void process() throws Exception {
            long total = -1;
            try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(input, "r")) {
                if (fd != null) {
                    total = fd.getLength();
                }
            }
            try (InputStream in = context.getContentResolver().openInputStream(input);
                 OutputStream out = new FileOutputStream(output)) {
                if (in == null) {
                    throw new IOException("cannot read " + input);
                }
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // If the input's length is unknown, total stays -1 and no partial progress is
                    // reported, only the final 1 below. The library reports progress as it
                    // transcodes.
                    if (listener != null && total > 0) {
                        listener.onProgress(Math.min(1f, (float) done / total));
                    }
                }
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
