package com.valtevel.woworker.ui.wall.add_story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.customviews.attach.AttachPicker;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.story.StoryInteractor;

/** The wall's add button opens the post composer, whose post the stub stores. */
@RunWith(RobolectricTestRunner.class)
public class AddStoryActivityTest extends WallPath {
    @Test
    public void theAddButtonComposesAPostThatTheStubStores() {
        MainLeftActivity home = home(stub);
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertNotNull(intent);
        assertEquals(AddStoryActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<AddStoryActivity> controller = Robolectric.buildActivity(AddStoryActivity.class, intent).setup();
        AddStoryActivity compose = controller.get();
        StubApp.drive(5);
        // The send item of the toolbar (the screen's action bar): off while nothing is written or attached.
        Menu menu = ((Toolbar) compose.findViewById(2131363498)).getMenu();
        assertFalse(menu.getItem(0).isEnabled());
        compose.getMentionField().setText("Lunch and learn on Friday #learning");
        StubApp.drive(3);
        assertTrue(menu.getItem(0).isEnabled());
        compose.onOptionsItemSelected(menu.getItem(0));
        assertTrue(StubApp.until(compose::isFinishing, 10));
        List<Map<String, Object>> posts = stub.store().list("posts");
        Map<String, Object> added = posts.get(posts.size() - 1);
        assertEquals("Lunch and learn on Friday #learning", added.get("text"));
        assertEquals("501", String.valueOf(added.get("user_id")));
    }

    /** A post with an image: the picker's image is uploaded (/api/document/file_upload) and the post carries it. */
    @Test
    public void aPostCarriesThePickedImage() throws Exception {
        MainLeftActivity home = home(stub);
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        StubApp.drive(5);
        // The image button opens the attach picker; its Image option asks the gallery, answered with a file.
        compose.findViewById(2131363176).performClick();
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class, StubApp.nextStarted(compose, 5)).setup().get();
        StubApp.drive(3);
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Image"));
        Intent gallery = StubApp.nextStarted(picker, 5);
        assertNotNull(gallery);
        // The gallery's answer as MediaPickerActivity gives it (126, the picked uris); a GIF goes up unscaled.
        File photo = File.createTempFile("photo", ".gif");
        Files.write(photo.toPath(), Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw=="));
        ArrayList<String> uris = new ArrayList<>(List.of(Uri.fromFile(photo).toString()));
        int uploads = stub.store().list("uploads").size();
        shadowOf(picker).receiveResult(gallery, 126, new Intent().putStringArrayListExtra("uris", uris));
        assertTrue(StubApp.until(() -> stub.store().list("uploads").size() == uploads + 1, 10));
        StubApp.drive(5);

        compose.getMentionField().setText("The new garage racks");
        StubApp.drive(3);
        compose.onOptionsItemSelected(((Toolbar) compose.findViewById(2131363498)).getMenu().getItem(0));
        assertTrue(StubApp.until(compose::isFinishing, 10));
        List<Map<String, Object>> posts = stub.store().list("posts");
        Map<String, Object> added = posts.get(posts.size() - 1);
        assertEquals("The new garage racks", added.get("text"));
        assertEquals(List.of(stub.store().list("uploads").get(uploads).get("file_name")), added.get("images"));
    }

    /** Opening the composer fetches the statuses a post may carry (/api/status_list) and keeps them for its mood button. */
    @Test
    public void theComposerKeepsTheClientsStatusList() {
        MainLeftActivity home = home(stub);
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        // The list is read back as the composer reads it, from the cache its sync filled.
        StoryInteractor kept = new StoryInteractor(compose);
        assertTrue(StubApp.until(() -> !kept.getStories().isEmpty(), 10));
        List<String> ids = ((List<?>) kept.getStories()).stream().map(status -> ((Status) status).getId()).collect(Collectors.toList());
        assertEquals(stub.store().findAll("story_statuses", "client_id", 1001).stream()
                .map(status -> status.get("id")).collect(Collectors.toList()), ids);
    }
}
