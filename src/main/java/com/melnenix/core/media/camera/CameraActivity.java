/*
 * Asks a camera app for a photo (or, with video enabled, offers a video capture too), then hands
 * the captured media to a preview screen and passes on what the user accepted. The photo's content
 * Uri is created before the camera opens and kept in saved state, so it survives the activity
 * being recreated while the camera app is in front. Photo versus video is decided from the capture
 * result, and that decision picks the preview activity. Every path ends in finish(), with
 * RESULT_CANCELED unless the preview returns OK with data.
 */
package com.melnenix.core.media.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo (or, with "show_videos", a photo or a video) with the device's camera app, lets
 * the user accept or delete it in the photo or video preview, and returns the accepted media as the
 * "media_uri" extra; any other outcome cancels.
 */
public class CameraActivity extends AppCompatActivity {

    private static final String STATE_PHOTO_URI = "photo_uri";

    /**
     * Set once in the first onCreate and restored afterwards, so onCaptured can still find the
     * file the camera app wrote.
     */
    private Uri photoUri;
    private boolean isPhoto = true;

    /**
     * Both launchers are registered as field initializers, because AndroidX requires registration
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> captureLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCaptured);

    private final ActivityResultLauncher<Intent> previewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPreviewed);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the capture is already in flight and its result comes back to the
        // re-registered launcher, so launching again would open a second camera.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            return;
        }
        // For example "camera_1700000000000.jpg" in the external cache, or the internal cache when
        // getExternalCacheDir() returns null; the authority must match the FileProvider declared
        // for this package.
        File photo = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photo);
        // The grant flags let the camera app write through the content Uri it was given.
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = photoIntent;
        // The chooser lists photo capture plus a plain video capture; the video intent has no
        // EXTRA_OUTPUT, so its Uri comes back in the result data.
        if (getIntent().getBooleanExtra("show_videos", false)) {
            intent = Intent.createChooser(photoIntent, null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        }
        // With no app able to handle the intent, the caller gets a cancel instead of a crash.
        try {
            captureLauncher.launch(intent);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    /**
     * A video comes back as the result's data; a photo was written to photoUri.
     */
    private void onCaptured(ActivityResult result) {
        // Back or failure in the camera app ends the whole flow.
        if (result.getResultCode() != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri media = photoUri;
        isPhoto = true;
        // A non-null data Uri marks a video; otherwise the photo written to photoUri is used.
        if (result.getData() != null && result.getData().getData() != null) {
            media = result.getData().getData();
            isPhoto = false;
        }
        Intent preview = new Intent(this, isPhoto ? PhotoPreviewActivity.class : VideoPreviewActivity.class);
        preview.putExtra("media_uri", media);
        preview.putExtra("is_photo", isPhoto);
        previewLauncher.launch(preview);
    }

    private void onPreviewed(ActivityResult result) {
        // The preview's accepted_media_uri string is forwarded unchanged as media_uri; any other
        // outcome is a cancel.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Intent data = new Intent();
            data.putExtra("media_uri", result.getData().getStringExtra("accepted_media_uri"));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
