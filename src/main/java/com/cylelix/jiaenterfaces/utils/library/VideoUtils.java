/*
 * Sets up scroll-driven video playback for a RecyclerView feed and measures the length of a video
 * file. initVideo installs a custom player manager, then defines a playback band 280dp above and
 * below the screen centre. On scroll, a ScrollCalculatorHelper decides which item plays, and the
 * list's playing video is released once it leaves the visible range. getVideoTime prepares a
 * throwaway MediaPlayer just to read a duration.
 */
package com.cylelix.jiaenterfaces.utils.library;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.MySystemPlayerManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.IOException;

public class VideoUtils {
    /**
     * Call once per list, after the adapter is set; adapter is refreshed when a video is released
     * so its rows can redraw their player state.
     */
    public static void initVideo(Activity activity, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        //必要
        PlayerFactory.setPlayManager(MySystemPlayerManager.class);
        //创建管理类实例
        int screenHeight = CommonUtil.getScreenHeight(activity);
        // Example: with a 1920px screen and 280dp converting to 840px, the band runs from 120 to
        // 1800.
        int top = (screenHeight / 2) - CommonUtil.dip2px(activity, 280);
        int bottom = (screenHeight / 2) + CommonUtil.dip2px(activity, 280);
        // The two view ids name the player views inside each item that the helper looks for.
        ScrollCalculatorHelper scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_player, R.id.original_video_player, top, bottom);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state is forwarded so the helper can pick a video to play once scrolling
                // settles.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState, activity);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Positions are only known for a LinearLayoutManager; with any other manager
                // nothing here runs.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!GSYVideoManager.isFullState(activity)) {
                        // The fourth argument is last minus first, e.g. 4 for items 3 to 7; it is
                        // skipped in full screen so the full-screen video is not switched by list
                        // scrolling.
                        scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
                    }
                    /**如果滑动改变了，就释放视频*/
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的位置
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals("FaceDynamicAdapter")) {
                            // Only the video tagged "FaceDynamicAdapter" is checked, so a player
                            // from another list keeps playing.
                            if (position < firstVisibleItem || position > lastVisibleItem) {
                                //如果滑动的时候，正在播放，但是滑出了屏幕外面，则进行释放
                                if (GSYVideoManager.isFullState(activity)) {
                                    // Leaving full screen untouched keeps a full-screen video
                                    // alive even if its row scrolled away.
                                    return;
                                }
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取视频的时长（毫秒）
     *
     * @param context 上下文
     * @param uri     视频的uri
     * @return int 时长(ms)
     */
    public static int getVideoTime(Context context, Uri uri) {
        // Stays 0 when the data source cannot be read, so callers get 0 rather than an exception
        // for an IOException.
        int duration = 0;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, uri);
            mp.prepare();
            duration = mp.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Release runs on every path, including when an exception other than IOException
            // propagates to the caller.
            mp.release();
        }
        return duration;
    }

}
