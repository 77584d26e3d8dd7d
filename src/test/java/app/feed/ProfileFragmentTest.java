package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The drawer's "My profile" opens the profile with the stub's data. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends WithStub {
    @Test
    public void myProfileShowsTheStubsProfile() throws Exception {
        // More highlighted fields than the header's row holds: two first showing their value (highlight 2), then icons only.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> field = new LinkedHashMap<>(stub.store().find("user_info", "user_info_id", 2));
            field.put("user_info_id", 100 + i);
            field.put("value", "Value " + i);
            field.put("highlight_type", i < 2 ? 2 : 1);
            stub.store().add("user_info", field);
        }
        MainLeftActivity home = openMyProfile(stub);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        assertTrue(String.valueOf(fragment), fragment instanceof ProfileFragment);
        List<String> shown = StubApp.texts(fragment.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Ana Ruiz", "Value 0", "Value 1")));

        // The stats show the own skills box (the skills option), the company's skills being on.
        assertNotNull(home.findViewById(100));

        // Scrolled to its end, the row's chips (reused from those scrolled away) show icons alone.
        RecyclerView highlights = home.findViewById(R.id.highlight_info);
        for (int i = 0; i < 60; i++) {
            highlights.scrollBy(40, 0);
        }
        StubApp.drive(2);
        assertEquals(List.of(), StubApp.texts(highlights));
    }

    @Test
    public void theOwnNameIsChangedFromTheProfileHeader() {
        MainLeftActivity home = openMyProfile(stub);
        View header = home.findViewById(R.id.header_layout);
        assertTrue(StubApp.until(header::hasOnClickListeners, 10));
        // ana's position (her area) and availability (2, busy) show beside her name.
        assertTrue(StubApp.texts(header.getRootView()).contains("Finance"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.action_icon_two).getVisibility());

        header.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(dialog.getWindow().getDecorView()).contains("Change your name"));
        EditText name = (EditText) StubApp.find(dialog.getWindow().getDecorView(), "Ana Ruiz");
        name.setText("Ana María");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        View profile = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer).getView();
        assertTrue(StubApp.until(() -> StubApp.texts(profile).contains("Ana María Ruiz"), 10));
        assertEquals("Ana María", stub.store().find("users", "id", "501").get("name"));
    }

    /** Started, logged in as ana, the home shell's drawer row "My profile" tapped. */
    public static MainLeftActivity openMyProfile(StubServer stub) {
        MainLeftActivity home = StubApp.openHome(stub, "ana@demo.test", "secret1");
        StubApp.drive(10);
        clickable(StubApp.find(home.findViewById(R.id.navResourcesPanel), "My profile")).performClick();
        StubApp.until(() -> home.findViewById(100) != null, 20);
        return home;
    }

    /** Ana's profile, its option row (that id) tapped, and the screen the tap starts. */
    public static <T extends Activity> T openOption(StubServer stub, int option, Class<T> screen) {
        MainLeftActivity home = openMyProfile(stub);
        home.findViewById(option).findViewById(R.id.content_layout).performClick();
        Intent intent = StubApp.nextStarted(home, 10);
        // Robolectric runs no shared-element transition: the screen starts its presenter at once, as it does when one ends.
        intent.removeExtra("start_animated");
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        StubApp.drive(20);
        return opened;
    }

    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
