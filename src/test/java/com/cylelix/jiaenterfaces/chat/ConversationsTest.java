/*
 * Puts incoming messages into the app's RongIMClient through receive, then checks how the chat tab
 * and the system conversations screen list them and where tapping a row leads. Messages must be
 * delivered before the lists are read; in the first test they arrive after MainActivity launches
 * but before the chat tab is clicked. receive is static so that GroupsTest and SearchTest seed
 * their conversations the same way.
 */
package com.cylelix.jiaenterfaces.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.custommsg.FriendApplyMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.JlpNoticeMessage;
import com.cylelix.jiaenterfaces.chat.ui.SubConversationsActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.SignInCalendarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The chat tab lists the IM store's conversations; a system conversation opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {

    @Before
    public void setUp() throws Exception {
        App.server("chat");
        App.loggedIn();
    }

    /**
     * Builds a Message for the given target and conversation type, sets its sender and hands it to
     * deliverReceivedMessage; private chats here pass the same id as target and sender, group
     * chats the group id as target and a member as sender.
     */
    static void receive(Conversation.ConversationType type, String targetId, String sender, io.rong.imlib.model.MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(sender);
        RongIMClient.getInstance().deliverReceivedMessage(message);
    }

    @Test
    public void chatTabListsConversationsAndOpensFriendApplies() throws Exception {
        MainActivity main = App.launch(MainActivity.class);
        receive(Conversation.ConversationType.PRIVATE, "u2", "u2", TextMessage.obtain("晚上吃饭吗"));
        FriendApplyMessage apply = new FriendApplyMessage();
        apply.setFriendId("u3");
        apply.setFriendName("李四");
        // A system conversation uses its push channel id as both target and sender; a
        // FriendApplyMessage in it is listed as "李四 请求加您为好友".
        receive(Conversation.ConversationType.SYSTEM, "system-new-friend-push", "system-new-friend-push", apply);
        main.findViewById(R.id.tab_chat).performClick();
        // u2's conversation is waited for under the name 小王 instead of the id u2, so the wait
        // passes only once names are shown.
        App.waitFor(() -> App.screen(main).contains("小王"));
        String screen = App.screen(main);
        assertTrue(screen, screen.contains("晚上吃饭吗"));
        assertTrue(screen, screen.contains("李四 请求加您为好友"));

        // The tap is searched for inside rong_conversation_list only, and it must open the apply
        // list, which is compared by simple class name.
        ChatTest.tap(ChatTest.find(main.findViewById(R.id.rong_conversation_list), "李四 请求加您为好友"));
        Activity applies = App.next();
        assertEquals("NewFriendApplyListActivity", applies.getClass().getSimpleName());
        App.waitFor(() -> App.screen(applies).contains("李四"));
    }

    /**
     * The system conversations, opened the way the IM kit opens them (its subconversationlist link), list only the
     * system ones; a notice channel opens its notices, and a sign-in notice opens the sign-in calendar.
     */
    @Test
    public void systemConversationsOpenTheirNotices() throws Exception {
        receive(Conversation.ConversationType.PRIVATE, "u2", "u2", TextMessage.obtain("晚上吃饭吗"));
        JlpNoticeMessage notice = new JlpNoticeMessage();
        notice.setTitle("签到提醒");
        notice.setReason("今天还没签到");
        receive(Conversation.ConversationType.SYSTEM, "system-sign-push", "system-sign-push", notice);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + App.app().getPackageName()
                + "/subconversationlist?type=" + Conversation.ConversationType.SYSTEM.getName()));
        // Resolving the link through the package manager checks that the manifest routes it to
        // SubConversationsActivity; the test then launches that screen with the same intent.
        String target = App.app().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(SubConversationsActivity.class.getName(), target);
        SubConversationsActivity list = App.launch(SubConversationsActivity.class, link);
        App.waitFor(() -> App.screen(list).contains("签到提醒"));
        // The private chat received above must not appear among the system conversations.
        assertTrue(!App.screen(list).contains("晚上吃饭吗"));

        ChatTest.tap(ChatTest.find(list.findViewById(R.id.subconversationlist), "签到提醒"));
        Activity notices = App.next();
        App.waitFor(() -> App.screen(notices).contains("今天还没签到"));
        ChatTest.tap(ChatTest.find(notices.getWindow().getDecorView(), "今天还没签到"));
        // nextStarted yields only the class name of the started intent, so the sign-in calendar is
        // checked without being launched.
        assertEquals(SignInCalendarActivity.class.getName(), App.nextStarted());
    }
}
