package com.valtevel.woworker.ui.wall.wiki.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.valtevel.woworker.R;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.login.login.OpenIdLoginTest;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.documentaryArea.pdf_view.PdfViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** A push of type 25 opens the wiki record the stub serves; a PDF link in it opens the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest extends WallPath {

    @Test
    public void aRecordPushShowsTheRecord() {
        MainLeftActivity home = home(stub);
        Intent intent = new DeepLinkRouter().buildIntent(new DeepLinkData("602", "25", "1001", "", ""), home);
        assertEquals(RecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        RecordDetailActivity record = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        View root = record.getWindow().getDecorView();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "How to request holidays"), 10));

        // A PDF link in the record, tapped (the WebView hands it to the screen's client), opens in the app's PDF viewer.
        WebView web = record.findViewById(R.id.webView);
        String pdf = stub.baseUrl() + "/storage/document.pdf?id=1203";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, OpenIdLoginTest.request(Uri.parse(pdf))));
        Intent open = StubApp.nextStarted(record, 10);
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf, open.getStringExtra("key_url"));
    }
}
