/*
 * Checks that an https profile link is routed through the launcher. The app's declared filters
 * must resolve the browsable link to SplashActivity. After the login hand-off, the home shell must
 * open the profile screen with the id taken from the link's path. The login screen's hand-off is
 * rebuilt by hand from the link's action and data.
 */
package com.valtevel.woworker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links: an https link of the app's hosts, given to the launcher, reaches the router of its type after the login. */
@RunWith(RobolectricTestRunner.class)
public class UniversalLinkLaunchTest extends WithStub {
    @Test
    public void aProfileLinkOpensTheProfileAfterTheLogin() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/profile/502"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Asks the package manager which activities resolve the browsable link, so a missing
        // intent filter for this host fails here.
        assertTrue(context.getPackageManager().queryIntentActivities(link, 0).stream()
                .anyMatch(found -> found.activityInfo.name.equals(SplashActivity.class.getName())));
        StubApp.logIn(stub, "ana@demo.test", "secret1");

        // The explicit class is set only after the resolution check, which needed the implicit
        // intent.
        link.setClass(context, SplashActivity.class);
        Intent login = StubApp.nextStarted(Robolectric.buildActivity(SplashActivity.class, link).setup().get(), 20);
        // The shell as LoginActivity.showMessageFlag opens it after the login, with the link.
        Intent shell = new Intent(context, MainLeftActivity.class).setAction(login.getAction()).setData(login.getData())
                .putExtra("login", true);
        MainLeftActivity home = Robolectric.buildActivity(MainLeftActivity.class, shell).setup().get();

        Intent opened = StubApp.nextStarted(home, 10);
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The identifier 502 is the link's last path segment, carried through splash, login and
        // shell.
        assertEquals("502", opened.getStringExtra("identifier"));
    }
}
