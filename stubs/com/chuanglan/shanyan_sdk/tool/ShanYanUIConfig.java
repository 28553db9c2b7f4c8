// Stand-in for the ShanYan one-key login SDK: the look of the auth screen (texts, colours, images, offsets and
// sizes in dp, custom views), read by AuthPage. Offsets left at -1 centre the view horizontally.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    String navText = "";
    int navReturnBtnWidth = 24;
    int navReturnBtnHeight = 24;
    Drawable authBG;
    Drawable navReturnImg;
    boolean fullScreen;
    int numberColor = Color.BLACK;
    int numFieldOffsetX = -1;
    int numFieldOffsetY = 170;
    int numberSize = 18;
    String logBtnText = "本机号码一键登录";
    int logBtnTextSize = 15;
    int logBtnTextColor = Color.WHITE;
    Drawable logBtnImg;
    int logBtnOffsetX = -1;
    int logBtnOffsetY = 250;
    int logBtnWidth = 300;
    int logBtnHeight = 45;
    int sloganTextColor = Color.GRAY;
    int sloganTextSize = 12;
    int sloganOffsetX = -1;
    int sloganOffsetY = 210;
    boolean sloganHidden;
    int privacyTextSize = 12;
    int privacyBaseColor = Color.GRAY;
    int privacyColor = Color.BLUE;
    int privacyOffsetY = 400;
    boolean checkBoxHidden;
    String privacyPrefix = "同意";
    String privacySuffix = "";
    View loadingView;
    final List<CustomView> customViews = new ArrayList<>();

    static class CustomView {
        final View view;
        final boolean finishOnClick;
        final boolean inNavBar;
        final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishOnClick = finishOnClick;
            this.inNavBar = inNavBar;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setNavReturnBtnWidth(int dp) {
            config.navReturnBtnWidth = dp;
            return this;
        }

        public Builder setNavReturnBtnHeight(int dp) {
            config.navReturnBtnHeight = dp;
            return this;
        }

        public Builder setAuthBGImgPath(Drawable background) {
            config.authBG = background;
            return this;
        }

        /** The stand-in's screen has no logo, so there is none to hide. */
        public Builder setLogoHidden(boolean hidden) {
            // The argument is dropped in this stub, whereas in the ShanYan SDK setLogoHidden(true)
            // hides the logo on the auth screen.
            return this;
        }

        public Builder setNavReturnImgPath(Drawable image) {
            config.navReturnImg = image;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            config.fullScreen = fullScreen;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumFieldOffsetX(int dp) {
            config.numFieldOffsetX = dp;
            return this;
        }

        public Builder setNumFieldOffsetY(int dp) {
            config.numFieldOffsetY = dp;
            return this;
        }

        public Builder setNumberSize(int sp) {
            config.numberSize = sp;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextSize(int sp) {
            config.logBtnTextSize = sp;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnImgPath(Drawable image) {
            config.logBtnImg = image;
            return this;
        }

        public Builder setLogBtnOffsetX(int dp) {
            config.logBtnOffsetX = dp;
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            config.logBtnOffsetY = dp;
            return this;
        }

        public Builder setLogBtnWidth(int dp) {
            config.logBtnWidth = dp;
            return this;
        }

        public Builder setLogBtnHeight(int dp) {
            config.logBtnHeight = dp;
            return this;
        }

        public Builder setSloganTextColor(int color) {
            config.sloganTextColor = color;
            return this;
        }

        public Builder setSloganTextSize(int sp) {
            config.sloganTextSize = sp;
            return this;
        }

        public Builder setSloganOffsetX(int dp) {
            config.sloganOffsetX = dp;
            return this;
        }

        public Builder setSloganOffsetY(int dp) {
            config.sloganOffsetY = dp;
            return this;
        }

        public Builder setShanYanSloganHidden(boolean hidden) {
            config.sloganHidden = hidden;
            return this;
        }

        public Builder setPrivacyTextSize(int sp) {
            config.privacyTextSize = sp;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
            config.privacyBaseColor = baseColor;
            config.privacyColor = privacyColor;
            return this;
        }

        public Builder setPrivacyOffsetY(int dp) {
            config.privacyOffsetY = dp;
            return this;
        }

        public Builder setCheckBoxHidden(boolean hidden) {
            config.checkBoxHidden = hidden;
            return this;
        }

        /**
         * The words around the agreement names: before them, between the first two, between later ones
         * (two) and after them. The stand-in shows one agreement, so only the first and last are used.
         */
        public Builder setPrivacyText(String prefix, String and, String separator, String separator2, String suffix) {
            config.privacyPrefix = prefix;
            config.privacySuffix = suffix;
            return this;
        }

        /** Shown while the login button's result is awaited; see OneKeyLoginManager.setLoadingVisibility. */
        public Builder setLoadingView(View view) {
            config.loadingView = view;
            return this;
        }

        /** finishOnClick closes the screen after a click; inNavBar puts the view into the title bar. */
        public Builder addCustomView(View view, boolean finishOnClick, boolean inNavBar, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, finishOnClick, inNavBar, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
