/*
 * Declares the device-side store of configuration values. String settings such as the client
 * identifier, token, session id, version, user, client, client API and dynamic host are read and
 * written through suspend getters and setters, along with several boolean switches. The current
 * language and the languages list come back as Flows that may emit null, while setConfigApp and
 * setDecoration take whole objects. getIsInteractive, getApplicationType and
 * getVisualizationsCounter have no setters here.
 */
package datasource

import app.config.ConfigApp
import app.config.Decoration
import app.config.Language
import app.config2.LanguagesPreferences
import kotlinx.coroutines.flow.Flow

/**
 * The config values kept on the device (ConfigLocalDataStoreDefault keeps them encrypted in a
 * DataStore); ConfigRepositoryDefault reads and writes through it.
 */
interface ConfigLocalDataStore {
    suspend fun setClientIdentifier(value: String)
    suspend fun getClientIdentifier(): String
    suspend fun setClientToken(value: String)
    suspend fun getClientToken(): String
    suspend fun setSessionId(value: String)
    suspend fun getSessionId(): String
    suspend fun setCurrentVersion(value: String)
    suspend fun getCurrentVersion(): String
    suspend fun setCurrentUser(value: String)
    suspend fun getCurrentUser(): String
    suspend fun setCurrentClient(value: String)
    suspend fun getCurrentClient(): String
    suspend fun setCurrentClientApi(value: String)
    suspend fun getCurrentClientApi(): String
    suspend fun getDynamicHost(): String
    suspend fun setDynamicHost(value: String)
    suspend fun getIsInteractive(): Boolean
    suspend fun getYdevModeStatus(): Boolean
    suspend fun setYdevModeStatus(value: Boolean)
    /**
     * A Flow rather than a single suspend read, typed to allow null emissions, so callers must
     * handle the case where no language is stored.
     */
    fun getCurrentLanguage(): Flow<String?>
    suspend fun setCurrentLanguage(value: String)
    fun getLanguages(): Flow<LanguagesPreferences?>
    suspend fun setLanguages(value: List<Language>)
    suspend fun getApplicationType(): String
    suspend fun getShowDebugViews(): Boolean
    suspend fun setShowDebugViews(value: Boolean)
    suspend fun getFakeExit(): Boolean
    suspend fun setFakeExit(value: Boolean)
    suspend fun getVisualizationsCounter(): Int
    suspend fun setConfigApp(configApp: ConfigApp)
    suspend fun clear()
    suspend fun setDecoration(value: Decoration)
}
