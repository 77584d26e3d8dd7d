/*
 * Drives the app's external-content screens under Robolectric against the stub server from
 * WallPath. The three entry points are a drawer entry tap, an intent built by DeepLinkRouter for
 * type "6", and the same kind of intent whose address holds placeholders. Each test builds the
 * target activity from the intent that the home activity or the router produced. It then reads the
 * loaded address off the first WebView that firstWeb finds in the decor view. StubApp.until or
 * StubApp.drive comes before any check that depends on the stub's asynchronous answers.
 */
package com.valtevel.woworker.ui.external_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.ui.wall.WallPath;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's external content opens its page in the web view and logs the visit, against the stub; a push of type 6 opens its page, which goes full screen; a page's address is filled in. */
@RunWith(RobolectricTestRunner.class)
public class ExternalContentActivityTest extends WallPath {

    @Test
    public void theDrawersExternalContentOpensItsPageAndLogsTheVisit() {
        MainLeftActivity home = home(stub);
        // The assertion message is the panel's text list, so a failed click shows which entries
        // were present instead.
        assertTrue(StubApp.texts(home.findViewById(R.id.navResourcesPanel)).toString(),
                StubApp.click(home.findViewById(R.id.navResourcesPanel), "Intranet"));
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        assertEquals(ExternalContentActivity.class.getName(), open.getComponent().getClassName());
        ExternalContentActivity page = Robolectric.buildActivity(ExternalContentActivity.class, open).setup().get();
        // The visit counts as logged once the stub's external_content_visits table holds at least
        // one row for user id 501.
        assertTrue(StubApp.until(() -> !stub.store().findAll("external_content_visits", "user_id", "501").isEmpty(), 10));
        WebView web = firstWeb(page.getWindow().getDecorView());
        assertNotNull(web);
        // The shadow WebView reports the last address passed to it for loading, so this checks
        // what the page actually asked for.
        assertEquals("https://intranet.demo.test/home", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anExternalContentPushOpensItsPageWhichGoesFullScreen() {
        MainLeftActivity home = home(stub);
        // DeepLinkData carries the address, the type "6", the id "1001" and two empty values. For
        // this type the router picks ExternalContentWebviewActivity rather than
        // ExternalContentActivity.
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("https://intranet.demo.test/news", "6", "1001", "", ""), home);
        assertEquals(ExternalContentWebviewActivity.class.getName(), intent.getComponent().getClassName());
        ExternalContentWebviewActivity page = Robolectric.buildActivity(ExternalContentWebviewActivity.class, intent).setup().get();
        StubApp.drive(5);
        WebView web = firstWeb(page.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals("https://intranet.demo.test/news", shadowOf(web).getLastLoadedUrl());

        // Its full-screen button shows the same page on a screen of its own.
        assertTrue(page.findViewById(R.id.header_leftobox).performClick());
        Intent full = StubApp.nextStarted(page, 5);
        assertNotNull(full);
        assertEquals(FullScreenExternalContent.class.getName(), full.getComponent().getClassName());
        FullScreenExternalContent screen = Robolectric.buildActivity(FullScreenExternalContent.class, full).setup().get();
        // assertSame proves the full-screen screen hosts the very WebView instance from the page,
        // not a second view loading the address again.
        assertSame(web, firstWeb(screen.getWindow().getDecorView()));
    }

    @Test
    public void aPagesAddressIsFilledFromTheLoginAndTheProfile() {
        MainLeftActivity home = home(stub);
        // WikiTextTranslator: {user_id} (here encoded) from the login, {employee_number} from the profile's information.
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData(
                "https://intranet.demo.test/me?id=%7Buser_id%7D&emp={employee_number}", "6", "1001", "", ""), home);
        ExternalContentWebviewActivity page = Robolectric.buildActivity(ExternalContentWebviewActivity.class, intent).setup().get();
        // Polls for a WebView and for a loaded address together, because the placeholders are
        // filled only after data arrives. firstWeb is re-run on each poll so that a view attached
        // late is still found.
        assertTrue(StubApp.until(() -> firstWeb(page.getWindow().getDecorView()) != null
                && shadowOf(firstWeb(page.getWindow().getDecorView())).getLastLoadedUrl() != null, 10));
        // The expected address shows that the percent-encoded placeholder is replaced just like
        // the raw one.
        assertEquals("https://intranet.demo.test/me?id=501&emp=EMP-0501",
                shadowOf(firstWeb(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * match among its children in index order, and null if there is none. The instanceof test
     * inside the loop condition makes a leaf view run zero iterations.
     */
    private static WebView firstWeb(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            WebView web = firstWeb(((android.view.ViewGroup) view).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }
}
