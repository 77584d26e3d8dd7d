package app.audio.list

import app.audio.AudioItem

/**
 * What the audio list's view model asks its screen to do. The view model names them by its
 * actions (LaunchService, DownloadCurrentItem, DeleteCurrentItem), the screen by what it does.
 */
sealed class PlayerEvent : PlayerEventBase() {

    /** Start the player service over items, from the track at folderName (its url). */
    data class StartDownloadService(val items: List<AudioItem>, val folderName: String) : PlayerEvent()

    /** Ask whether to download item. */
    data class ShowDownloadDialog(val item: AudioItem) : PlayerEvent()

    /** Ask whether to delete item's file from the device. */
    data class DeleteLocalFile(val item: AudioItem) : PlayerEvent()

    companion object {
        fun LaunchService(tracks: List<AudioItem>, url: String): PlayerEvent = StartDownloadService(tracks, url)

        fun DownloadCurrentItem(item: AudioItem): PlayerEvent = ShowDownloadDialog(item)

        fun DeleteCurrentItem(item: AudioItem): PlayerEvent = DeleteLocalFile(item)
    }
}
