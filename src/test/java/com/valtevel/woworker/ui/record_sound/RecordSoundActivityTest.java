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
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * J22 capture-attach, the recorder: in a chat, the empty input's button opens RecordSoundActivity,
 * which records through Robolectric's MediaRecorder.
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
