// Stand-in for GSYVideoPlayer's OrientationUtils: no sensor here; the screen counts as landscape
// while its player is in fullscreen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private StandardGSYVideoPlayer player;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.player = player;
    }

    public int getScreenType() {
        if (player != null && player.isIfCurrentIsFullscreen()) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
        player = null;
    }
}
