/*
 * Opens the wiki list from a type 26 push for client 1001, which carries no id. It then presses
 * "Company wiki". The started intent must match the intent a type 24 push for wiki 60 would build,
 * both in its target screen and in its "identifier" extra. Opening that intent in WikiActivity
 * must show the wiki's record and its name.
 */
package com.valtevel.woworker.ui.wall.wiki.grouper_ywiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.wiki.WikiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 26 lists the client's wikis, one opens its records (the screen a push of type 24 opens), against the stub. */
@RunWith(RobolectricTestRunner.class)
public class GrouperYWikiActivityTest extends WallPath {

    @Test
    public void aWikiPushListsTheWikisAndOneOpensItsRecords() {
        MainLeftActivity home = home(stub);
        // A type 26 push names no single item, so its id is left empty.
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("", "26", "1001", "", ""), home);
        assertEquals(GrouperYWikiActivity.class.getName(), intent.getComponent().getClassName());
        GrouperYWikiActivity wikis = Robolectric.buildActivity(GrouperYWikiActivity.class, intent).setup().get();
        View list = wikis.getWindow().getDecorView();
        // The list loads after setup, so the test waits for the wiki's name.
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, "Company wiki"), 10));
        // The press must start the wiki's intent, which is read next.
        assertTrue(StubApp.press(list, "Company wiki"));
        Intent open = StubApp.nextStarted(wikis, 5);
        assertNotNull(open);
        // The type 24 push for wiki 60 is built only as the reference intent to compare against.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("60", "24", "1001", "", ""), home);
        assertEquals(push.getComponent(), open.getComponent());
        // Matching "identifier" shows the list opens the same wiki as the push.
        assertEquals(push.getStringExtra("identifier"), open.getStringExtra("identifier"));
        // The list's own intent is opened, not the push's.
        WikiActivity wiki = Robolectric.buildActivity(WikiActivity.class, open).setup().get();
        View records = wiki.getWindow().getDecorView();
        assertTrue(StubApp.texts(records).toString(), StubApp.until(() -> shows(records, "How to request holidays"), 10));
        // No wait is needed, because the screen title is checked after the records have already
        // loaded.
        assertTrue(shows(records, "Company wiki"));
    }
}
