/*
 * Holds two in-memory screen flags, player expanded and podcast screen, each starting false.
 * Setters write the backing state flows, and readers get read-only views. New collectors see the
 * latest value at once, and writing the same value again emits nothing.
 */
package com.melnenix.core.media.audioplayer.data.source.memory

import audio.player.PlayerScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

@Single
class DefaultAudioPlayerMemorySource : PlayerScreenState {

    private val _isPodcastScreen: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _isPlayerExpanded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun isPlayerExpanded(): Flow<Boolean> {
        return _isPlayerExpanded.asStateFlow()
    }

    override fun isPodcastScreen(): Flow<Boolean> {
        return _isPodcastScreen.asStateFlow()
    }

    override suspend fun setIsPlayerExpanded(value: Boolean) {
        _isPlayerExpanded.value = value
    }

    override suspend fun setIsPodcastScreen(value: Boolean) {
        _isPodcastScreen.value = value
    }
}
