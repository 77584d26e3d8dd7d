package com.valtevel.woworker.ui.image_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.media_view.MediaGridView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20 media-viewer: a tap on a post's images in its detail opens them full screen, and a swipe shows the next. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageGalleryActivityTest extends WallPath {
    @Test
    public void aPostsImagesOpenFullScreenFromItsDetailAndSwipeToTheNext() {
        MainLeftActivity home = home(stub);
        View row = row(home, "Thanks to everyone who joined the food drive.");
        assertNotNull(row);
        row.performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> gallery(detail.findViewById(R.id.detail_post_list)) != null, 10));
        View gallery = gallery(detail.findViewById(R.id.detail_post_list));
        gallery.performClick();
        Intent intent = StubApp.nextStarted(detail, 5);
        assertEquals(FullScreenImageGalleryActivity.class.getName(), intent.getComponent().getClassName());

        FullScreenImageGalleryActivity viewer = Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
        ViewPager2 pager = viewer.findViewById(R.id.pagerView);
        StubApp.drive(5);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        StubApp.drive(5);
        assertEquals(1, pager.getCurrentItem());
    }

    private static View gallery(View view) {
        if (view instanceof MediaGridView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = gallery(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
