package com.valtevel.woworker.ui.profile.awards.awards_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * Voting: the awards push (type 19) for Luis's profile opens his awards of their one type,
 * and ana votes for his pending Team player award, whose one needed vote assigns it.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsDetailActivityTest extends WallPath {
    @Test
    public void votesForACoWorkersPendingAward() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "19", "1001", "", "502"), home);
        AwardsActivity awards = Robolectric.buildActivity(AwardsActivity.class, push).setup().get();
        // His awards are of one type only (Team player), whose awards the screen opens at once.
        Intent next = StubApp.nextStarted(awards, 10);
        assertEquals(AwardsDetailActivity.class.getName(), next.getComponent().getClassName());

        AwardsDetailActivity detail = Robolectric.buildActivity(AwardsDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(page).toString(), StubApp.until(() -> shows(page, "Vote"), 10));
        assertTrue(StubApp.tap(page, "Vote"));
        Map<String, Object> award = stub.store().find("awards", "id", "4003");
        assertTrue(StubApp.until(() -> ((Number) award.get("assigned")).intValue() == 1, 10));
        assertEquals("[501]", String.valueOf(award.get("voters")));
    }
}
