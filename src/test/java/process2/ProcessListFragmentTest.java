/*
 * Exercises the processes list in the News area's PROCESSES tab against the stub's processes. The
 * first test finds the RecyclerView whose adapter is a ProcessListAdapter, switches between the
 * Pending and Available states, and opens a pending process's detail. It then narrows the
 * available processes by type through the filter helper of CategoriesListActivityTest. The second
 * test stores a copy of process 801 named with an HTML entity and no description, and checks that
 * it is listed with the entity rendered.
 */
package process2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.expenses.categories_list.CategoriesListActivityTest;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.process.detail.ProcessDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The area's processes category (type 20) lists the user's processes by state and opens one, and its filter narrows them by type, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class ProcessListFragmentTest extends WallPath {

    @Test
    public void theProcessesTabListsTheUsersProcessesAndOpensOne() {
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "PROCESSES");
        // A one-element array lets the lambda passed to until keep the list it finds, since a
        // lambda can only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(StubApp.until(() -> (list[0] = list(area, l -> l.getAdapter() instanceof ProcessListAdapter)) != null && row(list[0], "Your first weeks") != null, 10));
        // The list opens on the pending state, where Security training does not appear until
        // Available is pressed.
        assertNull(row(list[0], "Security training"));
        assertTrue(StubApp.press(area, "Available"));
        assertTrue(StubApp.until(() -> row(list[0], "Security training") != null, 10));
        assertTrue(StubApp.press(area, "Pending"));
        // performClick returns true only when a click listener handled it, so the assertion also
        // checks that the row opens something.
        assertTrue(row(list[0], "Your first weeks").performClick());
        Intent open = StubApp.nextStarted(home, 5);
        assertNotNull(open);
        assertEquals(ProcessDetailActivity.class.getName(), open.getComponent().getClassName());
        ProcessDetailActivity detail = Robolectric.buildActivity(ProcessDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(StubApp.texts(root).toString(), StubApp.until(() -> shows(root, "Choose your laptop"), 10));

        // The search row's filter offers the processes' types: People, subtype Training leaves Security training.
        assertTrue(StubApp.press(area, "Available"));
        assertNotNull(row(list[0], "Yearly review"));
        // The list is scrolled to the top so the search row, with its filter, is on screen before
        // it is used.
        list[0].scrollToPosition(0);
        StubApp.drive(2);
        // The filter's arguments are passed as they stand; the comment above names what they
        // select.
        CategoriesListActivityTest.filter(home, "25419495", "1", "25419496", "12");
        // The filter must both drop Yearly review and keep Security training, so a filter that
        // only empties the list fails.
        assertTrue(StubApp.until(() -> row(list[0], "Yearly review") == null && row(list[0], "Security training") != null, 10));
    }

    @Test
    public void aTitleWithAnEntityAndNoDescriptionIsListed() {
        // The name comes as HTML: rendered, "Health &amp; safety" is shorter than the raw text, and no description follows it.
        Map<String, Object> process = new LinkedHashMap<>(stub.store().find("processes", "id", "801"));
        process.put("id", "899");
        process.put("name", "Health &amp; safety");
        process.put("description", "");
        stub.store().add("processes", process);
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "PROCESSES");
        RecyclerView[] list = new RecyclerView[1];
        // The row is looked up by the rendered "Health & safety", so a row still showing the raw
        // entity text would not match.
        assertTrue(StubApp.until(() -> (list[0] = list(area, l -> l.getAdapter() instanceof ProcessListAdapter)) != null && row(list[0], "Health & safety") != null, 10));
    }
}
