package ui.navigation

import android.content.Context
import navigation.NavigationTarget

/**
 * Opens the screen a [NavigationTarget] names; AppModule provides LegacyLauncherDefault.
 */
interface Launcher {
    operator fun invoke(contextActivity: Context, activity: NavigationTarget)
}
