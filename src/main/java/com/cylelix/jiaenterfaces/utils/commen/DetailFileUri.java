package com.cylelix.jiaenterfaces.utils.commen;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris for the app's own files, through its FileProvider (authority
 * packageName + ".fileprovider").
 */
public class DetailFileUri {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * type is the MIME type the caller shares the uri with; the uri itself does not depend on it.
     */
    public static Uri getFileUri(Context context, String type, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
