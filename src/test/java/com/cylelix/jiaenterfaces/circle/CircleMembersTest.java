/*
 * Robolectric tests for the plain member list, its search screen, and the request to dissolve a
 * circle. The list and search screens are launched for room rm1 and polled until member names
 * appear. Each search is driven by setting the key and firing IME_ACTION_SEARCH on the field. The
 * dissolve tests check the posted circleId and reason, or that an empty reason posts nothing.
 * setUp keeps the server handle for that last check.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberActivity;
import com.cylelix.jiaenterfaces.circle.ui.CircleMemberSearchActivity;
import com.cylelix.jiaenterfaces.circle.ui.DissolveCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** A circle's members, and its manager dissolving it. */
@RunWith(RobolectricTestRunner.class)
public class CircleMembersTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    /** The member list shows the circle's members, and its search narrows them to the name typed. */
    @Test
    public void memberListShowsTheCircleMembers() throws Exception {
        CircleMemberActivity members = App.launch(CircleMemberActivity.class,
                new Intent(App.app(), CircleMemberActivity.class).putExtra("roomId", "rm1"));
        App.waitFor(() -> App.screen(members).contains("李四"));
        // The member list is loaded by the room id passed in, sent as rmId.
        assertEquals("rm1", App.request("/circle/rember/remberlist").fields.get("rmId"));

        App.tap(members.findViewById(R.id.search_iv));
        // App.next takes the search activity the icon started. It is kept as a plain Activity
        // because only its views are used.
        android.app.Activity search = App.next();
        // Both names show before any key is typed, so the search screen opens with the whole
        // member list.
        App.waitFor(() -> App.screen(search).contains("张三") && App.screen(search).contains("李四"));
        EditText key = search.findViewById(R.id.editKey);
        key.setText("李");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The disappearance of 张三 is how the test knows the filter ran, and 李四 must remain.
        App.waitFor(() -> !App.screen(search).contains("张三"));
        assertTrue(App.screen(search).contains("李四"));
    }

    /** A second search looks through all the members again, not only those the first one kept. */
    @Test
    public void aSecondSearchFindsMembersTheFirstLeftOut() throws Exception {
        CircleMemberSearchActivity search = App.launch(CircleMemberSearchActivity.class,
                new Intent(App.app(), CircleMemberSearchActivity.class).putExtra("roomId", "rm1"));
        App.waitFor(() -> App.screen(search).contains("张三"));
        EditText key = search.findViewById(R.id.editKey);
        key.setText("李");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        App.waitFor(() -> !App.screen(search).contains("张三"));
        key.setText("张");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The second search for 张 must bring 张三 back. It would fail if the search filtered the
        // list already narrowed by 李 instead of all the members.
        App.waitFor(() -> App.screen(search).contains("张三"));
    }

    private static DissolveCircleActivity dissolve() {
        return App.launch(DissolveCircleActivity.class, new Intent(App.app(), DissolveCircleActivity.class)
                .putExtra("circleId", "c1").putExtra("circleName", "读书会"));
    }

    @Test
    public void managerAsksToDissolveTheCircle() throws Exception {
        DissolveCircleActivity dissolve = dissolve();
        assertTrue(App.screen(dissolve).contains("读书会"));
        ((EditText) dissolve.findViewById(R.id.dissolve_reason_et)).setText("大家都毕业了");
        dissolve.findViewById(R.id.commit_tv).performClick();
        BackendStandIn.Request request = App.request("/circle/dissolve");
        assertEquals("c1", request.fields.get("circleId"));
        assertEquals("大家都毕业了", request.fields.get("applyReason"));
        App.waitFor(dissolve::isFinishing);
    }

    @Test
    public void dissolvingWithoutAReasonIsRefused() throws Exception {
        // The count is taken before launch, so any request the screen sends when it opens is
        // inside the range checked, and none of those may be a dissolve request.
        int before = server.requests().size();
        DissolveCircleActivity dissolve = dissolve();
        dissolve.findViewById(R.id.commit_tv).performClick();
        // The queued work runs before the toast and the log are checked.
        App.idle();
        assertTrue(ShadowToast.showedToast("请输入解散原因"));
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .noneMatch(r -> r.path.endsWith("/circle/dissolve")));
    }
}
