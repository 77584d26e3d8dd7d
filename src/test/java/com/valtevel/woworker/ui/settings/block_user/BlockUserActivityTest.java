/*
 * A Robolectric test that seeds two block records for user 501 in the stub and opens the
 * blocked-users screen from its settings row. It checks the listed names, then unblocks one entry
 * through the row's popup options and a confirmation dialog. The stub's blocks records and the
 * visible rows are both checked afterwards.
 */
package com.valtevel.woworker.ui.settings.block_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings' blocked users row lists ana's blocked and silenced co-workers and unblocks one. */
@RunWith(RobolectricTestRunner.class)
public class BlockUserActivityTest extends WithStub {
    @Test
    public void theBlockedUsersRowListsThemAndUnblocksOne() {
        // ana has blocked Eva and silenced Luis.
        stub.store().add("blocks", new HashMap<>(Map.of("user_id", "501", "coworker_id", "503", "block_type", 2)));
        stub.store().add("blocks", new HashMap<>(Map.of("user_id", "501", "coworker_id", "502", "block_type", 1)));
        SettingsActivity settings = SettingsActivityTest.openSettings(stub);
        settings.findViewById(R.id.block_users_button).performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        assertEquals(BlockUserActivity.class.getName(), intent.getComponent().getClassName());
        BlockUserActivity screen = Robolectric.buildActivity(BlockUserActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The list loads asynchronously, so until waits for one of the seeded names before the
        // full text list is read.
        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("Luis Mora"), 10));
        List<String> shown = StubApp.texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("Blocked users", "Blocked and silenced co-workers", "Eva Soler", "Luis Mora")));
        assertFalse(screen.findViewById(R.id.title).isShown());

        // Eva's row: its options, then unblock, confirmed.
        assertTrue(StubApp.press(root, "Eva Soler"));
        // The row's options come up as a list popup, read through the application's shadow. Item 0
        // is Unblock, and two steps are driven before the confirmation dialog is read.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals(List.of("Unblock", "Silence", "Report"), StubApp.texts(options));
        options.performItemClick(null, 0, 0);
        StubApp.drive(2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(confirm.getWindow().getDecorView()).contains("Unblock Eva Soler?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The unblock counts as saved when the stub holds exactly one block for user 501. The
        // unblocked row then disappears while the silenced entry stays listed.
        assertTrue(StubApp.until(() -> stub.store().findAll("blocks", "user_id", "501").size() == 1, 10));
        assertTrue(StubApp.until(() -> !StubApp.texts(root).contains("Eva Soler"), 10));
        assertTrue(StubApp.texts(root).contains("Luis Mora"));
    }
}
