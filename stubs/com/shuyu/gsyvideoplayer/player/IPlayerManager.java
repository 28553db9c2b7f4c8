// Stand-in for GSYVideoPlayer's player-engine interface: what GSYVideoManager asks of the engine
// class named in PlayerFactory.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

public interface IPlayerManager {

    /** Opens url and starts it once prepared, muted as last set; reports to the listener on the main thread. */
    void play(Context context, String url, boolean looping, Listener listener);

    void setDisplay(Surface surface);

    void setNeedMute(boolean needMute);

    void pause();

    void resume();

    void release();

    interface Listener {
        void onPrepared();

        void onError(String message);
    }
}
