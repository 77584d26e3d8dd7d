package com.valtevel.woworker.ui.reports.detail_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;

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

/** J32 ticket-detail-actions: the manager opens a request from its push, comments on it and closes it. */
@RunWith(RobolectricTestRunner.class)
public class DetailTicketActivityTest extends WithStub {
    @Test
    public void theManagerCommentsAndClosesTheRequest() {
        StubApp.openHome(stub, "luis@demo.test", "secret2");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("tck-0001", "18", "1001", null, "1"), ApplicationProvider.getApplicationContext());
        assertEquals(DetailTicketActivity.class.getName(), push.getComponent().getClassName());
        DetailTicketActivity detail = Robolectric.buildActivity(DetailTicketActivity.class, push).setup().get();
        View screen = detail.getWindow().getDecorView();
        RecyclerView rows = StubApp.find(screen, RecyclerView.class);
        StubApp.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2, 10);
        rows.scrollToPosition(2);
        boolean shown = StubApp.until(() -> StubApp.texts(screen).contains("We'll look at it today."), 10);
        List<String> texts = StubApp.texts(screen);
        assertTrue(texts.toString(), shown);
        assertTrue(texts.toString(), texts.containsAll(List.of("IT support", "Requested - Pending", "Repair report")) && !texts.contains("RESOURCE_NOT_FOUND"));

        // A comment through the screen's comment box.
        StubApp.find(screen, EditText.class).setText("The new board is on its way");
        detail.findViewById(2131363280).performClick(); // the comment box's send button (TagInputBinding)
        assertTrue(StubApp.until(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return StubApp.texts(screen).contains("The new board is on its way");
        }, 10));

        // The actions menu: close as solved, with its comment.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_action_assign));
        StubApp.drive(5);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        int solved = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            solved = "Close as solved".equals(options.getAdapter().getItem(i)) ? i : solved;
        }
        assertTrue(solved >= 0);
        options.performItemClick(null, solved, solved);
        StubApp.drive(5);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        StubApp.find(confirm.getWindow().getDecorView(), EditText.class).setText("Replaced the power board");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Requested - Solved"), 10));

        Map<String, Object> ticket = stub.store().find("tickets", "guid", "tck-0001");
        assertEquals("2", String.valueOf(ticket.get("id_status")));
        assertTrue(String.valueOf(ticket.get("messages")), String.valueOf(ticket.get("messages")).contains("Replaced the power board"));
        assertTrue(String.valueOf(ticket.get("messages")), String.valueOf(ticket.get("messages")).contains("The new board is on its way"));
    }
}
