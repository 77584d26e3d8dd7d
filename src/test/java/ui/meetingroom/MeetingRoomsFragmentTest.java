package ui.meetingroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J28 meeting-rooms: a group's meeting rooms tab lists its rooms, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomsFragmentTest {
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
    public void aGroupsMeetingRoomsTabListsItsRooms() {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("login", true);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        StubApp.drive(30);

        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), "My personal groups"));
        StubApp.until(() -> StubApp.texts(home.findViewById(R.id.mainContainer)).contains("Runners"), 10);
        assertTrue(StubApp.click(home.findViewById(R.id.mainContainer), "Runners"));
        Intent open = StubApp.nextStarted(home, 10);
        assertNotNull(open);
        WallActivity group = Robolectric.buildActivity(WallActivity.class, open).setup().get();
        // The group's first tab is its meeting rooms category (type 17), which lists the rooms of that tab.
        View screen = group.getWindow().getDecorView();
        StubApp.until(() -> StubApp.texts(screen).contains("Quiet room"), 15);
        List<String> rooms = StubApp.texts(screen);
        assertTrue(rooms.toString(), rooms.contains("MEETING ROOMS"));
        assertTrue(rooms.toString(), rooms.containsAll(List.of("Route planning", "Luis", "Quiet room")));
        // The door's label is a text only the server has, merged in by the shell's texts sync.
        assertTrue(rooms.toString(), rooms.contains("Open door") || rooms.contains("Closed door"));
    }
}
