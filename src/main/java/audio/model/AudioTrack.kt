package audio.model

/**
 * A track of the audio player: its remote url, the local uri once it is stored on the device, what
 * the player shows, and where playback was left (currentTime, in milliseconds).
 */
data class AudioTrack(
    val url: String,
    val uri: String = "",
    val title: String,
    val description: String? = null,
    val image: String? = null,
    val totalTime: Long = 0,
    val currentTime: Long = 0,
    val heard: Boolean = false,
    val downloadable: Boolean = false,
    val stored: Boolean = false,
)
