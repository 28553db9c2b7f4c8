/*
 * Drives the contacts screens under Robolectric against the backend that App.server("chat")
 * selects, then checks both what each screen shows and what request reaches that backend. setUp
 * runs before every test, so each screen launches already logged in and talking to the chat
 * backend. A screen is reached either by launching it directly or by tapping a visible label and
 * taking the started activity from App.next(). Sent requests are read back by path through
 * App.request, whose fields map holds the values the screen sent.
 */
package com.cylelix.jiaenterfaces.chat;

import static com.cylelix.jiaenterfaces.chat.ChatTest.find;
import static com.cylelix.jiaenterfaces.chat.ChatTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.AddFriendVerifyActivity;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.NewFriendApplyListActivity;
import com.cylelix.jiaenterfaces.chat.ui.PrivicitySettignActivity;
import com.cylelix.jiaenterfaces.chat.ui.SearchFriendActivity;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** Contacts and adding a friend. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class ContactsTest {
    /**
     * Backend chosen in setUp; searchRefusesAWrongPhoneNumber reads its request log directly so it
     * can compare the log before and after the search.
     */
    private BackendStandIn server;

    @Before
    public void setUp() throws Exception {
        server = App.server("chat");
        App.loggedIn();
    }

    @Test
    public void contactsTabListsFriendsAndNewApplies() throws Exception {
        // The contacts tab fills in after its data arrives, so both friend names are waited for
        // instead of asserted at once.
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.tab_contacts).performClick();
        App.waitFor(() -> App.screen(main).contains("阿陈") && App.screen(main).contains("小王"));
        // The new-apply count must read exactly "1"; contentEquals is used because getText returns
        // a CharSequence, not a String.
        App.waitFor(() -> "1".contentEquals(((android.widget.TextView) main.findViewById(R.id.new_friend_number)).getText()));
    }

    @Test
    public void contactListOpensFriendDetailAndPrivacySaves() throws Exception {
        ContactActivity contacts = App.launch(ContactActivity.class);
        App.waitFor(() -> App.screen(contacts).contains("小王"));
        // find locates the view showing the friend's name, and tapping it starts the detail
        // screen, which App.next() hands back.
        tap(find(contacts.getWindow().getDecorView(), "小王"));
        Activity detail = App.next();
        App.waitFor(() -> App.screen(detail).contains("王五"));

        // Only the user id is set on the FriendBean, since that id is the one field the privacy
        // request is checked for.
        FriendBean friend = new FriendBean();
        friend.setUserId("u2");
        PrivicitySettignActivity privacy = App.launch(PrivicitySettignActivity.class,
                new Intent(App.app(), PrivicitySettignActivity.class).putExtra("friendId", friend));
        // The switch sends the setting on its own, with no save step, and the request must name
        // friend u2.
        privacy.findViewById(R.id.switchHideMyAct).performClick();
        assertEquals("u2", App.request("/jiaChatFriend/privacy").fields.get("friendId"));
    }

    /** A tag in the tag groups opens its editing, which refuses an empty name and sends the new one with the members. */
    @Test
    public void tagGroupOpensItsEditingAndSaves() throws Exception {
        ContactActivity contacts = App.launch(ContactActivity.class);
        App.waitFor(() -> App.screen(contacts).contains("标签分组"));
        tap(find(contacts.getWindow().getDecorView(), "标签分组"));
        Activity groups = App.next();
        App.waitFor(() -> App.screen(groups).contains("同事"));
        tap(find(groups.getWindow().getDecorView(), "同事"));
        Activity edit = App.next();
        App.waitFor(() -> App.screen(edit).contains("老李"));
        // Opening the tag named 同事 must request its members with tagId t1.
        assertEquals("t1", App.request("/jiaChatTag/members").fields.get("tagId"));

        // Clearing the name with imgClose and then saving exercises the empty-name rule: a toast
        // and no edit request.
        App.tap(edit.findViewById(R.id.imgClose));
        App.tap(edit.findViewById(R.id.tvSave));
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.text_input_tag)));
        // The whole request log is searched, so a refused save must send no /jiaChatTag/edit
        // request at all.
        assertTrue(App.requests().stream().noneMatch(r -> r.path.endsWith("/jiaChatTag/edit")));

        ((EditText) edit.findViewById(R.id.editTagName)).setText("老同事");
        App.tap(edit.findViewById(R.id.tvSave));
        BackendStandIn.Request sent = App.request("/jiaChatTag/edit");
        assertEquals("老同事", sent.fields.get("name"));
        assertEquals("t1", sent.fields.get("tagId"));
        // userIds is sent as the text of a JSON array of member ids, here the single id u2.
        assertEquals("[\"u2\"]", sent.fields.get("userIds"));
        // The screen finishes only after the save has gone through, so the test waits for it
        // instead of asserting at once.
        App.waitFor(edit::isFinishing);
    }

    @Test
    public void searchByPhoneThenApplyAndAcceptAnApply() throws Exception {
        SearchFriendActivity search = App.launch(SearchFriendActivity.class);
        EditText edit = search.findViewById(R.id.editSearch);
        edit.setText("13900000003");
        // The search starts from the keyboard's search action on the field, with no button
        // involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("13900000003", App.request("/jiaChatFriend/search").fields.get("telephone"));
        App.waitFor(() -> App.screen(search).contains("李四"));

        // The verify screen is opened through its static helper for user u3 instead of by tapping
        // the search result.
        AddFriendVerifyActivity.openAddVerifyActivity(search, "u3");
        Activity verify = App.next();
        tap(find(verify.getWindow().getDecorView(), "发送"));
        BackendStandIn.Request apply = App.request("/jiaChatFriend/apply");
        assertEquals("u3", apply.fields.get("friendId"));
        // Sending without typing anything still carries the message 我是张三 as applyMsg.
        assertEquals("我是张三", apply.fields.get("applyMsg"));

        NewFriendApplyListActivity applies = App.launch(NewFriendApplyListActivity.class);
        App.waitFor(() -> App.screen(applies).contains("李四"));
        // findViewById returns the first tvAgree in the hierarchy, which is the agree button of
        // the only apply shown.
        applies.findViewById(R.id.tvAgree).performClick();
        BackendStandIn.Request operate = App.request("/jiaChatFriend/apply/operate");
        assertEquals("u3", operate.fields.get("friendId"));
        // Agreeing sends type "2" together with the applicant's id u3.
        assertEquals("2", operate.fields.get("type"));
    }

    @Test
    public void searchRefusesAWrongPhoneNumber() throws Exception {
        // before records how many requests exist already; subList(before, size) then holds only
        // those made by this search and is empty if it made none.
        int before = server.requests().size();
        SearchFriendActivity search = App.launch(SearchFriendActivity.class);
        EditText edit = search.findViewById(R.id.editSearch);
        // A five-digit number is not accepted as a phone number.
        edit.setText("12345");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle runs the pending main-thread work so the refusal toast has been shown before it is
        // checked.
        App.idle();
        assertTrue(ShadowToast.showedToast(search.getString(R.string.phone_no_incorrect)));
        assertTrue(server.requests().subList(before, server.requests().size()).stream().noneMatch(r -> r.path.endsWith("/search")));
    }
}
