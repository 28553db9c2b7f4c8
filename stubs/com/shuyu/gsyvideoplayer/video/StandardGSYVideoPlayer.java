// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a FrameLayout built in code with a video
// surface, a cover, a title bar (back button and title), a play/pause button and a fullscreen
// button. Playing goes through GSYVideoManager to the engine set in PlayerFactory; "fullscreen"
// moves the view over the activity's content. No gestures, no seek bar.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * A player moves from NORMAL to PREPARING, then to PLAYING or PAUSE (or ERROR), and back to NORMAL
 * when GSYVideoManager releases it; setState keeps the cover and the play icon in step with each
 * move. GSYVideoManager decides which player holds the engine, so prepared and error reports from
 * an engine this player no longer holds are dropped.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_ERROR = 4;

    private FrameLayout thumbContainer;
    private TextView titleTextView;
    private ImageView backButton;
    private ImageView startButton;
    private ImageView fullscreenButton;
    private Surface surface;

    private String url;
    private String title;
    private boolean looping;
    private String playTag = "";
    private int playPosition = -1;
    private int state = STATE_NORMAL;
    private GSYSampleCallBack callBack;

    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                IPlayerManager engine = GSYVideoManager.instance().engineOf(StandardGSYVideoPlayer.this);
                if (engine != null) {
                    engine.setDisplay(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                IPlayerManager engine = GSYVideoManager.instance().engineOf(StandardGSYVideoPlayer.this);
                if (engine != null) {
                    engine.setDisplay(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) {
                    onVideoPause();
                } else if (state == STATE_PAUSE) {
                    onVideoResume();
                } else if (state != STATE_PREPARING) {
                    startPlayLogic();
                }
            }
        });
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    quitWindowFullscreen();
                } else {
                    startWindowFullscreen(getContext(), false, false);
                }
            }
        });
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Sets the video; a new url for the playing player stops it. Always true here. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored here, whereas GSYVideoPlayer uses it to cache the video while
        // it plays.
        if (GSYVideoManager.instance().engineOf(this) != null && this.url != null && !this.url.equals(url)) {
            GSYVideoManager.releaseAllVideos();
        }
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    /** Plays the video set with setUp through the engine set in PlayerFactory. */
    public void startPlayLogic() {
        final IPlayerManager engine = GSYVideoManager.instance().startFor(this);
        if (engine == null || url == null) {
            return;
        }
        setState(STATE_PREPARING);
        engine.setDisplay(surface);
        engine.play(getContext(), url, looping, new IPlayerManager.Listener() {
            @Override
            public void onPrepared() {
                if (GSYVideoManager.instance().engineOf(StandardGSYVideoPlayer.this) != engine) {
                    return;
                }
                setState(state == STATE_PAUSE ? STATE_PAUSE : STATE_PLAYING);
                if (callBack != null) {
                    callBack.onPrepared(url, title);
                }
            }

            @Override
            public void onError(String message) {
                if (GSYVideoManager.instance().engineOf(StandardGSYVideoPlayer.this) == engine) {
                    setState(STATE_ERROR);
                }
            }
        });
    }

    public void onVideoPause() {
        IPlayerManager engine = GSYVideoManager.instance().engineOf(this);
        if (engine != null && (state == STATE_PLAYING || state == STATE_PREPARING)) {
            engine.pause();
            setState(STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        IPlayerManager engine = GSYVideoManager.instance().engineOf(this);
        if (engine != null && state == STATE_PAUSE) {
            engine.resume();
            setState(STATE_PLAYING);
        }
    }

    /** Called by GSYVideoManager when this player's video is released. */
    public void onReleased() {
        if (fullscreen) {
            quitWindowFullscreen();
        }
        setState(STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return state == STATE_PREPARING || state == STATE_PLAYING || state == STATE_PAUSE;
    }

    private void setState(int state) {
        this.state = state;
        thumbContainer.setVisibility(state == STATE_PLAYING || state == STATE_PAUSE ? GONE : VISIBLE);
        startButton.setImageResource(state == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** Lays the player over the whole content of the activity (the bars stay). */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored and this same view is moved, whereas GSYVideoPlayer
        // hides the bars it is asked to hide and shows a separate fullscreen player, which its
        // version of this method returns.
        Activity activity = findActivity(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        if (callBack != null) {
            callBack.onEnterFullscreen(url, title);
        }
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void quitWindowFullscreen() {
        if (!fullscreen) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        normalParent = null;
        fullscreen = false;
        if (callBack != null) {
            callBack.onQuitFullscreen(url, title);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getStartButton() {
        return startButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    // Sizing, audio-focus, animation and gesture options of the real player: no effect in this
    // stand-in, which has none of these.
    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }
}
