package com.valtevel.woworker.ui.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J21 multimedia-sent: the settings' photos row lists the images the user has sent, and a tap opens one full screen. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaActivityTest {
    private StubServer stub;

    @Before
    public void logIn() throws Exception {
        stub = StubApp.start();
        StubApp.logIn(stub, "ana@demo.test", "secret1");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    @Test
    public void thePhotosRowListsTheSentImages() {
        // As the settings screen's photos row opens it (SettingsFragment.openMultimedia(1)).
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MultimediaActivity.class);
        intent.putExtra("origin_settings", true);
        intent.putExtra("type", 1);
        MultimediaActivity screen = Robolectric.buildActivity(MultimediaActivity.class, intent).setup().get();
        RecyclerView list = screen.getRecyclerView();
        assertTrue(StubApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3, 10));
        StubApp.drive(2);
        RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(1);
        item.itemView.findViewById(R.id.iconView).performClick();
        Intent viewer = StubApp.nextStarted(screen, 5);
        assertEquals(FullScreenImageGalleryActivity.class.getName(), viewer.getComponent().getClassName());
    }
}
