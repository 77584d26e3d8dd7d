/*
 * Drives a reviewer's push through the review list and then through the period detail that the
 * list starts by itself, using Robolectric activities over the inherited stub server. The list and
 * the detail share period 6102 only through the intent the list starts. Every later check of the
 * period's state reads the stub's store through DetailPeriodActivityTest.state, so both screens
 * and the store must agree on that id.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivity;
import com.valtevel.woworker.ui.profile.evaluations.period_detail.DetailPeriodActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * The reviewer's push (type 20) for Luis's period in review opens the review list and
 * that period as its reviewer; returning it asks for a reason, and accepting it finishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsReviewActivityTest extends WallPath {
    @Test
    public void reviewerOpensThePushedPeriodAndAcceptsIt() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("6102", "20", "1001", "", ""), home);
        EvaluationsReviewActivity review = Robolectric.buildActivity(EvaluationsReviewActivity.class, push).setup().get();
        // The review list starts the detail without any tap. The push's first field, 6102, reaches
        // the detail as its user_period_id extra, which the second assert checks.
        Intent next = StubApp.nextStarted(review, 5);
        assertEquals(DetailPeriodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6102, next.getIntExtra("user_period_id", 0));
        View list = review.getWindow().getDecorView();
        // The screen's texts serve as the failure message, so a failed wait shows what the list
        // displayed instead of Luis Mora.
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> shows(list, "Luis Mora"), 10));

        DetailPeriodActivity detail = Robolectric.buildActivity(DetailPeriodActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(page).toString(), StubApp.until(() -> shows(page, "Evaluated: Luis Mora")
, 10));

        // Returned without a reason: refused on the spot, the period stays in review.
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        assertTrue(StubApp.tap(row(rows, "Return the evaluation"), "Return the evaluation"));
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a null error into the text "null", so a missing error fails this
        // comparison rather than throwing.
        assertEquals("This field is required", String.valueOf(StubApp.find(reason.getWindow().getDecorView(), EditText.class).getError()));
        reason.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the refused return and the cancel, the stored state must still read 7.
        assertEquals(7, DetailPeriodActivityTest.state(stub, "6102"));

        assertTrue(StubApp.tap(row(rows, "Accept the evaluation"), "Accept the evaluation"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting needs one confirmation. The store's state must then reach 4, and the same row
        // list must show Finished without the screen being rebuilt.
        assertTrue(StubApp.until(() -> DetailPeriodActivityTest.state(stub, "6102") == 4, 10));
        assertTrue(StubApp.until(() -> shows(rows, "Finished"), 10));
    }
}
