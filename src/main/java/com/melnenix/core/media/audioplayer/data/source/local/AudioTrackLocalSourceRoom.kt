/*
 * Implements the track repository on top of the Room DAO, converting stored entities to track
 * models on reads and models to entities on writes. The list read returns a flow that maps each
 * list the DAO's flow emits. Saving merges incoming tracks with stored ones before a single batch
 * insert.
 */
package com.melnenix.core.media.audioplayer.data.source.local

import app.audio.db.AudioTrackDao
import app.audio2.AudioTrackEntity
import app.audio2.toAudioTrack
import app.audio2.toEntity
import audio.model.AudioTrack
import audio.player.AudioTrackRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
class AudioTrackLocalSourceRoom(
    private val audioTrackDao: AudioTrackDao,
) : AudioTrackRepository {
    override suspend fun getAudioTrack(url: String): AudioTrack? {
        return audioTrackDao.getAudioTrack(url)?.toAudioTrack()
    }

    override fun getAudioTracks(urls: List<String>): Flow<List<AudioTrack>> {
        return audioTrackDao.getAudioTracks(urls).map { it.map(AudioTrackEntity::toAudioTrack) }
    }

    override suspend fun saveAudioTrack(audio: List<AudioTrack>) {
        // An already stored track keeps its data; only title, description and current time are refreshed
        audioTrackDao.insertAudioTracks(audio.map {
            // Each url is looked up separately before the batch insert; a url not yet stored is
            // saved exactly as given.
            val preserveTrack = getAudioTrack(it.url)
            var audioTrack = it
            if (preserveTrack != null)
                audioTrack = preserveTrack.copy(
                    title = audioTrack.title,
                    description = audioTrack.description,
                    currentTime = audioTrack.currentTime
                )
            return@map audioTrack.toEntity()
        })
    }

    override suspend fun updateAudioTrack(audio: AudioTrack) {
        audioTrackDao.insertAudioTrack(audio.toEntity())
    }

    override suspend fun updateTrackUri(audio: AudioTrack) {
        // Changes only uri and stored for the url, while updateAudioTrack writes the whole entity.
        audioTrackDao.updateUriAndStored(audio.url, audio.uri, audio.stored)
    }
}
