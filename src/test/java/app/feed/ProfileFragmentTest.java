package app.feed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J39 profile: the drawer's "My profile" opens the profile with the stub's data. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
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
    public void myProfileShowsTheStubsProfile() throws Exception {
        MainLeftActivity home = openMyProfile(stub);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        assertTrue(String.valueOf(fragment), fragment instanceof ProfileFragment);
        List<String> shown = StubApp.texts(fragment.getView());
        assertTrue(shown.toString(), shown.contains("Ana Ruiz"));

        // The stats show the own skills box (the skills option), the company's skills being on.
        assertNotNull(home.findViewById(100));
    }

    /** Started, logged in as ana, the home shell's drawer row "My profile" tapped. */
    public static MainLeftActivity openMyProfile(StubServer stub) {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("login", true);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        StubApp.drive(30);
        clickable(find(home.findViewById(R.id.navResourcesPanel), "My profile")).performClick();
        StubApp.until(() -> home.findViewById(100) != null, 20);
        return home;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
