/*
 * Shows an image received through the "media_uri" extra and lets the user keep or discard it,
 * reporting the choice to the caller as the activity result. onCreate reads the URI and loads it
 * with Glide into one of two image views, hiding the other. Accept returns RESULT_OK with the URI
 * as a string under "accepted_media_uri". Delete removes the content through the ContentResolver
 * and returns RESULT_CANCELED. Both finish the activity. Under edge-to-edge, system bar insets
 * become root padding so the content stays clear of the bars.
 */
package com.melnenix.core.media.camera

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import databinding.PhotoPreviewBinding
import app.util2.ImageUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class PhotoPreviewActivity : AppCompatActivity() {
    private lateinit var binding: PhotoPreviewBinding
    private var mediaUri: Uri? = null
    private var isPhoto: Boolean = true
    private var isLocalMedia: Boolean = false

    private fun showRemotePreview() {
        binding.localPreview.visibility = View.GONE
        binding.remotePreview.visibility = View.VISIBLE
        Glide
            .with(this)
            .load(mediaUri)
            .into(binding.remotePreview)
    }

    private fun showLocalPreview() {
        binding.localPreview.visibility = View.VISIBLE
        binding.remotePreview.visibility = View.GONE
        Glide
            .with(this)
            .load(mediaUri)
            .into(binding.localPreview)
    }

    /**
     * These helpers live in the companion object, so they reach instance state only through the
     * activity passed in, which may read the private mediaUri because it is the same class.
     */
    companion object {
        private fun applyInsets(
            v: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        private fun onAcceptClicked(
            activity: PhotoPreviewActivity,
            v: View,
        ) {
            val intent =
                Intent().apply {
                    putExtra("accepted_media_uri", activity.mediaUri.toString())
                }
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }

        private fun onDeleteClicked(
            activity: PhotoPreviewActivity,
            v: View,
        ) {
            // The delete runs only when a URI was received, and its row count is ignored;
            // RESULT_CANCELED is returned whether or not anything was removed.
            activity.mediaUri
                ?.let { activity.contentResolver.delete(it, null, null) }
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = PhotoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returning the insets unconsumed lets child views still receive them after the root has
        // been padded.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyInsets(v, insets)
        }

        // From API 33 (TIRAMISU) the typed overload is used; older devices fall back to the
        // deprecated untyped call. Both give null when the extra is absent.
        mediaUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("media_uri", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("media_uri")
            }

        isPhoto = intent.getBooleanExtra("is_photo", true)
        // The result of ImageUtils.isRotatedByExif for this URI, kept as isLocalMedia, decides
        // which of the two views shows the image.
        isLocalMedia = ImageUtils.isRotatedByExif(this, mediaUri)
        if (isLocalMedia) showLocalPreview() else showRemotePreview()

        binding.acceptButton.setOnClickListener { onAcceptClicked(this, it) }
        binding.deleteButton.setOnClickListener { onDeleteClicked(this, it) }
    }
}
