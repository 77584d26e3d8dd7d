package app.navigation

import destinations.NavDestination

/**
 * A destination that opens in its own Compose entry screen (TransparentComposeEntryActivity)
 * instead of the navigation graph that shows the current screen.
 */
interface ComposeRoute : NavDestination
