package com.valtevel.woworker.customviews.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.melnenix.core.media.camera.CameraActivity;
import com.melnenix.core.media.camera.PhotoPreviewActivity;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J22 capture-attach: the attach picker's Camera option, from the post composer, takes a photo
 * through CameraActivity (the device's camera app answers with a file), accepts it in its preview,
 * and the photo is uploaded to the stub's store and held by the composer.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachPickerTest extends WallPath {
    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        MainLeftActivity home = home(stub);
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        AddStoryActivity compose = Robolectric.buildActivity(AddStoryActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        // The user has let the app use the camera: the permission library's screen will find it granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StubApp.drive(5);
        compose.findViewById(2131363176).performClick();
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class, StubApp.nextStarted(compose, 5)).setup().get();
        StubApp.drive(3);

        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera"));
        // The Camera option asks for the camera through the permission library's screen.
        Intent ask = StubApp.nextStarted(picker, 5);
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(TedPermissionActivity.class, ask).setup();
        Intent cameraIntent = StubApp.nextStarted(picker, 5);
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // The device's camera app writes the photo where the capture intent says, and answers OK.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        // The composer takes videos too, so the camera screen offers photo or video; the photo is taken.
        Intent chooser = StubApp.nextStarted(camera, 5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent capture = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = camera.getExternalCacheDir() != null ? camera.getExternalCacheDir() : camera.getCacheDir();
        try (FileOutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(chooser, Activity.RESULT_OK, null);

        // Its preview shows the photo; Accept hands it back through the camera screen to the picker.
        Intent previewIntent = StubApp.nextStarted(camera, 5);
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, previewIntent).setup().get();
        preview.findViewById(R.id.accept_button).performClick();
        assertTrue(preview.isFinishing());
        shadowOf(camera).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue(camera.isFinishing());
        int uploads = stub.store().list("uploads").size();
        shadowOf(picker).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(StubApp.until(() -> stub.store().list("uploads").size() == uploads + 1, 10));
        Map<String, Object> upload = stub.store().list("uploads").get(uploads);
        assertEquals("image", upload.get("kind"));
        assertTrue(String.valueOf(upload.get("file_name")).endsWith(output.getLastPathSegment()));
        // The composer holds the uploaded photo, to go out with the post.
        assertTrue(StubApp.until(() -> compose.getPhotoView().getImages().contains(upload.get("file_name")), 5));
    }
}
