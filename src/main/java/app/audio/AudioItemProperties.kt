/*
 * Gives Kotlin property names to AudioItem's Java is and set accessors, and adds a copy with
 * named, defaulted arguments. That copy passes all seventeen values by position to the item's
 * full-argument copy, so their order must match it. A reordering there would still compile for
 * same-typed values, such as favourite swapped with storedOnDevice, and silently mix them up. The
 * id argument defaults from audioId.
 */
@file:JvmName("AudioItemProperties")

package app.audio

import audio.AudioSpeed
import com.valtevel.woworker.beans.Document

/*
 * The audio item's flags and copy as Kotlin reads them (item.playing, item.copy(speed = ...)):
 * the Java class keeps them behind is/set methods and a full-argument copy.
 */

val AudioItem.playing: Boolean get() = isPlaying

/**
 * A var: assigning it calls setFavourite on the item itself, with no copy made.
 */
var AudioItem.favourite: Boolean
    get() = isFavourite
    set(value) = setFavourite(value)

/**
 * Writes through setStoredOnDevice onto the same item, like favourite.
 */
var AudioItem.storedOnDevice: Boolean
    get() = isStoredOnDevice
    set(value) = setStoredOnDevice(value)

/**
 * Read-only like the flags below; it can change only through copy(downloadAllowed = ...).
 */
val AudioItem.downloadAllowed: Boolean get() = isDownloadAllowed

val AudioItem.shareAllowed: Boolean get() = isShareAllowed

val AudioItem.mailSendingAllowed: Boolean get() = isMailSendingAllowed

val AudioItem.deletionAllowed: Boolean get() = isDeletionAllowed

val AudioItem.fullyListened: Boolean get() = isFullyListened

/**
 * Read-only, as is playing above.
 */
val AudioItem.extended: Boolean get() = isExtended

/** Each argument left out keeps the item's current value. */
fun AudioItem.copy(
    id: String = audioId,
    date: String = this.date,
    image: String? = this.image,
    title: String = this.title,
    duration: String = this.duration,
    progress: Int = this.progress,
    favourite: Boolean = isFavourite,
    storedOnDevice: Boolean = isStoredOnDevice,
    downloadAllowed: Boolean = isDownloadAllowed,
    shareAllowed: Boolean = isShareAllowed,
    mailSendingAllowed: Boolean = isMailSendingAllowed,
    deletionAllowed: Boolean = isDeletionAllowed,
    fullyListened: Boolean = isFullyListened,
    extended: Boolean = isExtended,
    playing: Boolean = isPlaying,
    speed: AudioSpeed = this.speed,
    origin: Document = this.origin,
): AudioItem = copy(
    id, date, image, title, duration, progress, favourite, storedOnDevice, downloadAllowed,
    shareAllowed, mailSendingAllowed, deletionAllowed, fullyListened, extended, playing, speed, origin
)
