package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.chat.videocall.VideocallActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.AppEvent;
import events.DrawerListener;
import events.EventBus;
import stubserver.StubServer;

/**
 * The Conversations area's chats, a chat's history (marked read), messages sent and one
 * deleted; the video call, a message to another chat than the open one, a draft kept; against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest extends WithStub {
    /** The comment view's send button (tag_input's group_complete_layout, a numeric id the binding writes). */
    private static final int SEND = 2131363280;
    /** The chat's video call menu item (ChatFragment's MENU_ITEM_ID). */
    private static final int VIDEOCALL = 166552;

    @Test
    public void conversationsListTheChatsAndAChatShowsItsHistorySendsAndDeletesMessages() throws Exception {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        List<String> chats = conversations(home);
        assertTrue(chats.toString(), chats.containsAll(List.of("Luis Mora", "Can you review my slides?", "1")));

        WallActivity chat = openChat(home).get();
        RecyclerView messages = chat.findViewById(R.id.chat_fragment_recycler);

        // Luis writes from his side: the stub hands the message to the broker, and the open chat shows it.
        send(stub, "502", "/api/chat/chat", "{\"guid\": \"luis-1\", \"area_id\": \"23\", \"message\": \"Slides are in your inbox\", \"type\": 0}");
        assertTrue(StubApp.until(() -> shown(messages).contains("Slides are in your inbox"), 15));

        // An empty message isn't sent: the empty input's button is the recorder's, which first asks for the microphone.
        int before = stub.store().findAll("chat_messages", "area_id", "23").size();
        chat.findViewById(SEND).performClick();
        assertEquals(TedPermissionActivity.class.getName(), StubApp.nextStarted(chat, 5).getComponent().getClassName());
        assertEquals(before, stub.store().findAll("chat_messages", "area_id", "23").size());

        for (String text : new String[] {"Sure, send them over", "I can look tonight"}) {
            EditText input = firstEdit(chat.findViewById(R.id.chat_fragment_comment_view));
            input.setText(text);
            chat.findViewById(SEND).performClick();
            StubApp.until(() -> stub.store().find("chat_messages", "message", text) != null && shown(messages).contains(text), 15);
            Map<String, Object> sent = stub.store().find("chat_messages", "message", text);
            assertNotNull(text, sent);
            assertEquals("23", String.valueOf(sent.get("area_id")));
            assertEquals("501", String.valueOf(sent.get("user_id")));
            assertTrue(shown(messages).toString(), shown(messages).contains(text));
        }
        assertEquals(before + 2, stub.store().findAll("chat_messages", "area_id", "23").size());
        // Opening the chat marked Luis's message read.
        assertTrue(String.valueOf(stub.store().find("groups", "id", "23").get("read")).contains("501="));

        // A message of the user's own, deleted from its long-press menu.
        messages.scrollToPosition(messages.getAdapter().getItemCount() - 1);
        StubApp.drive(2);
        StubApp.find(messages, "I can look tonight").performLongClick();
        StubApp.drive(5);
        pick("Delete");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("Delete this message for everyone?"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(stub.store().find("chat_messages", "message", "I can look tonight").get("deleted"))), 10));
        assertTrue(StubApp.until(() -> shown(messages).stream().anyMatch(text -> text.startsWith("Message deleted by Ana")), 10));

        // A document attached through the input's left button: the picker's File option asks the
        // system's document picker, answered with a file; it goes up and then into the chat.
        chat.findViewById(R.id.id_7f0a048b).performClick();
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class, StubApp.nextStarted(chat, 5)).setup().get();
        StubApp.drive(3);
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "File"));
        Intent documents = StubApp.nextStarted(picker, 5);
        File document = File.createTempFile("slides", ".pdf");
        Files.write(document.toPath(), "%PDF-1.4 slides".getBytes());
        shadowOf(picker).receiveResult(documents, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        StubApp.drive(3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("chat_messages", "file_name", document.getName()) != null, 15));
        Map<String, Object> attached = stub.store().find("chat_messages", "file_name", document.getName());
        assertEquals("501", String.valueOf(attached.get("user_id")));
        String url = String.valueOf(attached.get("file_url"));
        assertTrue(url, url.startsWith(stub.baseUrl()) && url.endsWith(document.getName()));
        assertTrue(StubApp.until(() -> shown(messages).contains(url), 10));

        // Out of the chat, two messages are refused and show the resend icon. The first one's row,
        // bound to the second as the list does when it reuses a row, resends the second first; the
        // chat then resends the one still unsent.
        Map<String, Object> group = stub.store().find("groups", "id", "23");
        Object members = group.put("members", List.of("502"));
        for (String text : new String[] {"Missed one", "Missed two"}) {
            firstEdit(chat.findViewById(R.id.chat_fragment_comment_view)).setText(text);
            chat.findViewById(SEND).performClick();
            assertTrue(text, StubApp.until(() -> rowOf(messages, text) != null && rowOf(messages, text).findViewById(R.id.ic_share) != null, 15));
        }
        group.put("members", members);
        RecyclerView.ViewHolder reused = messages.getChildViewHolder(rowOf(messages, "Missed one"));
        messages.getAdapter().bindViewHolder(reused, messages.getChildAdapterPosition(rowOf(messages, "Missed two")));
        reused.itemView.findViewById(R.id.ic_share).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("chat_messages", "message", "Missed one") != null
                && stub.store().find("chat_messages", "message", "Missed two") != null, 15));
        assertTrue(Long.parseLong(String.valueOf(stub.store().find("chat_messages", "message", "Missed two").get("id")))
                < Long.parseLong(String.valueOf(stub.store().find("chat_messages", "message", "Missed one").get("id"))));
    }

    /** The row of a chat's list that shows the text, once scrolled to the end; null while none does. */
    private static View rowOf(RecyclerView list, String text) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StubApp.drive(1);
        View row = StubApp.find(list, text);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void theVideoCallOpensOnTheStubAMessageToAnotherChatRaisesItsCountAndAnUnsentTextIsKept() throws Exception {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        conversations(home);
        // Runners, below: Luis's message of yesterday is unread.
        RecyclerView list = StubApp.find(home.findViewById(R.id.mainContainer), RecyclerView.class);
        list.scrollToPosition(1);
        StubApp.drive(2);
        assertTrue(row(home, "Runners").toString(), row(home, "Runners").containsAll(List.of("You: Count me in", "1")));
        list.scrollToPosition(0);
        StubApp.drive(2);
        ActivityController<WallActivity> screen = openChat(home);
        WallActivity chat = screen.get();
        RecyclerView messages = chat.findViewById(R.id.chat_fragment_recycler);

        // The chat allows calls (videocall_status 1): its menu's call icon opens the call's join page on
        // the stub (the app's server setting), for this chat; leaving it tells the stub.
        StubApp.drive(5);
        shadowOf(chat).getOptionsMenu().findItem(VIDEOCALL).getActionView().performClick();
        Intent call = StubApp.nextStarted(chat, 5);
        assertEquals(VideocallActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getStringExtra("key_url"), call.getStringExtra("key_url").startsWith(stub.baseUrl() + "/api/chat/videochat_join?token="));
        assertEquals("23", call.getStringExtra("area_id"));
        ActivityController<VideocallActivity> callScreen = Robolectric.buildActivity(VideocallActivity.class, call).setup();
        callScreen.get().finish();
        callScreen.pause().stop().destroy();
        assertTrue(StubApp.until(() -> stub.store().find("groups", "id", "23").get("call_left") != null, 10));
        assertTrue(String.valueOf(stub.store().find("groups", "id", "23").get("call_left")).contains("501="));

        // Luis writes in Runners while ana has her chat with him open: it comes live, isn't this chat's
        // (the chat client posts it as a reply notification instead), and Runners' count rises in the list.
        List<MsgChat> notified = new ArrayList<>();
        DrawerListener listener = new DrawerListener() {
            @Override
            public boolean onEvent(AppEvent event, Bundle extras) {
                if (event == AppEvent.NOTIFICATION_CHAT_REPLY) {
                    notified.add((MsgChat) extras.getSerializable("message"));
                }
                return false;
            }
        };
        EventBus.register(listener);
        send(stub, "502", "/api/chat/chat", "{\"guid\": \"luis-2\", \"area_id\": \"20\", \"message\": \"New route tonight\", \"type\": 0}");
        assertTrue(StubApp.until(() -> !notified.isEmpty(), 15));
        EventBus.unregister(listener);
        assertEquals("New route tonight", notified.get(0).getMessage());
        assertEquals("20", notified.get(0).getAreaId());
        assertTrue(!shown(messages).contains("New route tonight"));

        // A text typed and left unsent is kept as the chat's draft when ana leaves it.
        firstEdit(chat.findViewById(R.id.chat_fragment_comment_view)).setText("Slides at noon, if");
        chat.finish();
        screen.pause().stop().destroy();
        conversations(home);
        assertTrue(StubApp.until(() -> row(home, "Runners").contains("Luis: New route tonight"), 10));
        assertTrue(row(home, "Runners").toString(), row(home, "Runners").contains("2"));

        // Reopened, the chat shows the draft back in its input; nothing of it was sent.
        StubApp.find(home.findViewById(R.id.mainContainer), RecyclerView.class).scrollToPosition(1);
        StubApp.drive(2);
        WallActivity again = openChat(home).get();
        assertEquals("Slides at noon, if", firstEdit(again.findViewById(R.id.chat_fragment_comment_view)).getText().toString());
        assertNull(stub.store().find("chat_messages", "message", "Slides at noon, if"));
    }

    /** The texts of the list's row that shows the name. */
    private static List<String> row(MainLeftActivity home, String name) {
        View row = StubApp.find(home.findViewById(R.id.mainContainer), name);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row == null ? List.of() : StubApp.texts(row);
    }

    /** The Conversations area from the drawer, once it lists ana's chat with Luis: the texts of its rows. */
    public static List<String> conversations(MainLeftActivity home) {
        StubApp.drive(10);
        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "Conversations"));
        StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Luis Mora"), 10);
        return StubApp.texts(home.findViewById(R.id.mainContainer));
    }

    /** Luis's chat opened from the list (as a tap on its row does), once it shows its history. */
    public static ActivityController<WallActivity> openChat(MainLeftActivity home) {
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Luis Mora"));
        Intent open = StubApp.nextStarted(home, 10);
        assertNotNull(open);
        ActivityController<WallActivity> chat = Robolectric.buildActivity(WallActivity.class, open).setup();
        RecyclerView messages = chat.get().findViewById(R.id.chat_fragment_recycler);
        StubApp.until(() -> messages.getAdapter() != null && shown(messages).contains("Can you review my slides?"), 15);
        assertTrue(shown(messages).toString(), shown(messages).contains("Can you review my slides?"));
        return chat;
    }

    /** Sends a message (the app's MsgChat, as JSON) to the stub as another user would, from a session of that user's. */
    public static void send(StubServer stub, String userId, String path, String message) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(stub.baseUrl() + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"session_id\": \"" + stub.store().openSession(userId) + "\", \"message\": " + message + "}")
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** Taps an option of the latest popup list (a message's or a room's menu), as a tap on its row would. */
    public static void pick(String option) {
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        int row = IntStream.range(0, options.getAdapter().getCount())
                .filter(i -> option.equals(String.valueOf(options.getAdapter().getItem(i)))).findFirst().orElseThrow();
        options.performItemClick(null, row, row);
        StubApp.drive(5);
    }

    /** The texts of every row of a chat's list, scrolled to each in turn. */
    public static List<String> shown(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            StubApp.drive(1);
            texts.addAll(StubApp.texts(list));
        }
        return texts;
    }

    private static EditText firstEdit(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = firstEdit(((ViewGroup) view).getChildAt(i));
            if (edit != null) {
                return edit;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }
}
