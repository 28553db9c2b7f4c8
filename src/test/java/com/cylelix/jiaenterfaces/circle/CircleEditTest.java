/*
 * Robolectric tests for editing a circle. edit() walks from the basic info screen to the edit
 * screen, and each test then checks either what is posted to /circle/edit or that nothing is.
 * setUp keeps the server handle so that the refusal test can compare the request log before and
 * after its tap.
 */
package com.cylelix.jiaenterfaces.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.ui.CircleBasicInfoActivity;
import com.cylelix.jiaenterfaces.circle.ui.EditCircleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** A circle's basic info, and editing it. */
@RunWith(RobolectricTestRunner.class)
public class CircleEditTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("circle");
        App.loggedIn();
    }

    /** The manager opens the circle's basic info, then its edit screen, with the circle types loaded. */
    private static EditCircleActivity edit() throws Exception {
        Intent intent = new Intent(App.app(), CircleBasicInfoActivity.class).putExtra("circleId", "c1").putExtra("isJoin", "1");
        CircleBasicInfoActivity info = App.launch(CircleBasicInfoActivity.class, intent);
        // Waiting for the circle's description text means the basic info has loaded before its
        // edit row is tapped.
        App.waitFor(() -> App.screen(info).contains("一起读书"));
        info.findViewById(R.id.edit_circle_rl).performClick();
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        EditCircleActivity edit = (EditCircleActivity) App.next();
        // A circle type label on screen shows that the type list has loaded before the caller
        // touches the form.
        App.waitFor(() -> App.screen(edit).contains("亲子"));
        return edit;
    }

    @Test
    public void managerEditsTheCircle() throws Exception {
        EditCircleActivity edit = edit();
        // The name field opens filled with the current name, 读书会. After editing, the save sends
        // the new name together with the unchanged id c1.
        assertEquals("读书会", ((EditText) edit.findViewById(R.id.editCircleName)).getText().toString());
        ((EditText) edit.findViewById(R.id.editCircleName)).setText("夜读会");
        edit.findViewById(R.id.tvConfirm).performClick();
        BackendStandIn.Request save = App.request("/circle/edit");
        assertEquals("c1", save.fields.get("id"));
        assertEquals("夜读会", save.fields.get("name"));
        App.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        EditCircleActivity edit = edit();
        // The count is taken after edit(), so requests made while the two screens load are left
        // out of the range checked for /circle/edit.
        int before = server.requests().size();
        ((EditText) edit.findViewById(R.id.editCircleName)).setText("");
        edit.findViewById(R.id.tvConfirm).performClick();
        // The queued work runs before the toast check, so the toast for an empty name has already
        // been shown or will never be shown.
        App.idle();
        assertTrue(ShadowToast.showedToast("请输入圈子名称"));
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .noneMatch(r -> r.path.endsWith("/circle/edit")));
    }
}
