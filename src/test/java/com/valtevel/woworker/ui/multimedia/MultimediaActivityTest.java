package com.valtevel.woworker.ui.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21 multimedia-sent: the settings' photos row lists the images the user has sent, and a tap opens one full screen. */
@RunWith(RobolectricTestRunner.class)
public class MultimediaActivityTest extends WithStub {
    @Test
    public void thePhotosRowListsTheSentImages() {
        Intent intent = SettingsActivityTest.openRow(stub, R.id.photos_button, MultimediaActivity.class);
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
