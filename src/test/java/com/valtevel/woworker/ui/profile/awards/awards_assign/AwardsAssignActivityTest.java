/*
 * Runs the award-assign path against the stub. A type 19 deep link built for user 502 opens the
 * awards screen, and its button starts the assign screen. Picking Team player and confirming
 * should add one award to the stub's store. The button is tapped through its first child, since
 * that child is the view that gets the click listener.
 */
package com.valtevel.woworker.ui.profile.awards.awards_assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.awards.awards_list.AwardsActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * Assigning an award: the awards push (type 19) for Luis's profile offers ana the assign
 * button; she gives him Team player, whose one vote assigns it.
 */
@RunWith(RobolectricTestRunner.class)
public class AwardsAssignActivityTest extends WallPath {
    @Test
    public void givesACoWorkerAnAward() {
        MainLeftActivity home = home(stub);
        // Builds the intent through DeepLinkRouter, as a push would, with type 19, client 1001 and
        // 502 as the last field.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "19", "1001", "", "502"), home);
        AwardsActivity awards = Robolectric.buildActivity(AwardsActivity.class, push).setup().get();
        View button = StubApp.find(awards.getWindow().getDecorView(), ButtonView.class);
        // The layout shows the button at once; it takes its click when the coin's settings come back.
        assertTrue(StubApp.until(() -> button.getVisibility() == View.VISIBLE && ((ViewGroup) button).getChildAt(0).hasOnClickListeners(), 10));
        assertTrue(((ViewGroup) button).getChildAt(0).performClick());
        // The class-name check makes sure the button led to the assign screen and not elsewhere.
        Intent open = StubApp.nextStarted(awards, 5);
        assertEquals(AwardsAssignActivity.class.getName(), open.getComponent().getClassName());

        // Builds the assign screen from that same intent, so it gets the extras the awards screen
        // put in.
        AwardsAssignActivity assign = Robolectric.buildActivity(AwardsAssignActivity.class, open).setup().get();
        View root = assign.getWindow().getDecorView();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "Team player"), 10));
        assertTrue(StubApp.tap(root, "Team player"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a fourth award; index 3 then reads the entry the assign added last.
        assertTrue(StubApp.until(() -> stub.store().list("awards").size() == 4, 10));
        Map<String, Object> award = stub.store().list("awards").get(3);
        // Joins the four fields into one string so one assertion checks them all. Assigned is read
        // through Number so the check holds whether the store keeps it as an integer or a double.
        assertEquals("502 40 [501] 1", award.get("user_id") + " " + award.get("type_id") + " " + award.get("voters") + " "
                + ((Number) award.get("assigned")).intValue());
    }
}
