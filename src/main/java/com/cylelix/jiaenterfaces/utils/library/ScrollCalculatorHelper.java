/*
 * Callers pass in the list's scroll callbacks. onScroll stores the visible row count, and
 * onScrollStateChanged runs playVideo only when scrolling goes idle, so a drag or fling never
 * starts a player. playVideo walks the layout manager's children from the first one and asks
 * shownPlayer for the visible player in each row. It starts the first player that fits the screen
 * band and then stops. Until onScroll has run, visibleCount stays 0 and only the first child is
 * checked.
 */
package com.cylelix.jiaenterfaces.utils.library;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.utils.app.UserConstant;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Auto-play in a list: when scrolling stops and the play setting (UserConstant.USER_PLAY_SETTING, off
 * unless set) is on, the first visible row whose player (either of the two ids, whichever is shown)
 * lies wholly between rangeTop and rangeBottom on screen starts playing.
 */
public class ScrollCalculatorHelper {

    /**
     * This is the upper bound of the child index that is checked. The loop also stops at
     * getChildCount, so a stale, larger value cannot reach past the rows that are laid out.
     */
    private int visibleCount = 0;
    private int playId;
    private int playId2;
    /**
     * Both bounds are screen y coordinates in pixels, as getLocationOnScreen reports them. For
     * example, with rangeTop 200 and rangeBottom 1600, a 600-pixel player at y 300 ends at 900 and
     * plays, while one at y 1100 ends at 1700 and is skipped.
     */
    private int rangeTop;
    private int rangeBottom;

    public ScrollCalculatorHelper(int playId, int playId2, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.playId2 = playId2;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState, Activity activity) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view, activity);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        visibleCount = visibleItemCount;
    }

    private void playVideo(RecyclerView view, Activity activity) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // Nothing starts while a player is full screen or while the stored setting is false.
        if (layoutManager == null || GSYVideoManager.isFullState(activity)
                || !SPUtils.share().getBoolean(UserConstant.USER_PLAY_SETTING)) {
            return;
        }
        // visibleCount is last - first, so the rows on screen are children 0..visibleCount.
        for (int i = 0; i <= visibleCount && i < layoutManager.getChildCount(); i++) {
            View row = layoutManager.getChildAt(i);
            StandardGSYVideoPlayer player = shownPlayer(row);
            if (player == null) {
                continue;
            }
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            int top = location[1];
            int bottom = top + player.getHeight();
            if (top >= rangeTop && bottom <= rangeBottom) {
                if (!player.isInPlayingState()) {
                    player.startPlayLogic();
                }
                // It returns at the first fitting player even when that player is already playing,
                // so no lower row can start alongside it.
                return;
            }
        }
    }

    private StandardGSYVideoPlayer shownPlayer(View row) {
        if (row == null) {
            return null;
        }
        // playId2 is tried when the first id is missing, is not a player or is hidden; whichever
        // view is found must itself be shown.
        View player = row.findViewById(playId);
        if (!(player instanceof StandardGSYVideoPlayer) || !player.isShown()) {
            player = row.findViewById(playId2);
        }
        if (player instanceof StandardGSYVideoPlayer && player.isShown()) {
            return (StandardGSYVideoPlayer) player;
        }
        return null;
    }
}
