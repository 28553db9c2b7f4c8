// Stand-in for the RongCloud IM SDK: the image loader, here only its disk cache (in the app's cache folder).
package io.rong.imageloader.core;

import io.rong.imageloader.cache.disc.DiskCache;
import io.rong.imlib.RongIMClient;

import java.io.File;

public class ImageLoader {
    private static ImageLoader instance;

    private final DiskCache diskCache;

    private ImageLoader(DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            File base = RongIMClient.getInstance().getContext() == null ? new File(System.getProperty("java.io.tmpdir"))
                    : RongIMClient.getInstance().getContext().getCacheDir();
            instance = new ImageLoader(new DiskCache(new File(base, "rong_images")));
        }
        return instance;
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }
}
