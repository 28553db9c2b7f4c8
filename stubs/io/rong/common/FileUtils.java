// Stand-in for the RongCloud IM SDK: file helpers.
package io.rong.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies source to dirPath + fileName (dirPath ends with a separator); the copy, or null on failure. */
    public static File copyFile(File source, String dirPath, String fileName) {
        if (source == null || !source.exists()) {
            return null;
        }
        File target = new File(dirPath + fileName);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
