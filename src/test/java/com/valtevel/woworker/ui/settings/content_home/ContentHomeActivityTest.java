/*
 * A Robolectric test that opens the home-content screen from settings and checks each area's
 * switch. It flips both switches and polls the stub's wall_settings records until each saved value
 * appears. It then reopens the screen to see the stored state, and opens the home shell to see the
 * wall apply the choice. The checked helper reads the stored flag for one record id.
 */
package com.valtevel.woworker.ui.settings.content_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' home content row lists the areas that feed ana's home wall and saves her choice, which the home wall then follows. */
@RunWith(RobolectricTestRunner.class)
public class ContentHomeActivityTest extends WithStub {
    @Test
    public void theHomeContentRowListsTheAreasAndSavesTheChoiceWhichTheHomeWallFollows() {
        SettingsActivity settings = SettingsActivityTest.openSettings(stub);
        settings.findViewById(R.id.content_home_button).performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        assertEquals(ContentHomeActivity.class.getName(), intent.getComponent().getClassName());
        ContentHomeActivity screen = Robolectric.buildActivity(ContentHomeActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("Runners"), 10));
        // assertEquals on the whole text list pins both order and count: the header, then one row
        // per area.
        assertEquals(List.of("Home content", "News", "Runners"), StubApp.texts(root));
        assertTrue(((Switch) StubApp.find(root, "News")).isChecked());
        assertFalse(((Switch) StubApp.find(root, "Runners")).isChecked());

        // Runners on, News off: each saved in the stub.
        StubApp.find(root, "Runners").performClick();
        // The test pairs Runners with record 20 and News with record 10. Each click is followed by
        // polling that record, because the save reaches the stub asynchronously.
        assertTrue(StubApp.until(() -> checked("20"), 10));
        StubApp.find(root, "News").performClick();
        assertTrue(StubApp.until(() -> !checked("10"), 10));

        // The screen opened again reads what was saved.
        ContentHomeActivity again = Robolectric.buildActivity(ContentHomeActivity.class, intent).setup().get();
        View shown = again.getWindow().getDecorView();
        StubApp.drive(10);
        assertTrue(((Switch) StubApp.find(shown, "Runners")).isChecked());
        assertFalse(((Switch) StubApp.find(shown, "News")).isChecked());

        // The home wall now leaves out News' posts (Runners has none).
        MainLeftActivity home = StubApp.openShell();
        // A null WallPath.row for an empty text, together with the empty-state text, means the
        // wall shows no posts. The poll is given 20 steps so the shell can load.
        assertTrue(StubApp.until(() -> WallPath.row(home, "") == null
                && StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Nothing here yet"), 20));
    }

    private boolean checked(String group) {
        // Casts the record's checked value to Boolean, so the stub must store it as a boolean.
        return (Boolean) stub.store().find("wall_settings", "id", group).get("checked");
    }
}
