/*
 * Starts from the main page's publish button: the app asks for family f1's info and then opens
 * SelectFaceActivity, where a family is picked to reach PublishFaceActivity. opened launches the
 * screen the publish page started for a result, and answer returns its result. pickColumn chooses
 * the first column, permissionTab opens a visibility tab, and rowCheck finds a row's checkbox by
 * name. Each test publishes and reads the dynamic/insert request for the target family, who may
 * see the dynamic, and the mentions. opened only peeks while answer takes the entry, so each
 * opened screen must be answered once, in the order started.
 */
package com.cylelix.jiaenterfaces.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.ui.AddColumnsActivity;
import com.cylelix.jiaenterfaces.face.ui.ChooseFriendActivity;
import com.cylelix.jiaenterfaces.face.ui.DynamicViewPermissionActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.face.ui.SelectFaceActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The face a dynamic goes to (SelectFaceActivity), who may see it, and the friends it mentions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PublishTargetsTest {
    private SelectFaceActivity select;

    @Before
    public void setUp() throws Exception {
        App.server("face");
        App.loggedIn();
        shadowOf(App.app()).grantPermissions(PermissionConstant.LOCATION);
        MainActivity main = App.launch(MainActivity.class);
        App.tap(main.findViewById(R.id.imgPublish));
        assertEquals("f1", App.request("/family/get/info").fields.get("id"));
        // The select page starts only after the family info request, so the test waits for a
        // started activity before taking it.
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        select = (SelectFaceActivity) App.next();
        App.waitFor(() -> App.screen(select).contains("王家老乡会"));
    }

    /** Picks the family to publish to and goes on to the publish page. */
    private PublishFaceActivity publishTo(String family) throws Exception {
        // Clicking the family name selects it; confirm then starts the publish page.
        App.click(select, family);
        select.findViewById(R.id.confirm_tv).performClick();
        App.idle();
        return (PublishFaceActivity) App.next();
    }

    /** Launches the screen the page started for a result. */
    private static <T extends Activity> T opened(Activity from, Class<T> cls) {
        // peek leaves the entry for answer; the component check fails at once if the click started
        // some other screen.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return App.launch(cls, intent);
    }

    /** Hands the result of the screen back to the page, as the system does when it finishes. */
    private static void answer(Activity page, Activity screen) {
        // The screen must have finished, as it does after its confirm or pick, before its result
        // is handed back.
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        // receiveResult matches the started intent to its request code and delivers the screen's
        // result code and intent to the page.
        shadowOf(page).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        App.idle();
    }

    private static void pickColumn(PublishFaceActivity publish) {
        App.tap(publish.findViewById(R.id.columns_root_ll));
        AddColumnsActivity columns = opened(publish, AddColumnsActivity.class);
        // waitFor declares InterruptedException; it is wrapped because pickColumn declares no
        // checked exceptions.
        try {
            App.waitFor(() -> App.screen(columns).contains("#家庭生活#"));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ((RecyclerView) columns.findViewById(R.id.rcv)).getChildAt(0).performClick();
        columns.findViewById(R.id.confirm_tv).performClick();
        answer(publish, columns);
    }

    private static DynamicViewPermissionActivity permissionTab(PublishFaceActivity publish, int tab) {
        // family_tv opens the visibility page; in these tests tab 1 lists other families and tab 2
        // lists tag groups.
        App.tap(publish.findViewById(R.id.family_tv));
        DynamicViewPermissionActivity permission = opened(publish, DynamicViewPermissionActivity.class);
        ((EnhanceTabLayout) permission.findViewById(R.id.tabLayout)).getTabLayout().getTabAt(tab).view.performClick();
        App.idle();
        return permission;
    }

    /** The checkbox of the list row showing the name, on the page the pager shows. */
    private static CheckBox rowCheck(DynamicViewPermissionActivity permission, String name) {
        androidx.viewpager.widget.ViewPager pager = permission.findViewById(R.id.viewPager);
        // Every page the ViewPager has attached is searched, and only shown names count, so a row
        // with the same name on an off-screen page is skipped.
        for (int p = 0; p < pager.getChildCount(); p++) {
            RecyclerView rows = pager.getChildAt(p).findViewById(R.id.recyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.tvName);
                if (text != null && text.isShown() && text.getText().toString().equals(name)) {
                    return rows.getChildAt(i).findViewById(R.id.checkBox);
                }
            }
        }
        throw new AssertionError("no row shows " + name);
    }

    @Test
    public void publishesToTheChosenFamilyForTheFamiliesChosen() throws Exception {
        PublishFaceActivity publish = publishTo("王家老乡会");
        ((EditText) publish.findViewById(R.id.content_et)).setText("下月聚餐");
        pickColumn(publish);

        DynamicViewPermissionActivity permission = permissionTab(publish, 1);
        // The other-families request names f2, the family being published to.
        assertEquals("f2", App.request("/family/list/other").fields.get("familyId"));
        App.waitFor(() -> App.screen(permission).contains("李家"));
        rowCheck(permission, "李家").performClick();
        permission.findViewById(R.id.tvConfirm).performClick();
        answer(publish, permission);
        // After the pick, family_tv shows the chosen family's name.
        assertEquals("李家", ((TextView) publish.findViewById(R.id.family_tv)).getText().toString());

        App.tap(publish.findViewById(R.id.publish_tv));
        BackendStandIn.Request sent = App.request("/dynamic/insert");
        // businessId f2 is the family published to; authority type 2 with groupSetId f3 is the
        // family allowed to see it.
        assertTrue(sent.fields.get("dynamic").contains("\"businessId\":\"f2\""));
        assertTrue(sent.fields.get("authorityType").contains("\"type\":2"));
        assertTrue(sent.fields.get("authorityType").contains("\"groupSetId\":\"f3\""));
    }

    @Test
    public void confirmingNoFamilyIsRefused() throws Exception {
        select.findViewById(R.id.confirm_tv).performClick();
        App.idle();
        // With no family picked, confirm toasts the prompt and starts no screen.
        assertTrue(ShadowToast.showedToast("请选择家脸"));
        assertNull(App.nextStarted());
    }

    @Test
    public void tagGroupChoiceSendsTheGroupTicked() throws Exception {
        PublishFaceActivity publish = publishTo("张家");
        DynamicViewPermissionActivity permission = permissionTab(publish, 2);
        App.waitFor(() -> App.screen(permission).contains("老同学"));
        // The list starts with the contact picker's row, above the groups: the second group is t2.
        rowCheck(permission, "老同学").performClick();
        permission.findViewById(R.id.tvConfirm).performClick();
        answer(publish, permission);
        assertEquals("老同学", ((TextView) publish.findViewById(R.id.family_tv)).getText().toString());
        ((EditText) publish.findViewById(R.id.content_et)).setText("周末聚");
        pickColumn(publish);
        App.tap(publish.findViewById(R.id.publish_tv));
        String authority = App.request("/dynamic/insert").fields.get("authorityType");
        // The tag group choice is sent as authority type 4 with the ticked group's id t2.
        assertTrue(authority.contains("\"type\":4") && authority.contains("\"groupSetId\":\"t2\""));
    }

    @Test
    public void friendChosenWithAtIsMentioned() throws Exception {
        PublishFaceActivity publish = publishTo("张家");
        ((EditText) publish.findViewById(R.id.content_et)).setText("生日快乐");
        App.tap(publish.findViewById(R.id.at_iv));
        ChooseFriendActivity friends = opened(publish, ChooseFriendActivity.class);
        App.waitFor(() -> App.screen(friends).contains("老李"));
        // The list shows 老李, but the content gains "@李四", and the insert's mentionUserJson carries
        // u2.
        App.click(friends, "老李");
        answer(publish, friends);
        assertTrue(((EditText) publish.findViewById(R.id.content_et)).getText().toString().contains("@李四"));
        pickColumn(publish);
        App.tap(publish.findViewById(R.id.publish_tv));
        assertTrue(App.request("/dynamic/insert").fields.get("mentionUserJson").contains("\"userId\":\"u2\""));
    }
}
