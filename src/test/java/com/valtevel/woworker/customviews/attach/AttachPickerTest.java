package com.valtevel.woworker.customviews.attach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.melnenix.core.media.camera.CameraActivity;
import com.melnenix.core.media.camera.PhotoPreviewActivity;
import com.valtevel.woworker.R;
import com.valtevel.woworker.StubApp;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.WallPath;
import com.valtevel.woworker.ui.wall.add_story.AddStoryActivity;

import android.view.ViewGroup;
import android.widget.ListView;

import com.valtevel.woworker.customviews.story.AddPhotoView;
import com.valtevel.woworker.ui.cropper.image_editor.ImageEditorActivity;
import com.valtevel.woworker.ui.events.event_create.AddEventActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import editor.ImageFilterThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The attach picker's Camera option, from the post composer, takes a photo
 * through CameraActivity (the device's camera app answers with a file), accepts it in its preview,
 * and the photo is uploaded to the stub's store and held by the composer; edited in the image editor,
 * its edited copy takes its place. A photo of an event left unsaved is removed from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachPickerTest extends WallPath {
    /** The post composer the photo was taken for. */
    private AddStoryActivity composer;

    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        photoInComposer();
    }

    /**
     * The composer's photo, tapped, offers Delete and Edit; Edit opens the image editor on it, whose
     * Save hands back the edited copy: it is uploaded in the photo's place.
     */
    @Test
    public void aPhotoEditedInTheImageEditorIsUploadedInItsPlace() throws Exception {
        Map<String, Object> photo = photoInComposer();
        AddPhotoView photos = composer.getPhotoView();
        // The photo's thumbnail, first in the strip, before the add tile.
        ((ViewGroup) photos.findViewById(R.id.right_panel)).getChildAt(0).performClick();
        ListView options = StubApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("Edit", String.valueOf(options.getAdapter().getItem(1)));
        options.performItemClick(null, 1, 1);
        Intent editing = StubApp.nextStarted(composer, 5);
        assertEquals(ImageEditorActivity.class.getName(), editing.getComponent().getClassName());
        ActivityController<ImageEditorActivity> editorScreen = Robolectric.buildActivity(ImageEditorActivity.class, editing).setup();
        ImageEditorActivity editor = editorScreen.get();
        StubApp.drive(10);
        // Its Save label.
        editor.findViewById(2131363230).performClick();
        assertTrue(StubApp.until(editor::isFinishing, 10));
        // Closed, the editor leaves no filter thread running.
        List<Thread> filters = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof ImageFilterThread).collect(Collectors.toList());
        assertFalse(filters.isEmpty());
        editorScreen.destroy();
        assertTrue(StubApp.until(() -> filters.stream().noneMatch(Thread::isAlive), 5));
        int uploads = stub.store().list("uploads").size();
        shadowOf(composer).receiveResult(editing, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertTrue(StubApp.until(() -> stub.store().list("uploads").size() == uploads + 1, 10));
        Object edited = stub.store().list("uploads").get(uploads).get("file_name");
        assertTrue(StubApp.until(() -> photos.getImages().equals(List.of(edited)), 5));
        assertEquals(List.of(photo.get("file_name")), photos.getFilesForRemove().getImages());
    }

    /**
     * The Camera option with the camera refused in the permission library's screen: once its notice
     * is closed, the attach picker closes too, leaving no invisible screen over the composer.
     */
    @Test
    public void aRefusedCameraClosesThePicker() {
        AttachPicker picker = cameraTapped();
        TedPermissionActivity permission = Robolectric.buildActivity(TedPermissionActivity.class, StubApp.nextStarted(picker, 5)).setup().get();
        // The user refuses what the system asks for, then closes the library's notice.
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(notice.getWindow().getDecorView()).contains("Allow the camera to take photos"));
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertTrue(StubApp.until(picker::isFinishing, 5));
        assertTrue(permission.isFinishing());
    }

    /**
     * A new event's photo, picked from the gallery, is uploaded at once; leaving the form and
     * confirming the discard has the stub remove it (/api/document/remove_file_upload).
     */
    @Test
    public void aPhotoOfAnEventLeftUnsavedIsRemoved() throws Exception {
        MainLeftActivity home = home(stub);
        openTab(home, "News", "CALENDAR");
        home.findViewById(R.id.mainContainer).findViewById(R.id.fab).performClick();
        AddEventActivity form = Robolectric.buildActivity(AddEventActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        StubApp.drive(5);
        // The photo strip's add tile opens the attach picker; its Image option asks the gallery, answered with a file.
        ViewGroup strip = StubApp.find(form.getWindow().getDecorView(), AddPhotoView.class).findViewById(R.id.right_panel);
        strip.getChildAt(strip.getChildCount() - 1).performClick();
        int uploads = stub.store().list("uploads").size();
        pickFromGallery(form, "venue", 40, 30);
        assertTrue(StubApp.until(() -> stub.store().list("uploads").size() == uploads + 1, 10));
        Object name = stub.store().list("uploads").get(uploads).get("file_name");
        StubApp.drive(5);

        form.onBackPressed();
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(StubApp.texts(discard.getWindow().getDecorView()).contains("Discard this event?"));
        discard.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StubApp.until(() -> stub.store().find("uploads", "file_name", name) == null, 10));
        assertTrue(form.isFinishing());
    }

    /** The attach picker the opener started: its Image option, answered by the device's gallery with one JPEG of that size. */
    public static File pickFromGallery(Activity opener, String name, int width, int height) throws Exception {
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class, StubApp.nextStarted(opener, 5)).setup().get();
        StubApp.drive(3);
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Image"));
        Intent gallery = StubApp.nextStarted(picker, 5);
        File image = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(gallery, 126, new Intent().putStringArrayListExtra("uris", new ArrayList<>(List.of(Uri.fromFile(image).toString()))));
        return image;
    }

    /** The post composer's attach picker, its Camera option tapped. */
    private AttachPicker cameraTapped() {
        MainLeftActivity home = home(stub);
        home.findViewById(R.id.mainContainer).findViewById(0x7f0a04aa).performClick();
        composer = Robolectric.buildActivity(AddStoryActivity.class, StubApp.nextStarted(home, 5)).setup().get();
        StubApp.drive(5);
        composer.findViewById(2131363176).performClick();
        AttachPicker picker = Robolectric.buildActivity(AttachPicker.class, StubApp.nextStarted(composer, 5)).setup().get();
        StubApp.drive(3);
        assertTrue(StubApp.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera"));
        return picker;
    }

    /** The composer's Camera option, a photo taken and accepted, its upload in the stub's store. */
    private Map<String, Object> photoInComposer() throws Exception {
        // The user has let the app use the camera: the permission library's screen will find it granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AttachPicker picker = cameraTapped();
        AddStoryActivity compose = composer;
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
        return upload;
    }
}
