package com.valtevel.woworker.ui.wall.wiki.record;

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

/** J49 wiki-records: a push of type 25 opens the wiki record the stub serves. */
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
    }
}
