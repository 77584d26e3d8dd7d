/*
 * Exercises sharing from the launcher. A send intent reaches the splash screen and passes through
 * the login hand-off into the home shell, which starts ShareActivity to pick an area. The pick's
 * result is fed back to the shell, which then starts the story composer with the shared content.
 * One test also posts the story and checks the stub's posts, and checks that the pick is offered
 * once when a what's-up page opens beside it. Another checks the message shown when no area
 * accepts images. shellAfterLogin rebuilds the login screen's hand-off by hand, and findList digs
 * the area list out of the share screen's layout.
 */
package com.valtevel.woworker.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivityTest;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;
import com.valtevel.woworker.ui.whatsup.WhatsupActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.preferences.AppPreferences;
import app.share2.ShareContent;

/** Content sent to the launcher reaches ShareActivity after the login, and the picked area takes it. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends WithStub {
    @Test
    public void sharedTextGoesToThePickedAreasStories() {
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lunch at noon on Friday");

        MainLeftActivity home = shellAfterLogin(send);
        Intent pick = StubApp.nextStarted(home, 10);
        assertEquals(ShareActivity.class.getName(), pick.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, pick).setup().get();
        ListView list = findList(share);
        // The window's texts are the header and a single area row, so row 0 is the only area
        // offered.
        assertEquals(List.of("Share in", "News - Community"), StubApp.texts(share.getWindow().getDecorView()));
        // Picking row 0 sets the share screen's result, checked against the screen's own
        // RESULT_SHARE_CONTENT code.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ShareActivity.RESULT_SHARE_CONTENT, shadowOf(share).getResultCode());

        // Robolectric does not pass results between activities by itself, so the share screen's
        // code and data are handed to the shell as the result of the pick intent.
        shadowOf(home).receiveResult(pick, shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());
        Intent story = StubApp.nextStarted(home, 10);
        assertNotNull(story);
        assertEquals(AddStoryActivity.class.getName(), story.getComponent().getClassName());
        // The composer gets the text inside a serialized ShareContent extra named shareContent.
        assertEquals("Lunch at noon on Friday", ((ShareContent) story.getSerializableExtra("shareContent")).getText());
    }

    @Test
    public void withAPendingWhatsupTheSharedTextReachesTheComposerOnceAndIsPosted() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Lunch at noon on Friday");
        // Eva has a what's-up page to see (a legal text, surveys): the shell opens it beside the share screen.
        MainLeftActivity home = MainLeftActivityTest.loginThroughTheScreen(stub, send, "eva@demo.test", "secret3");

        List<Intent> started = new ArrayList<>();
        // Drains every intent the shell started, so the checks below hold whichever order the
        // what's-up and share screens were started in.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        List<Intent> picks = started.stream().filter(i -> i.getComponent().getClassName().equals(ShareActivity.class.getName())).toList();
        // Exactly one pick intent: the shared content must not be offered twice when the what's-up
        // page also opens.
        assertEquals(1, picks.size());
        assertEquals(1, started.stream().filter(i -> i.getComponent().getClassName().equals(WhatsupActivity.class.getName())).count());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, picks.get(0)).setup().get();
        ListView list = findList(share);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(home).receiveResult(picks.get(0), shadowOf(share).getResultCode(), shadowOf(share).getResultIntent());

        Intent story = StubApp.nextStarted(home, 10);
        assertNotNull("the shared text reached no composer", story);
        assertEquals(AddStoryActivity.class.getName(), story.getComponent().getClassName());
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, story).setup().get();
        // Lets pending work settle before the first item of the toolbar's menu is selected
        // directly to post.
        StubApp.drive(5);
        compose.onOptionsItemSelected(((Toolbar) compose.findViewById(2131363498)).getMenu().getItem(0));
        // Waiting until the composer finishes keeps the store from being read before the post is
        // saved.
        assertTrue(StubApp.until(compose::isFinishing, 10));
        List<Map<String, Object>> posts = stub.store().list("posts");
        // The last post in the store is the new one; its text and user id 503 tie it to the
        // account that logged in.
        assertEquals("Lunch at noon on Friday", posts.get(posts.size() - 1).get("text"));
        assertEquals("503", String.valueOf(posts.get(posts.size() - 1).get("user_id")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void twoImagesWithNoAreaToTakeThemShowTheMessage() {
        // Every category of type 5 is removed from client 1001's first area, leaving, as this test
        // expects, no area that can take the images.
        Map<String, Object> company = (Map<String, Object>) stub.store().find("clients", "client_id", 1001).get("company");
        List<Map<String, Object>> categories = (List<Map<String, Object>>) ((Map<String, Object>) ((List<Object>) company.get("areas")).get(0)).get("categories");
        categories.removeIf(category -> ((Number) category.get("type")).intValue() == 5);
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        ArrayList<Uri> images = new ArrayList<>(List.of(Uri.parse("content://media/1.jpg"), Uri.parse("content://media/2.jpg")));
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);

        Intent pick = StubApp.nextStarted(shellAfterLogin(send), 10);
        // readContent parses the pick intent back into its content, showing that both image URIs
        // survived the trip through splash, login and shell.
        assertEquals(2, ShareActivity.readContent(pick).getUris().size());
        // Setup alone is enough: with no area to offer, the message appears while the screen
        // starts.
        Robolectric.buildActivity(ShareActivity.class, pick).setup();

        assertEquals("There are no groups to share this content in", ShadowToast.getTextOfLatestToast());
    }

    /** The launcher given the content, then the home shell as the login screen opens it, with the action and extras. */
    private static MainLeftActivity shellAfterLogin(Intent send) {
        // Retargets the send intent at the splash screen, as the launcher would start it.
        send.setClass(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        Intent login = StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class, send).setup().get(), 20);
        // LoginActivity.showMessageFlag marks the new content as not yet consumed.
        AppPreferences.saveBoolean("intent_consumed", false);
        // Copies the login intent's action, its type (as share_type) and its extras onto a shell
        // intent with login set to true.
        Intent shell = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class)
                .setAction(login.getAction()).putExtra("share_type", login.getType()).putExtra("login", true)
                .putExtras(login.getExtras());
        return Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();
    }

    private static ListView findList(ShareActivity share) {
        android.view.ViewGroup content = share.findViewById(android.R.id.content);
        // Takes the share screen's root layout to hold the list as its second child; changing that
        // layout breaks this lookup.
        return (ListView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
    }
}
