package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.login.ui.LoginActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.SettingActivity;
import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** The mine tab and the screens it opens: the user, the family, personal info and the settings. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("mine");
        App.loggedIn();
    }

    @After
    public void tearDown() {
        System.clearProperty("jia.server.2");
    }

    /** The main screen with the mine tab chosen, once the server has answered. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        App.waitFor(() -> App.screen(main).contains("积分"));
        return main;
    }

    /** The mine tab shows the user, the family's level and points; a new nickname is sent and shown. */
    @Test
    public void mineTabShowsUserAndFamilyAndEditsNickname() throws Exception {
        MainActivity main = mineTab();
        // The user, the family and the points come in separate answers.
        App.waitFor(() -> {
            String screen = App.screen(main);
            return screen.contains("张三") && screen.contains("张家") && screen.contains("青铜家： 120")
                    && screen.contains("120 积分");
        });

        main.findViewById(R.id.portrait_iv).performClick();
        UpdatePersonalInfoActivity info = (UpdatePersonalInfoActivity) App.next();
        App.waitFor(() -> App.screen(info).contains("(张三)"));
        info.findViewById(R.id.tvName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editNewName)).setText("李四");
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("李四", App.request("/jia/user/update").fields.get("nickName"));
        App.waitFor(() -> App.screen(info).contains("李四"));
    }

    /** Switching the family from the mine tab's list tells the server and loads the new family's info. */
    @Test
    public void switchesTheFamily() throws Exception {
        MainActivity main = mineTab();
        App.request("/family/list/");
        App.tap(main.findViewById(R.id.switch_family_tv));
        Dialog families = ShadowDialog.getLatestDialog();
        App.waitFor(() -> App.texts(families.getWindow().getDecorView()).contains("李家"));
        App.click(families.getWindow().getDecorView(), "李家");
        assertEquals("f2", App.request("/family/change").fields.get("familyId"));
        App.waitFor(() -> App.requests().stream().anyMatch(r -> r.path.equals("/family/get/info") && "f2".equals(r.fields.get("id"))));
    }

    /** Switching the environment rebuilds the client on the new server and logs out to the login screen. */
    @Test
    public void settingsSwitchEnvironmentAndLogOut() throws Exception {
        BackendStandIn env2 = BackendStandIn.start(new java.io.File(App.DATA, "mine/env2"));
        System.setProperty(BackendStandIn.SETTING, server.baseUrl());
        System.setProperty("jia.server.2", env2.baseUrl());
        MainActivity main = mineTab();
        main.findViewById(R.id.setting_rl).performClick();
        Activity setting = App.next();
        assertTrue(setting instanceof SettingActivity);
        setting.findViewById(R.id.tvEnvironment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCamera).performClick();
        App.waitFor(() -> LoginActivity.class.getName().equals(App.nextStarted()));
        assertEquals(1, env2.requests().size());
        assertEquals("/u/logout", env2.requests().get(0).path);
        env2.stop();
    }
}
