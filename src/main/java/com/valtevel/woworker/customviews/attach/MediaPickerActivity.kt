/*
 * Transparent activity that opens the system Photo Picker as soon as it is created and hands the
 * chosen URIs back to its caller. The "show_images" and "show_videos" extras decide the media
 * type, the item limit and the result code, so all three follow the same flags. onCreate registers
 * a single-select or multi-select launcher depending on the limit. Both callbacks lead into
 * onUrisPicked, which either persists read access and returns the URIs or just finishes.
 */
package com.valtevel.woworker.customviews.attach

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.valtevel.woworker.R
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import app.util3.AppLogger

/**
 * Transparent trampoline activity that launches the Android Photo Picker and returns selected media URIs.
 */
class MediaPickerActivity : AppCompatActivity() {

    private lateinit var mediaPicker: ActivityResultLauncher<PickVisualMediaRequest>

    private val isShowImages: Boolean
        get() = intent.getBooleanExtra("show_images", false)

    private val isShowVideos: Boolean
        get() = intent.getBooleanExtra("show_videos", false)

    /**
     * Both flags force single selection. Otherwise the matching extra is read, so show_videos with
     * max_videos 3 gives 3. With no flags set, it falls back to max_images, which defaults to 1.
     */
    private val maxItems: Int
        get() = when {
            isShowImages && isShowVideos -> 1
            isShowVideos -> intent.getIntExtra("max_videos", 1)
            else -> intent.getIntExtra("max_images", 1)
        }

    /**
     * The result code, not RESULT_OK, tells the caller which mode produced the URIs. With no flags
     * set, the image code is used.
     */
    private val resultCode: Int
        get() = when {
            isShowImages && isShowVideos -> 999
            isShowVideos -> 133
            else -> 126
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_picker)
        setupWindow()

        val max = maxItems
        // Registration must happen here, before the activity is started, or the result API throws.
        // The multi-select contract also requires a limit above 1, hence the max > 1 split.
        registerPicker(isMultiple = max > 1, limit = max)
        // On recreation the earlier launch is still pending and its result reaches the newly
        // registered callback. Launching only on first creation avoids opening a second picker.
        if (savedInstanceState == null) {
            mediaPicker.launch(buildPickerRequest())
        }
    }

    private fun setupWindow() {
        window.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundResource(R.color.translucent_background)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    private fun buildPickerRequest(): PickVisualMediaRequest {
        val mediaType = when {
            isShowImages && isShowVideos -> PickVisualMedia.ImageAndVideo
            isShowVideos -> PickVisualMedia.VideoOnly
            else -> PickVisualMedia.ImageOnly
        }
        return PickVisualMediaRequest(mediaType)
    }

    private fun registerPicker(isMultiple: Boolean, limit: Int) {
        mediaPicker = if (isMultiple) {
            registerForActivityResult(PickMultipleVisualMedia(limit)) { uris -> onMultipleUrisResult(uris) }
        } else {
            registerForActivityResult(PickVisualMedia()) { uri -> onSingleUriResult(uri) }
        }
    }

    private fun onSingleUriResult(uri: Uri?) {
        val selectedUris = uri?.let { listOf(it) } ?: emptyList()
        onUrisPicked(selectedUris)
    }

    private fun onMultipleUrisResult(uris: List<Uri>) {
        onUrisPicked(uris)
    }

    private fun onUrisPicked(uris: List<Uri>) {
        // A cancelled pick arrives as null or as an empty list. Finishing without setResult leaves
        // the caller with RESULT_CANCELED.
        if (uris.isNotEmpty()) {
            persistUriPermissions(uris)
            deliverResult(uris)
        } else {
            finish()
        }
    }

    private fun persistUriPermissions(uris: List<Uri>) {
        uris.forEach { uri ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    // A failure for one URI is only logged, so the remaining URIs are still tried
                    // and all of them are returned.
                    contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } catch (e: SecurityException) {
                    AppLogger.logException("MediaPicker", "Unable to persist URI permission for $uri", e)
                }
            }
        }
    }

    private fun deliverResult(uris: List<Uri>) {
        val resultIntent = Intent().apply {
            putStringArrayListExtra("uris", ArrayList(uris.map { it.toString() }))
        }
        setResult(resultCode, resultIntent)
        finish()
    }
}
