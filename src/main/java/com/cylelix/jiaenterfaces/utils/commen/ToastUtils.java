package com.cylelix.jiaenterfaces.utils.commen;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cylelix.jiaenterfaces.base.JiaApplication;

/**
 * Short toasts on the application context. showShortSafe may be called from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence text) {
        Toast.makeText(JiaApplication.getInstance(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(JiaApplication.getInstance().getString(resId));
    }

    public static void showShortSafe(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showShort(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showShort(text);
                }
            });
        }
    }
}
