package com.valtevel.woworker.ui.external_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J51 external-content: the drawer's external content opens its page in the web view and logs the visit, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ExternalContentActivityTest extends WallPath {

    @Test
    public void theDrawersExternalContentOpensItsPageAndLogsTheVisit() {
        MainLeftActivity home = home(stub);
        assertTrue(StubApp.texts(home.findViewById(R.id.navResourcesPanel)).toString(),
                StubApp.click(home.findViewById(R.id.navResourcesPanel), "Intranet"));
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        assertEquals(ExternalContentActivity.class.getName(), open.getComponent().getClassName());
        ExternalContentActivity page = Robolectric.buildActivity(ExternalContentActivity.class, open).setup().get();
        assertTrue(StubApp.until(() -> !stub.store().findAll("external_content_visits", "user_id", "501").isEmpty(), 10));
        WebView web = firstWeb(page.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals("https://intranet.demo.test/home", shadowOf(web).getLastLoadedUrl());
    }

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
