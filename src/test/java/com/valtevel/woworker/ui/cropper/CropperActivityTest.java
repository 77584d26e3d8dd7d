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
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed.ProfileFragmentTest;

/** J22 crop: the profile's cover button, an image picked from the gallery, cropped, and the crop uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CropperActivityTest extends WallPath {
    @Test
    public void aCoverPickedFromTheGalleryIsCroppedAndUploaded() throws Exception {
        MainLeftActivity home = ProfileFragmentTest.openMyProfile(stub);
        // The profile card's cover button opens the attach picker, whose Image option opens the gallery.
        home.findViewById(R.id.avatar_icon).performClick();
        File image = AttachPickerTest.pickFromGallery(home, "beach", 96, 32);
        StubApp.drive(3);

        // The profile crops it to the cover's shape; Continue saves the crop and hands it back.
        Intent crop = StubApp.nextStarted(home, 5);
        assertEquals(CropperActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(480, crop.getIntExtra("aspectRatioX", 0));
        assertEquals(Uri.fromFile(image), crop.getParcelableExtra("uri"));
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
}
