/*
 * Static helpers for screen metrics, dp and px conversion, window bar styling, layout parameters,
 * text spans and the soft keyboard. setCustomDensity rewrites the shared display metrics that
 * dip2px and px2dip read, so dp conversions give different results before and after it runs. The
 * bar helpers OR their flags into the decor view's current system UI visibility instead of
 * replacing it.
 */
package com.cylelix.jiaenterfaces.utils.commen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * Screen sizes, dp/px, status and navigation bars, the soft keyboard and small text styling.
 */
public class Uiutils {

    /**
     * Layouts are designed for a screen this many dp wide.
     */
    public static final float DESIGN_WIDTH_DP = 360f;

    /**
     * Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 is 27.5, plus 0.5
     * gives 28 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding in reverse: 28 px at density 2.75 is 10.18, plus 0.5 gives 10 dp.
     */
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Scales density so that the screen is DESIGN_WIDTH_DP wide, for the application and the
     * activity, and returns the new density.
     */
    public static float setCustomDensity(Application application, Activity activity) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Example: a screen 1080 px wide gives 1080 / 360 = 3.0, so 360 dp spans the full width.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        // scaledDensity is density times the user's font scale, so this ratio keeps that font
        // scale under the new density.
        float scale = appMetrics.scaledDensity / appMetrics.density;
        // 160 dpi is density 1.0, so a density of 3.0 becomes 480 dpi.
        int targetDpi = (int) (160 * targetDensity);
        appMetrics.density = targetDensity;
        appMetrics.scaledDensity = targetDensity * scale;
        appMetrics.densityDpi = targetDpi;
        // The activity's resources carry their own metrics, so both sets are updated, each from
        // the application's widthPixels.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * scale;
        activityMetrics.densityDpi = targetDpi;
        return targetDensity;
    }

    /**
     * White status bar with dark icons.
     */
    public static void StatusBarLightMode(Activity activity) {
        StatusBarLightMode(activity, android.R.color.white);
    }

    /**
     * Status bar in the given colour resource, with dark icons.
     */
    public static void StatusBarLightMode(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // setStatusBarColor exists from Lollipop. The translucent flag must be cleared and the
        // bar-background flag set for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        // Dark status bar icons exist only from Marshmallow. Below that the bar colour still
        // changes but the icons keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // ORs into the current flags so earlier settings, such as a fullscreen layout, remain.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void setTranslateMode(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the insets steady when the bars show or hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe reveal the navigation bar briefly, after which it hides
        // again without losing the flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets the view's width and height in px; 0 leaves that side as it is.
     */
    public static void setViewWH(Context context, View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view not yet attached has no params, so wrap_content params are created and the
            // given size can still be applied.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Because 0 means keep, a size of exactly 0 px cannot be set here. Negative values such as
        // MATCH_PARENT (-1) are applied.
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * A rounded rectangle: radius in dp, fill and stroke as colour resources, stroke width in dp.
     */
    public static Drawable getRoundRectDrawable(Context context, int radius, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // radius and strokeWidth are converted from dp here. fillColor and strokeColor are
        // resolved as colour resource ids, not ARGB values.
        drawable.setCornerRadius(dip2px(context, radius));
        drawable.setColor(ContextCompat.getColor(context, fillColor));
        drawable.setStroke(dip2px(context, strokeWidth), ContextCompat.getColor(context, strokeColor));
        return drawable;
    }

    /**
     * text with the characters from start to end (exclusive) in color ("#RRGGBB").
     */
    public static SpannableString setColoredText(CharSequence text, int start, int end, String color) {
        SpannableString span = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException on a malformed colour string, and
        // setSpan throws when start or end falls outside text.
        span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * text with every range in indexs (start, end, start, end, ...) in color and scaled by size.
     */
    public static SpannableString setTextColorAndSize(String text, int[] indexs, String color, float size) {
        SpannableString span = new SpannableString(text);
        // Indexes are read in pairs, so an odd last index is skipped. Example: {0, 2, 5, 7} styles
        // characters 0 to 2 and 5 to 7.
        for (int i = 0; i + 1 < indexs.length; i += 2) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), indexs[i], indexs[i + 1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // size is relative to the surrounding text: 1.5f draws the range at one and a half
            // times its normal size.
            span.setSpan(new RelativeSizeSpan(size), indexs[i], indexs[i + 1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * content with every occurrence of key (ignoring case) in color.
     */
    public static SpannableString getRenderedText(String content, String key, String color) {
        SpannableString span = new SpannableString(content == null ? "" : content);
        // Empty content or an empty key returns the plain text. With an empty key, indexOf would
        // keep returning the same position and the loop below would never end.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key)) {
            return span;
        }
        // Both strings are lower-cased so matches ignore case, while the spans are placed on the
        // original text.
        String lower = content.toLowerCase();
        String lowerKey = key.toLowerCase();
        int index = lower.indexOf(lowerKey);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so overlaps are not coloured twice: "aaa" with
            // key "aa" colours only the first two characters.
            index = lower.indexOf(lowerKey, index + key.length());
        }
        return span;
    }

    public static void hideSoftInputmethod(View view, Context context) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token comes from the view's window, so any view in the same window can close the
            // keyboard.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the touch falls outside the focused EditText, so the keyboard should close.
     */
    public static boolean isHideInputmethod(View view, MotionEvent event) {
        // Only an EditText counts; for any other view this never asks for the keyboard to close.
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // The edges are strict, so a touch exactly on the border counts as outside and closes the
        // keyboard.
        return !(event.getX() > left && event.getX() < left + view.getWidth()
                && event.getY() > top && event.getY() < top + view.getHeight());
    }
}
