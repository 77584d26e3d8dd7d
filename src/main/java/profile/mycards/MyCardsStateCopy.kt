@file:JvmName("MyCardsStateCopy")

package profile.mycards

import app.collections.ReadOnlyStringMap

/**
 * Kotlin's copy with named arguments for the state class, over the fields its view model sets:
 * each argument left out keeps the current value, and the profile's name and image always stay.
 */
fun MyCardsState.copy(
    cards: List<*>? = this.cards,
    currentTime: Long = this.currentTime,
    strings: ReadOnlyStringMap = route,
    isLoading: Boolean = isReady,
    error: String? = this.error,
): MyCardsState = MyCardsState.`copyDefaults$default`(this, null, null, cards, currentTime, strings, isLoading, error, 3, null)
