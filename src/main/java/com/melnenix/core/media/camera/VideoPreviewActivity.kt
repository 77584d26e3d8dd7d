/*
 * Plays a video received through the "media_uri" extra in an ExoPlayer and lets the user accept or
 * delete it, with the same result contract as the photo preview: RESULT_OK plus
 * "accepted_media_uri", or a ContentResolver delete plus RESULT_CANCELED. onCreate must build the
 * player before any other lifecycle callback runs, because onStart, onStop and onDestroy all read
 * the lateinit player. Playback starts in onStart and pauses in onStop. The player is released in
 * onDestroy. Insets pad the view with id R.id.main rather than the binding root.
 */
package com.melnenix.core.media.camera

import androidx.media3.common.MediaItem
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.exoplayer.ExoPlayer
import databinding.VideoPreviewBinding
import com.valtevel.woworker.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class VideoPreviewActivity : AppCompatActivity() {
    private lateinit var binding: VideoPreviewBinding
    private lateinit var player: ExoPlayer
    private var mediaUri: Uri? = null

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
            activity: VideoPreviewActivity,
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
            activity: VideoPreviewActivity,
            v: View,
        ) {
            activity.mediaUri
                ?.let { activity.contentResolver.delete(it, null, null) }
            activity.setResult(RESULT_CANCELED)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = VideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! makes onCreate throw if the inflated layout has no view with id R.id.main.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            applyInsets(v, insets)
        }

        // The player is assigned here, before onStart first reads it; accessing a lateinit earlier
        // would throw UninitializedPropertyAccessException.
        player =
            ExoPlayer
                .Builder(this)
                .build()
        binding.playerView.setPlayer(player)

        // Obtener la uri desde el intent
        mediaUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("media_uri", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("media_uri")
            }
        // With no URI, no media item is set and the player is never prepared, so setting
        // playWhenReady in onStart has nothing to play.
        mediaUri?.let { uri ->
            val mediaItem = MediaItem.fromUri(uri)
            player.setMediaItem(mediaItem)
            player.prepare()
        }

        binding.acceptButton.setOnClickListener { onAcceptClicked(this, it) }
        binding.deleteButton.setOnClickListener { onDeleteClicked(this, it) }
    }

    override fun onStart() {
        super.onStart()
        // playWhenReady only requests playback; it starts once the prepared item is ready, and it
        // resumes each time the activity becomes visible again.
        player.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        // The player is paused in onStop, matching onStart, which sets it going again each time
        // the activity becomes visible.
        player.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player cannot be reused, which is why this happens only in onDestroy,
        // after the last onStop.
        player.release()
    }
}
