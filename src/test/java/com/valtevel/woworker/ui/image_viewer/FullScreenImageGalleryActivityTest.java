package com.valtevel.woworker.ui.image_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.media_view.MediaGridView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A tap on a post's images in its detail opens them full screen, and a swipe shows the next. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenImageGalleryActivityTest extends WallPath {
    @Test
    public void aPostsImagesOpenFullScreenFromItsDetailAndSwipeToTheNext() {
        MainLeftActivity home = home(stub);
        View row = row(home, "Thanks to everyone who joined the food drive.");
        assertNotNull(row);
        row.performClick();
        DetailPostActivity detail = Robolectric.buildActivity(DetailPostActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        assertTrue(StubApp.until(() -> StubApp.find(detail.findViewById(R.id.detail_post_list), MediaGridView.class) != null, 10));
        View gallery = StubApp.find(detail.findViewById(R.id.detail_post_list), MediaGridView.class);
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

    /**
     * Sharing a document: a photo of the News area's Photos tab opens in the viewer, whose long
     * press offers Share, then Send by email; a wrong address is refused with its message, a right
     * one sends the document (/api/document/share_document), which the stub records.
     */
    @Test
    public void aDocumentInTheViewerIsSentByEmail() {
        MainLeftActivity home = home(stub);
        openTab(home, "News", "PHOTOS");
        View area = home.findViewById(R.id.mainContainer);
        // The tab is a grid of the category's photos (its gallery type), without names: its one photo is tapped.
        assertTrue(StubApp.until(() -> firstList(area).getChildCount() == 1, 10));
        firstList(area).getChildAt(0).performClick();
        Intent intent = StubApp.nextStarted(home, 5);
        assertEquals(FullScreenImageGalleryActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenImageGalleryActivity viewer = Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
        StubApp.drive(5);
        // A long press on the photo asks what to do with it.
        StubApp.find(viewer.getWindow().getDecorView(), PhotoView.class).performLongClick();
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share"));
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Send by email"));
        AlertDialog mail = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) StubApp.find(mail.getWindow().getDecorView(), EditText.class).getParent();
        EditText email = (EditText) form.getChildAt(0);
        email.setText("luis at demo");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Enter a valid email", String.valueOf(email.getError()));
        email.setText("luis@demo.test");
        ((EditText) form.getChildAt(1)).setText("The photos of the team day");
        mail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> !stub.store().list("shared_documents").isEmpty(), 10));
        Map<String, Object> shared = stub.store().list("shared_documents").get(0);
        assertEquals("1205", String.valueOf(shared.get("document_id")));
        assertEquals("luis@demo.test", shared.get("email"));
        assertTrue(StubApp.until(() -> StubApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("The document was sent to luis@demo.test"), 10));
    }
}
