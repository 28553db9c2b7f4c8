/*
 * Drives ChatActivity with the "chat" server data and a stored login. openChat starts a
 * conversation through RongIM and takes the activity the app resolves. The static helpers find,
 * first, tap and plugin locate views by shown text or type, click them, and answer the pickers
 * they start. Incoming messages are injected with ConversationsTest.receive, and their bubbles are
 * then found by text and tapped. Tests that set the translation URL system property clear it in
 * finally, because a system property outlives the test that set it.
 */
package com.cylelix.jiaenterfaces.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.App;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessage;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.translate.demo.TransApi;
import com.cylelix.jiaenterfaces.chat.ui.ChatActivity;
import com.cylelix.jiaenterfaces.chat.ui.JiaConversationFragment;
import com.cylelix.jiaenterfaces.chat.ui.PictureActivity;
import com.cylelix.jiaenterfaces.utils.app.PermissionConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;

/** A private chat sends a text, a picture, a file and a contact card; the app's own messages show and open. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * This runs before every test, so each chat opens with fresh data and a stored login.
     */
    @Before
    public void setUp() throws Exception {
        App.server("chat");
        App.loggedIn();
    }

    static ChatActivity openChat(String targetId) throws Exception {
        // The title is empty, so the chat has to fill in its own title, as the first test waits
        // for.
        RongIM.getInstance().startConversation(App.app(), Conversation.ConversationType.PRIVATE, targetId, "");
        // The cast fails if the resolved screen is not a ChatActivity.
        return (ChatActivity) App.nextResolved();
    }

    /** The first view under root showing exactly this text. */
    static View find(View root, String text) {
        // getVisibility is the view's own flag, so a visible TextView inside a hidden parent still
        // matches. contentEquals compares characters, so styled text matches too.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match in a pre-order walk
            // wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches; translate treats that as no bubble.
        return null;
    }

    /** Clicks the view, or the nearest ancestor that listens for clicks. */
    static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The loop stops at the root, whose parent is not a View. If no view listens, the root is
        // clicked and nothing happens.
        view.performClick();
        // The idle runs the work the click posted before the caller checks anything.
        App.idle();
    }

    static <T extends View> T first(View root, Class<T> type) {
        // isInstance also accepts subclasses, and the root itself is tested first.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when the tree holds no view of the type.
        return null;
    }

    /** Taps a plugin, then answers the picker it started with the given result. */
    static Intent plugin(ChatActivity chat, String title, Intent result) {
        // The plugin is found by its shown title, and a missing title throws a
        // NullPointerException here.
        find(chat.getWindow().getDecorView(), title).performClick();
        // This takes and removes the earliest intent started for a result, which is the picker
        // this click opened.
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(title + " started nothing", started);
        // receiveResult routes the result to onActivityResult with the app's own request code. A
        // null result leaves the picker unanswered.
        if (result != null) shadowOf(chat).receiveResult(started.intent, Activity.RESULT_OK, result);
        App.idle();
        // Clears anything else the click started, so later nextStarted checks see only new
        // screens.
        shadowOf(App.app()).clearNextStartedActivities();
        // The picker's intent is returned so callers can assert on its action or component.
        return started.intent;
    }

    @Test
    public void sendsTextPictureFileAndContactCard() throws Exception {
        ChatActivity chat = openChat("u2");
        assertTrue(chat.getSupportFragmentManager().findFragmentById(R.id.conversation) instanceof JiaConversationFragment);
        // The title is filled in after the screen opens, so it is waited for rather than read
        // once.
        App.waitFor(() -> ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString().equals("小王"));

        // The first EditText in the tree is the message input.
        first(chat.getWindow().getDecorView(), EditText.class).setText("你好");
        find(chat.getWindow().getDecorView(), "发送").performClick();
        App.idle();
        assertTrue(App.screen(chat).contains("你好"));

        File picture = new File(App.app().getCacheDir(), "photo.png");
        // A real 8×8 PNG is written, so the picture plugin is handed a readable image file.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        plugin(chat, "图片", new Intent().setData(Uri.fromFile(picture)));
        // The picture opens in the app's viewer, whose long press offers to save it.
        find(chat.getWindow().getDecorView(), "[图片]").performClick();
        Activity viewer = App.nextResolved();
        assertEquals("PictureActivity", viewer.getClass().getSimpleName());
        first(viewer.getWindow().getDecorView(), android.widget.ImageView.class).performLongClick();
        App.idle();
        // A save_tv view in the latest dialog shows that the save sheet opened.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.save_tv));

        File doc = new File(App.app().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("hello".getBytes());
        }
        plugin(chat, "文件", new Intent().setData(Uri.fromFile(doc)));
        // A file bubble shows the "[文件] " prefix followed by the file name.
        assertTrue(App.screen(chat).contains("[文件] notes.txt"));
        FriendBean friend = new FriendBean();
        friend.setUserId("u3");
        friend.setNickName("李四");
        friend.setCellphone("13900000003");
        Intent picker = plugin(chat, "名片", new Intent().putExtra("data", friend));
        // The card plugin's picker is the app's ContactActivity.
        assertEquals("com.cylelix.jiaenterfaces.chat.ui.ContactActivity", picker.getComponent().getClassName());

        // The card shows the name line directly followed by the phone line.
        assertTrue(App.screen(chat).contains("李四\n13900000003"));

        // The contact card opens the friend's details.
        tap(find(chat.getWindow().getDecorView(), "13900000003"));
        // tap climbs from the phone text to the card's clickable ancestor.
        assertEquals("com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity", App.nextStarted());
    }

    /** The plus panel lists the kit's plugins, the video and the card once each; a clip recorded for it is sent. */
    @Test
    public void plusPanelRecordsAVideoAndSendsIt() throws Exception {
        // Camera permission is granted beforehand, so the video plugin goes straight to capture.
        shadowOf(App.app()).grantPermissions(PermissionConstant.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat("u2");
        // The plugin titles must appear in this order, each followed by a newline. On failure, the
        // whole screen text is printed as the message.
        assertTrue(App.screen(chat), App.screen(chat).contains("图片\n文件\n视频\n名片\n"));
        File clip = new File(App.app().getCacheDir(), "clip.mp4");
        // createNewFile returns false if the file already exists, so the clip starts empty and
        // new.
        assertTrue(clip.createNewFile());
        Intent camera = plugin(chat, "视频", new Intent().setData(Uri.fromFile(clip)));
        // The video plugin starts the platform's video capture action.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        App.waitFor(() -> App.screen(chat).contains("[文件] clip.mp4"));
    }

    /** A received file opens the kit's preview, which shows its name and opens the file. */
    @Test
    public void receivedFileOpensItsPreview() throws Exception {
        ChatActivity chat = openChat("u2");
        File doc = new File(App.app().getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("hello".getBytes());
        }
        // Injects a file message from u2 into the private conversation u2.
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2", FileMessage.obtain(Uri.fromFile(doc)));
        App.idle();
        tap(find(chat.getWindow().getDecorView(), "[文件] notes.txt"));
        Activity preview = App.nextResolved();
        assertTrue(App.screen(preview), App.screen(preview).contains("notes.txt"));
        // App.click presses the control labelled with the open text.
        App.click(preview, "打开");
        Intent view = shadowOf(App.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The preview opens the same file URI with ACTION_VIEW.
        assertEquals(Uri.fromFile(doc), view.getData());
    }

    /** Receives a message from u2 in the open chat, checks what its bubble shows, taps it and returns what it started. */
    static String receiveAndTap(ChatActivity chat, io.rong.imlib.model.MessageContent content, String shown) {
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2", content);
        App.idle();
        View bubble = find(chat.getWindow().getDecorView(), shown);
        assertNotNull(App.screen(chat), bubble);
        // Clears earlier starts, so the returned class is only what this tap started, or null if
        // it started nothing.
        shadowOf(App.app()).clearNextStartedActivities();
        tap(bubble);
        return App.nextStarted();
    }

    @Test
    public void appMessagesShowThroughTheirProvidersAndOpenTheirTargets() throws Exception {
        ChatActivity chat = openChat("u2");
        String product = "http://localhost/family/products/info/view/9";
        assertEquals("com.cylelix.jiaenterfaces.commen.ui.StaticWebView", receiveAndTap(chat,
                com.cylelix.jiaenterfaces.utils.rongutils.RongUtils.createMessage("好物推荐", "一口好锅", product, "", "d1"), "好物推荐"));
        com.cylelix.jiaenterfaces.chat.custommsg.FriendApplyMessage apply = new com.cylelix.jiaenterfaces.chat.custommsg.FriendApplyMessage();
        apply.setFriendId("u3");
        apply.setFriendName("李四");
        apply.setInstruction("我是李四");
        assertEquals("com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity", receiveAndTap(chat, apply, "我是李四"));
        com.cylelix.jiaenterfaces.chat.custommsg.CircleApplyMessage circle = new com.cylelix.jiaenterfaces.chat.custommsg.CircleApplyMessage();
        circle.setApplyUserName("赵六");
        circle.setContent("想加入邻里圈");
        // Tapping a circle-apply message starts no screen.
        assertEquals(null, receiveAndTap(chat, circle, "想加入邻里圈"));
        com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage shared = new com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage();
        shared.setTitle("周末全家去爬山");
        shared.setSource("张家");
        shared.setDynamicId("d1");
        assertEquals("com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity", receiveAndTap(chat, shared, "周末全家去爬山"));
        com.cylelix.jiaenterfaces.chat.custommsg.CustomServiceMessage goods = new com.cylelix.jiaenterfaces.chat.custommsg.CustomServiceMessage();
        goods.setTitle("电饭煲");
        goods.setContent("三升");
        assertEquals(null, receiveAndTap(chat, goods, "三升"));
        // The goods message starts nothing and shows a toast instead.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("未找到商品信息"));
    }

    /** Typing @ in a group chat lists the group's members; the one picked completes the mention. */
    @Test
    public void atInAGroupChatMentionsAMember() throws Exception {
        // The current provider is kept so the wait below can tell when the chat installs its own.
        Object earlierMembers = RongIM.getInstance().getGroupMembersProvider();
        RongIM.getInstance().startConversation(App.app(), Conversation.ConversationType.GROUP, "g1", "读书会");
        ChatActivity chat = (ChatActivity) App.nextResolved();
        // The group-info request sends the group id in its rmId field.
        assertEquals("g1", App.request("/jiaChatRoom/info").fields.get("rmId"));
        // The chat answers for the group's members once the group's info has come.
        App.waitFor(() -> RongIM.getInstance().getGroupMembersProvider() != earlierMembers);
        EditText input = first(chat.getWindow().getDecorView(), EditText.class);
        // Typing @ opens the member screen that App.next() returns.
        input.append("@");
        Activity members = App.next();
        // The cast assumes the member screen's content view is the list itself.
        ListView list = (ListView) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
        App.waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the second member. The typed @ becomes "@", the name and a trailing space.
        shadowOf(list).performItemClick(1);
        assertEquals("@阿陈 ", input.getText().toString());
        assertTrue(members.isFinishing());
    }

    /**
     * A long-pressed text offers its translation (once, though an earlier chat was open and left); the
     * service is sent the text and the answer shows under it.
     */
    @Test
    public void longPressedTextIsTranslated() throws Exception {
        // The translate URL must be set before the long press, and finally clears it.
        System.setProperty(TransApi.URL_PROPERTY, App.server("chat").baseUrl() + "/file/translate.json");
        try {
            RongIM.getInstance().startConversation(App.app(), Conversation.ConversationType.PRIVATE, "u3", "");
            // The u3 chat is built from its start intent and destroyed, so any menu entry it left
            // behind would show up as a duplicate.
            Robolectric.buildActivity(ChatActivity.class, shadowOf(App.app()).getNextStartedActivity()).setup().destroy();
            ChatActivity chat = openChat("u2");
            ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2",
                    io.rong.message.TextMessage.obtain("晚上吃饭吗"));
            App.waitFor(() -> App.screen(chat).contains("晚上吃饭吗"));
            View text = find(chat.getWindow().getDecorView(), "晚上吃饭吗");
            while (!text.isLongClickable()) text = (View) text.getParent();
            text.performLongClick();
            App.idle();
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            java.util.List<CharSequence> items = java.util.Arrays.asList(shadowOf(menu).getItems());
            // frequency counts menu entries equal to the translate label, and exactly one is
            // allowed.
            assertEquals(1, java.util.Collections.frequency(items, chat.getString(R.string.text_translate)));
            shadowOf(menu).clickOnItem(items.indexOf(chat.getString(R.string.text_translate)));
            // The translation request carries the text in its q field.
            assertEquals("晚上吃饭吗", App.request("/file/translate.json").fields.get("q"));
            App.waitFor(() -> App.screen(chat).contains("Dinner tonight?"));
        } finally {
            System.clearProperty(TransApi.URL_PROPERTY);
        }
    }

    /** A translation that fails (no service set) leaves a later long-press free to translate the text. */
    @Test
    public void aFailedTranslationLetsALaterOneThrough() throws Exception {
        // The URL is worked out now but set only after the first attempt, so that attempt has no
        // service.
        String url = App.server("chat").baseUrl() + "/file/translate.json";
        ChatActivity chat = openChat("u2");
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2",
                io.rong.message.TextMessage.obtain("晚上吃饭吗"));
        App.waitFor(() -> App.screen(chat).contains("晚上吃饭吗"));
        translate(chat, "晚上吃饭吗");
        System.setProperty(TransApi.URL_PROPERTY, url);
        try {
            // The failed one ends on its own thread: the text is long-pressed again until it is translated.
            App.waitFor(() -> translate(chat, "晚上吃饭吗") && App.screen(chat).contains("Dinner tonight?"));
        } finally {
            System.clearProperty(TransApi.URL_PROPERTY);
        }
    }

    /** Long-presses the bubble showing just this text, if there is one, and picks translate in its menu. */
    static boolean translate(ChatActivity chat, String shown) {
        View text = find(chat.getWindow().getDecorView(), shown);
        // It always returns true so it can be rerun inside a waitFor condition. A bubble not found
        // is not a failure here.
        if (text == null) return true;
        while (!text.isLongClickable()) text = (View) text.getParent();
        text.performLongClick();
        App.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(java.util.Arrays.asList(shadowOf(menu).getItems()).indexOf(chat.getString(R.string.text_translate)));
        return true;
    }

    /** A circle's share link in a text opens that circle's page, once. */
    @Test
    public void circleShareLinkInATextOpensTheCircleOnce() throws Exception {
        ChatActivity chat = openChat("u2");
        // The link carries circle c1 and then u9 after circleShare.
        String link = "http://www.example.com/circle/circleShare/c1/u9";
        ConversationsTest.receive(Conversation.ConversationType.PRIVATE, "u2", "u2", io.rong.message.TextMessage.obtain(link));
        App.idle();
        TextView text = (TextView) find(chat.getWindow().getDecorView(), link);
        shadowOf(App.app()).clearNextStartedActivities();
        ((android.text.Spanned) text.getText()).getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
        // The started intent names the circle under cycleId.
        assertEquals("c1", shadowOf(App.app()).getNextStartedActivity().getStringExtra("cycleId"));
        // No second screen was started, which is the "once" the test checks.
        assertEquals(null, App.nextStarted());
    }

    /** The viewer's sheet saves the picture long-pressed last, not the one it was first opened for. */
    @Test
    public void sheetSavesThePictureLongPressedLast() throws Exception {
        // Storage permissions are granted so saving proceeds without a request.
        shadowOf(App.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File shown = new File(App.app().getCacheDir(), "shown.png");
        File next = new File(App.app().getCacheDir(), "next.png");
        // The two files hold different bytes, so the saved copy shows which picture was saved.
        Files.write(shown.toPath(), "shown".getBytes());
        Files.write(next.toPath(), "next".getBytes());
        // The message has no thumbnail and shows the shown.png file.
        Message message = Message.obtain("u2", Conversation.ConversationType.PRIVATE, ImageMessage.obtain(null, Uri.fromFile(shown)));
        PictureActivity viewer = App.launch(PictureActivity.class, new Intent(App.app(), PictureActivity.class).putExtra("message", message));
        first(viewer.getWindow().getDecorView(), android.widget.ImageView.class).performLongClick();
        App.idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // Cancel closes the sheet, but the same dialog object is reused below.
        sheet.findViewById(R.id.tv_cancel).performClick();
        // The kit's pager hands the picture swiped to to the same long-press callback.
        viewer.onPictureLongClick(null, null, Uri.fromFile(next));
        App.idle();
        sheet.findViewById(R.id.save_tv).performClick();
        // Saved pictures go into the folder named by rc_image_default_saved_path under external
        // storage.
        File folder = new File(Environment.getExternalStorageDirectory(), viewer.getString(R.string.rc_image_default_saved_path));
        File saved = Files.walk(folder.toPath()).filter(Files::isRegularFile).findFirst().get().toFile();
        // The saved bytes must be "next", the picture passed to the later long press.
        assertArrayEquals("next".getBytes(), Files.readAllBytes(saved.toPath()));
    }
}
