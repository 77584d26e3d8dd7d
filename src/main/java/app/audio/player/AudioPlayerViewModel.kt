/*
 * Keeps an immutable player UI state in sync with repository and use-case flows, and turns user
 * actions into player commands and one-off events. Once startObservers runs, each source flow is
 * collected on the injected dispatcher, and each value is copied into a single AudioPlayerState
 * that the UI reads through uiState. onAction routes each action either through a lookup table or
 * a fallback when, and each handler launches its work in a coroutine. The seek position is kept
 * apart from the UI state and is only applied when a seek-and-play action arrives.
 */
package app.audio.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.AudioPlayerRepository
import audio.AudioSpeed
import app.format.DurationFormatter
import com.melnenix.core.media.audioplayer.domain.AudioPlayerUseCases
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * When scope is null, work runs in viewModelScope, so it is cancelled when the view model is
 * cleared; a supplied scope takes over that role for most coroutines here.
 */
class AudioPlayerViewModel(
    private val repository: AudioPlayerRepository,
    private val audioPlayerUseCases: AudioPlayerUseCases,
    private val dispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope? = null
) : ViewModel() {

    private val state = MutableStateFlow(AudioPlayerState())
    val uiState = state.asStateFlow()

    /**
     * Kept out of AudioPlayerState, so dragging a seek bar stores a value without pushing a new UI
     * state; it starts at 0 and is read only by launchSeekAndPlay.
     */
    private val seekPosition = MutableStateFlow(0)

    // Track ids already reported, so each one is announced only once
    private val loadedTrackIds = mutableListOf<String>()

    /**
     * With a rendezvous channel, send suspends until a collector of events takes the value, and
     * each event goes to only one collector.
     */
    private val channel = Channel<PlayerEvent>(Channel.RENDEZVOUS)
    val events = channel.receiveAsFlow()

    /**
     * This is re-read on every access rather than stored, so it always returns the same scope
     * unless scope is null.
     */
    private val scopeEx get() = scope ?: viewModelScope

    /**
     * Each call launches another full set of collectors that all write into the same state.
     */
    fun startObservers(){
        observeTrackChanges()
        observeCurrentTrack()
        observePlayerRunning()
        observePlayerExpanded()
        observePlaying()
        observePlaybackSpeed()
        observePodcastScreen()
        observeLooping()
        observeTrackPosition()
    }

    private fun observeCurrentTrack() {
        // A null track clears audioTrack; a non-null one is turned into its display form before it
        // is stored.
        repository.currentTrack.onEach {
            state.update { state ->
                state.copy(
                    audioTrack = it?.let { track ->
                        DurationFormatter.toDisplayModel(track)
                    }
                )
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observeTrackChanges() {
        // Only a change of url counts as a new track; for example, the same url re-emitted with a
        // new position is dropped here.
        repository.currentTrack
            .distinctUntilChanged { old, new -> old?.url == new?.url }
            .onEach { track ->
                val trackId = track?.url ?: return@onEach
                // For tracks A, B, then A again, only the first A and B are announced, because the
                // list outlives url changes.
                if (!loadedTrackIds.contains(trackId)) {
                    loadedTrackIds.add(trackId)
                    // This suspends until the UI collects events, so later track changes wait
                    // behind it.
                    channel.send(PlayerEvent.CustomText(trackId))
                }
            }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observePlaybackSpeed() {
        audioPlayerUseCases.getPlayerSpeed().onEach {
            state.update { state ->
                state.copy(speed = it)
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observeLooping() {
        repository.isLooping.onEach {
            state.update { state ->
                state.copy(isLooping = it)
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observePlayerExpanded() {
        repository.isPlayerExpanded.distinctUntilChanged().onEach {
            state.update { audioPlayerState ->
                audioPlayerState.copy(expand = it)
            }
        }.launchIn(CoroutineScope(viewModelScope.coroutineContext + dispatcher))
    }

    private fun observePlayerRunning() {
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        combine(repository.isPlayerRunning.distinctUntilChanged(), repository.currentTrack) { isRunning, track ->
            state.update {
                // A running player with no current track is shown as not running; for example,
                // true and null give false.
                it.copy(isPlayerRunning = isRunning && track != null)
            }
        }.launchIn(CoroutineScope(viewModelScope.coroutineContext + dispatcher))
    }

    private fun observePlaying() {
        repository.isPlaying.onEach { playing ->
            state.update { audioPlayerState ->
                audioPlayerState.copy(isPlaying = playing)
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observePodcastScreen() {
        repository.isPodcastScreen.onEach { podcast ->
            state.update { audioPlayerState ->
                audioPlayerState.copy(isPodcastScreen = podcast)
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun observeTrackPosition(){
        repository.trackPosition.onEach { trackPosition ->
            state.update { audioPlayerState ->
                audioPlayerState.copy(trackPosition = trackPosition)
            }
        }.launchIn(CoroutineScope(scopeEx.coroutineContext + dispatcher))
    }

    private fun nextTrack() {
        scopeEx.launch(dispatcher) {
            repository.next()
        }
    }

    private fun pauseTrack() {
        scopeEx.launch(dispatcher) {
            repository.pause()
        }
    }

    private fun playPauseTrack() {
        // The choice uses the last isPlaying value copied from the repository, so before
        // observePlaying delivers a value it uses the default in AudioPlayerState.
        if (uiState.value.isPlaying) pauseTrack()
        else playTrack()
    }

    private fun playTrack() {
        scopeEx.launch(dispatcher) {
            repository.play()
        }
    }

    private fun previousTrack() {
        scopeEx.launch(dispatcher) {
            repository.previous()
        }
    }

    private fun reverse() {
        scopeEx.launch(dispatcher) {
            repository.reverse()
        }
    }

    private fun rewind() {
        scopeEx.launch(dispatcher) {
            audioPlayerUseCases.rewindCurrentTrack()
        }
    }

    private fun launchSeekAndPlay() {
        scopeEx.launch(dispatcher) {
            // The seek uses whatever SeekToAction stored last; for example, SeekTo(30) followed by
            // SeekAndPlay seeks to 30 and then starts playback.
            audioPlayerUseCases.seekToCurrentTrack(seekPosition.value)
            repository.play()
        }
    }

    private fun updateSeekPosition(position: Int) {
        seekPosition.update {
            position
        }
    }

    private fun setPodcastScreen(isPodcastScreen: Boolean){
        // Started at once, so the flag is still cleared when the view model is cleared right after
        // the screen's view goes away.
        scopeEx.launch(dispatcher, CoroutineStart.UNDISPATCHED){
            repository.setIsPodcastScreen(isPodcastScreen)
        }
    }

    /**
     * The steps run in order in the caller's coroutine, so the collapse and the close finish
     * before the event is offered.
     */
    suspend fun closePlayerSuspend() {
        repository.setIsPlayerExpanded(false)
        audioPlayerUseCases.closeAudioPlayer()
        // trySend does not suspend; on a rendezvous channel it succeeds only if a collector is
        // waiting at that moment, otherwise PlayerClosed is dropped.
        channel.trySend(PlayerEvent.PlayerClosed)
    }

    // Cycles 1x -> 1.5x -> 2x -> 1x
    private fun cyclePlaybackSpeed(){
        scopeEx.launch(dispatcher) {
            // The speed is read when the coroutine runs; the new speed reaches uiState only when
            // getPlayerSpeed emits it.
            when(uiState.value.speed){
                AudioSpeed.SPEED_1 -> {
                    audioPlayerUseCases.setSpeedAudioPlayer(AudioSpeed.SPEED_1_5)
                }
                AudioSpeed.SPEED_1_5 -> {
                    audioPlayerUseCases.setSpeedAudioPlayer(AudioSpeed.SPEED_2)
                }
                AudioSpeed.SPEED_2 -> {
                    audioPlayerUseCases.setSpeedAudioPlayer(AudioSpeed.SPEED_1)
                }
            }
        }
    }

    private fun closePlayer() {
        scopeEx.launch(dispatcher) {
            closePlayerSuspend()
        }
    }

    private fun emitShowPodcastEvent(){
        scopeEx.launch(dispatcher){
            // Nothing is sent when there is no current track or it has no url.
            if (uiState.value.audioTrack?.url != null) channel.send(PlayerEvent.DeleteTrack)
        }
    }

    private fun emitShowTrackEvent(){
        scopeEx.launch(dispatcher){
            if (uiState.value.audioTrack?.url != null) channel.send(PlayerEvent.DownloadTrack)
        }
    }

    private fun expandPlayer() {
        scopeEx.launch(dispatcher) {
            // This toggles from the last expand value seen; the new value returns to the UI state
            // through observePlayerExpanded.
            repository.setIsPlayerExpanded(!uiState.value.expand)
        }
    }

    private fun forward() {
        scopeEx.launch(dispatcher) {
            audioPlayerUseCases.forwardCurrentTrack()
        }
    }

    // Actions without a payload that map directly to a handler
    private val actionHandlers = mapOf<PlayerAction, () -> Unit>(
        PlayerAction.ClosePlayerAction.INSTANCE to ::closePlayer,
        PlayerAction.ExpandAction.INSTANCE to ::expandPlayer,
        PlayerAction.PlayPauseTrackAction.INSTANCE to ::playPauseTrack,
        PlayerAction.PlayTrackAction.INSTANCE to ::playTrack,
        PlayerAction.PauseTrackAction.INSTANCE to ::pauseTrack,
        PlayerAction.NextTrackAction.INSTANCE to ::nextTrack,
        PlayerAction.PreviousTrackAction.INSTANCE to ::previousTrack,
        PlayerAction.ForwardAction.INSTANCE to ::forward,
        PlayerAction.RewindAction.INSTANCE to ::rewind,
        PlayerAction.ReverseAction.INSTANCE to ::reverse,
    )

    fun onAction(action: PlayerAction) {
        // A handler returns Unit, which is non-null, so the when runs only for actions missing
        // from the table; actions carrying a payload cannot be table keys and are matched by type
        // here.
        actionHandlers[action]?.invoke() ?: when (action) {
            is PlayerAction.SeekToAction -> updateSeekPosition(action.position)
            PlayerAction.ChangeSpeedAction.INSTANCE -> cyclePlaybackSpeed()
            PlayerAction.DownloadTrackAction.INSTANCE -> emitShowTrackEvent()
            PlayerAction.DeleteTrackAction.INSTANCE -> emitShowPodcastEvent()
            PlayerAction.SeekAndPlayAction.INSTANCE -> launchSeekAndPlay()
            is PlayerAction.SetIsPodcastScreenAction -> setPodcastScreen(action.value)
            else -> {}
        }
    }
}
