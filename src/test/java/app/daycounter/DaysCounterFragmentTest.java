/*
 * Drives the app from the splash screen through login into the home shell, opens the News area and
 * selects its tab tagged with a Category of type 9. It then waits for that tab's
 * DaysCounterFragment list to hold two entries, binds each row by scrolling and gathers their
 * texts. It checks the names and dates, their order, one entry left out, and the days left to the
 * first date.
 */
package app.daycounter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.galvedor.GalveDorFragment;

/** The area's counter category, reached from the home shell's tabs, against the stub. */
@RunWith(RobolectricTestRunner.class)
public class DaysCounterFragmentTest extends WithStub {
    @Test
    public void theCounterTabShowsTheDaysLeftToEachComingDate() {
        // The splash must hand off to a next screen within 20 steps before the stubbed login can
        // be used.
        assertNotNull(StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get(), 20));
        StubApp.logIn(stub, "ana@demo.test", "secret1");
        MainLeftActivity home = StubApp.openShell();

        View news = StubApp.find(home.findViewById(R.id.navTitle), "News");
        // The "News" label need not be clickable itself, so this climbs its parents to the first
        // one with a click listener.
        while (!news.hasOnClickListeners()) {
            news = (View) news.getParent();
        }
        news.performClick();
        StubApp.drive(20);
        GalveDorFragment area = (GalveDorFragment) home.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        TabLayout tabs = area.getView().findViewById(R.id.tabLayout);
        TabLayout.Tab counterTab = null;
        // The loop does not break, so if several tabs match, the last one is selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getTag() instanceof Category && ((Category) tabs.getTabAt(i).getTag()).getType() == 9) {
                counterTab = tabs.getTabAt(i);
            }
        }
        assertNotNull(counterTab);
        counterTab.select();
        // A one-element array lets the lambda below hand the found list out, since a lambda can
        // only read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(StubApp.until(() -> {
            Fragment shown = area.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DaysCounterFragment).findFirst().orElse(null);
            list[0] = shown == null || shown.getView() == null ? null : firstList(shown.getView());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
        }, 15));
        StubApp.drive(15);

        List<String> texts = new ArrayList<>();
        // Scrolling to each position makes the RecyclerView bind that row; rows seen on several
        // passes add their texts again, so the checks use containsAll and indexOf.
        for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
            list[0].scrollToPosition(i);
            StubApp.drive(12);
            texts.addAll(StubApp.texts(list[0]));
        }
        assertTrue(texts.toString(), texts.containsAll(List.of("Summer party", "25/06/2027", "Company anniversary", "01/03/2028")));
        assertTrue(texts.indexOf("Summer party") < texts.indexOf("Company anniversary"));
        assertFalse(texts.contains("Autumn fair"));
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 6, 25));
        // Each text is stripped to its digits and compared with the days left padded to three
        // digits: 45 days gives "045", which "045 days" matches.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.replaceAll("\\D", "").equals(String.format("%03d", days))));
    }

    /**
     * Searches depth-first and returns the first RecyclerView in document order, or null if the
     * tree has none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
