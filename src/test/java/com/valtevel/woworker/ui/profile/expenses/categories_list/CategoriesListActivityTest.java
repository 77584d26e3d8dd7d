package com.valtevel.woworker.ui.profile.expenses.categories_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.add.SettlementAddActivity;
import com.valtevel.woworker.ui.profile.expenses.settlement.detail.SettlementDetailActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.form.field.FieldView;
import app.form.field.GenericFormView;
import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * The expenses push (type 31) opens the expenses menu; its first row lists the user's
 * pending expenses, whose add button opens the expense form; a form without a cost center is
 * refused, a filled one is added and the list shows it. Settlements: the open one is edited (an
 * expense added, renamed; refused without a name) and sent, and the settlements list shows it;
 * the settlement manager approves one sent for review. The search rows of my pending expenses and of
 * the settlements filter them in the stub, and the clear icon takes the filter off.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesListActivityTest extends WallPath {
    @Test
    public void addsAnExpenseThatThePendingListShows() {
        CategoriesListActivity menu = menu(home(stub), "My pending expenses");
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.click(items.getChildAt(0), StubApp.texts(items.getChildAt(0)).get(0)));
        Intent next = StubApp.nextStarted(menu, 5);
        assertEquals(MyExpensesActivity.class.getName(), next.getComponent().getClassName());
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, next).setup().get();
        View list = expenses.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(list, "24.5 €"), 10));

        expenses.findViewById(expenses.getResources().getIdentifier("fab", "id", expenses.getPackageName())).performClick();
        next = StubApp.nextStarted(expenses, 5);
        assertEquals(ExpenseAddActivity.class.getName(), next.getComponent().getClassName());
        ExpenseAddActivity form = Robolectric.buildActivity(ExpenseAddActivity.class, next).setup().get();
        assertTrue(StubApp.until(() -> form.findViewById(254194947) != null, 10));
        GenericFormView fields = form.findViewById(254194947);
        int before = stub.store().list("expenses").size();

        // No cost center chosen: the stub refuses it and the form says so.
        save(form);
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose a cost center"), 10));
        assertEquals(before, stub.store().list("expenses").size());
        ShadowDialog.getLatestDialog().dismiss();

        answer(fields, "254194948", "300", "");
        answer(fields, "254194949", "31", "");
        answer(fields, "254194950", null, "2026-12-10");
        answer(fields, "254194953", null, "42.5");
        answer(fields, "254194958", null, "Sevilla");
        save(form);
        assertTrue(StubApp.until(form::isFinishing, 10));
        Map<String, Object> added = stub.store().list("expenses").get(before);
        assertEquals("300", added.get("costcenter_id"));
        assertEquals(42.5, ((Number) added.get("total_currency")).doubleValue(), 0);
        assertEquals("Sevilla", added.get("location"));
        // The form's result reloads the list, which now shows the new expense.
        shadowOf(expenses).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(StubApp.until(() -> shows(list, "42.5 €"), 10));
    }

    @Test
    public void filtersThePendingExpensesAndTheSettlements() {
        // December's mileage out of its settlement: the pending list holds a meal and a mileage.
        stub.store().find("expenses", "id", "701").put("settlement_id", "");
        CategoriesListActivity menu = menu(home(stub), "My pending expenses");
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.click(items.getChildAt(0), StubApp.texts(items.getChildAt(0)).get(0)));
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, StubApp.nextStarted(menu, 5)).setup().get();
        View list = expenses.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(list, "24.5 €") && shows(list, "30.0 €"), 10));
        filter(expenses, "25419495", "300", "25419496", "32");
        assertTrue(StubApp.until(() -> shows(list, "Category: Mileage") && !shows(list, "24.5 €"), 10));
        assertTrue(shows(list, "30.0 €"));
        // The search row's clear icon brings both back; then a text of the meal's observations.
        expenses.findViewById(R.id.icon).performClick();
        assertTrue(StubApp.until(() -> shows(list, "24.5 €") && shows(list, "30.0 €"), 10));
        filter(expenses, "25419494", "customer");
        assertTrue(StubApp.until(() -> shows(list, "24.5 €") && !shows(list, "30.0 €"), 10));

        assertTrue(StubApp.click(items, "My approved settlements"));
        SettlementListActivity settlements = Robolectric.buildActivity(SettlementListActivity.class, StubApp.nextStarted(menu, 5)).setup().get();
        View rows = settlements.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(rows, "December trips") && shows(rows, "November fair"), 10));
        filter(settlements, "25419494", "Fair");
        assertTrue(StubApp.until(() -> shows(rows, "November fair") && !shows(rows, "December trips"), 10));
    }

    @Test
    public void groupsExpensesIntoTheOpenSettlementAndSendsIt() {
        CategoriesListActivity menu = menu(home(stub), "My pending expenses");
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.click(items, "My open settlement"));
        Intent next = StubApp.nextStarted(menu, 5);
        assertEquals("800", next.getStringExtra("id"));
        SettlementDetailActivity detail = Robolectric.buildActivity(SettlementDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(page, "December trips") && shows(page, "Edit"), 10));

        // Edit: the expense in no settlement (the lunch, 24.5) beside the settlement's own (the mileage, ticked).
        assertTrue(StubApp.tap(page, "Edit"));
        Intent edit = StubApp.nextStarted(detail, 5);
        assertEquals(SettlementAddActivity.class.getName(), edit.getComponent().getClassName());
        SettlementAddActivity add = Robolectric.buildActivity(SettlementAddActivity.class, edit).setup().get();
        View form = add.getWindow().getDecorView();
        RecyclerView choices = firstList(form);
        assertTrue(StubApp.until(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() == 4, 10));
        assertTrue(shows(row(choices, "Mileage"), "30.0"));
        row(choices, "24.5").performClick();
        assertTrue(shows(row(choices, "Amount: "), "Amount: 54.5 €"));
        EditText name = StubApp.edits(form).get(0);

        // Without a name the stub refuses it and the screen says so.
        name.setText(" ");
        assertTrue(StubApp.tap(form, "Save"));
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Give the settlement a name"), 10));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("", stub.store().find("expenses", "id", "700").get("settlement_id"));

        name.setText("December and lunch");
        assertTrue(StubApp.tap(form, "Save"));
        assertTrue(StubApp.until(add::isFinishing, 10));
        assertEquals("800", stub.store().find("expenses", "id", "700").get("settlement_id"));
        assertEquals("December and lunch", stub.store().find("expense_settlements", "id", "800").get("name"));
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertTrue(StubApp.until(() -> shows(page, "December and lunch"), 10));

        // Sent after its confirmation: the settlement and both its expenses wait for review.
        assertTrue(StubApp.tap(page, "Send"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> ((Number) stub.store().find("expense_settlements", "id", "800").get("status")).intValue() == 2, 10));
        assertEquals(1, ((Number) stub.store().find("expenses", "id", "700").get("status")).intValue());
        assertEquals(1, ((Number) stub.store().find("expenses", "id", "701").get("status")).intValue());

        // The menu's settlements list shows it beside November's.
        assertTrue(StubApp.click(items, "My approved settlements"));
        next = StubApp.nextStarted(menu, 5);
        assertEquals(SettlementListActivity.class.getName(), next.getComponent().getClassName());
        SettlementListActivity list = Robolectric.buildActivity(SettlementListActivity.class, next).setup().get();
        View rows = list.getWindow().getDecorView();
        assertTrue(StubApp.texts(rows).toString(), StubApp.until(() -> shows(rows, "December and lunch") && shows(rows, "November fair"), 10));
    }

    @Test
    public void managerApprovesASettlementSentForReview() {
        MainLeftActivity home = StubApp.openHome(stub, "luis@demo.test", "secret2");
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home shell's own screens (his expired password's notice)
        }
        CategoriesListActivity menu = menu(home, "Settlements to review");
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.click(items, "Settlements to review"));
        SettlementListActivity list = Robolectric.buildActivity(SettlementListActivity.class, StubApp.nextStarted(menu, 5)).setup().get();
        View rows = list.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(rows, "November fair"), 10));
        row((RecyclerView) list.findViewById(R.id.recyclerView), "November fair").performClick();
        Intent next = StubApp.nextStarted(list, 5);
        assertEquals("801", next.getStringExtra("id"));
        SettlementDetailActivity detail = Robolectric.buildActivity(SettlementDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> shows(page, "Approve"), 10));
        assertTrue(StubApp.tap(page, "Approve"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> ((Number) stub.store().find("expense_settlements", "id", "801").get("status")).intValue() == 1, 10));
    }

    /** Units the field takes that are no whole number (a decimal) leave the final amount empty. */
    @Test
    public void decimalUnitsLeaveTheFinalAmountEmpty() {
        CategoriesListActivity menu = menu(home(stub), "My pending expenses");
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.click(items.getChildAt(0), StubApp.texts(items.getChildAt(0)).get(0)));
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, StubApp.nextStarted(menu, 5)).setup().get();
        assertTrue(StubApp.until(() -> shows(expenses.getWindow().getDecorView(), "24.5 €"), 10));
        expenses.findViewById(expenses.getResources().getIdentifier("fab", "id", expenses.getPackageName())).performClick();
        ExpenseAddActivity form = Robolectric.buildActivity(ExpenseAddActivity.class, StubApp.nextStarted(expenses, 5)).setup().get();
        assertTrue(StubApp.until(() -> form.findViewById(254194947) != null, 10));
        answer(form.findViewById(254194947), "254194948", "300", "");
        answer(form.findViewById(254194947), "254194949", "32", "");

        // The mileage's units: 12 km give a final amount, 12.5 km none.
        GenericFormView fields = form.findViewById(254194947);
        EditText units = fields.getOptions("254194954").get(0).getView().findViewById(1);
        units.setText("12");
        assertFalse(fields.getOptions("254194956").get(0).getAnswer().getValue().isEmpty());
        units.setText("12.5");
        assertEquals("", fields.getOptions("254194956").get(0).getAnswer().getValue());
    }

    /** The expenses menu as the expenses push (type 31) opens it, once it shows the row. */
    public static CategoriesListActivity menu(MainLeftActivity home, String row) {
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "31", "1001", "", ""), home);
        CategoriesListActivity menu = Robolectric.buildActivity(CategoriesListActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> shows(menu.getWindow().getDecorView(), row), 10));
        return menu;
    }

    /**
     * The list's search row opens its filter screen, given answers (field id, then option id, or
     * the text of field 25419494), whose Apply filters hands the filter back to the list.
     */
    public static void filter(Activity screen, String... answers) {
        assertTrue(StubApp.click(screen.getWindow().getDecorView(), "Search"));
        Intent open = StubApp.nextStarted(screen, 5);
        FilterActivity form = Robolectric.buildActivity(FilterActivity.class, open).setup().get();
        assertTrue(StubApp.until(() -> form.findViewById(254194947) != null, 10));
        for (int i = 0; i < answers.length; i += 2) {
            boolean text = "25419494".equals(answers[i]);
            answer(form.findViewById(254194947), answers[i], text ? null : answers[i + 1], text ? answers[i + 1] : "");
        }
        save(form);
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        StubApp.drive(5);
    }

    /** The answer a field's own chooser (the option picked) or text box gives, then the form's change event. */
    private static void answer(GenericFormView fields, String id, String optionId, String value) {
        FieldView field = fields.getOptions(id).get(0);
        GenericFieldAnswer answer = new GenericFieldAnswer(id, optionId, 0, value, "");
        if (optionId != null) {
            answer.setOriginalField(field.getField().getOptions().stream().filter(o -> optionId.equals(o.getId())).findFirst().get());
        }
        field.setAnswer(answer);
        fields.onFieldSelected(field.getField());
        StubApp.drive(2);
    }

    private static void save(Activity form) {
        ButtonView button = form.findViewById(form.getResources().getIdentifier("button", "id", form.getPackageName()));
        assertNotNull(button);
        assertTrue(((android.view.ViewGroup) button).getChildAt(0).performClick());
        StubApp.drive(5);
    }
}
