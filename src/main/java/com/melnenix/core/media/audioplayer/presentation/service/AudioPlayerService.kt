package com.melnenix.core.media.audioplayer.presentation.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.callbacks5.InitializeAudioPlayerUseCase
import app.notification.NotificationIntentInfo
import app.notification2.PendingIntentFactory
import audio.model.AudioTrack
import com.melnenix.core.media.audioplayer.domain.usecases.CloseAudioPlayer
import com.valtevel.woworker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The foreground service that keeps audio playing while its screens are gone: started over a list
 * of tracks from one of them, it loads them into the player and plays, under a notification that
 * opens the screen it was started from; stopped, it closes the player.
 */
class AudioPlayerService : Service(), KoinComponent {

    private val initializeAudioPlayer: InitializeAudioPlayerUseCase by inject()
    private val closeAudioPlayer: CloseAudioPlayer by inject()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val start = launcher.takePending()
        if (intent?.action == ACTION_STOP || start == null) {
            stopPlayer()
        } else {
            running = true
            startForeground(NOTIFICATION_ID, notification(start))
            start.onReadDocument(start.url)
            scope.launch { initializeAudioPlayer.invoke(start.audios, start.url) }
        }
        return START_NOT_STICKY
    }

    private fun notification(start: Start): Notification {
        val title = start.audios.firstOrNull { it.url == start.url }?.title ?: ""
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_audio_play)
            .setContentTitle(title)
            .setContentIntent(PendingIntentFactory.createPendingIntent(this, start.notificationIntentInfo, start.targetActivity))
            .setOngoing(true)
            .build()
    }

    private fun stopPlayer() {
        scope.launch {
            closeAudioPlayer()
            running = false
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onDestroy() {
        running = false
        scope.cancel()
        super.onDestroy()
    }

    /** What a start intent asks for; kept here, as tracks and callbacks don't travel in an intent. */
    class Start(
        val targetActivity: Class<*>,
        val notificationIntentInfo: NotificationIntentInfo,
        val onReadDocument: (String) -> Unit,
        val audios: List<AudioTrack>,
        val url: String,
    )

    /** Builds the intents that start and stop the service. */
    class Launcher {
        private var pending: Start? = null

        @Synchronized
        internal fun takePending(): Start? = pending.also { pending = null }

        /** Plays audios from the one at url; the notification opens targetActivity with the info. */
        @Synchronized
        fun startIntent(
            context: Context,
            targetActivity: Class<*>,
            notificationIntentInfo: NotificationIntentInfo,
            onReadDocument: (String) -> Unit,
            audios: List<AudioTrack>,
            url: String,
        ): Intent {
            pending = Start(targetActivity, notificationIntentInfo, onReadDocument, audios, url)
            return Intent(context, AudioPlayerService::class.java).setAction(ACTION_START)
        }

        /** Closes the player and ends the service. */
        fun stopIntent(context: Context): Intent =
            Intent(context, AudioPlayerService::class.java).setAction(ACTION_STOP)

        fun newStopIntent(context: Context): Intent = stopIntent(context)
    }

    companion object {
        private const val ACTION_START = "audio_player_start"
        private const val ACTION_STOP = "audio_player_stop"
        private const val CHANNEL_ID = "channel_no_sound"
        private const val NOTIFICATION_ID = 7301

        @Volatile
        private var running = false

        val launcher = Launcher()

        /** Whether the service is playing for a screen now. */
        fun isRunning(): Boolean = running
    }
}
