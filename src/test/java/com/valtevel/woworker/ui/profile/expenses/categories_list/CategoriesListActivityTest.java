package com.valtevel.woworker.ui.profile.expenses.categories_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.expenses.expense.add.ExpenseAddActivity;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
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
 * J44 expenses: the expenses push (type 31) opens the expenses menu; its first row lists the user's
 * pending expenses, whose add button opens the expense form; a form without a cost center is
 * refused, a filled one is added and the list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesListActivityTest extends WallPath {
    @Test
    public void addsAnExpenseThatThePendingListShows() {
        MainLeftActivity home = home(stub);
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("", "31", "1001", "", ""), home);
        CategoriesListActivity menu = Robolectric.buildActivity(CategoriesListActivity.class, push).setup().get();
        RecyclerView items = firstList(menu.getWindow().getDecorView());
        assertTrue(StubApp.until(() -> items.getChildCount() == 3, 10));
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
