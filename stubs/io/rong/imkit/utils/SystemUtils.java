// Stand-in for the RongCloud IM SDK: system helpers.
package io.rong.imkit.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtils {
    /** The app's label, or null if it has none. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }
}
