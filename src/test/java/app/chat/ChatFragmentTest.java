package app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J26 chat: the Conversations area's chats, a chat's history and messages sent, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    /** The comment view's send button (tag_input's group_complete_layout, a numeric id the binding writes). */
    private static final int SEND = 2131363280;
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void conversationsListTheChatsAndAChatShowsItsHistoryAndSendsMessages() {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("login", true);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        StubApp.drive(30);

        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "Conversations"));
        StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Luis Mora"), 10);
        List<String> chats = StubApp.texts(home.findViewById(R.id.mainContainer));
        assertTrue(chats.toString(), chats.containsAll(List.of("Luis Mora", "Can you review my slides?", "1")));

        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Luis Mora"));
        Intent open = StubApp.nextStarted(home, 10);
        assertNotNull(open);
        WallActivity chat = Robolectric.buildActivity(WallActivity.class, open).setup().get();
        RecyclerView messages = chat.findViewById(R.id.chat_fragment_recycler);
        StubApp.until(() -> messages.getAdapter() != null && shown(messages).contains("Can you review my slides?"), 15);
        assertTrue(shown(messages).toString(), shown(messages).contains("Can you review my slides?"));

        // An empty message isn't sent.
        int before = stub.store().findAll("chat_messages", "area_id", "23").size();
        chat.findViewById(SEND).performClick();
        StubApp.drive(10);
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
    }

    /** The texts of every row of the chat's list, scrolled to each in turn. */
    private static List<String> shown(RecyclerView list) {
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
