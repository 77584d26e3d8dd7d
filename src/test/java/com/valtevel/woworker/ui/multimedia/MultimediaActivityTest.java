package com.valtevel.woworker.ui.multimedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.areas.PersonalGroupsFragmentTest;
import app.chat.ChatFragmentTest;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.WithStub;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Multimedia;
import com.valtevel.woworker.ui.image_viewer.FullScreenImageGalleryActivity;
import com.valtevel.woworker.ui.settings.SettingsActivity;
import com.valtevel.woworker.ui.settings.SettingsActivityTest;
import com.valtevel.woworker.ui.wall.wall.WallActivity;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings' photos row lists the images the user has sent, and a tap opens one full screen;
 * a group's settings tab lists those she sent in that group.
 */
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

    @Test
    public void aGroupsMultimediaRowListsWhatWasSentInThatGroupAlone() throws Exception {
        // Ana sends a photo to the Runners group's chat; her other photos were posted in another area.
        ChatFragmentTest.send(stub, "501", "/api/chat/chat",
                "{\"guid\": \"ana-run\", \"area_id\": \"20\", \"message\": \"\", \"type\": 0, \"images\": [\"/storage/uploads/3-route.jpg\"]}");
        WallActivity group = PersonalGroupsFragmentTest.openRunners(stub);
        View settings = group.getWindow().getDecorView();
        assertTrue(StubApp.press(settings, "SETTINGS"));
        assertTrue(StubApp.until(() -> StubApp.find(settings, "Multimedia") != null, 15));
        assertTrue(StubApp.click(settings, "Multimedia"));
        Intent intent = StubApp.nextStarted(group, 5);
        assertEquals("20", ((CompanyArea) intent.getSerializableExtra("area")).getId());

        MultimediaActivity screen = Robolectric.buildActivity(MultimediaActivity.class, intent).setup().get();
        RecyclerView list = screen.getRecyclerView();
        assertTrue(StubApp.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10));
        // Her photo of the group, and not those of the other area.
        List<?> items = ReflectionHelpers.getField(list.getAdapter(), "items");
        assertEquals(List.of("/storage/uploads/3-route.jpg"), items.stream().map(Multimedia.class::cast)
                .filter(item -> !item.isHeader()).map(Multimedia::getUrl).collect(Collectors.toList()));
    }

    @Test
    public void aPageSentSinceTheLastVisitCanBeLoaded() throws Exception {
        // The first visit lists her two photos on one page, and keeps that page.
        SettingsActivity settings = SettingsActivityTest.openSettings(stub);
        open(settings, R.id.photos_button);
        String images = IntStream.range(0, 51).mapToObj(i -> "\"/storage/uploads/" + i + "-day.jpg\"").collect(Collectors.joining(", "));
        ChatFragmentTest.send(stub, "501", "/api/chat/chat",
                "{\"guid\": \"ana-day\", \"area_id\": \"20\", \"message\": \"\", \"type\": 0, \"images\": [" + images + "]}");

        // Both lists lay out the kept page, ended, before the stub answers (as a phone's network
        // would) with the first of two pages: the footer then loads the second.
        List<RecyclerView> lists;
        synchronized (stub.store()) {
            lists = List.of(open(settings, R.id.photos_button), open(settings, R.id.videos_button));
        }
        for (RecyclerView list : lists) {
            assertTrue(StubApp.until(() -> list.getAdapter().getItemCount() > 51, 10));
            int count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            StubApp.drive(1);
            assertTrue(list.findViewHolderForAdapterPosition(count - 1).itemView.performClick());
            assertTrue(StubApp.until(() -> list.getAdapter().getItemCount() > count, 10));
        }
    }

    private static RecyclerView open(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        Intent intent = StubApp.nextStarted(settings, 10);
        RecyclerView list = Robolectric.buildActivity(MultimediaActivity.class, intent).setup().get().getRecyclerView();
        assertTrue(StubApp.until(() -> list.getAdapter() != null, 10));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StubApp.drive(1);
        return list;
    }
}
