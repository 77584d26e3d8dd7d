package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

/** The requests list, filtered: the manager's list of a category keeps the requests with the answer the filter form gives. */
@RunWith(RobolectricTestRunner.class)
public class FilterTicketsActivityTest extends WithStub {
    @Test
    public void theManagersListKeepsTheRequestsThatMatchTheFilter() {
        StubApp.openHome(stub, "luis@demo.test", "secret2");
        Intent push = new DeepLinkRouter().buildIntent(new DeepLinkData("30", "-8", "1001", null, null), ApplicationProvider.getApplicationContext());
        TabsTicketsActivity tabs = Robolectric.buildActivity(TabsTicketsActivity.class, push).setup().get();
        View list = tabs.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.find(list, "To manage") != null, 10));
        assertTrue(StubApp.press(list, "To manage"));
        // Both requests of the category (and the list's end row); the newest shows first.
        RecyclerView rows = tabs.findViewById(R.id.recycler_view);
        assertTrue(StubApp.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3, 10));
        assertTrue(StubApp.texts(list).toString(), StubApp.texts(list).containsAll(List.of("tck-0001 - IT support", "We'll look at it today.")));

        while (shadowOf(tabs).getNextStartedActivity() != null) {
            // the screens the home shell opened on its own
        }
        View fragment = tabs.getSupportFragmentManager().findFragmentById(R.id.content_view).requireView();
        fragment.findViewById(R.id.filter_button).performClick();
        Intent filterIntent = StubApp.nextStarted(tabs, 5);
        assertEquals(FilterTicketsActivity.class.getName(), filterIntent.getComponent().getClassName());
        FilterTicketsActivity filter = Robolectric.buildActivity(FilterTicketsActivity.class, filterIntent).setup().get();
        View form = filter.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.edits(form).size() >= 2, 10));
        StubApp.edits(form).get(0).setText("Printer out of toner");
        assertTrue(StubApp.tap(form, "Apply filters"));
        assertTrue(filter.isFinishing());

        // The filter's answer goes back to the list, which asks the stub again with it: one request, and the filter's count.
        shadowOf(tabs).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue(StubApp.until(() -> rows.getAdapter().getItemCount() == 2, 10));
        List<String> texts = StubApp.texts(fragment);
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "tck-0005 - IT support")) && !texts.contains("RESOURCE_NOT_FOUND"));
    }
}
