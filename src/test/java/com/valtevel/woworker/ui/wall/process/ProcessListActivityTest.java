/*
 * Opens ProcessListActivity from home, as the profile's processes tile does, against the stub. The
 * test first waits for the user's list to show "Your first weeks". It then switches to the
 * Available tab and taps the BEGIN button on "Security training". After the confirmation is
 * accepted, the stub must mark process 802 started, and the screen must then start
 * ProcessDetailActivity. Each step relies on the one before it.
 */
package com.valtevel.woworker.ui.wall.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util3.AppSession;
import process2.ProcessListAdapter;

/** The profile's processes screen lists the user's processes; an available one started from its Start button opens its detail, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ProcessListActivityTest extends WallPath {

    @Test
    public void anAvailableProcessIsStartedFromTheProcessesScreen() {
        MainLeftActivity home = home(stub);
        // ProfileViewHolder.bindSurvey's intent (the profile's processes tile).
        ProcessListActivity screen = Robolectric.buildActivity(ProcessListActivity.class, new Intent(home, ProcessListActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // A one-slot array lets the lambda below store the found list, because a lambda can only
        // capture an effectively final local.
        RecyclerView[] list = new RecyclerView[1];
        assertEquals("Processes", screen.getSupportActionBar().getTitle().toString());
        // The list is chosen by its ProcessListAdapter, not by id, and is stored on the first
        // successful poll so later rows are looked up in it.
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> (list[0] = list(root, l -> l.getAdapter() instanceof ProcessListAdapter)) != null
                && row(list[0], "Your first weeks") != null, 10));
        // The Available tab's list must load before the row wait below can pass.
        assertTrue(StubApp.press(root, "Available"));
        assertTrue(StubApp.until(() -> row(list[0], "Security training") != null, 10));
        // The button's label is the session string for BEGIN, so the test follows that label
        // whatever language the session sets.
        assertTrue(StubApp.texts(root).toString(), StubApp.tap(row(list[0], "Security training"), AppSession.getSessionString("BEGIN")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf lets a stored 1 or "1" both pass.
        assertTrue(StubApp.until(() -> "1".equals(String.valueOf(stub.store().find("processes", "id", "802").get("started"))), 10));
        // The detail screen opens only after the start is confirmed, so it is read here and not
        // earlier.
        Intent open = StubApp.nextStarted(screen, 5);
        assertNotNull(open);
        assertEquals(ProcessDetailActivity.class.getName(), open.getComponent().getClassName());
    }
}
