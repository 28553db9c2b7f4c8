// Stand-in for GSYVideoPlayer's GSYVideoManager: one shared player at a time. It keeps the player
// that is playing, hands it the engine from PlayerFactory and holds the shared mute setting.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager manager;

    private IPlayerManager engine;
    private StandardGSYVideoPlayer current;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (manager == null) {
            manager = new GSYVideoManager();
        }
        return manager;
    }

    /** Pauses the video that is playing. */
    public static void onPause() {
        StandardGSYVideoPlayer player = instance().current;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Stops the video that is playing and frees its engine. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        StandardGSYVideoPlayer player = m.current;
        if (m.engine != null) {
            m.engine.release();
        }
        m.engine = null;
        m.current = null;
        if (player != null) {
            player.onReleased();
        }
    }

    /** Leaves fullscreen if the playing video is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = instance().current;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.quitWindowFullscreen();
            return true;
        }
        return false;
    }

    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer player = instance().current;
        return player != null && player.isIfCurrentIsFullscreen();
    }

    /**
     * Makes player the playing one, releasing the one before. Returns its engine, or null when
     * no engine class is set in PlayerFactory (nothing plays then).
     */
    public IPlayerManager startFor(StandardGSYVideoPlayer player) {
        releaseAllVideos();
        engine = PlayerFactory.getPlayManager();
        if (engine != null) {
            current = player;
            engine.setNeedMute(needMute);
        }
        return engine;
    }

    /** The engine of player while it is the playing one, else null. */
    public IPlayerManager engineOf(StandardGSYVideoPlayer player) {
        return player != null && player == current ? engine : null;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (engine != null) {
            engine.setNeedMute(needMute);
        }
    }

    public int getPlayPosition() {
        return current != null ? current.getPlayPosition() : -1;
    }

    public String getPlayTag() {
        return current != null && current.getPlayTag() != null ? current.getPlayTag() : "";
    }
}
