package app.audio.player

/**
 * What the player's view model tells its panel: a track was loaded (once per track), the player
 * was closed, the current track is to be deleted or downloaded. The panel reads the last three as
 * Stop the service, Stop and Start.
 */
abstract class PlayerEvent {

    data class CustomText(val trackId: String) : PlayerEvent()

    object PlayerClosed : PlayerEvent()

    object DeleteTrack : PlayerEvent()

    object DownloadTrack : PlayerEvent()

    companion object {
        val Start: PlayerEvent get() = DownloadTrack

        val Stop: PlayerEvent get() = DeleteTrack

        val StopService: PlayerEvent get() = PlayerClosed
    }
}
