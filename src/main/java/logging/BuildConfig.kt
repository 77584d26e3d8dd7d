package logging

/**
 * The build's identity: application id, flavour, debug or release, and the admin server's address.
 */
interface BuildConfig {
    val appId: String
    val flavor: String
    val isDebug: Boolean
    val url: String
}
