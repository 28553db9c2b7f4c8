/*
 * Plays video through Android's MediaPlayer. play() releases any earlier player, opens the URL and
 * prepares it asynchronously. Once prepared, the player starts unless pause() was called in the
 * meantime. The surface and mute setting are stored in fields so they apply to later players too.
 * Callbacks check that they belong to the current player. release() drops the player and resets
 * both flags.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * The video engine the app sets in PlayerFactory: Android's own MediaPlayer. It starts the video
 * once prepared, unless paused meanwhile, and mutes it by setting the volume to 0.
 */
public class MySystemPlayerManager implements IPlayerManager {

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean needMute;
    /**
     * This is true only between a current player's onPrepared and the next release.
     */
    private boolean prepared;
    private boolean paused;

    @Override
    public void play(Context context, String url, boolean looping, final Listener listener) {
        // Releasing first also clears a paused flag from the previous video.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setDataSource(context, Uri.parse(url));
        } catch (Exception e) {
            // A source the player cannot open is reported like a playback error.
            release();
            listener.onError(e.getMessage());
            return;
        }
        player.setLooping(looping);
        // The stored surface is used here, so setDisplay can be called before play.
        player.setSurface(surface);
        applyVolume();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A callback from a player that a later play() has replaced is ignored.
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                // A pause() that arrives before preparation finishes holds the video at its start
                // instead of playing it.
                if (!paused) {
                    mp.start();
                }
                listener.onPrepared();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    release();
                    listener.onError("MediaPlayer error " + what + "/" + extra);
                }
                return true;
            }
        });
        player.prepareAsync();
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void pause() {
        paused = true;
        // When prepared is true, mediaPlayer is non-null, because release clears both together.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        paused = false;
        // A resume() before preparation only clears the flag, and onPrepared then starts playback.
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        paused = false;
    }
}
