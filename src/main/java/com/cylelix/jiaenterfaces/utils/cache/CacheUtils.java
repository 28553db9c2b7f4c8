/*
 * Measures and empties the app's internal cache folder, and also its external cache folder while
 * external storage is mounted. Both operations walk the folder tree recursively. getTotalCache
 * sums file lengths and hands the byte total to formatSize. clearCache deletes contents
 * depth-first and reports whether every single delete succeeded.
 */
package com.cylelix.jiaenterfaces.utils.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and, when mounted, external).
 */
public class CacheUtils {

    /**
     * The total cache size as text, e.g. "0K", "12.5KB", "3.2MB".
     */
    public static String getTotalCache(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external folder counts only while storage is mounted; otherwise its size is left
        // out.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything in the cache folders; true when all of it went.
     */
    public static boolean clearCache(Context context) {
        boolean ok = deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= keeps false once any deletion has failed, yet the external folder is still
            // attempted.
            ok &= deleteContents(context.getExternalCacheDir());
        }
        return ok;
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null, and such a folder counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then adds nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.exists()) {
            // A missing folder has nothing to delete, so it counts as success.
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory is emptied first because File.delete fails on a non-empty directory.
                if (child.isDirectory()) {
                    ok &= deleteContents(child);
                }
                // Only children are deleted; the top cache folder itself stays.
                ok &= child.delete();
            }
        }
        return ok;
    }

    public static String formatSize(long size) {
        // Example: 500 bytes gives kb 0.49, so "0K". 1536 bytes gives 1.5 KB, so "1.5KB". 1048576
        // bytes gives mb 1.0, so "1MB", because stripTrailingZeros drops the ".00".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "GB";
    }
}
