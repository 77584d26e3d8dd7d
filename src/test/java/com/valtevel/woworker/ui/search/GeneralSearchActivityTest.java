/*
 * Exercises the general search screen opened from the home shell's menu, with a query that returns
 * grouped results and with an empty one. The open helper logs in, clicks the menu item, builds the
 * started screen and checks its hashtag list; search sets the field's text and fires the IME
 * search action the way a keyboard would; find walks the view tree depth first to reach the
 * grouped results list. The empty-query test replaces the stub's handler for the search endpoint
 * with one that records and refuses each request, so any request made would appear in the recorded
 * list.
 */
package com.valtevel.woworker.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Record;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.GroupedSearchListView;
import stubserver.StubServer;

/** The home area's search icon opens the search, whose queries find posts, wiki records and people. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSearchActivityTest extends WithStub {
    @Test
    public void theAreasSearchFindsPostsRecordsAndPeopleAndOpensAResult() {
        GeneralSearchActivity screen = open();
        View root = screen.getWindow().getDecorView();
        EditText field = screen.findViewById(R.id.search_edit_text);

        // "office" in the News area: its two posts, and the wiki record; then "luis", whose row opens his profile.
        search(field, "office");
        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("Winter party"), 10));
        // The adapter is read after the poll, so its groups reflect the finished search.
        ExpandableListAdapter results = find(root).getExpandableListAdapter();
        assertEquals(2, results.getGroupCount());
        assertEquals(List.of("Posts", "Wikis"), List.of(results.getGroup(0), results.getGroup(1)));
        assertEquals(2, results.getChildrenCount(0));
        // Group 1's children are Record beans, so the first is cast to read its title.
        assertEquals("Office locations", ((Record) results.getChild(1, 0)).getTitle());

        search(field, "luis");
        assertTrue(StubApp.until(() -> StubApp.texts(root).contains("Luis Mora"), 10));
        GroupedSearchListView list = find(root);
        // The matched text sits in a nested view; climbing parents until the direct child of the
        // list gives the row whose position the list knows.
        View row = StubApp.find(list, "Luis Mora");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // The click goes through the list with the row's own position and id, as a tap on that row
        // would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Intent opened = StubApp.nextStarted(screen, 10);
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The started profile carries the coworker as a serializable extra, whose id must be 502.
        assertEquals("502", ((Coworker) opened.getSerializableExtra("coworker")).getId());
    }

    @Test
    public void anEmptyQueryKeepsTheHashtagsAndAsksNothing() {
        GeneralSearchActivity screen = open();
        List<String> asked = new ArrayList<>();
        // Any call to the search endpoint is recorded and answered with a refusal, so a search
        // sent by mistake is both seen and failed.
        stub.handle("POST", "/api/wall_search", request -> {
            asked.add(request.body());
            return StubServer.Reply.refused("not expected");
        });
        search(screen.findViewById(R.id.search_edit_text), "");
        // Lets pending work run before the recorded list is checked, so a late request would still
        // be caught.
        StubApp.drive(10);
        assertTrue(asked.toString(), asked.isEmpty());
        assertTrue(StubApp.texts(screen.getWindow().getDecorView()).containsAll(List.of("#office", "Used in 2 posts")));
    }

    /** ana's home, its bar's search icon tapped: the search screen it starts, listing the area's hashtags. */
    private GeneralSearchActivity open() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        // Clicks the menu item whose id is 1 through the activity shadow and takes the intent it
        // starts.
        shadowOf(home).clickMenuItem(1);
        Intent intent = StubApp.nextStarted(home, 10);
        assertEquals(GeneralSearchActivity.class.getName(), intent.getComponent().getClassName());
        GeneralSearchActivity screen = Robolectric.buildActivity(GeneralSearchActivity.class, intent).setup().get();
        // The hashtag list loads after the screen starts, so pending work is run before its texts
        // are read.
        StubApp.drive(10);
        List<String> hashtags = StubApp.texts(screen.getWindow().getDecorView());
        assertTrue(hashtags.toString(), hashtags.containsAll(List.of("Search", "#office", "Used in 2 posts")));
        return screen;
    }

    private static void search(EditText field, String text) {
        // Setting the text alone sends nothing; the editor action below is what starts the search.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static GroupedSearchListView find(View view) {
        // The view itself is returned when it is the list, ending the recursion.
        if (view instanceof GroupedSearchListView) {
            return (GroupedSearchListView) view;
        }
        // Non-group views have no children, so the loop ends at once for them and the search moves
        // on.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GroupedSearchListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null means no list in this subtree, which lets the caller keep looking through later
        // siblings.
        return null;
    }
}
