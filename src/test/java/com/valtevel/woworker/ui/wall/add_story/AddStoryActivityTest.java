package com.valtevel.woworker.ui.wall.add_story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J19 create-post-story: the wall's add button opens the post composer, whose post the stub stores. */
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
        compose.getMentionField().setText("Lunch and learn on Friday #learning");
        StubApp.drive(3);
        // The send item of the toolbar (the screen's action bar).
        Menu menu = ((Toolbar) compose.findViewById(2131363498)).getMenu();
        compose.onOptionsItemSelected(menu.getItem(0));
        assertTrue(StubApp.until(compose::isFinishing, 10));
        List<Map<String, Object>> posts = stub.store().list("posts");
        Map<String, Object> added = posts.get(posts.size() - 1);
        assertEquals("Lunch and learn on Friday #learning", added.get("text"));
        assertEquals("501", String.valueOf(added.get("user_id")));
    }
}
