package com.cylelix.jiaenterfaces.utils.commen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Picking files: the file behind a picked uri, and a chooser started for a web page's file input.
 * The chooser's result comes back to the activity with REQUEST_CODE.
 */
public class FileChooseUitls {

    public static final int REQUEST_CODE = 9973;

    private Activity activity;
    private Uri chosenUri;

    /**
     * The file for uri, or null when it can't be read.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        String path = UriToPathUtils.getPathFromUri(context, uri);
        return path == null ? null : new File(path);
    }

    /**
     * Binds the chooser to the activity that will receive its result.
     */
    public void MagicFileChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the system picker for files of mimeType (e.g. "image/*").
     */
    public void showFileChooser(String mimeType) {
        chosenUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以选择文件的应用");
        }
    }

    /**
     * Takes the picker's result; returns the picked uri, or null when nothing was picked.
     */
    public Uri onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            chosenUri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        }
        return chosenUri;
    }
}
