/*
 * Follows one expense's detail screen, first for its owner and then for the cost center's manager,
 * over the stub server. Both tests reach the detail through open. open chains the expenses menu
 * helper from CategoriesListActivityTest, the list behind the menu row, and the row showing an
 * amount. confirm taps an action and accepts its dialog. Results are read from the stub's expense
 * rows 700 and 702 and then from the page.
 */
package com.valtevel.woworker.ui.profile.expenses.expense.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivityTest;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An expense's detail: its owner puts it in the open settlement, takes it out again and removes
 * it; the cost center's manager rejects one sent for review, not without a reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailActivityTest extends WallPath {
    @Test
    public void ownerMovesItInAndOutOfTheSettlementAndRemovesIt() {
        ExpenseDetailActivity detail = open(home(stub), "My pending expenses", "24.5 €");
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(page, "Add to settlement"), 10));

        confirm(page, "Add to settlement");
        // Adding sets expense 700's settlement_id to 800 in the store. The page then swaps its
        // button to Remove from settlement, which the next wait needs before that button is
        // tapped.
        assertTrue(StubApp.until(() -> "800".equals(stub.store().find("expenses", "id", "700").get("settlement_id")), 10));
        assertTrue(StubApp.until(() -> shows(page, "Remove from settlement"), 10));
        confirm(page, "Remove from settlement");
        // Removing writes back an empty settlement_id, and the page offers Add to settlement
        // again.
        assertTrue(StubApp.until(() -> "".equals(stub.store().find("expenses", "id", "700").get("settlement_id")), 10));

        assertTrue(StubApp.until(() -> shows(page, "Add to settlement"), 10));
        // The menu item's confirmation deletes the expense: the detail finishes, and find returns
        // null for 700.
        shadowOf(detail).clickMenuItem(1255);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(detail::isFinishing, 10));
        assertNull(stub.store().find("expenses", "id", "700"));
    }

    @Test
    public void managerRejectsAnExpenseWithItsReason() {
        MainLeftActivity home = StubApp.openHome(stub, "luis@demo.test", "secret2");
        // getNextStartedActivity removes each queued start, so the loop empties the queue. The
        // nextStarted calls in open then see only this path's screens.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home shell's own screens (his expired password's notice)
        }
        ExpenseDetailActivity detail = open(home, "Expenses to review", "18.0 €");
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(page, "Reject"), 10));
        assertTrue(StubApp.tap(page, "Reject"));
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty reason leaves the dialog showing and expense 702 at status 1,
        // so nothing reached the stub.
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubApp.drive(5);
        assertTrue(reason.isShowing());
        assertEquals(1, ((Number) stub.store().find("expenses", "id", "702").get("status")).intValue());

        StubApp.find(reason.getWindow().getDecorView(), EditText.class).setText("The receipt is missing");
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With a reason, the same dialog's button sets status 3, and the page then shows the
        // reason.
        assertTrue(StubApp.until(() -> ((Number) stub.store().find("expenses", "id", "702").get("status")).intValue() == 3, 10));
        assertTrue(StubApp.until(() -> shows(page, "The receipt is missing"), 10));
    }

    /** The expenses push (31), the menu's row, then the listed expense showing the amount. */
    private static ExpenseDetailActivity open(MainLeftActivity home, String menuRow, String amount) {
        CategoriesListActivity menu = CategoriesListActivityTest.menu(home, menuRow);
        // The row to click has the same text the menu helper already waited for, so the click
        // finds a row that is shown.
        assertTrue(StubApp.click(firstList(menu.getWindow().getDecorView()), menuRow));
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, StubApp.nextStarted(menu, 5)).setup().get();
        View list = expenses.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(list, amount), 10));
        // The row whose text holds the amount is clicked. The class check below makes a wrong
        // target fail before the detail is built.
        row((RecyclerView) expenses.findViewById(R.id.recyclerView), amount).performClick();
        Intent next = StubApp.nextStarted(expenses, 5);
        assertEquals(ExpenseDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ExpenseDetailActivity.class, next).setup().get();
    }

    /** Taps the action's button and accepts its confirmation. */
    private static void confirm(View page, String action) {
        // The tap must succeed before the latest dialog is taken as this action's confirmation.
        assertTrue(StubApp.tap(page, action));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
