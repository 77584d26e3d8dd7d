package com.valtevel.woworker.ui.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.customviews.attach.AttachPickerTest;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;

/** The profile's cover button, an image picked from the gallery, cropped, and the crop uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CropperActivityTest extends WallPath {
    @Test
    public void aCoverPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        // The profile card's cover button; the profile crops the picked image to the cover's shape.
        Intent crop = pickFromGallery(home, R.id.avatar_icon);
        assertEquals(480, crop.getIntExtra("aspectRatioX", 0));
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
        StubApp.drive(5);
        int uploads = stub.store().list("uploads").size();
        shadowOf(cropper).clickMenuItem(R.id.accept);
        assertEquals(144, shadowOf(cropper).getResultCode());
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The crop goes up, and the profile's cover is now that upload.
        assertTrue(StubApp.until(() -> stub.store().list("uploads").size() == uploads + 1, 10));
        Map<String, Object> upload = stub.store().list("uploads").get(uploads);
        assertEquals("profiles", upload.get("container"));
        assertTrue(StubApp.until(() -> upload.get("file_name").equals(stub.store().find("users", "id", "501").get("header")), 10));
    }

    /** The profile photo, picked from the gallery, is cropped round with the client's frames (/api/profile_frames) to choose from. */
    @Test
    public void theProfilePhotoIsCroppedWithTheClientsFrames() throws Exception {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        Intent crop = pickFromGallery(home, R.id.avatar_image);
        assertTrue(crop.getBooleanExtra("showFrames", false));
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().get();
        StubApp.drive(5);
        android.view.View frames = cropper.findViewById(R.id.gallery_content_layout);
        assertEquals(List.of("No frame", "Anniversary", "Runners"), StubApp.texts(frames));
        // No frame starts chosen; a frame tapped shows over the photo.
        ProfileFragmentTest.clickable(StubApp.find(frames, "Runners")).performClick();
        assertEquals(android.view.View.VISIBLE, cropper.getPreviewImageView().getVisibility());
        shadowOf(cropper).clickMenuItem(R.id.accept);
        assertEquals(144, shadowOf(cropper).getResultCode());
    }

    /** The button tapped, the attach picker's Image option, the gallery answering with one image, and the crop the profile starts for it. */
    private static Intent pickFromGallery(MainLeftActivity home, int button) throws Exception {
        home.findViewById(button).performClick();
        File image = AttachPickerTest.pickFromGallery(home, "beach", 96, 32);
        StubApp.drive(3);
        Intent crop = StubApp.nextStarted(home, 5);
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(image), crop.getParcelableExtra("uri"));
        return crop;
    }
}
