package com.valtevel.woworker.ui.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The video viewer: a post carrying a YouTube link plays it in its wall row; the player's
 * fullscreen button opens FullScreenActivity, which goes on from the second the row's player had
 * reached. The player is YouTube's page in a web view (a host that isn't rebuilt): the test gives
 * its answers through the bridge the library hands that page.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest extends WallPath {
    @Test
    public void aPostedVideoGoesOnFullScreen() {
        // The phone is on Wi-Fi, with memory and battery to spare: posts play their videos in place.
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));

        MainLeftActivity home = home(stub);
        openTab(home, "News", "COMMUNITY");
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        Intent composing = StubApp.nextStarted(home, 5);
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, composing).setup().get();
        StubApp.drive(5);
        compose.getMentionField().setText("The all-hands recording https://www.youtube.com/watch?v=M7lc1UVf-VE");
        StubApp.drive(3);
        compose.onOptionsItemSelected(((Toolbar) compose.findViewById(2131363498)).getMenu().getItem(0));
        assertTrue(StubApp.until(compose::isFinishing, 10));
        shadowOf(home).receiveResult(composing, shadowOf(compose).getResultCode(), shadowOf(compose).getResultIntent());
        StubApp.drive(5);
        View row = row(home, "The all-hands recording");
        assertNotNull(row);

        // The row's player page is ready and has played up to second 42.
        YouTubePlayerView player = StubApp.find(row, YouTubePlayerView.class);
        assertNotNull(player);
        networkUp();
        YouTubePlayerBridge page = page(player);
        page.sendYouTubeIFrameAPIReady();
        page.sendReady();
        page.sendVideoCurrentTime("42");
        StubApp.drive(3);
        // The fullscreen button of the player's controls (the last button of its bar).
        ViewGroup controls = (ViewGroup) StubApp.find(player, android.widget.ImageButton.class).getParent();
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        Intent full = StubApp.nextStarted(home, 5);
        assertNotNull(full);
        assertEquals(FullScreenActivity.class.getName(), full.getComponent().getClassName());

        FullScreenActivity screen = Robolectric.buildActivity(FullScreenActivity.class, full).setup().get();
        networkUp();
        YouTubePlayerBridge fullPage = page(StubApp.find(screen.getWindow().getDecorView(), YouTubePlayerView.class));
        fullPage.sendYouTubeIFrameAPIReady();
        fullPage.sendReady();
        StubApp.drive(3);
        String played = shadowOf(StubApp.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals("javascript:loadVideo('M7lc1UVf-VE',42.0)", played);
    }

    /** The network comes up, as the device tells those who wait for it (the players do before they load their page). */
    private static void networkUp() {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        StubApp.drive(2);
    }

    /** The bridge through which the player's page in its web view talks to the app. */
    private static YouTubePlayerBridge page(YouTubePlayerView player) {
        return (YouTubePlayerBridge) shadowOf(StubApp.find(player, WebView.class)).getJavascriptInterface("YouTubePlayerBridge");
    }
}
