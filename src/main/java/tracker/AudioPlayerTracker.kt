package tracker

/**
 * Keeps the stored audio tracks in step with the player (position, duration, finished, next
 * track); AudioPlayerTrackerDefault starts its collectors in initTracking.
 */
interface AudioPlayerTracker {
    fun initTracking()
}
