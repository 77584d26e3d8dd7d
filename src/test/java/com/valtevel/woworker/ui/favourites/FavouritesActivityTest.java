/*
 * Saves a wall post, a chat message and a handbook as favourites through each one's own menu or
 * icon, and confirms every save in the stub's favourites table. It then checks that the favourites
 * screen lists the item under its group, and that a row either opens the right screen or can be
 * swiped away. openFavourites reaches FavouritesActivity through the settings row, and openListed
 * finds an item's top-level row in the expandable list and taps it. touch builds the down, move
 * and up events that both taps and swipes need. Server-side checks wait with StubApp.until,
 * because saves and removals reach the stub asynchronously.
 */
package com.valtevel.woworker.ui.favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.GridMenuBinding;
import app.chat.ChatFragmentTest;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.documentaryArea.detail_document.DetailDocumentActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** A post saved from its detail's menu is listed by the favourites screen beside the ones saved before. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest extends WallPath {
    /**
     * The same wall text is used both to find the row to open and to find the saved item on the
     * favourites screen.
     */
    private static final String POST = "The office moves to the second floor on Monday.";

    @Test
    public void aPostSavedFromItsMenuIsListed() {
        MainLeftActivity home = home(stub);
        View row = row(home, POST);
        assertNotNull("no wall row " + POST, row);
        row.performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        // The detail's menu view appears only after the post has loaded, so it is waited for
        // before the click.
        assertTrue(StubApp.until(() -> detail.findViewById(1856437) != null, 10));
        detail.findViewById(1856437).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = menu.getListView();
        int favourite = 0;
        // The option is found by its label, so the test does not depend on the order of the menu's
        // entries.
        while (!"Add to favourites".equals(String.valueOf(options.getAdapter().getItem(favourite)))) {
            favourite++;
        }
        // The found index is passed as both the position and the id of the clicked item.
        options.performItemClick(null, favourite, favourite);
        // Exactly one favourites row is expected for destination 3001, so a duplicate save would
        // fail here.
        assertTrue(StubApp.until(() -> stub.store().findAll("favourites", "destination_id", "3001").size() == 1, 10));

        View root = openFavourites(stub).findViewById(android.R.id.content);
        // The newly saved post must show beside the favourite that was already in the store.
        assertTrue(StubApp.until(() -> shows(root, POST) && shows(root, "Winter party"), 10));
    }

    /** A favourite's row swiped left shows Remove; a tap on it, confirmed, takes it off the list and the stub's store. */
    @Test
    public void aFavouriteSwipedAwayIsRemoved() {
        View root = openFavourites(stub).findViewById(android.R.id.content);
        assertTrue(StubApp.until(() -> shows(root, "Winter party"), 10));
        ExpandableListView list = root.findViewById(R.id.swipeList);
        View row = StubApp.find(list, "Winter party");
        // Climbs from the matched text view up to the list's direct child row, whose top and
        // height give the vertical middle that the gestures aim at.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int y = row.getTop() + row.getHeight() / 2;
        // The first gesture swipes left across the row, from 20 pixels inside the right edge to x
        // 20, to reveal Remove. The second is a tap 10 pixels inside the edge, where Remove shows.
        // For a 320-pixel list that is a swipe from 300 to 20, then a tap at 310.
        touch(list, y, list.getWidth() - 20, 20);
        touch(list, y, list.getWidth() - 10, list.getWidth() - 10);
        // Remove asks for confirmation before deleting, and Accept gives it.
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Accept"));
        assertTrue(StubApp.until(() -> stub.store().findAll("favourites", "destination_id", "3003").isEmpty(), 10));
        assertTrue(StubApp.until(() -> shows(root, "You have no favourites yet"), 10));
    }

    /** A chat message saved from its long-press menu is listed, and its row opens its chat. */
    @Test
    public void aChatMessageSavedFromItsMenuIsListedAndOpensItsChat() {
        // Logs in with the chat tests' account rather than WallPath's default home, so the
        // conversation seeded for that user is available.
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        ChatFragmentTest.conversations(home);
        WallActivity chat = ChatFragmentTest.openChat(home).get();
        RecyclerView messages = chat.findViewById(R.id.chat_fragment_recycler);
        // Waits for both the adapter and the message text, because the adapter is attached only
        // after the chat loads.
        assertTrue(StubApp.until(() -> messages.getAdapter() != null && ChatFragmentTest.shown(messages).contains("Can you review my slides?"), 15));
        StubApp.find(messages, "Can you review my slides?").performLongClick();
        StubApp.drive(5);
        ChatFragmentTest.pick("Add to favourites");
        assertTrue(StubApp.until(() -> stub.store().find("favourites", "destination_id", "seed-7003") != null, 10));
        // destination_parent_id stores the chat the message belongs to. The test later finds the
        // same "23" as the identifier extra of the intent that opens the chat.
        assertEquals("23", stub.store().find("favourites", "destination_id", "seed-7003").get("destination_parent_id"));

        Intent open = openListed("Can you review my slides?", "Messages");
        assertEquals(WallActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("23", open.getStringExtra("identifier"));
    }

    /** A handbook saved with its row's favourite icon is listed by its name under Documents, and its row opens its detail. */
    @Test
    public void aDocumentSavedFromItsRowIsListedByNameAndOpensItsDetail() {
        MainLeftActivity home = home(stub);
        openTab(home, "News", "HANDBOOKS");
        View area = home.findViewById(R.id.mainContainer);
        assertTrue(StubApp.until(() -> row(firstList(area), "Welcome handbook") != null, 10));
        // iconSix of the row's grid-menu binding is the favourite icon that saves the handbook.
        assertTrue(GridMenuBinding.bind(row(firstList(area), "Welcome handbook")).iconSix.performClick());
        assertTrue(StubApp.until(() -> stub.store().find("favourites", "destination_id", "1201") != null, 10));

        Intent open = openListed("Welcome handbook", "Documents");
        assertEquals(DetailDocumentActivity.class.getName(), open.getComponent().getClassName());
        DetailDocumentActivity detail = Robolectric.buildActivity(DetailDocumentActivity.class, open).setup().get();
        // The action bar title is set only after the document loads, so it is polled rather than
        // read at once.
        assertTrue(StubApp.until(() -> "Welcome handbook".equals(String.valueOf(detail.getSupportActionBar().getTitle())), 10));
    }

    /** The favourites screen, from the settings, with the item listed under its group; the screen its row opens when tapped. */
    private Intent openListed(String item, String group) {
        FavouritesActivity favourites = openFavourites(stub);
        View root = favourites.findViewById(android.R.id.content);
        // Waits for the group header as well as the item, since the expandable list shows the item
        // under that group.
        assertTrue(StubApp.until(() -> shows(root, item) && shows(root, group), 10));
        ExpandableListView list = root.findViewById(R.id.swipeList);
        View row = StubApp.find(list, item);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // With x equal to toX, touch sends no move events, so this is a plain tap 30 pixels from
        // the left at the row's middle.
        touch(list, row.getTop() + row.getHeight() / 2, 30, 30);
        return StubApp.nextStarted(favourites, 5);
    }

    /** The profile's settings, then their favourites row tapped: the screen it opens. */
    private static FavouritesActivity openFavourites(StubServer stub) {
        // openRow returns the intent that the settings' favourites row starts, and
        // FavouritesActivity is built from it.
        Intent intent = SettingsActivityTest.openRow(stub, R.id.favourites_button, FavouritesActivity.class);
        return Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
    }

    /** A finger put down on the list at y, moved from x to toX, and lifted (a tap when they are the same). */
    private static void touch(View list, int y, int x, int toX) {
        // Every event shares down time t, and event times step 20 ms apart, so the up lands at t
        // plus 120 ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Splits the distance into five equal moves. From 300 to 20 the moves land at 244, 188,
        // 132, 76 and 20. When x equals toX no move is sent.
        for (int i = 1; i <= 5 && x != toX; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, y, 0));
        // Lets the list react to the gesture before the caller looks for a dialog or a started
        // activity.
        StubApp.drive(3);
    }
}
