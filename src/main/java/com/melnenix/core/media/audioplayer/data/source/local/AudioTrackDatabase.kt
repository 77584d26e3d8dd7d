/*
 * Declares the Room database that gives out the track DAO for local storage.
 */
package com.melnenix.core.media.audioplayer.data.source.local

import androidx.room.RoomDatabase
import app.audio.db.AudioTrackDao

abstract class AudioTrackDatabase : RoomDatabase() {
    abstract fun getAudioTrackDao(): AudioTrackDao
}
