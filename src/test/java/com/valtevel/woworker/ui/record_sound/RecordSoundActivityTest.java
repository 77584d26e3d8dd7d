package com.valtevel.woworker.ui.record_sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.chat.ChatFragmentTest;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import media.ListItemWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The recorder: in a chat, the empty input's button opens RecordSoundActivity,
 * which records through Robolectric's MediaRecorder; its Send stops the recording, uploads it
 * (/api/document/file_upload) and hands the file back, and the chat sends it as an audio message.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSoundActivityTest extends WithStub {
    /** The chat input's send button, and the recorder's Send label (both id_7f0a05d0). */
    private static final int SEND = 2131363280;
    /** The recorder's Cancel label (id_7f0a0115). */
    private static final int CANCEL = 2131362069;

    private WallActivity chat;
    private RecyclerView messages;
    private Intent recording;
    /** The file the recorder writes to, filled by the microphone. */
    private File sound;

    @Test
    public void aRecordingIsUploadedAndSentToTheChat() throws Exception {
        RecordSoundActivity recorder = record();
        int rows = messages.getAdapter().getItemCount();
        int uploads = stub.store().list("uploads").size();
        recorder.findViewById(SEND).performClick();
        assertTrue(StubApp.until(recorder::isFinishing, 15));
        Map<String, Object> upload = stub.store().list("uploads").get(uploads);
        assertEquals("audio", upload.get("kind"));
        assertEquals(12, ((Number) upload.get("size")).intValue());
        Intent result = shadowOf(recorder).getResultIntent();
        assertEquals(upload.get("file_url"), result.getStringExtra("audio_url"));
        assertTrue(result.getIntExtra("audio_duration", -1) >= 0);

        // The recording is kept under the uploaded name, for the chat's player (the device's media player).
        File kept = new File(sound.getParentFile(), String.valueOf(upload.get("file_name")));
        assertTrue(kept.exists());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));

        // Back in the chat, the recording goes out as an audio message.
        shadowOf(chat).receiveResult(recording, shadowOf(recorder).getResultCode(), result);
        assertTrue(StubApp.until(() -> stub.store().find("chat_messages", "audio_url", upload.get("file_url")) != null, 15));
        Map<String, Object> sent = stub.store().find("chat_messages", "audio_url", upload.get("file_url"));
        assertEquals("23", String.valueOf(sent.get("area_id")));
        assertEquals("501", String.valueOf(sent.get("user_id")));
        // and the chat shows it, as a message holding the uploaded recording.
        assertTrue(StubApp.until(() -> ReflectionHelpers.<List<?>>getField(messages.getAdapter(), "messages").stream()
                .anyMatch(row -> upload.get("file_url").equals(((MsgChat) ((ListItemWrapper) row).getData()).getAudioUrl())), 5));
        assertTrue(messages.getAdapter().getItemCount() > rows);
    }

    /** Cancel discards the recording: nothing is uploaded and the chat is handed nothing to send. */
    @Test
    public void aCancelledRecordingIsNeitherUploadedNorSent() throws Exception {
        RecordSoundActivity recorder = record();
        int uploads = stub.store().list("uploads").size();
        int sent = stub.store().list("chat_messages").size();
        recorder.findViewById(CANCEL).performClick();
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        assertFalse(sound.exists());
        shadowOf(chat).receiveResult(recording, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        StubApp.drive(20);
        assertEquals(uploads, stub.store().list("uploads").size());
        assertEquals(sent, stub.store().list("chat_messages").size());
    }

    /** Ana's chat with Luis, its empty input's button tapped: the recorder it opens, recording. */
    private RecordSoundActivity record() throws Exception {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        ChatFragmentTest.conversations(home);
        chat = ChatFragmentTest.openChat(home).get();
        messages = chat.findViewById(R.id.chat_fragment_recycler);
        StubApp.until(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0, 15);

        // The user has let the app use the microphone; the empty input's button is the recorder's.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(SEND).performClick();
        recording = StubApp.nextStarted(chat, 5);
        assertEquals(RecordSoundActivity.class.getName(), recording.getComponent().getClassName());
        // Its ring turns without end: frames come only as the clock is driven, by bounded steps.
        ShadowChoreographer.setPaused(true);
        RecordSoundActivity recorder = Robolectric.buildActivity(RecordSoundActivity.class, recording).setup().get();
        StubApp.drive(20);
        assertTrue(StubApp.texts(recorder.getWindow().getDecorView()).containsAll(List.of("Cancel", "Max 03:00", "Send")));

        // The microphone fills the file the recorder writes to.
        MediaRecorder mic = ReflectionHelpers.getField(recorder, "recorder");
        sound = new File(shadowOf(mic).getOutputPath());
        Files.write(sound.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'M', '4', 'A', ' '});
        return recorder;
    }
}
