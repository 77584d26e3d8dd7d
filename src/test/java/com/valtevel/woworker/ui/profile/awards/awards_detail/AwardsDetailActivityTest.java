package com.valtevel.woworker.ui.profile.awards.awards_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * Voting: the awards push (type 19) for Luis's profile opens his awards of their one type,
 * and ana votes for his pending Team player award, whose one needed vote assigns it. A vote for
 * his second pending award fails on the network first: it stays unvoted.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsDetailActivityTest extends WallPath {
    @Test
    public void votesForACoWorkersPendingAward() throws Exception {
        Map<String, Object> second = new LinkedHashMap<>(stub.store().find("awards", "id", "4003"));
        second.put("id", "4004");
        second.put("voters", new ArrayList<>());
        stub.store().add("awards", second);
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "19", "1001", "", "502"), home);
        AwardsActivity awards = Robolectric.buildActivity(AwardsActivity.class, push).setup().get();
        // His awards are of one type only (Team player), whose awards the screen opens at once.
        Intent next = StubApp.nextStarted(awards, 10);
        assertEquals(AwardsDetailActivity.class.getName(), next.getComponent().getClassName());

        AwardsDetailActivity detail = Robolectric.buildActivity(AwardsDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(page).toString(), StubApp.until(() -> shows(page, "Vote"), 10));
        RecyclerView list = StubApp.find(page, RecyclerView.class);
        int port = stub.port();
        stub.stop();
        assertTrue(StubApp.tap(list.findViewHolderForAdapterPosition(1).itemView, "Vote"));
        stub.start(port);
        assertTrue(StubApp.tap(list.findViewHolderForAdapterPosition(0).itemView, "Vote"));
        Map<String, Object> award = stub.store().find("awards", "id", "4003");
        assertTrue(StubApp.until(() -> ((Number) award.get("assigned")).intValue() == 1, 10));
        assertEquals("[501]", String.valueOf(award.get("voters")));
        assertEquals("[]", String.valueOf(second.get("voters")));

        // The voted message's Accept saves and marks the voted awards: the first, not the one whose vote failed.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubApp.drive(5);
        assertEquals("4003", DbHelper.getInstance(detail).getValue(CacheKeys.awardsKey("501")));
        View vote = StubApp.find(list.findViewHolderForAdapterPosition(1).itemView, "Vote");
        assertTrue(vote != null && vote.isEnabled());
    }
}
