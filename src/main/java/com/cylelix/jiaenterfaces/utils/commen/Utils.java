package com.cylelix.jiaenterfaces.utils.commen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;


import com.cylelix.jiaenterfaces.chat.entity.GroupCodeBean;
import com.cylelix.jiaenterfaces.chat.ui.JoinGroupActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input checks, network state, scanned codes, the clipboard, snapshots of views and jumps to
 * other apps' screens.
 */
public class Utils {

    /**
     * Group QR codes hold this prefix and then the GroupCodeBean as JSON.
     */
    public static final String GROUP_QR_PREFIX = "GINGroupQRCode:";

    /**
     * Schemes the app's own screens open (see BaseActivity's clipboard check).
     */
    private static final String[] APP_SCHEMES = {"family", "circle", "good", "card", "homefaces", "plus", "integration"};

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatTime(long milliseconds) {
        return DateUtil.getDateToString(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhoneNo(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * 6 to 20 characters without spaces, with at least one digit and one letter.
     */
    public static boolean isPassword(String text) {
        return text != null && text.matches("^(?=.*\\d)(?=.*[A-Za-z])\\S{6,20}$");
    }

    /**
     * 2 to 20 digits, letters, Chinese characters or spaces.
     */
    public static boolean isAccount(String text) {
        return text != null && text.matches("^[0-9A-Za-z\\u4e00-\\u9fa5 ]{2,20}$");
    }

    /**
     * True when text holds two spaces in a row.
     */
    public static boolean isPasswordSpace(String text) {
        return text != null && text.contains("  ");
    }

    /**
     * A 15-digit identity card number, or an 18-character one whose last character matches the
     * check digit of the first 17.
     */
    public static boolean isIDCardNo(String text) {
        if (text == null) {
            return false;
        }
        if (text.matches("^\\d{15}$")) {
            return true;
        }
        if (!text.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(text.charAt(17)) == checks[sum % 11];
    }

    /**
     * The first mobile number in text, or null.
     */
    public static String findPhoneIndex(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PHONE.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static String checkNotNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Counts from 1000 on as thousands with one decimal: 1234 gives "1.2k", 2000 gives "2k".
     */
    public static String convertToThousand(int count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        String value = String.format(java.util.Locale.US, "%.1f", count / 1000f);
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value + "k";
    }

    public static boolean getNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's first IPv4 address that is not loopback, or "127.0.0.1" when it has none.
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "127.0.0.1";
    }

    public static void copyStr(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showShort(toast);
            }
        }
    }

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startOutside(context, intent);
    }

    /**
     * Opens the system's developer options.
     */
    public static void openDelvelopOption(Context context) {
        startOutside(context, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
    }

    /**
     * Opens the app's page in the app market, to rate it.
     */
    public static void goRank(Context context) {
        startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * Opens the app's own screen for uri (family://, circle://, ...): the screens read it from
     * their intent's data.
     */
    public static void openDefinePage(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        startOutside(context, intent);
    }

    private static void startOutside(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortSafe("没有可以打开的应用");
        }
    }

    /**
     * Handles a scanned or pasted code: a group code opens the join screen, a web address opens in
     * webView (when given) or in a web page, an address of the app's own schemes opens its screen.
     */
    public static void scanResult(Activity activity, String result, WebView webView) {
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort("无法识别该二维码");
            return;
        }
        if (result.startsWith(GROUP_QR_PREFIX)) {
            GroupCodeBean bean;
            try {
                bean = new Gson().fromJson(result.substring(GROUP_QR_PREFIX.length()), GroupCodeBean.class);
            } catch (Exception e) {
                bean = null;
            }
            if (bean == null) {
                ToastUtils.showShort("无法识别该二维码");
            } else if (bean.getExpireDate() != null && bean.getExpireDate() > 0
                    && bean.getExpireDate() < System.currentTimeMillis()) {
                ToastUtils.showShort("该二维码已过期");
            } else {
                JoinGroupActivity.open(activity, bean);
            }
            return;
        }
        Uri uri = Uri.parse(result);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            if (webView != null) {
                webView.loadUrl(result);
            } else {
                StaticWebView.open(activity, result, "", false);
            }
            return;
        }
        if (scheme != null) {
            for (String appScheme : APP_SCHEMES) {
                if (appScheme.equals(scheme)) {
                    openDefinePage(activity, uri);
                    return;
                }
            }
        }
        ToastUtils.showShort("无法识别该二维码");
    }

    /**
     * Taps anywhere on the search view go to listener instead of starting input.
     */
    public static void setSearchViewOnClickListener(View view, View.OnClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setSearchViewOnClickListener(group.getChildAt(i), listener);
            }
        }
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setOnClickListener(listener);
    }

    /**
     * The view as it is drawn now.
     */
    public static Bitmap getScreenPhoto(Activity activity, View view) {
        return generPoster(view);
    }

    /**
     * The view as it is drawn now, at its laid-out size.
     */
    public static Bitmap generPoster(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Lays view out at width x height and draws it, also when it is not on screen.
     */
    public static Bitmap getInvisibleView2Bitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return generPoster(view);
    }

    /**
     * Adds bitmap to the gallery; true when stored.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try {
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    String.valueOf(System.currentTimeMillis()), null);
            return uri != null;
        } catch (Exception e) {
            return false;
        }
    }
}
