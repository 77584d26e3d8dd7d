@file:JvmName("LegalAppTermsStateCopy")

package app.legal.terms

import app.collections.ReadOnlyStringMap

/** The app terms screen's first state: every field at its default (the Java defaults constructor). */
fun LegalAppTermsState(): LegalAppTermsState = LegalAppTermsState(null, false, null, null, 15, null)

/**
 * Kotlin's copy with named arguments for the app terms state: each argument left out keeps the
 * current value.
 */
fun LegalAppTermsState.copy(
    strings: ReadOnlyStringMap = route,
    loading: Boolean = isReady,
    error: String? = this.error,
    legal: String? = this.legal,
): LegalAppTermsState = copy(strings, loading, error, legal)
