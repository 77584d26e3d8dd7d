/*
 * Holds the audio list screen's state in a single StateFlow and turns each PlayerAction into a
 * repository call, a use-case call or a one-off PlayerEvent. observePlayerState starts long-lived
 * collectors that copy repository flags and the player speed into that state. setTrackList stores
 * the item list and starts one combined collector that merges repository track data and the
 * playing track into it. Actions that depend on state read _uiState.value when they run, so they
 * see whatever the collectors last wrote.
 */
package app.audio.list

import app.audio.AudioItem
import app.audio.copy
import app.audio.extended
import app.audio.mapping.applyTrack
import app.audio.mapping.mergeAudioItems
import app.audio.mapping.toTrack
import data.AudioPlayerRepository
import app.callbacks5.GetPlayerSpeedUseCase
import app.callbacks5.InitializeAudioPlayerUseCase
import app.callbacks5.LoginConfigProvider as PauseAudioPlayerUseCase
import app.callbacks5.LoginUseCase as SetSpeedAudioPlayerUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class AudioPlayerViewModel(
    private val repository: AudioPlayerRepository,
    private val initializeAudioPlayer: InitializeAudioPlayerUseCase,
    private val pauseAudioPlayer: PauseAudioPlayerUseCase,
    private val getPlayerSpeed: GetPlayerSpeedUseCase,
    private val setSpeedAudioPlayer: SetSpeedAudioPlayerUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _uiState: MutableStateFlow<AudioState> = MutableStateFlow(AudioState())
    val uiState: StateFlow<AudioState> = _uiState.asStateFlow()

    /**
     * Channel() is a rendezvous channel, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _events: Channel<PlayerEvent> = Channel()
    val events = _events.receiveAsFlow()

    /**
     * Holds the collector started by setTrackList so that the next list can cancel it.
     */
    private var serviceJob: Job? = null

    fun handleAction(action: PlayerAction) {
        when (action) {
            is PlayerAction.SetData -> setTrackList(action.audioItems)
            PlayerAction.ChangeReversed.INSTANCE -> togglePlayerState()
            is PlayerAction.InitializeAudioPlayer -> initializeAudioPlayer(action.url)
            is PlayerAction.LaunchService -> onPlayClick(action.url)
            PlayerAction.PauseAudioPlayer.INSTANCE -> pauseAudioPlayer()
            is PlayerAction.ExtendedAudioItem -> toggleItemDownloaded(action.id)
            PlayerAction.DownloadCurrentItem.INSTANCE -> onDownloadCurrentItem()
            PlayerAction.DeleteCurrentItem.INSTANCE -> openDocument()
            is PlayerAction.UpdateDownloadState ->
                updateDownloadState(action.audioItem, action.uri, action.stored)
            // Only the repository is written here; uiState picks up the new value through the
            // isAutoPlaying collector that observePlayerState starts, and looping works the same
            // way.
            PlayerAction.ToggleIsAutoPlaying.INSTANCE -> {
                viewModelScope.launch(dispatcher) {
                    repository.setAutoPlaying(!_uiState.value.isAutoplaying)
                }
            }

            PlayerAction.ToggleIsLooping.INSTANCE -> {
                viewModelScope.launch(dispatcher) {
                    repository.setLooping(!_uiState.value.isLooping)
                }
            }

            is PlayerAction.SetSpeed -> {
                viewModelScope.launch(dispatcher) {
                    setSpeedAudioPlayer(action.speed)
                }
            }
        }
    }

    /**
     * Each call launches a fresh set of collectors that live as long as viewModelScope, so calling
     * it again adds a second set writing the same fields.
     */
    fun observePlayerState() {
        val isAutoPlaying = repository.isAutoPlaying
        val isLooping = repository.isLooping
        val isReversed = repository.isReversed.onEach {
            _uiState.update { audioState ->
                val isReversed = if (audioState.isCurrentList) it else audioState.isReversed
                audioState.copy(isReversed = isReversed)
            }
        }

        // True only when the player is running and a current track exists; running=true with
        // currentTrack=null yields false.
        combine(
            repository.isPlayerRunning.distinctUntilChanged(),
            repository.currentTrack,
            transform = { p1, p2 -> p1 && p2 != null }
        ).onEach { isPlayerRunning ->
            _uiState.update {
                it.copy(isPlayerRunning = isPlayerRunning)
            }
        }.launchIn(viewModelScope + dispatcher)

        repository.isPlayerExpanded
            .distinctUntilChanged()
            .onEach { isExpanded ->
                _uiState.update { it.copy(isPlayerExpanded = isExpanded) }
            }.launchIn(viewModelScope + dispatcher)

        isReversed.launchIn(viewModelScope + dispatcher)

        isAutoPlaying.onEach {
            _uiState.update { audioState ->
                audioState.copy(isAutoplaying = it)
            }
        }.launchIn(viewModelScope + dispatcher)

        isLooping.onEach {
            _uiState.update { audioState ->
                audioState.copy(isLooping = it)
            }
        }.launchIn(viewModelScope + dispatcher)

        // The speed is copied into every item, every track and the current track, so every copy
        // shows the same value.
        getPlayerSpeed().distinctUntilChanged().onEach { speed ->
            _uiState.update { audioState ->
                audioState.copy(
                    audioItems = audioState.audioItems.map { it.copy(speed = speed) },
                    tracks = audioState.tracks.map { it.copy(speed = speed) },
                    currentTrack = audioState.currentTrack?.copy(speed = speed),
                    speed = speed
                )
            }
        }.launchIn(viewModelScope + dispatcher)
    }

    private fun setTrackList(audioItems: List<AudioItem>) {
        _uiState.update { it.copy(audioItems = audioItems) }
        // Replaces the observation of the previous track list
        serviceJob?.cancel()
        // The inner launchIn(scope = this) makes the combined collection a child of serviceJob, so
        // cancelling serviceJob stops it.
        serviceJob = viewModelScope.launch(dispatcher) {
            val tracks = audioItems.map { it.toTrack() }
            val trackListFlow = repository.getTrackList(tracks)
            // The uiState source re-emits only when audioItems change, so this collector's own
            // writes to tracks and currentTrack do not retrigger it. onStart(emit(false)) lets
            // combine emit before the repository's isPlaying does, because combine waits for every
            // source.
            combine(
                uiState.distinctUntilChanged { old, new -> old.audioItems == new.audioItems },
                trackListFlow,
                repository.currentTrack,
                repository.isPlaying.distinctUntilChanged().onStart { emit(false) }
            ) { state, (isReversed, trackList), currentTrack, isPlaying ->
                _uiState.update { audioState ->
                    val audioListItems =
                        trackList.mergeAudioItems(previousList = audioState.audioItems)
                    val url = currentTrack?.url
                    val matchedItem =
                        when (url != audioState.currentTrack?.origin?.url) {
                            true -> audioState.audioItems.firstOrNull { it.origin?.url == url }
                            else -> audioState.currentTrack
                        }

                    // currentTrack becomes null if either no item matched or the repository has no
                    // current track.
                    val currentTrack = matchedItem?.let {
                        currentTrack
                            ?.applyTrack(it)
                            ?.copy(playing = isPlaying)
                    }

                    // The extended flag is carried over by list index from the previous tracks.
                    // playing is true only for the item whose origin url equals the playing url
                    // while isPlaying holds. isCurrentList takes the first component of the pair
                    // emitted by getTrackList.
                    audioState.copy(
                        currentTrack = currentTrack,
                        tracks = audioListItems.mapIndexed { i, item ->
                            item.copy(
                                extended = audioState.tracks.getOrNull(i)?.extended ?: false,
                                playing = url == item.origin?.url && isPlaying

                            )
                        },
                        isCurrentList = isReversed
                    )
                }
            }.launchIn(scope = this)
        }
    }

    private fun initializeAudioPlayer(url: String) {
        viewModelScope.launch(dispatcher) {
            // Reads the tracks snapshot, which stays empty until setTrackList's collector has
            // emitted.
            val tracks = _uiState.value.tracks.map(AudioItem::toTrack)
            initializeAudioPlayer.invoke(tracks, url)
        }
    }

    private fun onPlayClick(url: String) {
        viewModelScope.launch(dispatcher) {
            val state = _uiState.value
            // The repository receives the local reversed flag before the UI gets the launch event.
            repository.setReverse(state.isReversed)
            // send suspends until the UI collects the launch request.
            _events.send(PlayerEvent.LaunchService(state.tracks, url))
        }
    }

    private fun pauseAudioPlayer() {
        viewModelScope.launch(dispatcher) {
            pauseAudioPlayer.invoke()
        }
    }

    /**
     * Flips extended on every track whose audioId matches; with no match, the list comes back
     * unchanged.
     */
    private fun toggleItemDownloaded(id: String) {
        _uiState.update { audioState ->
            audioState.copy(
                tracks = audioState
                    .tracks
                    .map {
                        if (it.audioId == id)
                            it.copy(extended = !it.extended)
                        else
                            it
                    }
            )
        }
    }

    /**
     * Does nothing if there is no current track, no origin, or a null origin url;
     * onDownloadCurrentItem applies the same checks.
     */
    private fun openDocument() {
        viewModelScope.launch(dispatcher) {
            val item = uiState.value.currentTrack ?: return@launch
            val origin = item.origin ?: return@launch
            if (origin.url != null) {
                _events.send(PlayerEvent.DeleteCurrentItem(item))
            }
        }
    }

    private fun onDownloadCurrentItem() {
        viewModelScope.launch(dispatcher) {
            val item = uiState.value.currentTrack ?: return@launch
            val origin = item.origin ?: return@launch
            if (origin.url != null) {
                _events.send(PlayerEvent.DownloadCurrentItem(item))
            }
        }
    }

    private fun updateDownloadState(audioItem: AudioItem, uri: String, stored: Boolean) {
        viewModelScope.launch(dispatcher) {
            // The track is rebuilt from the item, with the new uri and stored flag replacing its
            // own.
            val track = audioItem.toTrack().copy(uri = uri, stored = stored)
            repository.updateTrackUri(track)
        }
    }

    private fun togglePlayerState() {
        // For the player's current list the reversal goes to the repository and comes back through
        // the isReversed collector. For any other list only the local flag flips, and onPlayClick
        // later passes it to the repository.
        when (_uiState.value.isCurrentList) {
            true -> {
                viewModelScope.launch(dispatcher) {
                    repository.reverse()
                }
            }

            else -> _uiState.update { it.copy(isReversed = !it.isReversed) }
        }
    }
}
