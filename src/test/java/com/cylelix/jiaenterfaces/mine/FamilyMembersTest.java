package com.cylelix.jiaenterfaces.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.EditFamilyInfoActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.EditMemberActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyDynamicListActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyLikeActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyMemberManageActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.FamilyValueRecordActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFamilyMemberActivity;

import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendStandIn;

/** A family's page: its members, managing and inviting them, editing the family's info. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembersTest {
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("mine");
        App.loggedIn();
    }

    /** The family's page, once the server has answered. */
    private static FamilyDynamicListActivity familyPage() throws Exception {
        Intent intent = new Intent(App.app(), FamilyDynamicListActivity.class).putExtra("familyId", "f1");
        FamilyDynamicListActivity page = App.launch(FamilyDynamicListActivity.class, intent);
        // The members and the family (which the invitation needs) come in separate answers.
        App.waitFor(() -> App.screen(page).contains("全部家庭成员(2)") && App.screen(page).contains("温馨小家"));
        return page;
    }

    /** The host manages the members from the family's page: renames one, deletes another. */
    @Test
    public void manageMembers() throws Exception {
        FamilyDynamicListActivity page = familyPage();
        App.tap(page.findViewById(R.id.imgMemberManage));
        FamilyMemberManageActivity manage = (FamilyMemberManageActivity) App.next();
        App.waitFor(() -> App.screen(manage).contains("李四"));
        RecyclerView rcv = manage.findViewById(R.id.recyclerFamilyMembers);
        assertEquals(View.GONE, rcv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDelete).getVisibility());

        rcv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgEdit).performClick();
        EditMemberActivity edit = (EditMemberActivity) App.next();
        EditText call = edit.findViewById(R.id.editCall);
        assertEquals("妈妈", call.getText().toString());
        call.setText("姥姥");
        App.tap(edit.findViewById(R.id.tvConfirm));
        BackendStandIn.Request sent = App.request("/family/member/update");
        assertEquals("m2", sent.fields.get("id"));
        assertEquals("姥姥", sent.fields.get("nick"));
        App.waitFor(edit::isFinishing);

        rcv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDelete).performClick();
        App.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertEquals("m2", App.request("/family/member/delete").fields.get("id"));
        App.waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/family/member/list")).count() == 3);
    }

    /** Inviting fetches the family's link, and inviting from the app offers contacts less the members. */
    @Test
    public void inviteMember() throws Exception {
        FamilyDynamicListActivity page = familyPage();
        App.tap(page.findViewById(R.id.tvInviteMember));
        assertEquals("f1", App.request("/invitation/url/get").fields.get("familyId"));
        App.waitFor(() -> shadowOf(App.app()).peekNextStartedActivity() != null);
        InviteFamilyMemberActivity invite = (InviteFamilyMemberActivity) App.next();
        App.tap(invite.findViewById(R.id.app_invite_ll));
        Intent contacts = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contacts.getComponent().getClassName());
        ArrayList<FriendBean> fixed = contacts.getParcelableArrayListExtra("fixedUsers");
        assertEquals("u2", fixed.get(1).getUserId());
    }

    /** The host edits the family's info: its hobbies are picked on their own screen and sent with the rest. */
    @Test
    public void editFamilyInfoWithHobbies() throws Exception {
        FamilyDynamicListActivity page = familyPage();
        App.tap(((ViewGroup) page.findViewById(R.id.titleView)).getChildAt(2));
        EditFamilyInfoActivity edit = (EditFamilyInfoActivity) App.next();
        App.waitFor(() -> App.screen(edit).contains("浙江  杭州"));
        App.tap(edit.findViewById(R.id.family_like_root_Ll));
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        FamilyLikeActivity likes = (FamilyLikeActivity) App.next();
        App.waitFor(() -> App.screen(likes).contains("旅行"));
        App.click(likes, "旅行");
        ((ViewGroup) likes.findViewById(R.id.titleView)).getChildAt(3).performClick();
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(likes).getResultIntent());
        assertTrue(App.screen(edit).contains("旅行"));

        App.tap(edit.findViewById(R.id.confirm_tv));
        BackendStandIn.Request sent = App.request("/family/update");
        assertEquals("张家", sent.fields.get("name"));
        assertEquals("c1", sent.fields.get("cityId"));
        assertEquals("l1,l2", sent.fields.get("likeStr"));
        App.waitFor(edit::isFinishing);
    }

    /**
     * The family value record draws each kind of value on the radar chart as its share of the full score (a
     * negative total at the centre), shows what is left to complete, and a manager is sent to complete it.
     */
    @Test
    public void familyValueRadarChart() throws Exception {
        FamilyValueRecordActivity record = App.launch(FamilyValueRecordActivity.class);
        App.waitFor(() -> App.screen(record).contains("当前家庭值：120") && App.screen(record).contains("家庭成员有违规行为")
                && App.screen(record).contains("去完成"));
        assertEquals("f1", App.request("/family/value/type/total").fields.get("familyId"));
        RadarChart chart = record.findViewById(R.id.radarView);
        Field data = RadarChart.class.getDeclaredField("data");
        data.setAccessible(true);
        IRadarDataSet values = ((RadarData) data.get(chart)).getDataSets().get(0);
        float[] shown = new float[values.getEntryCount()];
        for (int i = 0; i < shown.length; i++) shown[i] = values.getEntryForIndex(i).getValue();
        assertArrayEquals(new float[] {50, 0, 10, 0, 100}, shown, 0.01f);
        assertEquals("印象值", chart.getXAxis().getValueFormatter().getFormattedValue(5));
        App.tap(record.findViewById(R.id.tvCompleteUploadLogo));
        assertEquals(EditFamilyInfoActivity.class.getName(), App.nextStarted());

        ((TabLayout) record.findViewById(R.id.tabFamilyRecord)).getTabAt(1).view.performClick();
        App.idle();
        String records = App.screen(record);
        assertTrue(records, records.contains("发布动态") && records.contains("+5") && !records.contains("去完成"));
    }
}
