package com.cylelix.jiaenterfaces.utils.commen;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cylelix.jiaenterfaces.base.JiaApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's working files (photos taken, compressed videos, posters) in its external files
 * folder, or its internal one when there is no external storage.
 */
public class FileUtils {

    public static File getDir() {
        Context context = JiaApplication.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The file named name in the working folder; the file itself need not exist.
     */
    public static File getFile(String name) {
        return new File(getDir(), name);
    }

    /**
     * Creates the empty file named name in the working folder (kept if it exists) and returns it.
     */
    public static File createFile(String name) {
        File file = getFile(name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            // returned all the same; writing to it will report the error
        }
        return file;
    }

    /**
     * Writes bitmap as a JPEG file named name; null when it fails.
     */
    public static File saveFile(Bitmap bitmap, String name) {
        File file = createFile(name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies source to dirPath + name; true when done.
     */
    public static boolean copyFile(File source, String dirPath, String name) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the content behind uri into the working folder and returns the copy's file uri, or
     * null when it can't be read.
     */
    public static Uri copyFile2Local(Context context, Uri uri) {
        String name = UriToPathUtils.queryName(context, uri);
        if (name == null) {
            String last = uri.getLastPathSegment();
            name = last == null ? String.valueOf(System.currentTimeMillis()) : new File(last).getName();
        }
        File target = getFile(name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return Uri.fromFile(target);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
