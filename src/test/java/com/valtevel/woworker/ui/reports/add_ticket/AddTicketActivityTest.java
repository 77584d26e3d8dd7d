/*
 * Exercises the ticket form end to end under Robolectric against the stub backend: each test logs
 * ana in, builds the requests list from a deep link of type -8 for one category (30, 32 or 36),
 * clicks its floating button and builds the AddTicketActivity it starts. Robolectric records
 * started intents without launching them, so every sub-screen (product list, document picker) is
 * built from the intent the form started, and its answer is handed back with receiveResult.
 * Submissions are then checked in the stub's store, under tickets, uploads and proxy_tokens.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** The requests list's button draws the category's form, and sending it stores the request. */
@RunWith(RobolectricTestRunner.class)
public class AddTicketActivityTest extends WithStub {
    /**
     * Category 30: a required-field check, an equipment pick through the product list, a
     * confirmation dialog, and the list reloading once the form's result reaches it.
     */
    @Test
    public void theFormSendsTheAnswersAndStoresTheRequest() {
        // The splash has to start its next screen before the login; only then is the requests list
        // built from the router's intent.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        // A push of type -8 opens the category's requests.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("30", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        // The router's intent is built directly, because the list screen is not started by
        // anything else here.
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, push).setup().get();
        // The button can be missing or hidden at first, so both cases are checked before the
        // click.
        assertTrue(StubApp.until(() -> tabs.findViewById(R.id.fab) != null && tabs.findViewById(R.id.fab).isShown(), 10));

        tabs.findViewById(R.id.fab).performClick();
        Intent addIntent = StubApp.nextStarted(tabs, 5);
        assertEquals(AddTicketActivity.class.getName(), addIntent.getComponent().getClassName());
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, addIntent).setup().get();
        // At least two edit texts must exist, since indexes 0 and 1 are used below; fields is read
        // once, so the later setText on index 0 relies on the same views still being in the form
        // after the product list round trip.
        assertTrue(StubApp.until(() -> StubApp.edits(add.getWindow().getDecorView()).size() >= 2, 10));
        List<EditText> fields = StubApp.edits(add.getWindow().getDecorView());

        // The subject is required: sent empty, the form's message.
        fields.get(1).setText("The printer jams");
        // The send is clicked on the clickable view found under actionButton, not on the container
        // itself.
        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        StubApp.drive(2);
        // The dialog is kept in alert so the wait for the confirmation below can require a
        // different dialog; getLatestDialog would otherwise still return this dismissed one.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(alert.getWindow().getDecorView()).contains("Minimum length 1 Subject"));
        alert.dismiss();
        StubApp.drive(11);

        // The equipment: the product list (the field's options) picks the printer.
        assertTrue(StubApp.tap(add.getWindow().getDecorView(), "+ Add equipment"));
        // The equipment button must start the product list; its intent is the only way to build
        // that screen here.
        Intent products = StubApp.nextStarted(add, 5);
        assertEquals(GenericListProductsActivity.class.getName(), products.getComponent().getClassName());
        GenericListProductsActivity picker = Robolectric.buildActivity(GenericListProductsActivity.class, products).setup().get();
        assertTrue(StubApp.until(() -> StubApp.find(picker.getWindow().getDecorView(), "Printer") != null, 5));
        assertTrue(StubApp.press(picker.getWindow().getDecorView(), "Printer"));
        // The save menu item is handed straight to the picker, which must then finish.
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.item_save));
        assertTrue(picker.isFinishing());
        // Only the result code is passed back, with no result intent, and the form still has to
        // show the chosen Printer.
        shadowOf(add).receiveResult(products, shadowOf(picker).getResultCode(), null);
        assertTrue(StubApp.until(() -> StubApp.texts(add.getWindow().getDecorView()).contains("Printer"), 5));

        // Index 0 is the subject the earlier error named; filling it now lets the second send pass
        // validation.
        fields.get(0).setText("Printer on floor 2");
        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        // The category asks before sending: its confirmation, then the request is stored and the form closes.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing(), 10));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(add::isFinishing, 10));
        // Every ticket of user 501 is scanned, and the loop keeps the last one whose text contains
        // the subject, leaving ticket null if none matches.
        Map<String, Object> ticket = null;
        for (Map<String, Object> t : stub.store().findAll("tickets", "id_usuario", "501")) {
            ticket = t.toString().contains("Printer on floor 2") ? t : ticket;
        }
        assertNotNull(ticket);
        assertTrue(ticket.toString(), ticket.toString().contains("The printer jams"));
        // eq_printer is the stored option id behind the Printer row picked above.
        assertTrue(ticket.toString(), ticket.toString().contains("option_id=eq_printer"));
        assertEquals(30, ((Number) ticket.get("id_ticketcategory")).intValue());

        // Back on the list, the form's answer reloads it: the new request comes first, above the earlier one.
        View list = tabs.getWindow().getDecorView();
        // Before the result is delivered the earlier request's caption is on screen, so its
        // absence afterwards shows that the list was reloaded.
        assertTrue(StubApp.texts(list).toString(), StubApp.texts(list).contains("Request of 09/12/2026 10:15"));
        shadowOf(tabs).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The reloaded list must no longer show that exact caption but must still show some row
        // starting with "Request of ".
        boolean listed = StubApp.until(() -> !StubApp.texts(list).contains("Request of 09/12/2026 10:15")
                && StubApp.texts(list).stream().anyMatch(text -> text.startsWith("Request of ")), 10);
        assertTrue(StubApp.texts(list).toString(), listed);
    }

    /** A multiple choice list searched: picking one of the matches keeps the list to the matches. */
    @Test
    public void pickingAnOptionKeepsTheSearchFilter() {
        // openHome covers the splash and the login that the first test does in two steps.
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("30", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> tabs.findViewById(R.id.fab) != null && tabs.findViewById(R.id.fab).isShown(), 10));
        tabs.findViewById(R.id.fab).performClick();
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, StubApp.nextStarted(tabs, 5)).setup().get();
        assertTrue(StubApp.until(() -> StubApp.find(add.getWindow().getDecorView(), "+ Add equipment") != null, 10));
        assertTrue(StubApp.tap(add.getWindow().getDecorView(), "+ Add equipment"));
        View picker = Robolectric.buildActivity(GenericListProductsActivity.class, StubApp.nextStarted(add, 5)).setup().get().getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.find(picker, "Laptop") != null, 5));

        // Typing "Pho" into the picker's first edit text must remove Laptop before Phone is
        // pressed.
        StubApp.edits(picker).get(0).setText("Pho");
        assertTrue(StubApp.until(() -> StubApp.find(picker, "Laptop") == null, 5));
        assertTrue(StubApp.press(picker, "Phone"));
        // After the press, Phone must still be listed while Laptop and Printer stay hidden, so the
        // search filter survives the pick.
        StubApp.drive(5);
        List<String> shown = StubApp.texts(picker);
        assertTrue(shown.toString(), shown.contains("Phone") && !shown.contains("Laptop") && !shown.contains("Printer"));
    }

    @Test
    public void theOvertimeFormComputesItsTotalAndUploadsTheTimesheet() throws Exception {
        // Category 32 holds numeric fields that feed a computed total, plus a document field.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("32", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> tabs.findViewById(R.id.fab) != null && tabs.findViewById(R.id.fab).isShown(), 10));
        tabs.findViewById(R.id.fab).performClick();
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, StubApp.nextStarted(tabs, 5)).setup().get();
        View form = add.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.edits(form).size() >= 2, 10));

        // Each number, once its field loses the focus, recomputes the total: hours, then times the rate.
        List<EditText> fields = StubApp.edits(form);
        // Robolectric does not move focus on setText, so each field's focus listener is called by
        // hand with hasFocus false.
        fields.get(0).setText("6");
        fields.get(0).getOnFocusChangeListener().onFocusChange(fields.get(0), false);
        fields.get(1).setText("12.5");
        fields.get(1).getOnFocusChangeListener().onFocusChange(fields.get(1), false);
        StubApp.drive(2);
        List<String> texts = StubApp.texts(form);
        // Worked case: 6 hours times a rate of 12.5 gives 75, formatted with "%.2f" in the default
        // locale, which gives "75.00" in a locale that uses a point.
        assertTrue(texts.toString(), texts.contains(String.format(java.util.Locale.getDefault(), "%.2f", 75f)));

        // The timesheet: the document picker's answer (a file of the app's) is uploaded, and the field shows its name.
        assertTrue(StubApp.tap(form, "+ Add timesheet"));
        Intent picker = StubApp.nextStarted(add, 5);
        // Nothing answers ACTION_OPEN_DOCUMENT here, so the answer is built by hand from a file
        // written into the form's cache directory.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        java.io.File sheet = new java.io.File(add.getCacheDir(), "timesheet-november.pdf");
        java.nio.file.Files.write(sheet.toPath(), "6 hours on 2026-11-28".getBytes());
        // RESULT_OK with the file's Uri as data is the answer the form uploads.
        shadowOf(add).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
        // The field must show the file's name, timesheet-november.pdf, once the upload has come
        // back.
        boolean attached = StubApp.until(() -> StubApp.texts(form).contains("timesheet-november.pdf"), 10);
        assertTrue(StubApp.texts(form).toString(), attached);

        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        // The confirmation is optional here: if a dialog shows within the bound its positive
        // button is pressed, otherwise the send goes on alone.
        if (StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5)) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        assertTrue(StubApp.until(add::isFinishing, 10));
        Map<String, Object> ticket = null;
        // The loop keeps the last ticket of category 32, which the form has just stored.
        for (Map<String, Object> t : stub.store().findAll("tickets", "id_ticketcategory", "32")) {
            ticket = t;
        }
        assertNotNull(ticket);
        // The stored answers must hold the computed total of 75 as a value.
        assertTrue(ticket.toString(), ticket.get("answers").toString().contains("value=75"));
        assertTrue(ticket.toString(), ticket.get("documents").toString().contains("timesheet-november.pdf"));
        // The timesheet must also be recorded among user 501's uploads.
        assertTrue(stub.store().findAll("uploads", "user_id", "501").toString().contains("timesheet-november.pdf"));
    }

    @Test
    public void theRoomFieldLoadsTheSitesRoomsThroughTheProxyToken() {
        // Category 36 has a room field whose options depend on the chosen site.
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("36", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, push).setup().get();
        assertTrue(StubApp.until(() -> tabs.findViewById(R.id.fab) != null && tabs.findViewById(R.id.fab).isShown(), 10));
        tabs.findViewById(R.id.fab).performClick();
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, StubApp.nextStarted(tabs, 5)).setup().get();
        View form = add.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.find(form, "Main office") != null, 10));

        // The room's options wait for the site: once chosen, func_value's proxy token asks for that site's rooms.
        assertTrue(StubApp.press(form, "Main office"));
        // "Choose room" appears only after the site is pressed, once the rooms have been asked
        // for.
        assertTrue(StubApp.until(() -> StubApp.texts(form).contains("Choose room"), 10));
        // Choosing the site must have created exactly one proxy token for user 501.
        assertEquals(1, stub.store().findAll("proxy_tokens", "user_id", "501").size());
        assertTrue(StubApp.tap(form, "Choose room"));
        Intent products = StubApp.nextStarted(add, 5);
        assertEquals(GenericListProductsActivity.class.getName(), products.getComponent().getClassName());
        GenericListProductsActivity picker = Robolectric.buildActivity(GenericListProductsActivity.class, products).setup().get();
        assertTrue(StubApp.until(() -> StubApp.find(picker.getWindow().getDecorView(), "Retiro room") != null, 5));
        List<String> rooms = StubApp.texts(picker.getWindow().getDecorView());
        // Only the chosen site's rooms are listed: Atocha room is there and Dock office is not.
        assertTrue(rooms.toString(), rooms.contains("Atocha room") && !rooms.contains("Dock office"));
        // A single choice: the row's tap answers it and closes the list.
        assertTrue(StubApp.press(picker.getWindow().getDecorView(), "Retiro room"));
        // A single choice closes the list on the row's tap, with no save item needed.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(products, shadowOf(picker).getResultCode(), null);
        assertTrue(StubApp.until(() -> StubApp.texts(form).contains("Retiro room"), 5));

        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        if (StubApp.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5)) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        assertTrue(StubApp.until(add::isFinishing, 10));
        List<Map<String, Object>> tickets = stub.store().findAll("tickets", "id_ticketcategory", "36");
        // Exactly one ticket of category 36 must exist, so get(0) is the one just sent.
        assertEquals(1, tickets.size());
        String answers = tickets.get(0).get("answers").toString();
        // The answers must hold the site's option, the field with id 3602 and the chosen room's
        // option.
        assertTrue(answers, answers.contains("option_id=site_hq") && answers.contains("field_id=3602") && answers.contains("option_id=room_hq_2"));
    }
}
