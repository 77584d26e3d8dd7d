/*
 * Drives the ticket detail screen end to end under Robolectric against the stub server from
 * WithStub, each test first logging a user into the home shell with StubApp.openHome. One test
 * opens a request from a DeepLinkRouter intent, posts a comment and closes it through the actions
 * popup and its dialog. Another follows the attach button into AddTicketActivity and hands its
 * result back to the detail. The third reaches a request from the categories list and walks the
 * signing dialog and page. Screen effects are awaited with StubApp.until polls, and each test also
 * reads the stub's store to check what the server side recorded.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.list_categories.ListCategoriesActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/**
 * A request opened from its push; the manager comments on it and closes it, its creator attaches to it.
 * The creator signs her request's document from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTicketActivityTest extends WithStub {
    @Test
    public void theManagerCommentsAndClosesTheRequest() {
        // Logs in as the manager account before any screen is built, so the detail and its actions
        // menu are seen as that user sees them.
        StubApp.openHome(stub, "luis@demo.test", "secret2");
        // Asserting the router's target first means a routing failure is reported apart from a
        // failure on the screen itself.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("tck-0001", "18", "1001", null, "1"), ApplicationProvider.getApplicationContext());
        assertEquals(DetailTicketActivity.class.getName(), push.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen begins loading the request before
        // the test inspects it.
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, push).setup().get();
        View screen = detail.getWindow().getDecorView();
        RecyclerView rows = StubApp.find(screen, RecyclerView.class);
        // Waits until more than two rows exist, because scrolling to position 2 before then would
        // not bring the message row into view, and only laid-out rows give texts.
        StubApp.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2, 10);
        rows.scrollToPosition(2);
        // The poll result is kept and asserted after reading the texts, so a timeout prints what
        // the screen did show.
        boolean shown = StubApp.until(() -> StubApp.texts(screen).contains("We'll look at it today."), 10);
        List<String> texts = StubApp.texts(screen);
        assertTrue(texts.toString(), shown);
        // The header texts together with the absence of the raw error key show that the request
        // loaded and its strings resolved.
        assertTrue(texts.toString(), texts.containsAll(List.of("IT support", "Requested - Pending", "Repair report")) && !texts.contains("RESOURCE_NOT_FOUND"));

        // A comment through the screen's comment box.
        StubApp.find(screen, EditText.class).setText("The new board is on its way");
        detail.findViewById(2131363280).performClick(); // the comment box's send button (TagInputBinding)
        // Each poll scrolls to the last row again, because the new comment is appended at the end
        // of the list and only laid-out rows can be read.
        assertTrue(StubApp.until(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return StubApp.texts(screen).contains("The new board is on its way");
        }, 10));

        // The actions menu: close as solved, with its comment.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_assign));
        // Lets the popup that the menu handler builds be shown before the latest popup is fetched
        // from the application shadow.
        StubApp.drive(5);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // The loop keeps the last index whose label matches; with labels [A, Close as solved, B]
        // it ends at 1, and -1 means no such option, which the assertion rejects.
        int solved = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            solved = "Close as solved".equals(options.getAdapter().getItem(i)) ? i : solved;
        }
        assertTrue(solved >= 0);
        // The option is clicked by position, with the same value passed as its id.
        options.performItemClick(null, solved, solved);
        StubApp.drive(5);
        // Closing asks for a comment in an AlertDialog; the text typed into it must later show up
        // in the stored messages.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.find(confirm.getWindow().getDecorView(), EditText.class).setText("Replaced the power board");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The status label changing on screen shows the detail reloaded after the close.
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Requested - Solved"), 10));

        // The store lookup by guid checks the server side: status id 2, and both the comment and
        // the closing text among the messages.
        Map<String, Object> ticket = stub.store().find("tickets", "guid", "tck-0001");
        assertEquals("2", String.valueOf(ticket.get("id_status")));
        assertTrue(String.valueOf(ticket.get("messages")), String.valueOf(ticket.get("messages")).contains("Replaced the power board"));
        assertTrue(String.valueOf(ticket.get("messages")), String.valueOf(ticket.get("messages")).contains("The new board is on its way"));
    }

    @Test
    public void theCreatorsPushOpensTheRequestAndItsFormAttachesAPhoto() throws Exception {
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        // Same route as the first test but with other push codes and no last value; the target
        // must still be the detail screen.
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("tck-0001", "10", "1001", null, null), ApplicationProvider.getApplicationContext());
        assertEquals(DetailTicketActivity.class.getName(), push.getComponent().getClassName());
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, push).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The request's attach form (action_ticket_fields) has no answers yet: the button offers it.
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("Attach documentation"), 10));
        assertTrue(StubApp.tap(screen, "Attach documentation"));
        // Robolectric records started activities without launching them, so the intent is taken
        // from the queue and the form is built from it by hand.
        Intent attach = StubApp.nextStarted(detail, 5);
        assertEquals(AddTicketActivity.class.getName(), attach.getComponent().getClassName());
        AddTicketActivity add = Robolectric.buildActivity(AddTicketActivity.class, attach).setup().get();
        View form = add.getWindow().getDecorView();
        // The photo button only appears once the form's fields have loaded, so it is polled for
        // rather than looked up at once.
        assertTrue(StubApp.texts(form).toString(), StubApp.until(() -> StubApp.find(form, "+ Add photo") != null, 10));
        assertTrue(StubApp.texts(form).contains("Attach to the request"));

        // Sent without the photo, the form's message.
        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        // Sending with no photo must be refused with a dialog that names the rule; the form stays
        // open for the second send.
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5));
        List<String> alert = StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(alert.toString(), alert.contains("Minimum length 1 Photo"));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(StubApp.tap(form, "+ Add photo"));
        // The intent the photo button started is the one the picker's result has to be delivered
        // against.
        Intent picker = StubApp.nextStarted(add, 5);
        // The photo is written into the app's cache directory and returned as a file URI, the
        // shape a picker's result carries.
        File photo = new File(add.getCacheDir(), "jammed-tray.jpg");
        Files.write(photo.toPath(), "the tray, jammed".getBytes());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(StubApp.texts(form).toString(), StubApp.until(() -> StubApp.texts(form).contains("jammed-tray.jpg"), 10));
        StubApp.clickableUnder(add.findViewById(R.id.actionButton)).performClick();
        // The form finishing shows the send succeeded; the store then shows the file among
        // documents and the photo field among answers.
        assertTrue(StubApp.until(add::isFinishing, 10));
        Map<String, Object> ticket = stub.store().find("tickets", "guid", "tck-0001");
        assertTrue(String.valueOf(ticket.get("documents")), String.valueOf(ticket.get("documents")).contains("jammed-tray.jpg"));
        assertTrue(String.valueOf(ticket.get("answers")), String.valueOf(ticket.get("answers")).contains("field_id=it_photo"));

        // Back on the request, it reloads: the photo is among its documents, and the form, answered, is offered no more.
        shadowOf(detail).receiveResult(attach, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("jammed-tray.jpg"), 10));
        // The button's absence is polled for rather than asserted at once, since the reload is not
        // finished when the result arrives.
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> !StubApp.texts(screen).contains("Attach documentation"), 10));
    }

    @Test
    public void theCreatorSignsHerRequestsDocumentWithHerVerifiedData() throws Exception {
        StubApp.openHome(stub, "ana@demo.test", "secret1");
        // The categories screen is built from an explicit intent rather than reached through the
        // profile.
        Intent option = new Intent(ApplicationProvider.getApplicationContext(), ListCategoriesActivity.class);
        ListCategoriesActivity categories = Robolectric.buildActivity(ListCategoriesActivity.class, option).setup().get();
        // The tile with view id 39 exists only after the categories load, so it is polled for
        // before being clicked.
        assertTrue(StubApp.until(() -> categories.findViewById(39) != null, 10));
        categories.findViewById(39).performClick();
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, StubApp.nextStarted(categories, 5)).setup().get();
        View list = tabs.getWindow().getDecorView();
        assertTrue(StubApp.texts(list).toString(), StubApp.until(() -> StubApp.texts(list).contains("TO SIGN"), 10));
        // Pressing the tab shows the requests waiting for a signature; pressing a row starts the
        // detail whose intent is taken next.
        assertTrue(StubApp.press(list, "TO SIGN"));
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, StubApp.nextStarted(tabs, 5)).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("Sign now"), 10));
        assertTrue(StubApp.texts(screen).containsAll(List.of("Documents to sign", "Employment contract")));

        // Sign now: the user's verified data to sign with, then the signing provider's page (the stub's stand-in signs when opened).
        assertTrue(StubApp.tap(screen, "Sign now"));
        assertTrue(StubApp.until(() -> ShadowDialog.getLatestDialog() != null
                && StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Choose the data to sign with"), 10));
        ListView data = StubApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Item 1 of the data list is both checked and chosen; the item at index 0 is never
        // examined.
        assertEquals("600000000", data.getAdapter().getItem(1));
        data.performItemClick(null, 1, 1);
        Intent page = StubApp.nextStarted(detail, 5);
        assertEquals(ExternalContentWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The URL from the key_url extra is fetched directly with an HTTP connection, since the
        // test builds no activity for the page; a 200 reply is required.
        HttpURLConnection opened = (HttpURLConnection) new URL(page.getStringExtra("key_url")).openConnection();
        assertEquals(200, opened.getResponseCode());
        opened.disconnect();
        // The request's stored documents must still list the contract after the page was opened.
        Map<String, Object> ticket = stub.store().find("tickets", "guid", "tck-0009");
        assertTrue(String.valueOf(ticket.get("documents")), String.valueOf(ticket.get("documents")).contains("Employment contract"));

        // Back from the page, the status is checked and the request reloads: its document stands among the signed ones.
        shadowOf(detail).receiveResult(page, Activity.RESULT_CANCELED, null);
        // Returning from the page delivers RESULT_CANCELED with no data; the screen is still
        // expected to check the status and reload.
        assertTrue(StubApp.texts(screen).toString(), StubApp.until(() -> StubApp.texts(screen).contains("Signed documents"), 10));
        assertFalse(StubApp.texts(screen).toString(), StubApp.texts(screen).contains("Sign now") || StubApp.texts(screen).contains("RESOURCE_NOT_FOUND"));
        // The signature row for the request must end with status 1 in the store.
        assertEquals("1", String.valueOf(stub.store().find("signatures", "guid", "tck-0009").get("status")));
    }
}
