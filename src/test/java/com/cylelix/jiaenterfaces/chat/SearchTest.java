/*
 * Seeds three private messages in setUp, two from u2 and one from u4, two of which contain 读书, so
 * that searches for 读书 are checked both for what they find and for what they leave out. search
 * types a key, fires the keyboard search action and idles, the same path for every search field
 * here. Chat-record results come from those seeded messages, while group and friend searches are
 * checked by the fields of the requests they send.
 */
package com.cylelix.jiaenterfaces.chat;

import static com.cylelix.jiaenterfaces.chat.ChatTest.find;
import static com.cylelix.jiaenterfaces.chat.ChatTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.ChatSearchActivity;
import com.cylelix.jiaenterfaces.chat.ui.ContactsSearchActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.chat.ui.TAActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import standin.BackendStandIn;

/** Searching one chat, searching groups, friends and chats at once, and a user's circles. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class SearchTest {
    /**
     * Backend chosen in setUp; the empty-key test reads its full request log.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("chat");
        App.loggedIn();
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2", TextMessage.obtain("周末去读书会吗"));
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2", TextMessage.obtain("晚上吃饭"));
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u4", "u4", TextMessage.obtain("读书笔记发你了"));
    }

    /**
     * idle after the search action lets results or a refusal toast appear before the caller
     * checks.
     */
    static void search(EditText edit, String key) {
        edit.setText(key);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle();
    }

    @Test
    public void friendDetailSearchesThatChatOnlyAndOpensTheFoundMessage() throws Exception {
        Activity detail = App.launch(FriendDetailActivity.class,
                new Intent(App.app(), FriendDetailActivity.class).putExtra(FriendDetailActivity.FRIEND_ID, "u2"));
        App.waitFor(() -> App.screen(detail).contains("王五"));
        // searchChat on the detail screen opens a search limited to the chat with u2.
        tap(detail.findViewById(R.id.searchChat));
        Activity search = App.next();
        assertEquals("ChatSearchActivity", search.getClass().getSimpleName());

        search((EditText) search.findViewById(R.id.editSearchKey), "读书");
        String screen = App.screen(search);
        assertTrue(screen, screen.contains("周末去读书会吗"));
        // The u4 message also contains 读书 but belongs to another chat, and 晚上吃饭 lacks the key, so
        // neither may show.
        assertFalse(screen, screen.contains("读书笔记发你了") || screen.contains("晚上吃饭"));
        tap(find(search.getWindow().getDecorView(), "周末去读书会吗"));
        assertTrue(App.nextResolved().getIntent().getData().toString().contains("targetId=u2"));
    }

    @Test
    public void chatSearchRefusesAnEmptyKey() throws Exception {
        // The conversation type is passed as the int value of PRIVATE, alongside the target u2.
        ChatSearchActivity search = App.launch(ChatSearchActivity.class, new Intent(App.app(), ChatSearchActivity.class)
                .putExtra("targetId", "u2").putExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue()));
        // A key made only of spaces counts as empty and must be refused with the input_content
        // toast.
        search((EditText) search.findViewById(R.id.editSearchKey), "  ");
        assertTrue(ShadowToast.showedToast(search.getString(R.string.input_content)));
    }

    @Test
    public void contactsSearchFindsGroupsFriendsAndChatRecords() throws Exception {
        ContactsSearchActivity search = App.launch(ContactsSearchActivity.class);
        search((EditText) search.findViewById(R.id.editKey), "读书");
        BackendStandIn.Request groups = App.request("/jiaChatRoom/search");
        assertEquals("读书", groups.fields.get("key"));
        // The group search sends the key together with type "3".
        assertEquals("3", groups.fields.get("type"));
        App.waitFor(() -> App.screen(search).contains("读书会"));

        ViewPager pager = search.findViewById(R.id.contact_search_vp);
        pager.setCurrentItem(1);
        App.idle();
        // The friend request is checked after moving to the second page, which lists friends
        // matching the key.
        assertEquals("读书", App.request("/jiaChatFriend/searchByKey").fields.get("key"));
        App.waitFor(() -> App.screen(search).contains("陈七"));

        pager.setCurrentItem(2);
        // The third page lists records from every chat: both messages with 读书, from u4 and from
        // u2, but not 晚上吃饭.
        App.waitFor(() -> App.screen(search).contains("读书笔记发你了"));
        String screen = App.screen(search);
        assertTrue(screen, screen.contains("周末去读书会吗"));
        assertFalse(screen, screen.contains("晚上吃饭"));
    }

    @Test
    public void contactsSearchRefusesAnEmptyKey() throws Exception {
        ContactsSearchActivity search = App.launch(ContactsSearchActivity.class);
        search((EditText) search.findViewById(R.id.editKey), "");
        assertTrue(ShadowToast.showedToast(search.getString(R.string.input_keyword)));
        // An empty key must send no request whose path ends in /search.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/search")));
    }

    @Test
    public void hisCirclesShowWhatHeCreatedAndJoined() throws Exception {
        Activity detail = App.launch(FriendDetailActivity.class,
                new Intent(App.app(), FriendDetailActivity.class).putExtra(FriendDetailActivity.FRIEND_ID, "u2"));
        App.waitFor(() -> App.screen(detail).contains("王五"));
        tap(detail.findViewById(R.id.tvHisCircle));
        Activity ta = App.next();
        assertEquals("TAActivity", ta.getClass().getSimpleName());
        // The total in the title, 2, is one created circle plus one joined circle.
        App.waitFor(() -> App.screen(ta).contains("TA的圈子（2）"));
        String screen = App.screen(ta);
        assertTrue(screen, screen.contains("TA创建的圈子(1)") && screen.contains("TA加入的圈子(1)"));
        assertTrue(screen, screen.contains("摄影圈"));
        // The circles come from two byUserCircle requests, type 0 and type 1, in either order;
        // sorting makes the check independent of order, and peek asserts that each one names
        // userId u2.
        assertEquals("[0, 1]", server.requests().stream().filter(r -> r.path.endsWith("/byUserCircle"))
                .peek(r -> assertEquals("u2", r.fields.get("userId")))
                .map(r -> r.fields.get("type")).sorted().collect(Collectors.toList()).toString());
    }
}
