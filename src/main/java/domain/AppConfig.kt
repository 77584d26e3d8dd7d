package domain

/**
 * An app's server experiments as stored in its AppConfigEntity row: the experiment flags of its
 * Android config and the ids of its developers; app.mapper2.AppUsageMapper decodes it.
 */
data class AppConfig(
    val packageId: String,
    val androidConfig: Map<String, Long>,
    val developers: List<String>
)
