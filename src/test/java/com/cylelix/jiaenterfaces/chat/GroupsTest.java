/*
 * Each test starts logged in against the chat backend, drives one group screen, and checks what it
 * renders and the requests it sends, read back by path. Screens pass their data in Intent extras
 * ("data", "members", "selects"), which the tests build themselves or read through Robolectric's
 * shadows. The QR test links two flows: the code image is decoded back to text and handed to
 * Utils.scanResult under a second user id. The group list and the leave flow read conversations
 * seeded through ConversationsTest.receive, so those messages are delivered before the screens
 * launch.
 */
package com.cylelix.jiaenterfaces.chat;

import static com.cylelix.jiaenterfaces.chat.ChatTest.find;
import static com.cylelix.jiaenterfaces.chat.ChatTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupCodeBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.CreateGroupActivity;
import com.cylelix.jiaenterfaces.chat.ui.GroupDetailActivity;
import com.cylelix.jiaenterfaces.chat.ui.GroupListActivity;
import com.cylelix.jiaenterfaces.chat.ui.GroupListFragment;
import com.cylelix.jiaenterfaces.chat.ui.GroupsActivity;
import com.cylelix.jiaenterfaces.chat.ui.JoinGroupActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import standin.BackendStandIn;

/** Creating a group, the group lists, a group's details, its QR code and joining by it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class GroupsTest {
    private BackendStandIn server;
    /**
     * An empty temporary folder; groupDetailWhoseInfoFailedIgnoresTapsOnIt points App.server at it
     * so the group info cannot load.
     */
    @Rule
    public TemporaryFolder empty = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = App.server("chat");
        App.loggedIn();
    }

    /**
     * Builds a FriendBean with only the id and nick name set, the two fields the group flows here
     * read.
     */
    static FriendBean friend(String id, String name) {
        FriendBean friend = new FriendBean();
        friend.setUserId(id);
        friend.setNickName(name);
        return friend;
    }

    /** The chat tab's add menu starts a group: the friends picked go on to the group's creation. */
    @Test
    public void chatTabAddMenuStartsAGroupWithTheFriendsPicked() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.tab_chat).performClick();
        // idle lets the chat tab finish its pending work before the add button is tapped.
        App.idle();
        App.tap(main.findViewById(R.id.imgAdd));
        // The add menu is a popup window, so its views are reached through the latest popup
        // recorded by the application's shadow.
        android.view.View menu = shadowOf(App.app()).getLatestPopupWindow().getContentView();
        App.tap(menu.findViewById(R.id.tvCreateGroup));
        // Creating a group first starts ContactActivity for a result, so that friends can be
        // picked.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ContactActivity.class.getName(), pick.getComponent().getClassName());

        ArrayList<FriendBean> picked = new ArrayList<>();
        picked.add(friend("u2", "王五"));
        // The pick comes back as RESULT_OK with the friends under "data"; the main screen must
        // then start CreateGroupActivity with them under "members".
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        App.idle();
        Intent create = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        ArrayList<FriendBean> members = create.getParcelableArrayListExtra("members");
        assertEquals("u2", members.get(0).getUserId());
    }

    @Test
    public void createGroupSendsNameAndMembersThenOpensTheGroupChat() throws Exception {
        ArrayList<FriendBean> members = new ArrayList<>();
        members.add(friend("u2", "王五"));
        members.add(friend("u4", "陈七"));
        CreateGroupActivity create = App.launch(CreateGroupActivity.class,
                new Intent(App.app(), CreateGroupActivity.class).putParcelableArrayListExtra("members", members));
        ((EditText) create.findViewById(R.id.editGroupName)).setText("读书会");
        create.findViewById(R.id.tvCreateGroup).performClick();
        BackendStandIn.Request request = App.request("/jiaChatRoom/create");
        assertEquals("读书会", request.fields.get("name"));
        // userIds keeps the order of the members extra, u2 then u4, and is sent as the text of a
        // JSON array.
        assertEquals("[\"u2\",\"u4\"]", request.fields.get("userIds"));

        // A CheckDialog appears once the group has been created, and its ok button is what leads
        // on to the chat.
        App.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CheckDialog && d.isShowing()));
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CheckDialog).findFirst().get()
                .findViewById(R.id.tv_dialog_ok).performClick();
        App.idle();
        // The chat's data Uri must name g9; that id is not in the create request, so it comes from
        // the create reply.
        Activity chat = App.nextResolved();
        assertEquals("ChatActivity", chat.getClass().getSimpleName());
        assertTrue(chat.getIntent().getData().toString(), chat.getIntent().getData().toString().contains("targetId=g9"));
        assertTrue(create.isFinishing());
    }

    @Test
    public void createGroupRefusesAnEmptyName() throws Exception {
        // An empty member list is passed and no name is typed; the toast text_input_groupd_name
        // must show and no path ending in /create may be requested.
        CreateGroupActivity create = App.launch(CreateGroupActivity.class, new Intent(App.app(), CreateGroupActivity.class)
                .putParcelableArrayListExtra("members", new ArrayList<FriendBean>()));
        create.findViewById(R.id.tvCreateGroup).performClick();
        App.idle();
        assertTrue(ShadowToast.showedToast(create.getString(R.string.text_input_groupd_name)));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/create")));
    }

    @Test
    public void groupsListShowsTheServersGroupsAndReturnsTheSelected() throws Exception {
        // r2 is passed in as already selected, so the count reads 已选择(1) before any click.
        GroupData.SimpleGroupBean before = new GroupData.SimpleGroupBean();
        before.setId("r2");
        ArrayList<GroupData.SimpleGroupBean> selects = new ArrayList<>();
        selects.add(before);
        GroupsActivity groups = App.launch(GroupsActivity.class, new Intent(App.app(), GroupsActivity.class)
                .putExtra("type", GroupListFragment.TYPE_NORMAL_GROUP).putExtra("mode", 2)
                .putParcelableArrayListExtra("selects", selects));
        // TYPE_NORMAL_GROUP reaches the list request as type "1".
        assertEquals("1", App.request("/jiaChatRoom/list").fields.get("type"));
        App.waitFor(() -> App.screen(groups).contains("跑步群") && App.screen(groups).contains("已选择(1)"));

        ((CheckBox) ((android.view.View) find(groups.getWindow().getDecorView(), "读书会").getParent()).findViewById(R.id.checkBox)).performClick();
        App.idle();
        assertTrue(App.screen(groups).contains("已选择(2)"));
        groups.findViewById(R.id.tvConfirm).performClick();
        App.idle();
        assertTrue(groups.isFinishing());
        ArrayList<GroupData.SimpleGroupBean> result = shadowOf(groups).getResultIntent().getParcelableArrayListExtra("selects");
        // The result holds the preselected r2 plus the newly checked 读书会, which makes 2 entries.
        assertEquals(2, result.size());
    }

    @Test
    public void groupListShowsTheGroupConversationsAndOpensOne() throws Exception {
        ConversationsTest.receive(Conversation.ConversationType.GROUP, "g1", "u2", TextMessage.obtain("今晚读第三章"));
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u4", "u4", TextMessage.obtain("在吗"));
        // The title 读书会 is set for g1 so that the list can show the group by name; the private
        // chat from u4 is seeded alongside it.
        io.rong.imlib.RongIMClient.getInstance().setConversationTitle(true, "g1", "读书会");
        GroupListActivity list = App.launch(GroupListActivity.class);
        assertTrue(App.screen(list).contains("读书会"));
        assertFalse(App.screen(list).contains("阿陈"));
        tap(find(list.getWindow().getDecorView(), "读书会"));
        assertTrue(App.nextResolved().getIntent().getData().toString().contains("targetId=g1"));
    }

    @Test
    public void groupDetailShowsTheGroupAndItsCodeJoinsAnotherUser() throws Exception {
        GroupDetailActivity detail = App.launch(GroupDetailActivity.class,
                new Intent(App.app(), GroupDetailActivity.class).putExtra(GroupDetailActivity.GROUP_ID, "g1"));
        // The info request carries the group id under rmId.
        assertEquals("g1", App.request("/jiaChatRoom/info").fields.get("rmId"));
        App.waitFor(() -> App.screen(detail).contains("周六下午三点见"));
        String screen = App.screen(detail);
        // The title shows the group name followed by its member count in parentheses, 2 here.
        assertTrue(screen, screen.contains("读书会(2)"));
        // Member names are shown one per line, 小王 before 阿陈.
        assertTrue(screen, screen.contains("小王\n阿陈"));
        assertTrue(screen, screen.contains(detail.getString(R.string.text_exit_chat)));

        tap(detail.findViewById(R.id.imgGroupQRCode));
        Activity code = App.next();
        assertEquals("GroupCodeActivity", code.getClass().getSimpleName());
        ImageView qr = code.findViewById(R.id.code_iv);
        // The QR bitmap is set after the screen opens, so the test waits until the image holds a
        // BitmapDrawable.
        App.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        String scanned = QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // The decoded text must start with GINGroupQRCode: and carry JSON naming groupId g1.
        assertTrue(scanned, scanned.startsWith("GINGroupQRCode:") && scanned.contains("\"groupId\":\"g1\""));

        // Another user scans the code: the join screen asks the server to add them.
        App.loggedIn();
        // Setting userId to u7 switches the current user before the code is handled, so the join
        // screen acts for that user.
        com.cylelix.jiaenterfaces.utils.cache.SPUtils.share().put("userId", "u7");
        // scanResult is given the decoded text directly, the way a scan result would arrive, and
        // must start JoinGroupActivity.
        Utils.scanResult(code, scanned, null);
        Activity join = App.next();
        assertEquals("JoinGroupActivity", join.getClass().getSimpleName());
        assertTrue(App.screen(join).contains("读书会"));
        join.findViewById(R.id.confirm_tv).performClick();
        BackendStandIn.Request add = App.request("/jiaChatRoom/addMember");
        // Joining adds only the current user, u7, to rmId g1.
        assertEquals("[\"u7\"]", add.fields.get("userIds"));
        assertEquals("g1", add.fields.get("rmId"));
    }

    @Test
    public void aMemberScanningTheCodeEntersTheChatInsteadOfJoining() throws Exception {
        // With u2 as the current user, the join screen offers 进入群聊; confirming opens the g1 chat
        // and sends no /addMember request.
        com.cylelix.jiaenterfaces.utils.cache.SPUtils.share().put("userId", "u2");
        GroupCodeBean code = new GroupCodeBean();
        code.setGroupId("g1");
        code.setGroupName("读书会");
        Activity join = App.launch(JoinGroupActivity.class, new Intent(App.app(), JoinGroupActivity.class).putExtra("groupCodeBean", code));
        App.waitFor(() -> App.screen(join).contains("进入群聊"));
        join.findViewById(R.id.confirm_tv).performClick();
        assertTrue(App.nextResolved().getIntent().getData().toString().contains("targetId=g1"));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/addMember")));
    }

    @Test
    public void aMemberLeavesTheGroup() throws Exception {
        // A g1 conversation is seeded first so the test can see that leaving removes it from the
        // IM store.
        ConversationsTest.receive(Conversation.ConversationType.GROUP, "g1", "u2", TextMessage.obtain("欢迎"));
        GroupDetailActivity detail = App.launch(GroupDetailActivity.class,
                new Intent(App.app(), GroupDetailActivity.class).putExtra(GroupDetailActivity.GROUP_ID, "g1"));
        App.waitFor(() -> App.screen(detail).contains("读书会(2)"));
        detail.findViewById(R.id.tvExitChat).performClick();
        BackendStandIn.Request exit = App.request("/jiaChatRoom/dissolveGroup");
        // Leaving sends dissolveGroup with type "1", after which the screen finishes with
        // RESULT_OK.
        assertEquals("1", exit.fields.get("type"));
        App.waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The group conversation list must be empty once the group has been left.
        assertTrue(io.rong.imlib.RongIMClient.getInstance().getConversationList(Conversation.ConversationType.GROUP).isEmpty());
    }

    /** A group whose info failed to load: tapping its name, code, search or nickname opens nothing. */
    @Test
    public void groupDetailWhoseInfoFailedIgnoresTapsOnIt() throws Exception {
        // With the server pointed at an empty folder the info request fails, and the toast that
        // follows signals that loading has ended.
        App.server(empty.getRoot());
        GroupDetailActivity detail = App.launch(GroupDetailActivity.class,
                new Intent(App.app(), GroupDetailActivity.class).putExtra(GroupDetailActivity.GROUP_ID, "g1"));
        App.waitFor(() -> ShadowToast.getLatestToast() != null);
        for (int id : new int[]{R.id.tvGroupName, R.id.imgGroupQRCode, R.id.tvSearchChat, R.id.tvGroupNickName}) {
            App.tap(detail.findViewById(id));
        }
        // null means that none of the four taps started any activity.
        assertEquals(null, App.nextStarted());
    }
}
