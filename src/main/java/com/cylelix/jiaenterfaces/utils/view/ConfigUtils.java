/*
 * Builds the Shanyan SDK page settings for the one-key phone login screen and for the
 * phone-binding screen used after a social login. Each method loads the background, back-icon and
 * button drawables and creates its own custom views: a hidden loading view, text labels and
 * buttons. It hands them to a ShanYanUIConfig.Builder with vertical offsets taken as percentages
 * of the screen height. Tapping a custom view runs the callback given with it, which opens another
 * login activity or starts a login through LoginUtils, always using the context passed to the
 * method.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.BindPhoneActivity;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.login.ui.QRCodeLoginActivity;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ConfigUtils {
    //自定义授权布局
    public static ShanYanUIConfig getCJSConfig(Context context) {
        // Drives the login page top to bottom by screen-height share: greeting label 26%, number
        // 32%, slogan 39%, login button 45%, switch-number text 59%, privacy text 67% and the
        // other-login row 73%.
        Drawable btnDrawable = context.getResources().getDrawable(R.drawable.icon_onekey_login_btn);
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_onekey_login_bg);
        Drawable navBackDrawable = context.getResources().getDrawable(R.drawable.icon_back);
        //加载自定义布局
        //自定义loading布局
        RelativeLayout loadingView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_loading_dialog_login, null);

        final RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParam);
        // Starts GONE, so it stays hidden until it is made visible.
        loadingView.setVisibility(View.GONE);


        //其他登录布局
        RelativeLayout otherLoginView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.other_login_item, null);
        RelativeLayout.LayoutParams otherLoginParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The division runs first, so the share is truncated: on a 1920 px screen 1920 / 100 = 19
        // and 19 * 73 = 1387 px, not 1401 px.
        otherLoginParam.setMargins(0, (Uiutils.getScreenHeight(context)) / 100 * 73, 0, 0);
        // Centred across the width; only the top margin places it vertically.
        otherLoginParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginView.setLayoutParams(otherLoginParam);
        ImageView wechat_login = otherLoginView.findViewById(R.id.wechat_login);
        wechat_login.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               // Opens LoginActivity with the context passed to getCJSConfig, not a context from
               // the auth page.
               LoginActivity.open(context);
            }
        });


        //使用本机号码一键登录
        TextView usePhone = new TextView(context);
        usePhone.setText("使用本机号码一键登录");
        usePhone.setTextColor(context.getResources().getColor(R.color.black));
        usePhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams usePhoneParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Left margin goes through Uiutils.dip2px, while the top margin is a raw pixel share of
        // the screen height, the same 26% that bindPhone uses in getBindPhoneConfig.
        usePhoneParam.setMargins(Uiutils.dip2px(context, 28), (Uiutils.getScreenHeight(context)) / 100 * 26, 0, 0);
        usePhoneParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        usePhone.setLayoutParams(usePhoneParam);
        //切换手机号
        TextView switchLoginMethod = new TextView(context);
        switchLoginMethod.setText("切换手机号");
        switchLoginMethod.setTextColor(context.getResources().getColor(R.color.black_666));
        switchLoginMethod.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams switchPhoneParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 59% places it below the login button at 45% and above the privacy text at 67%.
        switchPhoneParam.setMargins(0, (Uiutils.getScreenHeight(context)) / 100 * 59, 0, 0);
        switchPhoneParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        switchLoginMethod.setLayoutParams(switchPhoneParam);


        // Vertical offsets given to the builder are the same screen-height pixel shares used for
        // the custom views, passed through Uiutils.px2dip; X offsets, widths and heights are plain
        // numbers. The three custom views are added in the order greeting, switch text,
        // other-login row.
        return new ShanYanUIConfig.Builder()
                //设置导航栏标题
                .setNavText("")
                //设置导航栏返回键图片宽度
                .setNavReturnBtnWidth(22)
                //设置导航栏返回键图片高度
                .setNavReturnBtnHeight(10)
                //设置授权页面背景图
                .setAuthBGImgPath(drawable)
                //隐藏logo
                .setLogoHidden(true)
                //设置导航栏返回键图片
                .setNavReturnImgPath(navBackDrawable)
                //设置是否为全屏模式
                .setFullScreen(true)
                //设置手机号字体颜色
                .setNumberColor(Color.parseColor("#000000"))
                //设置号码栏距离屏幕上侧的偏移量
                .setNumFieldOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 32))
                //设置号码栏距离屏幕左侧的偏移量
                .setNumFieldOffsetX(28)
                .setNumberSize(24)
                //设置一键登录按钮的文案
                .setLogBtnText("")
                .setLogBtnTextColor(context.getResources().getColor(R.color.white))     //设置一键登录按钮图片
                .setLogBtnImgPath(btnDrawable)
                //设置一键登录按钮距离屏幕上侧的偏移量
                .setLogBtnOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 45))
                //设置一键登录按钮距离屏幕左侧的偏移量
                .setLogBtnOffsetX(28)
                //设置一键登录按钮的高度
                .setLogBtnHeight(110)
                //设置一键登录按钮宽度
                .setLogBtnWidth(320)
                //设置slogan文字的颜色
                .setSloganTextColor(context.getResources().getColor(R.color.black_333))
                //设置slogan文字的大小
                .setSloganTextSize(14)
                //设置slogan距离屏幕顶部偏移量
                .setSloganOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 39))
                //设置slogan距离屏幕左侧偏移量
                .setSloganOffsetX(28)
                //设置是否隐藏运营商提供的slogan
                .setShanYanSloganHidden(true)
                //设置隐私条款文字字体大小
                .setPrivacyTextSize(14)
                //设置隐私条款文字字体颜色(基础文字颜色，协议文字颜色)
                .setAppPrivacyColor(context.getResources().getColor(R.color.black_333), context.getResources().getColor(R.color.black_333))
                //设置隐私条款的纵向偏移量
                .setPrivacyOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 67))
                //隐藏协议选择框
                .setCheckBoxHidden(true)
                //设置协议条款的连接文字
                .setPrivacyText("同意 ", "和", "、", "、", "")
                //设置Loading View
                .setLoadingView(loadingView)
                // 添加自定义控件
                .addCustomView(usePhone, false, false, null)
                //切换手机号
                .addCustomView(switchLoginMethod, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context authContext, View view) {
                        // Opens QRCodeLoginActivity with the outer context rather than the
                        // authContext that the callback receives.
                        QRCodeLoginActivity.open(context);
                    }
                })
                .addCustomView(otherLoginView, false, false, null)
                .build();
    }

    //绑定手机页
    public static ShanYanUIConfig getBindPhoneConfig(Context context, SHARE_MEDIA media, String openid, String name, String iconurl, String unionid, String sex, boolean onlyPhone) {
        //登录按钮图片
        Drawable btnDrawable = context.getResources().getDrawable(R.drawable.bg_pure_login);
        //背景图片
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_onekey_login_bg);
        //设置导航栏返回键图片
        Drawable navBackDrawable = context.getResources().getDrawable(R.drawable.icon_back);
        //加载自定义布局
        //自定义loading布局
        RelativeLayout loadingView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_loading_dialog_login, null);
        // Same centred loading view as in getCJSConfig; it also starts GONE.
        final RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParam);
        loadingView.setVisibility(View.GONE);

        //跳过
        TextView skipBindPhone = new TextView(context);
        // With onlyPhone set, the skip button is hidden and the main button reads 绑  定 instead of
        // 绑 定 并 登 录, so the user can only bind or switch number.
        skipBindPhone.setVisibility(onlyPhone ? View.GONE : View.VISIBLE);
        Drawable drawable1 = Uiutils.getRoundRectDrawable(context, 6, R.color.black, R.color.black, 0);
        skipBindPhone.setBackground(drawable1);
        skipBindPhone.setText("跳过");
        skipBindPhone.setTextColor(context.getResources().getColor(R.color.white));
        skipBindPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        skipBindPhone.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams skipBindParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The end margin is 20 dp; the width and height set next replace the WRAP_CONTENT values,
        // giving a fixed 61 x 28 dp button centred vertically at the parent's end edge.
        skipBindParam.setMargins(0,0, Uiutils.dip2px(context,20), 0);
        skipBindParam.width = Uiutils.dip2px(context, 61);
        skipBindParam.height = Uiutils.dip2px(context, 28);
        skipBindParam.addRule(RelativeLayout.CENTER_VERTICAL);
        skipBindParam.addRule(RelativeLayout.ALIGN_PARENT_END);
        skipBindPhone.setLayoutParams(skipBindParam);


        //为了您的账号安全，请绑定手机号
        TextView bindPhone = new TextView(context);
        bindPhone.setText("为了您的账号安全，请绑定手机号");
        bindPhone.setTextColor(context.getResources().getColor(R.color.black));
        bindPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams bindPhoneParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same left margin and 26% top share as usePhone in getCJSConfig, so both pages put their
        // heading in the same place.
        bindPhoneParam.setMargins(Uiutils.dip2px(context, 28), (Uiutils.getScreenHeight(context)) / 100 * 26, 0, 0);
        bindPhoneParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bindPhone.setLayoutParams(bindPhoneParam);
        //切换手机号
        TextView switchLoginMethod = new TextView(context);
        switchLoginMethod.setText("切换手机号");
        switchLoginMethod.setGravity(Gravity.CENTER);
        switchLoginMethod.setClickable(true);
        switchLoginMethod.setTextColor(context.getResources().getColor(R.color.black_666));
        switchLoginMethod.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // MATCH_PARENT width with centred gravity makes the whole row tappable while the text
        // stays centred; at 57% it sits between the bind button at 47% and the privacy text at
        // 67%.
        RelativeLayout.LayoutParams switchPhoneParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchPhoneParam.setMargins(0, (Uiutils.getScreenHeight(context)) / 100 * 57, 0, 0);
        switchPhoneParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        switchLoginMethod.setLayoutParams(switchPhoneParam);

        // Matches getCJSConfig except for the button drawable, the bind button at 47% with an 18
        // text size, no button height or X offset, and button text chosen by onlyPhone.
        return new ShanYanUIConfig.Builder()
                //设置导航栏标题
                .setNavText("")
                //设置导航栏返回键图片宽度
                .setNavReturnBtnWidth(22)
                //设置导航栏返回键图片高度
                .setNavReturnBtnHeight(10)
                //设置授权页面背景图
                .setAuthBGImgPath(drawable)
                //隐藏logo
                .setLogoHidden(true)
                //设置导航栏返回键图片
                .setNavReturnImgPath(navBackDrawable)
                //设置是否为全屏模式
                .setFullScreen(true)
                //设置手机号字体颜色
                .setNumberColor(Color.parseColor("#000000"))
                //设置号码栏距离屏幕上侧的偏移量
                .setNumFieldOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 32))
                //设置号码栏距离屏幕左侧的偏移量
                .setNumFieldOffsetX(28)
                .setNumberSize(24)
                //设置一键登录按钮的文案
                .setLogBtnText(onlyPhone?"绑  定" : "绑 定 并 登 录")
                .setLogBtnTextSize(18)
                .setLogBtnTextColor(context.getResources().getColor(R.color.white))
                //设置一键登录按钮图片
                .setLogBtnImgPath(btnDrawable)
                //设置一键登录按钮距离屏幕上侧的偏移量
                .setLogBtnOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 47))
                //设置一键登录按钮宽度
                .setLogBtnWidth(320)
                //设置slogan文字的颜色
                .setSloganTextColor(context.getResources().getColor(R.color.black_333))
                //设置slogan文字的大小
                .setSloganTextSize(14)
                //设置slogan距离屏幕顶部偏移量
                .setSloganOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 39))
                //设置slogan距离屏幕左侧偏移量
                .setSloganOffsetX(28)
                //设置是否隐藏运营商提供的slogan
                .setShanYanSloganHidden(true)
                //设置隐私条款文字字体大小
                .setPrivacyTextSize(14)
                //设置隐私条款文字字体颜色(基础文字颜色，协议文字颜色)
                .setAppPrivacyColor(context.getResources().getColor(R.color.black_333), context.getResources().getColor(R.color.black_333))
                //设置隐私条款的纵向偏移量
                .setPrivacyOffsetY(Uiutils.px2dip(context, (Uiutils.getScreenHeight(context)) / 100 * 67))
                .setCheckBoxHidden(true)
                //设置协议条款的连接文字
                .setPrivacyText("同意 ", "和", "、", "、", "")
                //设置自定义Loading View
                .setLoadingView(loadingView)
                .addCustomView(bindPhone, false, false, null)
                //切换手机号
                .addCustomView(switchLoginMethod, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context authContext, View view) {
                        // Passes the social-login identity and onlyPhone on to BindPhoneActivity,
                        // so binding can go on by typing a number by hand.
                        BindPhoneActivity.open(context, media, openid, name, iconurl, unionid,onlyPhone);
                    }
                })
                .addCustomView(skipBindPhone, false, true, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context authContext, View v) {
                        // Skipping starts the login through LoginUtils.OnekeyLoginWithPhone with
                        // the openid, name, iconurl and unionid from the social login.
                        LoginUtils.OnekeyLoginWithPhone(context, openid, name, iconurl, 1, null, unionid, null);
                    }
                })
                .build();
    }
}
