package appshortcut

import app.shortcut.CardType
import destinations.NavDestination

/**
 * A launcher shortcut the app pins: its kind (which gives its id), labels, icon and the screen it
 * opens (ShortcutMapper turns it into a ShortcutInfo).
 */
data class AppShortcut(
    val type: CardType,
    val shortLabel: String,
    val longLabel: String,
    val iconRes: Int,
    val destination: NavDestination,
)
