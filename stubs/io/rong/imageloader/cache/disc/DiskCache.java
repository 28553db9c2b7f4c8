// Stand-in for the RongCloud IM SDK: the image loader's disk cache, one file per image uri.
package io.rong.imageloader.cache.disc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /** The cached file of an image uri, or null when it is not cached. */
    public File get(String imageUri) {
        File file = fileOf(imageUri);
        return file.exists() ? file : null;
    }

    /** Stores the stream's bytes as the image of the uri. */
    public File save(String imageUri, InputStream in) throws IOException {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File file = fileOf(imageUri);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private File fileOf(String imageUri) {
        return new File(directory, Integer.toHexString(imageUri.hashCode()) + "_" + imageUri.length());
    }
}
