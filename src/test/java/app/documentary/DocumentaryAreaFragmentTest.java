package app.documentary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.documentaryArea.DocumentaryAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J48 documentary-area: the area's documents tab lists its documents and opens a folder, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class DocumentaryAreaFragmentTest extends WallPath {

    @Test
    public void theDocumentsTabListsTheFolderAndOpensASubfolder() {
        MainLeftActivity home = home(stub);
        View area = home.findViewById(R.id.mainContainer);
        openTab(home, "News", "HANDBOOKS");
        assertTrue(StubApp.texts(area).toString(), StubApp.until(() -> shows(area, "Welcome handbook"), 10));
        View folderRow = row(firstList(area), "Policies");
        assertNotNull(folderRow);
        assertTrue(folderRow.performClick());
        Intent folder = StubApp.nextStarted(home, 5);
        assertNotNull(folder);
        assertEquals(DocumentaryAreaActivity.class.getName(), folder.getComponent().getClassName());
        DocumentaryAreaActivity screen = Robolectric.buildActivity(DocumentaryAreaActivity.class, folder).setup().get();
        View content = screen.getWindow().getDecorView();
        assertTrue(StubApp.texts(content).toString(), StubApp.until(() -> shows(content, "Travel policy"), 10));
    }
}
