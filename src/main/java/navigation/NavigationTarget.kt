package navigation

/**
 * A screen a [ui.navigation.Launcher] can open.
 */
interface NavigationTarget
