package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * J26 chat: the Conversations area's chats, a chat's history (marked read), messages sent and one
 * deleted, against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest extends WithStub {
    /** The comment view's send button (tag_input's group_complete_layout, a numeric id the binding writes). */
    private static final int SEND = 2131363280;

    @Test
    public void conversationsListTheChatsAndAChatShowsItsHistorySendsAndDeletesMessages() throws Exception {
        MainLeftActivity home = conversations(stub);
        List<String> chats = StubApp.texts(home.findViewById(R.id.mainContainer));
        assertTrue(chats.toString(), chats.containsAll(List.of("Luis Mora", "Can you review my slides?", "1")));

        WallActivity chat = openChat(home, "Luis Mora");
        RecyclerView messages = chat.findViewById(R.id.chat_fragment_recycler);
        StubApp.until(() -> messages.getAdapter() != null && shown(messages).contains("Can you review my slides?"), 15);
        assertTrue(shown(messages).toString(), shown(messages).contains("Can you review my slides?"));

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
    }

    /** Ana's home with the Conversations area open, once it lists her chat with Luis. */
    public static MainLeftActivity conversations(StubServer stub) {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        StubApp.drive(10);
        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "Conversations"));
        StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Luis Mora"), 10);
        return home;
    }

    /** The chat a tap on its row in the Conversations area opens. */
    public static WallActivity openChat(MainLeftActivity home, String name) {
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), name));
        Intent open = StubApp.nextStarted(home, 10);
        assertNotNull(open);
        return Robolectric.buildActivity(WallActivity.class, open).setup().get();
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
