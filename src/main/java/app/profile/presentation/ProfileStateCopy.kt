@file:JvmName("ProfileStateCopy")

package app.profile.presentation

import app.collections.ReadOnlyStringMap
import profile.model.Profile

/**
 * Kotlin's copy with named arguments for the state class: each argument left out keeps the
 * current value, as copy$default does for Java callers.
 */
fun ProfileState.copy(
    profile: Profile? = this.profile,
    dashboard: List<*>? = this.dashboard,
    strings: ReadOnlyStringMap = route,
    isLoading: Boolean = isReady,
    error: String? = this.error,
): ProfileState = copy(profile, dashboard, strings, isLoading, error)
