/*
 * Launches MainActivity against the "face" server and works the feed list on its first page. The
 * tests cover what the rows show, the new-message banner, the more menu's forward and share,
 * autoplay under the play setting, likes, the picture pager, and paging by touch. row finds a
 * laid-out row by its content text, so tests look rows up again after each change rather than keep
 * a view. afterDrag, feedRequest and drag together turn a synthetic finger drag into the feed
 * request it caused, found by scanning the request log from a remembered index.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.PicturePagerActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.PlaySettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.BackendStandIn;

/** The face feed on the main screen (熟人 page), its likes, pictures, refresh and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FaceFeedTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        main = App.launch(MainActivity.class);
        // The video row being laid out is the sign that the first page of the feed has arrived.
        App.waitFor(() -> row("孩子的第一次钢琴演出") != null);
    }

    /** The feed row (of the first page) whose text is the given content. */
    private View row(String content) {
        // Only children the RecyclerView has laid out are searched, so a row scrolled off screen
        // gives null; the h1600dp qualifier keeps the rows used here on screen.
        RecyclerView list = main.findViewById(R.id.dynamic_rcv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.content_tv);
            if (text != null && text.getText().toString().equals(content)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void feedShowsTextPicturesAndVideo() throws Exception {
        String screen = App.screen(main);
        assertTrue(screen.contains("2条新消息"));
        assertTrue(screen.contains("王家老乡会"));
        assertTrue(screen.contains("香山公园"));
        // The first dynamic's inner grid has two pictures, while the video dynamic shows the
        // player and hides the grid.
        RecyclerView pictures = row("周末全家去爬山，天气真好！").findViewById(R.id.pic_rcv);
        assertEquals(2, pictures.getAdapter().getItemCount());
        View video = row("孩子的第一次钢琴演出");
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.pic_rcv).getVisibility());
        // Asks App.request for the picture path, so the test depends on the row having fetched
        // pic1.png.
        App.request("/file/img/pic1.png");
        // A page the server fails for shows the failure notice instead of its list.
        assertTrue(screen.contains("加载失败"));
    }

    /** The new-message banner opens the unread messages; one opens the dynamic it is about. */
    @Test
    public void newMessagesOpenTheirDynamic() throws Exception {
        App.click(main, "2条新消息");
        Activity messages = App.next();
        App.waitFor(() -> App.screen(messages).contains("拍得真好"));
        // The unread messages are listed with businessType 1, the same business type the like
        // request sends.
        assertEquals("1", App.request("/msgManager/list").fields.get("businessType"));
        App.click(messages, "拍得真好");
        // Clicking a message asks for d1's info first; App.nextStarted then gives the class name
        // of the detail screen.
        assertEquals("d1", App.request("/dynamic/info").fields.get("dynamicId"));
        App.waitFor(() -> X5DynamicDetailActivity.class.getName().equals(App.nextStarted()));
    }

    /** A dynamic's menu forwards it to a circle: the circle is picked, and the forward carries the original. */
    @Test
    public void forwardsADynamicToACircle() throws Exception {
        App.tap(row("周末全家去爬山，天气真好！").findViewById(R.id.more_tv));
        // The more button opens a dialog; its tvTransmitToCircle item starts the circle picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTransmitToCircle).performClick();
        Activity circles = App.next();
        App.waitFor(() -> App.screen(circles).contains("读书会"));
        App.click(circles, "读书会");
        // Confirming the picked circle leads to a publish page, whose insert carries d1 as
        // originalId and the circle c1 as businessId.
        circles.findViewById(R.id.confirm_tv).performClick();
        App.idle();
        Activity publish = App.next();
        App.idle();
        ((EditText) publish.findViewById(R.id.content_et)).setText("推荐给书友");
        App.tap(publish.findViewById(R.id.publish_tv));
        String dynamic = App.request("/dynamic/insert").fields.get("dynamic");
        assertTrue(dynamic, dynamic.contains("\"originalId\":\"d1\"") && dynamic.contains("\"businessId\":\"c1\""));
    }

    /** A dynamic's menu shares it with a friend: the server is sent the dynamic for the friend picked. */
    @Test
    public void sharesADynamicWithAFriend() throws Exception {
        App.tap(row("周末全家去爬山，天气真好！").findViewById(R.id.more_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvContact).performClick();
        Activity contacts = App.next();
        App.waitFor(() -> App.screen(contacts).contains("小王"));
        ((View) App.find(contacts.getWindow().getDecorView(), "小王").getParent()).findViewById(R.id.checkBox).performClick();
        App.tap(contacts.findViewById(R.id.tvConfirmSelected));
        BackendStandIn.Request sent = App.request("/jiaChatShare/send");
        // sType 1 and an array holding only u2 show that one friend was picked; the message JSON
        // carries d1.
        assertEquals("1", sent.fields.get("sType"));
        assertEquals("[\"u2\"]", sent.fields.get("userIds"));
        assertTrue(sent.fields.get("message").contains("\"dynamicId\":\"d1\""));
        App.waitFor(contacts::isFinishing);
    }

    /** The play setting: a video row starts on its own when the list stops scrolling only with it on. */
    @Test
    public void videoAutoplaysOnlyWithThePlaySetting() throws Exception {
        // Gives every media source an empty MediaInfo so ShadowMediaPlayer accepts the video's
        // data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        RecyclerView list = main.findViewById(R.id.dynamic_rcv);
        StandardGSYVideoPlayer video = row("孩子的第一次钢琴演出").findViewById(R.id.video_player);
        // A one-pixel scroll that then stops lets the list check for autoplay; with the setting
        // off, the video must stay idle.
        list.smoothScrollBy(0, 1);
        App.idle();
        assertFalse(video.isInPlayingState());
        // Tapping sv_play on the play settings turns autoplay on, and the same scroll then starts
        // the video.
        App.tap(App.launch(PlaySettingActivity.class).findViewById(R.id.sv_play));
        list.smoothScrollBy(0, 1);
        App.idle();
        assertTrue(video.isInPlayingState());
    }

    @Test
    public void likeAndUnlikeReachTheServerAndShow() throws Exception {
        row("周末全家去爬山，天气真好！").findViewById(R.id.praise_num_tv).performClick();
        BackendStandIn.Request like = App.request("/dynamicLike/like");
        assertEquals("d1", like.fields.get("dynamicId"));
        assertEquals("1", like.fields.get("businessType"));
        // Both waits expect 4: 3 + 1 after liking d1, and 5 - 1 after unliking d2, which starts
        // liked.
        App.waitFor(() -> "4".equals(((TextView) row("周末全家去爬山，天气真好！").findViewById(R.id.praise_num_tv)).getText().toString()));

        row("孩子的第一次钢琴演出").findViewById(R.id.praise_num_tv).performClick();
        assertEquals("d2", App.request("/dynamicLike/unLike").fields.get("dynamicId"));
        App.waitFor(() -> "4".equals(((TextView) row("孩子的第一次钢琴演出").findViewById(R.id.praise_num_tv)).getText().toString()));
    }

    @Test
    public void pictureOpensThePager() throws Exception {
        RecyclerView pictures = row("周末全家去爬山，天气真好！").findViewById(R.id.pic_rcv);
        // Clicking the second picture opens the pager at item 1 of 2 and loads pic2.png.
        pictures.getChildAt(1).findViewById(R.id.pic_iv).performClick();
        PicturePagerActivity pager = (PicturePagerActivity) App.next();
        ViewPager vp = pager.findViewById(R.id.pic_vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        App.request("/file/img/pic2.png");
    }

    @Test
    public void pullToRefreshAndPullUpAskForPages() throws Exception {
        // Dragging down from y 10 through 60 to 500 at the top pulls to refresh and asks for page
        // 1. The refreshing text must go before the next drag, or the pull-up would not be
        // handled.
        assertEquals("1", afterDrag(10, 60, 500).fields.get("pageNum"));
        App.waitFor(() -> !App.screen(main).contains("正在刷新"));
        // Dragging up from 500 through 450 to 10 pulls up to load more and asks for page 2.
        assertEquals("2", afterDrag(500, 450, 10).fields.get("pageNum"));
    }

    /** The feed request the app makes after a finger drags the first page's list. */
    private BackendStandIn.Request afterDrag(float y0, float y1, float y2) throws Exception {
        java.util.List<BackendStandIn.Request> log = App.requests();
        // feedRequest searches only from this index, so feed requests made in setUp or an earlier
        // drag are not matched.
        int from = log.size();
        drag(y0, y1, y2);
        App.waitFor(() -> feedRequest(from) != null);
        return feedRequest(from);
    }

    /**
     * Returns the first feed-list request at or after from, or null while none has been made.
     */
    private static BackendStandIn.Request feedRequest(int from) {
        java.util.List<BackendStandIn.Request> log = App.requests();
        for (int i = from; i < log.size(); i++) {
            if (log.get(i).path.equals("/dynamic/allMyFamily/list/data")) return log.get(i);
        }
        return null;
    }

    /** A finger drags the first page's list from y0 over y1 to y2 and lets go. */
    private void drag(float y0, float y1, float y2) {
        ViewGroup refresh = main.findViewById(R.id.smartRefresh);
        long t = SystemClock.uptimeMillis();
        // The last y repeats so the up event lands where the last move ended. Events are 50 ms
        // apart at x 100; for afterDrag(10, 60, 500) they are down 10, move 60, move 500, up 500
        // at t, t+50, t+100, t+150.
        float[] ys = {y0, y1, y2, y2};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events go to the smartRefresh container rather than the list, so its pull gesture
            // handling sees them.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
    }
}
