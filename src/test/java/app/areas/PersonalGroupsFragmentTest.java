package app.areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.detail.CreateGroupDetailActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** J27 personal-groups: the "My personal groups" area lists the user's groups and creates one, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalGroupsFragmentTest {
    private StubServer stub;

    @Before
    public void startStub() throws Exception {
        stub = StubApp.start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void theAreaListsTheGroupsAndCreatesOneWithACoworker() {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");

        // The area lists the user's groups; its menu's "Create group" opens the co-worker picker.
        assertTrue(StubApp.tap(home.findViewById(R.id.navTitle), "My personal groups"));
        View screen = home.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(screen).contains("Runners"), 20));
        home.findViewById(R.id.fab).performClick();
        assertTrue(StubApp.tap(screen, "Create group"));
        Intent add = StubApp.nextStarted(home, 5);
        CreateGroupAddMembersActivity members = Robolectric.buildActivity(CreateGroupAddMembersActivity.class, add).setup().get();
        View list = members.getWindow().getDecorView();
        assertTrue(StubApp.until(() -> StubApp.texts(list).contains("Eva Soler"), 20));
        assertTrue(StubApp.tap(list, "Eva Soler"));
        assertTrue(StubApp.tap(list, "CONTINUE"));
        Intent detailIntent = StubApp.nextStarted(members, 5);
        CreateGroupDetailActivity detail = Robolectric.buildActivity(CreateGroupDetailActivity.class, detailIntent).setup().get();
        View form = detail.getWindow().getDecorView();
        StubApp.drive(3);
        assertTrue(StubApp.texts(form).contains("Members\nEva"));

        // A group with no name isn't created.
        assertTrue(StubApp.tap(form, "Create"));
        assertTrue(StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("Give the group a name"));
        ShadowDialog.getLatestDialog().dismiss();
        List<EditText> inputs = new ArrayList<>();
        collect(form, inputs);
        inputs.get(0).setText("Climbers");
        inputs.get(1).setText("Bouldering on Fridays");
        assertTrue(StubApp.tap(form, "Create"));
        assertTrue(StubApp.until(detail::isFinishing, 10));
        Map<String, Object> group = stub.store().find("groups", "name", "Climbers");
        assertEquals("Bouldering on Fridays", group.get("description"));
        assertEquals("[501, 503]", String.valueOf(group.get("members")));
        assertEquals("[501]", String.valueOf(group.get("admins")));

        // The new group goes back through the picker to the area, which adds it and opens its wall.
        shadowOf(members).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(home).receiveResult(add, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        Intent wall = StubApp.nextStarted(home, 5);
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("Climbers", ((CompanyArea) wall.getSerializableExtra("group")).getName());
    }

    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), inputs);
        }
    }
}
