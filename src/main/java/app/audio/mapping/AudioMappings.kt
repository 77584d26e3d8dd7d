@file:JvmName("AudioMappings")

package app.audio.mapping

import app.audio.AudioItem
import audio.model.AudioTrack

/* AudioMapper's conversions as the Kotlin callers write them, on the value they convert. */

fun AudioItem.toTrack(): AudioTrack = AudioMapper.toTrack(this)

fun AudioTrack.applyTrack(audioItem: AudioItem): AudioItem = AudioMapper.applyTrack(this, audioItem)

fun List<AudioTrack>.mergeAudioItems(previousList: List<AudioItem>): List<AudioItem> =
    AudioMapper.mergeAudioItems(this, previousList)
