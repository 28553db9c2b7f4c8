/*
 * Robolectric tests that open the circle screens against the server chosen by App.server("circle")
 * and check two things: what appears on screen and which form fields reach the server. Before each
 * test, setUp selects that server and logs a user in. The helpers circle() and thoughts() launch a
 * screen with fixed extras, and started() returns the next activity the app starts. Assertions
 * read the posted fields through App.request. The refusal test counts the request log before it
 * launches the screen and checks only the requests that come after that point.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.circle.ui.CreateTopicActivity;
import com.cylelix.jiaenterfaces.circle.ui.WriteThoughtsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.BackendStandIn;

/** A circle's dynamics and topics, creating a topic and writing a thought. */
@RunWith(RobolectricTestRunner.class)
public class CircleDynamicTest {

    @Before
    public void setUp() throws Exception {
        // Both calls come before any launch, so each test's activities see the selected server and
        // a logged-in user from their first request.
        App.server("circle");
        App.loggedIn();
    }

    private static CircleDynamicActivity circle() throws Exception {
        Intent intent = new Intent(App.app(), CircleDynamicActivity.class)
                .putExtra("cycleId", "c1").putExtra("cycleName", "读书会");
        CircleDynamicActivity activity = App.launch(CircleDynamicActivity.class, intent);
        // The dynamic's text and the topic's participant count must both show before the helper
        // returns. That way the dynamics list and the topic list have both rendered before a test
        // reads the screen or taps a view.
        App.waitFor(() -> App.screen(activity).contains("今天读完了一本好书") && App.screen(activity).contains("3人参与"));
        return activity;
    }

    @Test
    public void circleShowsItsDynamicsAndTopics() throws Exception {
        CircleDynamicActivity activity = circle();
        String screen = App.screen(activity);
        assertTrue(screen, screen.contains("成员：3"));
        assertTrue(screen, screen.contains("最爱的一本书"));
        // The dynamics list request must carry the id passed in the cycleId extra, c1 here, as its
        // circleId field.
        assertEquals("c1", App.request("/dynamic/circle/list/data").fields.get("circleId"));
    }

    /** A circle link that gives only the circle's id opens that circle. */
    @Test
    public void circleLinkWithoutANameOpensTheCircle() throws Exception {
        CircleDynamicActivity activity = App.launch(CircleDynamicActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("circle://detail?circleId=c1"), App.app(), CircleDynamicActivity.class));
        App.waitFor(() -> App.screen(activity).contains("今天读完了一本好书"));
    }

    @Test
    public void createTopicReachesTheServer() throws Exception {
        CircleDynamicActivity circle = circle();
        circle.findViewById(R.id.create_topic_cv).performClick();
        CreateTopicActivity create = (CreateTopicActivity) started();
        ((EditText) create.findViewById(R.id.editCircleName)).setText("新话题");
        // Creating a topic takes three taps: the first 下一步 leaves the name step, the second leaves
        // the cover step, and 完成 sends the save.
        App.click(create.getWindow().getDecorView(), "下一步");

        create.findViewById(R.id.imgCircleAvatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery).performClick();
        File png = new File(create.getCacheDir(), "cover.png");
        // Any valid PNG can serve as the picked gallery image; an 8x8 RGB image keeps the file
        // small.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The gallery option starts an activity for a result. The test answers that same intent
        // with RESULT_OK and the file URI, which is how a picker would reply.
        Intent pick = shadowOf(create).peekNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        App.click(create.getWindow().getDecorView(), "下一步");

        ((EditText) create.findViewById(R.id.editCircleDesc)).setText("说说你最爱的书");
        App.click(create.getWindow().getDecorView(), "完成");
        BackendStandIn.Request save = App.request("/towntalk/saveOrEdit");
        assertEquals("新话题", save.fields.get("name"));
        assertEquals("c1", save.fields.get("circleId"));
        // The url field holds topic/cover.jpg, not the local name cover.png. The save therefore
        // carries a server path for the cover rather than the picked file.
        assertEquals("topic/cover.jpg", save.fields.get("url"));
        assertEquals("说说你最爱的书", save.fields.get("introduction"));
        App.waitFor(create::isFinishing);
        assertTrue(ShadowToast.showedToast("话题创建成功"));
    }

    private static WriteThoughtsActivity thoughts() {
        Intent intent = new Intent(App.app(), WriteThoughtsActivity.class)
                .putExtra("towntalkId", "tp1").putExtra("title", "最爱的一本书");
        return App.launch(WriteThoughtsActivity.class, intent);
    }

    @Test
    public void writeThoughtReachesTheServer() throws Exception {
        WriteThoughtsActivity write = thoughts();
        assertTrue(App.screen(write).contains("最爱的一本书"));
        ((EditText) write.findViewById(R.id.content_et)).setText("百年孤独");
        write.findViewById(R.id.publish_tv).performClick();
        BackendStandIn.Request save = App.request("/towntalk/comment/save");
        assertEquals("tp1", save.fields.get("towntalkId"));
        assertEquals("百年孤独", save.fields.get("content"));
        // With no pictures attached, the pictures field is sent as an empty JSON array rather than
        // left out.
        assertEquals("[]", save.fields.get("pictures"));
        App.waitFor(write::isFinishing);
        // RESULT_OK is the result the screen gives back to an activity that started it for a
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
    }

    @Test
    public void emptyThoughtIsRefused() throws Exception {
        BackendStandIn server = App.server("circle");
        // The log size is taken before thoughts() launches. Any request the screen sends when it
        // opens therefore falls inside the range checked, and none of those requests may be a
        // comment save.
        int before = server.requests().size();
        WriteThoughtsActivity write = thoughts();
        write.findViewById(R.id.publish_tv).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast("请输入内容"));
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .noneMatch(r -> r.path.endsWith("/towntalk/comment/save")));
    }

    private static Activity started() throws Exception {
        // The test polls until the application has a started activity queued, then App.next
        // returns it as the activity the caller casts and drives.
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        return App.next();
    }
}
