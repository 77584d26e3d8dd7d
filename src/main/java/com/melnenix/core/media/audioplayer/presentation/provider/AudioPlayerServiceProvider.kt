/*
 * Koin singleton IntentFactory that builds the Intents for starting and stopping
 * AudioPlayerService. Each call delegates to the service's launcher, so callers get those Intents
 * without referring to the service class.
 */
package com.melnenix.core.media.audioplayer.presentation.provider

import android.content.Context
import android.content.Intent
import com.melnenix.core.media.audioplayer.presentation.service.AudioPlayerService
import fragments.IntentFactory
import audio.model.AudioTrack
import app.notification.NotificationIntentInfo
import org.koin.core.annotation.Single

@Single
class AudioPlayerServiceProvider : IntentFactory {
    override fun createStartIntent(
        context: Context,
        activityClass: Class<*>,
        notificationIntentInfo: NotificationIntentInfo,
        onReadDocument: Function1<String, Unit>,
        audios: List<AudioTrack>,
        url: String
    ): Intent {
        // Every argument is forwarded by name and unchanged, including the onReadDocument
        // callback, the track list and the url.
        return AudioPlayerService.launcher.startIntent(
            context = context,
            targetActivity = activityClass,
            notificationIntentInfo = notificationIntentInfo,
            onReadDocument = onReadDocument,
            audios = audios,
            url = url,
        )
    }

    override fun createStopIntent(context: Context): Intent {
        // Needs only a Context, since no tracks or notification details are passed to stop the
        // service.
        return AudioPlayerService.launcher.stopIntent(context)
    }
}
