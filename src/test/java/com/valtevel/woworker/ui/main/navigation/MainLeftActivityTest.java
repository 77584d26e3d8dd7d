package com.valtevel.woworker.ui.main.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.galvedor.GalveDorFragment;
import fragments.FragmentSupplier;
import stubserver.StubServer;

/** J10 home-areas: the home shell the login screen opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainLeftActivityTest {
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
    public void loginOpensTheShellWithTheCompanyAreasAndTheFirstFragment() {
        // The start stores the server's experiments (the wall's visualizations on) before the login.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");

        MainLeftActivity home = openShell();

        List<String> drawer = StubApp.texts(home.findViewById(R.id.navTitle));
        assertEquals(List.of("Home", "News", "My personal groups", "Conversations", "My surveys"), drawer);
        Fragment first = home.getSupportFragmentManager().findFragmentById(R.id.content_container);
        assertNotNull(first);
        assertEquals(((FragmentSupplier) KoinJavaComponent.get(FragmentSupplier.class)).createFragment().getClass(), first.getClass());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainContainer) instanceof GalveDorFragment);
        assertTrue(StubApp.texts(home.findViewById(R.id.navResourcesPanel)).containsAll(List.of("My profile", "Notifications", "Exit")));
        List<String> wall = wallTexts(home);
        assertTrue(wall.toString(), wall.stream().anyMatch(t -> t.trim().equals("The office moves to the second floor on Monday. #office #news")));
    }

    /** The home shell started with the intent LoginActivity.showMessageFlag sends for destination 1. */
    private static MainLeftActivity openShell() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("share_type", (String) null);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        StubApp.drive(30);
        return home;
    }

    /** The texts of the first area's wall, its list scrolled to each row in turn. */
    private static List<String> wallTexts(MainLeftActivity home) {
        RecyclerView wall = firstList(home.findViewById(R.id.mainContainer));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            StubApp.drive(1);
            texts.addAll(StubApp.texts(wall));
        }
        return texts;
    }

    private static RecyclerView firstList(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }
}
