/*
 * Keeps an in-memory play queue as state flows. setUrls fixes the order, updateTracks fills the
 * track list in that order, and initTrack, next and previous move a selected index into that
 * unreversed list. getSelectTrack combines the list, a pending url request and the index to yield
 * the current track, resolving the request and refreshing the FIRST/MIDDLE/LAST position as side
 * effects. Reversal only flips the exposed list and swaps next with previous. The auto-play and
 * looping flags decide whether a move may advance or wrap.
 */
package com.melnenix.core.media.audioplayer.data.source.list

import audio.model.AudioTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single
import app.player.model.Position
import audio.player.TrackQueue

@Single
class AudioTrackListSourceMemory : TrackQueue {

    private val _trackUrls = MutableStateFlow<List<String>>(emptyList())
    override fun getTrackUrls(): StateFlow<List<String>> = _trackUrls.asStateFlow()

    private val isAutoPlaying = MutableStateFlow(true)
    private val isLooping = MutableStateFlow(false)
    /**
     * initTrack stores the wanted url here; canRequest stays true until that url is found, so a
     * later list update can still resolve it.
     */
    private val requestedUrl = MutableStateFlow("")
    private val canRequest = MutableStateFlow(false)
    /**
     * Index into the unreversed _trackList; -1 means nothing is selected.
     */
    private val selectIndexTrack = MutableStateFlow(-1)
    private val _isReversed = MutableStateFlow(false)
    override fun isReversed(): StateFlow<Boolean> = _isReversed.asStateFlow()

    private val _trackPosition = MutableStateFlow(Position.FIRST)
    override fun getTrackPosition(): StateFlow<Position> = _trackPosition.asStateFlow()

    private val _trackList = MutableStateFlow<List<AudioTrack>>(emptyList())
    override fun getTrackList(): Flow<List<AudioTrack>> = trackList

    private val trackList: Flow<List<AudioTrack>> =
        _trackList.asStateFlow().combine(_isReversed) { list, isReversed ->
            if (isReversed) {
                list.reversed()
            } else {
                list
            }
        }

    override fun getSelectTrack(): Flow<AudioTrack?> = selectTrack

    private val selectTrack: Flow<AudioTrack?> =
        combine(
            // A pending request selects the track with the requested url, or none if it is missing
            requestedUrl.asStateFlow().combine(_trackList) { url, list ->
                if (canRequest.value) {
                    val item = list.find { it.url == url }
                    if (item != null) {
                        canRequest.value = false
                        // Clearing the request means later list updates keep the index set by next
                        // or previous instead of jumping back to this url.
                        selectIndexTrack.value = list.indexOf(item)
                    } else {
                        // A missing url clears the selection but leaves the request pending until
                        // a list containing it arrives.
                        selectIndexTrack.value = -1
                    }
                }
                list
            },
            selectIndexTrack
        ) { list, index ->
            val result = if (list.isNotEmpty() && index >= 0 && index < list.size) {
                list[index]
            } else {
                null
            }
            // The position is refreshed on each selection emission, after the index has settled.
            updateTrackPosition()
            result
        }


    override suspend fun initTrack(url: String) {
        canRequest.value = true
        if (requestedUrl.value == url) {
            // An equal url is not re-emitted by the state flow, so it is resolved here.
            val index = _trackList.value.indexOfFirst { it.url == url }
            if (index >= 0) {
                canRequest.value = false
            }
            selectIndexTrack.value = index
        }
        requestedUrl.value = url
    }

    override suspend fun next(isAutoPlayed: Boolean) {
        // The index keeps the original order, so moving forward in the reversed view means
        // stepping back in that order.
        if (!_isReversed.value) {
            doNext(isAutoPlayed)
        } else {
            doPrevious(isAutoPlayed)
        }
    }

    override suspend fun previous(isAutoPlayed: Boolean) {
        if (!_isReversed.value) {
            doPrevious(isAutoPlayed)
        } else {
            doNext(isAutoPlayed)
        }
    }

    override suspend fun reverse() {
        _isReversed.value = _isReversed.value.not()
    }

    override suspend fun setAutoPlaying(isAutoPlaying: Boolean) {
        this.isAutoPlaying.value = isAutoPlaying
    }

    override suspend fun setLooping(isLooping: Boolean) {
        this.isLooping.value = isLooping
    }

    override suspend fun setReverse(isReverse: Boolean) {
        _isReversed.value = isReverse
    }

    override suspend fun setUrls(urls: List<String>) {
        _trackUrls.value = urls
    }

    override suspend fun updateTracks(tracks: List<AudioTrack>) {
        // Reorders tracks to follow _trackUrls and drops any track whose url is not listed; if
        // tracks repeat a url, the last one wins. For example, urls [a, b, c] with tracks [c, a]
        // give [a, c].
        val map = tracks.mapIndexed { index, t -> t.url to index }.toMap()
        _trackList.value = buildList {
            _trackUrls.value.forEach { url ->
                val index = map[url]
                if (index != null) {
                    add(tracks[index])
                }
            }
        }
    }

    private fun doNext(isAutoPlayed: Boolean) {
        val tracks = _trackList.value
        if (tracks.isEmpty()) return
        var index = selectIndexTrack.value
        // At the end, the index wraps to 0 only when looping and the move is manual or auto-play
        // is on; otherwise it stays put. From -1, the first step selects index 0.
        if (index >= tracks.size - 1) {
            if (isLooping.value && (isAutoPlayed.not() || isAutoPlaying.value)) {
                index = 0
            }
        } else {
            if (isAutoPlayed.not() || isAutoPlaying.value) {
                index += 1
            }
        }
        selectIndexTrack.value = index
    }

    private fun doPrevious(isAutoPlayed: Boolean) {
        val tracks = _trackList.value
        if (tracks.isEmpty()) return
        var index = selectIndexTrack.value
        if (index <= 0) {
            if (isLooping.value && (isAutoPlayed.not() || isAutoPlaying.value)) {
                // This goes one past the end so the shared decrement below lands on the last
                // track; for example, size 3 gives index 2.
                index = tracks.size
            } else {
                return
            }
        } else {
            // An automatic move while auto-play is off leaves the selection unchanged.
            if (isAutoPlayed && isAutoPlaying.value.not()) {
                return
            }
        }
        index -= 1
        selectIndexTrack.value = index
    }

    private fun updateTrackPosition() {
        val index = selectIndexTrack.value
        // A value of -1 counts as the start. A single-track list is FIRST, or LAST when reversed,
        // because index 0 is checked first. Reversal swaps which end is called FIRST and which
        // LAST.
        val position = if (index == 0 || index == -1) {
            if (_isReversed.value) {
                Position.LAST
            } else {
                Position.FIRST
            }
        } else {
            if (index == _trackList.value.size - 1) {
                if (_isReversed.value) {
                    Position.FIRST
                } else {
                    Position.LAST
                }
            } else {
                Position.MIDDLE
            }
        }
        _trackPosition.value = position
    }
}
