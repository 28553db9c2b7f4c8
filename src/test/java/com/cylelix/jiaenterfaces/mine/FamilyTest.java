package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.CreateFamilyActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyCreateSuccessActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyLevelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The user's families: the list, creating one, its members, level and dynamics. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("mine");
        App.loggedIn();
    }

    /** My families are listed; a new family with a name and a city is created and its success screen opens. */
    @Test
    public void listAndCreateFamily() throws Exception {
        MainActivity main = MineTest.mineTab();
        main.findViewById(R.id.my_family_rl).performClick();
        Activity families = App.next();
        App.waitFor(() -> App.screen(families).contains("李家") && App.screen(families).contains("张家"));
        RecyclerView rcv = families.findViewById(R.id.rcv);
        int create = rcv.getAdapter().getItemCount() - 1;
        rcv.scrollToPosition(create);
        App.idle();
        rcv.findViewHolderForAdapterPosition(create).itemView.performClick();
        CreateFamilyActivity form = (CreateFamilyActivity) App.next();

        ((EditText) form.findViewById(R.id.editName)).setText("王家");
        form.findViewById(R.id.tvArea).performClick();
        App.request("/region/list/region");
        App.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(App.screen(form).contains("浙江  杭州"));
        form.findViewById(R.id.tvCreate).performClick();
        BackendStandIn.Request sent = App.request("/family/create");
        assertEquals("王家", sent.fields.get("name"));
        assertEquals("c1", sent.fields.get("cityId"));
        App.waitFor(() -> FamilyCreateSuccessActivity.class.getName().equals(App.nextStarted()));
    }

    /** A family without a city is refused before anything is sent. */
    @Test
    public void familyWithoutCityIsRefused() throws Exception {
        int before = server.requests().size();
        CreateFamilyActivity create = App.launch(CreateFamilyActivity.class);
        ((EditText) create.findViewById(R.id.editName)).setText("王家");
        create.findViewById(R.id.tvCreate).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast(create.getString(R.string.text_select_province_city)));
        assertTrue(server.requests().stream().skip(before).noneMatch(r -> r.path.endsWith("/family/create")));
    }

    /**
     * The family level screen shows the level the server gives. It is started but not shown: under Robolectric
     * no view is drawn, and the ring's layout listener waits for a drawn height, so layout passes never end.
     */
    @Test
    public void familyLevelShowsLevel() throws Exception {
        Intent intent = new Intent(App.app(), FamilyLevelActivity.class).putExtra("familyId", "f1");
        FamilyLevelActivity level = Robolectric.buildActivity(FamilyLevelActivity.class, intent).create().start().resume().get();
        App.waitFor(() -> App.screen(level).contains("评估时间"));
        assertEquals("f1", App.request("/family/value/level").fields.get("familyId"));
        assertTrue(App.screen(level), App.screen(level).contains("青铜家"));
    }
}
