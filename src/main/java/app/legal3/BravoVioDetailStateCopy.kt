@file:JvmName("BravoVioDetailStateCopy")

package app.legal3

import androidx.compose.runtime.MutableState
import app.collections.ReadOnlyStringMap
import app.legal.model.Legal2

/** The detail screen's first state: every field at its default (the Java defaults constructor). */
fun BravoVioDetailState(): BravoVioDetailState =
    BravoVioDetailState(null, false, null, null, false, null, null, false, false, false, 1023, null)

/**
 * Kotlin's copy with named arguments for the detail state: each argument left out keeps the
 * current value, as copy$default does for Java callers.
 */
fun BravoVioDetailState.copy(
    strings: ReadOnlyStringMap = route,
    isLoading: Boolean = isReady,
    error: String? = this.error,
    legal: Legal2? = this.legal,
    isEditable: Boolean = this.isEditable,
    selectedOption: Int? = this.selectedOption,
    countDocumentRead: Int? = this.countDocumentRead,
    showRequiredDocumentDialog: Boolean = isShowRequiredDocumentDialog,
    showRejectConfirmation: Boolean = isShowRejectConfirmation,
    showMandatoryAcceptance: Boolean = isShowMandatoryAcceptance,
): BravoVioDetailState = copy(
    strings, isLoading, error, legal, isEditable, selectedOption, countDocumentRead,
    showRequiredDocumentDialog, showRejectConfirmation, showMandatoryAcceptance,
)

/** Replaces the state with the copy that block makes of it. */
fun <T> MutableState<T>.update(block: T.() -> T) {
    value = value.block()
}
