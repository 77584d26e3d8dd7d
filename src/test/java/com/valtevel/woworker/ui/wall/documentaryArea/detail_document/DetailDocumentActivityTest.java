/*
 * Builds push intents of type 17 for client 1001 through DeepLinkRouter and opens
 * DetailDocumentActivity with each one against the stub. For document 1201, the screen must show
 * "Welcome handbook" and "People team". For id 9999, the screen must finish instead.
 */
package com.valtevel.woworker.ui.wall.documentaryArea.detail_document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 17 opens the document the stub serves; one of another client's closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailDocumentActivityTest extends WallPath {

    @Test
    public void aDocumentPushShowsTheDocument() {
        MainLeftActivity home = home(stub);
        // The DeepLinkData arguments are the id, the push type and the client; the last two are
        // left empty.
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("1201", "17", "1001", "", ""), home);
        assertEquals(DetailDocumentActivity.class.getName(), intent.getComponent().getClassName());
        DetailDocumentActivity document = Robolectric.buildActivity(DetailDocumentActivity.class, intent).setup().get();
        View root = document.getWindow().getDecorView();
        // The screen's texts are the failure message, so a failing wait reports what was shown.
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "Welcome handbook"), 10));
        // No wait is needed here, because this check relies on the same load the title wait
        // already saw.
        assertTrue(StubApp.texts(root).toString(), shows(root, "People team"));

        Intent unknown = new DeepLinkRouter().buildIntent(new DeepLinkData("9999", "17", "1001", "", ""), home);
        DetailDocumentActivity missing = Robolectric.buildActivity(DetailDocumentActivity.class, unknown).setup().get();
        // The screen must end itself when opened with id 9999.
        assertTrue(StubApp.until(missing::isFinishing, 10));
    }
}
