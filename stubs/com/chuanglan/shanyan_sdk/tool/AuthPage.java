// Stand-in for the ShanYan one-key login SDK: the auth screen, a full-window dialog built in code from a
// ShanYanUIConfig. No carrier is asked: the phone token comes from the run's system property "shanyan.token"
// (and the masked number shown from "shanyan.phone"); without a token the login button reports failure.
package com.chuanglan.shanyan_sdk.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

import org.json.JSONObject;

public class AuthPage {
    public static final int SUCCESS = 1000;
    public static final int CANCELLED = 1011;
    public static final int FAILURE = 1023;
    /**
     * A fixed agreement name. The SDK's screen names the agreement of the carrier that serves the
     * number, and names that carrier in its slogan too.
     */
    private static final String AGREEMENT = "《认证服务条款》";

    private final Activity activity;
    private final ShanYanUIConfig config;
    private final Dialog dialog;

    /** The token the run gives through the system property "shanyan.token", or null. */
    public static String phoneToken() {
        String token = System.getProperty("shanyan.token");
        return TextUtils.isEmpty(token) ? null : token;
    }

    public AuthPage(Activity activity, ShanYanUIConfig config, final boolean finishOnLogin, final OneKeyLoginListener listener) {
        this.activity = activity;
        this.config = config;
        dialog = new Dialog(activity, config.fullScreen ? android.R.style.Theme_Light_NoTitleBar_Fullscreen
                : android.R.style.Theme_Light_NoTitleBar);
        RelativeLayout root = new RelativeLayout(activity);
        root.setBackground(config.authBG);

        TextView number = text(maskedPhone(), config.numberColor, config.numberSize);
        root.addView(number, place(config.numFieldOffsetX, config.numFieldOffsetY, -2, -2));
        if (!config.sloganHidden) {
            TextView slogan = text("认证服务由运营商提供", config.sloganTextColor, config.sloganTextSize);
            root.addView(slogan, place(config.sloganOffsetX, config.sloganOffsetY, -2, -2));
        }
        final Button login = new Button(activity);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.logBtnTextSize);
        if (config.logBtnImg != null) {
            login.setBackground(config.logBtnImg);
        }
        root.addView(login, place(config.logBtnOffsetX, config.logBtnOffsetY, dp(config.logBtnWidth), dp(config.logBtnHeight)));

        LinearLayout privacy = new LinearLayout(activity);
        privacy.setGravity(Gravity.CENTER_VERTICAL);
        final CheckBox agree = new CheckBox(activity);
        if (!config.checkBoxHidden) {
            privacy.addView(agree);
        }
        String words = config.privacyPrefix + AGREEMENT + config.privacySuffix;
        SpannableString span = new SpannableString(words);
        span.setSpan(new ForegroundColorSpan(config.privacyColor), config.privacyPrefix.length(),
                config.privacyPrefix.length() + AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView privacyText = text(words, config.privacyBaseColor, config.privacyTextSize);
        privacyText.setText(span);
        privacy.addView(privacyText);
        root.addView(privacy, place(-1, config.privacyOffsetY, -2, -2));

        RelativeLayout navBar = new RelativeLayout(activity);
        ImageView back = new ImageView(activity);
        back.setImageDrawable(config.navReturnImg);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(config.navReturnBtnWidth), dp(config.navReturnBtnHeight));
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.leftMargin = dp(12);
        navBar.addView(back, backParams);
        TextView title = text(config.navText, Color.BLACK, 17);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        navBar.addView(title, titleParams);

        for (final ShanYanUIConfig.CustomView custom : config.customViews) {
            detach(custom.view);
            (custom.inNavBar ? navBar : root).addView(custom.view);
            if (custom.listener != null || custom.finishOnClick) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (custom.listener != null) {
                            custom.listener.onClick(dialog.getContext(), v);
                        }
                        if (custom.finishOnClick) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
        root.addView(navBar, new RelativeLayout.LayoutParams(-1, dp(50)));
        if (config.loadingView != null) {
            detach(config.loadingView);
            root.addView(config.loadingView);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.getOneKeyLoginStatus(CANCELLED, "{\"message\":\"cancelled\"}");
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!config.checkBoxHidden && !agree.isChecked()) {
                    // With the box unticked, the click does nothing and reports nothing. The SDK
                    // by default shows a toast asking the user to agree first.
                    return;
                }
                setLoadingVisibility(true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The property is read at click time, so a run may set or clear it after
                        // the screen has opened. Without it, the loading view is hidden again and
                        // FAILURE is reported, and the page stays open.
                        String token = phoneToken();
                        if (token == null) {
                            setLoadingVisibility(false);
                            listener.getOneKeyLoginStatus(FAILURE, "{\"message\":\"no phone token\"}");
                            return;
                        }
                        listener.getOneKeyLoginStatus(SUCCESS, "{\"token\":" + JSONObject.quote(token) + "}");
                        if (finishOnLogin) {
                            dismiss();
                        }
                    }
                });
            }
        });
        dialog.setContentView(root);
    }

    public Activity getActivity() {
        return activity;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setLoadingVisibility(boolean visible) {
        if (config.loadingView != null) {
            config.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes the number from a system property instead of the carrier. It keeps the first three and
     * last four characters, so "13812345678" gives "138****5678". A value under seven characters
     * shows as it is.
     */
    private static String maskedPhone() {
        String phone = System.getProperty("shanyan.phone", "");
        return phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private TextView text(String words, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(words);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    /** Layout params at offsetY dp from the top and offsetX dp from the left, or centred when offsetX is -1. */
    private RelativeLayout.LayoutParams place(int offsetX, int offsetY, int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = dp(offsetY);
        if (offsetX < 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.leftMargin = dp(offsetX);
        }
        return params;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
