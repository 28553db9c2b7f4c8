// Stand-in for the Umeng share / sign-in SDK: builds a share; open() shows a plain share board (a dialog built
// in code), share() reaches no platform app and reports the share as done to the UMShareListener.
package com.umeng.socialize;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores its value and returns this, so a share is built in one chained call. A tap on
 * the board goes to the board listener if one is set; otherwise, for a platform entry, it sets
 * that platform on this same object and calls share().
 */
public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword, icon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
        this.boardListener = boardListener;
        return this;
    }

    /** Shares the media to the chosen platform: onStart, then onResult (onError when no platform is set). */
    public void share() {
        Log.i(TAG, "share to " + platform + ": " + media);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(platform);
                if (platform == null) {
                    callback.onError(null, new IllegalStateException("no platform set"));
                } else {
                    callback.onResult(platform);
                }
            }
        });
    }

    /** Shows the share board: the display list, then the added buttons, then a cancel button. */
    public void open() {
        List<SnsPlatform> entries = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            entries.add(new SnsPlatform(showWordOf(media), media.name(), null, media));
        }
        entries.addAll(buttons);
        final Dialog dialog = new Dialog(activity);
        LinearLayout board = new LinearLayout(activity);
        board.setOrientation(LinearLayout.VERTICAL);
        board.setGravity(Gravity.CENTER_HORIZONTAL);
        for (final SnsPlatform entry : entries) {
            Button button = new Button(activity);
            button.setText(entry.mShowWord);
            int icon = entry.mIcon == null ? 0
                    : activity.getResources().getIdentifier(entry.mIcon, "drawable", activity.getPackageName());
            button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (boardListener != null) {
                        boardListener.onclick(entry, entry.mPlatform);
                    } else if (entry.mPlatform != null) {
                        setPlatform(entry.mPlatform).share();
                    }
                }
            });
            board.addView(button);
        }
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        board.addView(cancel);
        dialog.setContentView(board);
        dialog.show();
    }

    private static String showWordOf(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            default:
                return media.name();
        }
    }
}
