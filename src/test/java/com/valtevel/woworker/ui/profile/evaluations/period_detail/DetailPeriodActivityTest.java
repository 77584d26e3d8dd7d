/*
 * Walks one evaluation period, 6101, between its evaluator Luis and the evaluated Ana through
 * Robolectric screens over the stub server. Each test starts with the private
 * evaluatorOpensAnasPeriod chain: push, group list, user search, then period detail. anaInstead
 * swaps users by finishing the detail and logging Ana in, and list plus openPeriod build her
 * evaluations list and return the period's row. Each state change is checked twice: in the stub's
 * store through state, and on a freshly built list.
 */
package com.valtevel.woworker.ui.profile.evaluations.period_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_group.EvaluationsGroupActivity;
import com.valtevel.woworker.ui.profile.evaluations.evaluations_list.EvaluationsListActivity;
import com.valtevel.woworker.ui.profile.evaluations.search_period.SearchPeriodActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;
import stubserver.StubServer;

/**
 * My evaluations, with the evaluator's moves it waits on: Luis previews Ana's period and
 * sends it to her; Ana accepts and finishes it, and her list then shows it finished. Luis's
 * cancelling asks for its reason, and Ana's list then shows it cancelled. A period listed without
 * its own id shows each time it is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPeriodActivityTest extends WallPath {
    @Test
    public void evaluatorPreviewsAndSendsItAnaFinishesIt() {
        MainLeftActivity luis = StubApp.openHome(stub, "luis@demo.test", "secret2");
        DetailPeriodActivity detail = evaluatorOpensAnasPeriod(luis);
        // Clicking the favourite icon starts a screen whose data is the report address built from
        // the period id 6101.
        detail.findViewById(R.id.favorite_icon).performClick();
        Intent report = StubApp.nextStarted(detail, 10);
        assertEquals("https://reports.demo.test/evaluations/6101.pdf", report.getDataString());

        assertTrue(StubApp.tap(row((RecyclerView) detail.findViewById(R.id.recyclerView), "Send to the evaluated"), "Send to the evaluated"));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The send's confirmation holds a text box, which is filled here before its positive
        // button is pressed.
        StubApp.find(confirm.getWindow().getDecorView(), EditText.class).setText("Have a look, Ana");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After sending, the stored state of 6101 must reach 2.
        assertTrue(StubApp.until(() -> state(stub, "6101") == 2, 10));

        MainLeftActivity ana = anaInstead(stub, luis, detail);
        EvaluationsListActivity list = list(ana);
        // Before Ana opens it, her list's row for the period must read With the evaluated.
        assertTrue(StubApp.until(() -> shows(openPeriod(list), "With the evaluated"), 10));
        ExpandableListView periods = StubApp.find(list.getWindow().getDecorView(), ExpandableListView.class);
        // Flat position 1 is the evaluation's first period, the same row openPeriod returns and
        // checks.
        periods.performItemClick(openPeriod(list), 1, periods.getItemIdAtPosition(1));
        DetailPeriodActivity mine = Robolectric.buildActivity(DetailPeriodActivity.class, StubApp.nextStarted(list, 5)).setup().get();
        View own = mine.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(own, "Evaluated: Ana Ruiz"), 10));
        assertTrue(StubApp.tap(row((RecyclerView) mine.findViewById(R.id.recyclerView), "Accept and finish"), "Accept and finish"));
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.find(confirm.getWindow().getDecorView(), EditText.class).setText("Agreed");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ana's accept with the comment Agreed must move 6101 to state 4 and store her text as
        // evaluated_comment.
        assertTrue(StubApp.until(() -> state(stub, "6101") == 4, 10));
        assertEquals("Agreed", stub.store().find("user_periods", "id", "6101").get("evaluated_comment"));
        // A freshly built list reads the period after the accept; the list built before the accept
        // is not checked again.
        EvaluationsListActivity after = list(ana);
        assertTrue(StubApp.until(() -> shows(openPeriod(after), "Finished"), 10));
    }

    @Test
    public void evaluatorCancelsItWithAReason() {
        MainLeftActivity luis = StubApp.openHome(stub, "luis@demo.test", "secret2");
        DetailPeriodActivity detail = evaluatorOpensAnasPeriod(luis);
        // The menu action opens the cancel dialog. Its first submit is empty, so the same dialog
        // must stay open and usable for the later submit.
        shadowOf(detail).clickMenuItem(R.id.menu_detail_period_action);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText reason = StubApp.find(confirm.getWindow().getDecorView(), EditText.class);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty reason is refused on the field itself, and the stored state stays 1, so
        // nothing reached the stub.
        assertEquals("This field is required", String.valueOf(reason.getError()));
        assertEquals(1, state(stub, "6101"));

        reason.setText("Ana moved to another team");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With a reason, the same dialog's positive button cancels the period: the store shows
        // state 5, and the row of Ana's freshly built list shows Cancelled.
        assertTrue(StubApp.until(() -> state(stub, "6101") == 5, 10));
        EvaluationsListActivity after = list(anaInstead(stub, luis, detail));
        assertTrue(StubApp.until(() -> shows(openPeriod(after), "Cancelled"), 10));
    }

    @Test
    public void aPeriodListedWithoutItsIdShowsEachTimeItIsOpened() {
        // The period's list gives Ana's user period as -1, so the detail asks for it by period and evaluated user.
        stub.store().find("user_periods", "id", "6101").put("id", "-1");
        MainLeftActivity luis = StubApp.openHome(stub, "luis@demo.test", "secret2");
        // The first detail is finished and the whole chain runs again. Both runs pass only if the
        // helper's wait sees Evaluated: Ana Ruiz and Goals each time, which is this test's only
        // check.
        evaluatorOpensAnasPeriod(luis).finish();
        evaluatorOpensAnasPeriod(luis);
    }

    /** The user period's state in the stub's store. */
    public static int state(StubServer stub, String userPeriodId) {
        // Values are read as Number because the store hands back Object. find returns null for a
        // missing id, so an unknown id throws a NullPointerException here.
        return ((Number) stub.store().find("user_periods", "id", userPeriodId).get("state")).intValue();
    }

    /** Luis, from the evaluator's push (13): the open period, then Ana in it. */
    public static DetailPeriodActivity evaluatorOpensAnasPeriod(StubServer stub) {
        // This overload logs Luis in first, for callers that hold only the stub.
        return evaluatorOpensAnasPeriod(StubApp.openHome(stub, "luis@demo.test", "secret2"));
    }

    private static DetailPeriodActivity evaluatorOpensAnasPeriod(MainLeftActivity home) {
        // getNextStartedActivity removes each queued start, so this empty loop drains the shell's
        // own starts. Later nextStarted calls then see only the screens this chain opens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home shell's own screens (his expired password's notice)
        }
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "13", "", "", ""), home);
        EvaluationsGroupActivity group = Robolectric.buildActivity(EvaluationsGroupActivity.class, push).setup().get();
        ExpandableListView periods = group.findViewById(R.id.expandableList);
        // Child 1 is clicked next, so the wait needs more than one child, not just a non-empty
        // list.
        assertTrue(StubApp.until(() -> periods.getChildCount() > 1, 10));
        periods.performItemClick(periods.getChildAt(1), 1, periods.getItemIdAtPosition(1));
        SearchPeriodActivity search = Robolectric.buildActivity(SearchPeriodActivity.class, StubApp.nextStarted(group, 5)).setup().get();
        View users = search.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(users, "Ana Ruiz"), 10));
        assertTrue(StubApp.press(users, "Ana Ruiz"));
        DetailPeriodActivity detail = Robolectric.buildActivity(DetailPeriodActivity.class, StubApp.nextStarted(search, 5)).setup().get();
        View page = detail.getWindow().getDecorView();
        // Goals is awaited beside the name, so the returned detail already shows its goals and not
        // only the evaluated's name.
        assertTrue(StubApp.until(() -> shows(page, "Evaluated: Ana Ruiz") && shows(page, "Goals"), 10));
        return detail;
    }

    /** Luis goes back from the period to his shell and leaves through its Exit; Ana logs in on the login screen. */
    private static MainLeftActivity anaInstead(StubServer stub, MainLeftActivity luis, DetailPeriodActivity detail) {
        detail.finish();
        return StubApp.exitAndLogIn(stub, luis, "ana@demo.test", "secret1");
    }

    /** Ana's evaluations, from her evaluations push (14). */
    private static EvaluationsListActivity list(MainLeftActivity home) {
        // The push has type 14 with 1001 as its third field. The wait on Second half 2026 makes
        // sure the periods are loaded before callers read row 1.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "14", "1001", "", ""), home);
        EvaluationsListActivity list = Robolectric.buildActivity(EvaluationsListActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> shows(list.getWindow().getDecorView(), "Second half 2026"), 10));
        return list;
    }

    /** The list's row of the evaluation's first period (flat position 1), the one Luis evaluates now. */
    private static View openPeriod(EvaluationsListActivity list) {
        View row = StubApp.find(list.getWindow().getDecorView(), ExpandableListView.class).getChildAt(1);
        // The assert fails at once if row 1 is not the Second half 2026 period.
        assertTrue(shows(row, "Second half 2026"));
        return row;
    }
}
