package preferences

/**
 * Key-value preferences read and written from coroutines; PreferencesHappyJavaHelper blocks on it.
 */
interface PreferencesSource {
    suspend fun <T> load(key: String, defaultValue: T): T

    suspend fun remove(key: String)

    suspend fun <T> save(key: String, value: T)
}
