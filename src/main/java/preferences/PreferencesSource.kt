package preferences

/**
 * Values kept in the app's shared preferences (PreferencesHappyDefault), read with a default for an
 * absent key.
 */
interface PreferencesSource {
    suspend fun <T> load(key: String, defaultValue: T): T

    suspend fun <T> save(key: String, value: T)

    suspend fun remove(key: String)
}
