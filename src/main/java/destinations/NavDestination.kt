package destinations

/**
 * A screen that ComposeEntryActivity can open: each route class of the Compose features
 * implements it, and the navigation host picks the graph by the route's type.
 */
interface NavDestination
