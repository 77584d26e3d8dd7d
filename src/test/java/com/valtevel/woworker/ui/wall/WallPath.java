package com.valtevel.woworker.ui.wall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.util.function.Predicate;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Test path of the wall tests: the stub, the start, ana's login and the home shell with its first area's wall. */
public abstract class WallPath extends WithStub {
    /** Splash, login and the home shell the login screen opens (destination 1), its wall loaded. */
    public static MainLeftActivity home(StubServer stub) {
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainLeftActivity.class);
        intent.putExtra("share_type", (String) null);
        intent.putExtra("login", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, intent).setup().get();
        StubApp.until(() -> row(home, "") != null, 10);
        return home;
    }

    /** The wall's row whose texts hold the given text (any post's row for ""), scrolled to; null if none. */
    public static View row(MainLeftActivity home, String text) {
        return row(firstList(home.findViewById(R.id.mainContainer)), text);
    }

    /** The list's row whose texts hold the given text (any post's row for ""), scrolled to; null if none. */
    public static View row(RecyclerView wall, String text) {
        for (int i = 0; wall != null && wall.getAdapter() != null && i < wall.getAdapter().getItemCount(); i++) {
            wall.scrollToPosition(i);
            StubApp.drive(1);
            RecyclerView.ViewHolder holder = wall.findViewHolderForAdapterPosition(i);
            if (holder != null && (text.isEmpty() ? holder.getItemViewType() == 12
                    : StubApp.texts(holder.itemView).stream().anyMatch(t -> t.contains(text)))) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** Opens the drawer's area and selects its category tab showing the given (upper-case) name, as a tap would. */
    public static void openTab(MainLeftActivity home, String area, String name) {
        assertTrue(StubApp.click(home.findViewById(R.id.navTitle), area));
        View feed = home.findViewById(R.id.mainContainer);
        StubApp.until(() -> shows(feed, name), 10);
        TabLayout tabs = feed.findViewById(R.id.tabLayout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
            if (StubApp.texts(tabs.getTabAt(i).view).contains(name)) {
                tabs.getTabAt(i).select();
            }
        }
        StubApp.drive(2);
        assertTrue(StubApp.texts(feed).toString(), tabs != null && tabs.getSelectedTabPosition() >= 0
                && StubApp.texts(tabs.getTabAt(tabs.getSelectedTabPosition()).view).contains(name));
    }

    /** Whether a visible text under the view holds the given text. */
    public static boolean shows(View view, String text) {
        return StubApp.texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** The first list under the view that the condition picks (its adapter, what it shows), or null. */
    public static RecyclerView list(View view, Predicate<RecyclerView> which) {
        if (view instanceof RecyclerView && which.test((RecyclerView) view)) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = list(((ViewGroup) view).getChildAt(i), which);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    public static RecyclerView firstList(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof RecyclerView) && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return view instanceof RecyclerView ? (RecyclerView) view : null;
    }
}
