package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A player without controls, for the ad screen: no title, back, play or fullscreen button and no
 * touch handling, only the video (and its cover until it plays).
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
        hideControls();
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideControls();
    }

    private void hideControls() {
        getTitleTextView().setVisibility(GONE);
        getBackButton().setVisibility(GONE);
        getStartButton().setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
        setIsTouchWiget(false);
    }
}
