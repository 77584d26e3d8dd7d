package app.audio2

import audio.model.AudioTrack

/**
 * The stored row of a track and the player's track, field for field.
 */
fun AudioTrackEntity.toAudioTrack(): AudioTrack =
    AudioTrack(
        url = url,
        uri = uri,
        title = title,
        description = description,
        image = image,
        totalTime = totalTime,
        currentTime = currentTime,
        heard = isHeard,
        downloadable = isDownloadable,
        stored = isStored,
    )

fun AudioTrack.toEntity(): AudioTrackEntity =
    AudioTrackEntity(url, uri, title, description, image, totalTime, currentTime, heard, downloadable, stored)
