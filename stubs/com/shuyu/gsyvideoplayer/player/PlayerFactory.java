// Stand-in for GSYVideoPlayer's engine factory: remembers which IPlayerManager class plays the
// videos. With none set, players show their cover and play nothing.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            return null;
        }
        try {
            return playManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + playManager.getName(), e);
        }
    }
}
