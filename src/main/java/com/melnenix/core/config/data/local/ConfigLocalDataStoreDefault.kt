/*
 * Persists app configuration and session values in a Preferences DataStore. Every value is
 * encrypted with the CryptoManager before it is written and decrypted when it is read. Session
 * values such as the current user, client, token and language live under fixed Base64-encoded
 * keys. All other values go through getStringPreferencesKey, which prefixes the key with the
 * decrypted current user, so those reads and writes depend on setCurrentUser having run first.
 * Plain strings are stored as they are, booleans and numbers as their text, and lists or objects
 * as JSON. One-shot reads take the first snapshot of the data flow, while getCurrentLanguage and
 * getLanguages return live flows.
 */
package com.melnenix.core.config.data.local

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.melnenix.core.common.crypto.CryptoManager
import datasource.ConfigLocalDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mapper.write
import app.config.Decoration
import app.config.Language
import app.config.ConfigApp
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import app.config2.ConfigAppPreferences
import app.config2.LanguagesPreferences
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Getters never return null for an absent value: they fall back to an empty string, false, 0 or a
 * default host. The two Flow getters are the exception and emit null instead.
 */
@Single
@OptIn(ExperimentalEncodingApi::class)
class ConfigLocalDataStoreDefault(
    @Named("config-app") private val configDataStore: DataStore<Preferences>,
    internal val cryptoManager: CryptoManager,
) : ConfigLocalDataStore {

    /**
     * A single Json instance is shared by every JSON write in this class and by the generic get
     * and getFlow readers, so the encoding and decoding settings always match.
     */
    internal val json =
        Json {
            // Stored JSON that carries fields the target type no longer declares still decodes
            // instead of throwing.
            ignoreUnknownKeys = true
        }

    /**
     * CLIENT_IDENTIFIER is a fixed key that is not scoped to the user, so every user shares the
     * one stored value.
     */
    override suspend fun setClientIdentifier(value: String) {
        configDataStore.edit {
            it[CLIENT_IDENTIFIER] = cryptoManager.encrypt(value = value)
        }
    }

    /**
     * Reads one snapshot with first(), decrypts the entry if it is present, and returns an empty
     * string when the key was never written. The other fixed-key string getters follow the same
     * pattern.
     */
    override suspend fun getClientIdentifier(): String {
        return configDataStore.data.map { preferences ->
            preferences[CLIENT_IDENTIFIER]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun setClientToken(value: String) {
        configDataStore.edit {
            it[CLIENT_TOKEN] = cryptoManager.encrypt(value = value)
        }
    }

    override suspend fun getClientToken(): String {
        return configDataStore.data.map { preferences ->
            preferences[CLIENT_TOKEN]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun setSessionId(value: String) {
        configDataStore.edit {
            it[SESSION_ID] = cryptoManager.encrypt(value = value)
        }
    }

    override suspend fun getSessionId(): String {
        return configDataStore.data.map { preferences ->
            preferences[SESSION_ID]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun setCurrentVersion(value: String) {
        configDataStore.edit {
            it[CURRENT_VERSION] = cryptoManager.encrypt(value = value)
        }
    }

    override suspend fun getCurrentVersion(): String {
        return configDataStore.data.map { preferences ->
            preferences[CURRENT_VERSION]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    /**
     * Changing the current user changes the prefix of every scoped key, so values stored for the
     * previous user become invisible. They are not deleted and reappear if that user is set again;
     * only clear removes them.
     */
    override suspend fun setCurrentUser(value: String) {
        configDataStore.edit {
            it[CURRENT_USER] = cryptoManager.encrypt(value = value)
        }
    }

    /**
     * getStringPreferencesKey calls this on every scoped read or write, so each of those costs an
     * extra read and decrypt of the store.
     */
    override suspend fun getCurrentUser(): String {
        return configDataStore.data.map { preferences ->
            preferences[CURRENT_USER]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun setCurrentClient(value: String) {
        configDataStore.edit {
            it[CURRENT_CLIENT] = cryptoManager.encrypt(value = value)
        }
    }

    override suspend fun getCurrentClient(): String {
        return configDataStore.data.map { preferences ->
            preferences[CURRENT_CLIENT]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun setCurrentClientApi(value: String) {
        configDataStore.edit {
            it[CURRENT_CLIENT_API] = cryptoManager.encrypt(value = value)
        }
    }

    override suspend fun getCurrentClientApi(): String {
        return configDataStore.data.map { preferences ->
            preferences[CURRENT_CLIENT_API]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    /**
     * When no host is stored, the fallback is the host part of the parsed URL, here
     * "pre-admin.example", not the full URL.
     */
    override suspend fun getDynamicHost(): String {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = HOST)]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: Uri.parse("https://pre-admin.example").host.toString()
    }

    /**
     * The host is stored under a user-scoped key, so a newly set user sees the default host until
     * a host is written for them.
     */
    override suspend fun setDynamicHost(value: String) {
        configDataStore.edit {
            it.encryptedSet(
                key = HOST,
                value = value,
            )
        }
    }

    /**
     * String?.toBoolean() is true only when the decrypted text equals "true", ignoring case. A
     * missing entry gives null and therefore false. In this class the value is written only by
     * setConfigApp.
     */
    override suspend fun getIsInteractive(): Boolean {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = INTERACTIVE_ENABLED)]?.let { value -> cryptoManager.decrypt(value) }
        }.first().toBoolean()
    }

    /**
     * Uses the same boolean rule as getIsInteractive: an absent entry reads as false.
     */
    override suspend fun getYdevModeStatus(): Boolean {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = YDEV_MODE)]?.let { value -> cryptoManager.decrypt(value) }
        }.first().toBoolean()
    }

    override suspend fun setYdevModeStatus(value: Boolean) {
        configDataStore.edit {
            it.encryptedSet(
                key = YDEV_MODE,
                value = value.toString(),
            )
        }
    }

    /**
     * The key is fixed rather than user-scoped. The flow re-emits and decrypts again on every
     * change to the store, and emits null while no language is stored.
     */
    override fun getCurrentLanguage(): Flow<String?> {
        return configDataStore.data.map { preferences ->
            preferences[CURRENT_LANGUAGE]?.let { value -> cryptoManager.decrypt(value) }
        }
    }

    override suspend fun setCurrentLanguage(value: String) {
        configDataStore.edit {
            it[CURRENT_LANGUAGE] = cryptoManager.encrypt(value = value)
        }
    }

    /**
     * The scoped key is resolved again on each emission, using whichever user is current at that
     * moment.
     */
    override fun getLanguages(): Flow<LanguagesPreferences?> {
        return getFlow<LanguagesPreferences>(LANGUAGES)
    }

    /**
     * The list is converted by write() and then JSON-encoded, and getLanguages decodes the stored
     * text as LanguagesPreferences.
     */
    override suspend fun setLanguages(value: List<Language>) {
        configDataStore.edit {
            it.encryptedSet(
                key = LANGUAGES,
                value = json.encodeToString(value.write()),
            )
        }
    }

    /**
     * The application type is the client's menu type, written only by setConfigApp, so this
     * returns an empty string until a configuration has been stored for the current user.
     */
    override suspend fun getApplicationType(): String {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = MENU_TYPE)]?.let { value -> cryptoManager.decrypt(value) }
        }.first() ?: ""
    }

    override suspend fun getShowDebugViews(): Boolean {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = SHOW_DEBUG_VIEWS)]?.let { value -> cryptoManager.decrypt(value) }
        }.first().toBoolean()
    }

    override suspend fun setShowDebugViews(value: Boolean) {
        configDataStore.edit {
            it.encryptedSet(
                key = SHOW_DEBUG_VIEWS,
                value = value.toString(),
            )
        }
    }

    /**
     * An absent entry reads as false through toBoolean().
     */
    override suspend fun getFakeExit(): Boolean {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = FAKE_EXIT)]?.let { value -> cryptoManager.decrypt(value) }
        }.first().toBoolean()
    }

    override suspend fun setFakeExit(value: Boolean) {
        configDataStore.edit {
            it.encryptedSet(
                key = FAKE_EXIT,
                value = value.toString(),
            )
        }
    }

    /**
     * setConfigApp stores the counter as its text, and get decodes that text as a JSON Int, so "7"
     * becomes 7. A missing entry gives 0, and non-numeric text makes decodeFromString throw.
     */
    override suspend fun getVisualizationsCounter(): Int {
        return get<Int>(VISUALIZATIONS_COUNTER) ?: 0
    }

    /**
     * The whole configuration is written inside one edit call, so DataStore applies all of the
     * keys together rather than leaving some written if a later step fails. Each encryptedSet
     * resolves the key for the current user.
     */
    override suspend fun setConfigApp(configApp: ConfigApp) {
        val config: ConfigAppPreferences = configApp.write()

        configDataStore.edit {
            it.encryptedSet(
                key = MENU_TYPE,
                value = config.menuType.toString(),
            )
            it.encryptedSet(
                key = ALERTS_ENABLED,
                value = config.alertsEnabled.toString(),
            )
            it.encryptedSet(
                key = PROFILE_ENABLED,
                value = config.profileEnabled.toString(),
            )
            it.encryptedSet(
                key = INTERACTIVE_ENABLED,
                value = config.interactiveEnabled.toString(),
            )
            it.encryptedSet(
                key = SKILLS_ENABLED,
                value = config.skillsEnabled.toString(),
            )
            it.encryptedSet(
                key = CHAT_ENABLED,
                value = config.chatEnabled.toString(),
            )
            it.encryptedSet(
                key = PERSONAL_GROUP_ENABLED,
                value = config.personalGroupEnabled.toString(),
            )
            it.encryptedSet(
                key = ASSIGN_SKILLS_ENABLED,
                value = config.assignSkillsEnabled.toString(),
            )
            it.encryptedSet(
                key = PERSONAL_WALL_ENABLED,
                value = config.personalWallEnabled.toString(),
            )
            it.encryptedSet(
                key = WORKING_HOURS_ENABLED,
                value = config.workingHoursEnabled.toString(),
            )
            it.encryptedSet(
                key = CONVERTIBLES_ENABLED,
                value = config.convertiblesEnabled.toString(),
            )
            it.encryptedSet(
                key = MODE,
                value = config.mode.toString(),
            )
            // Both message fields are stored as raw text rather than JSON, so they are read by
            // decrypting only, without decoding.
            it.encryptedSet(
                key = MODE_MSG,
                value = config.modeMsg,
            )
            it.encryptedSet(
                key = QUARANTINED,
                value = config.quarantined.toString(),
            )
            it.encryptedSet(
                key = QUARANTINE_MSG,
                value = config.quarantineMsg,
            )
            it.encryptedSet(
                key = PASSWORD_LEVEL,
                value = config.passwordLevel.toString(),
            )
            // Tabs and decoration are JSON-encoded so that the generic JSON readers can decode
            // them back into objects.
            it.encryptedSet(
                key = TABS,
                value = json.encodeToString(config.tabs),
            )
            it.encryptedSet(
                key = DECORATION,
                value = json.encodeToString(config.decoration),
            )
            it.encryptedSet(
                key = CREATE_PERSONAL_GROUP_ENABLED,
                value = config.isCreatePersonalGroupEnabled.toString(),
            )
            it.encryptedSet(
                key = CREATE_PRIVATE_PERSONAL_GROUP_ENABLED,
                value = config.isCreatePrivatePersonalGroupEnabled.toString(),
            )
            it.encryptedSet(
                key = CAN_CREATE_PRIVATE_CHATS,
                value = config.canCreatePrivateChats.toString(),
            )
            // Written as text, this value is read back by getVisualizationsCounter through
            // get<Int>.
            it.encryptedSet(
                key = VISUALIZATIONS_COUNTER,
                value = config.visualizationsCounter.toString(),
            )
        }
    }

    /**
     * This is suspend because resolving the scoped key reads the current user from the store.
     */
    private suspend fun MutablePreferences.encryptedSet(
        key: String,
        value: String,
    ) {
        set(key = getStringPreferencesKey(key = key), value = cryptoManager.encrypt(value = value))
    }

    // Keys are scoped to the current user and stored Base64-encoded.
    internal suspend fun getStringPreferencesKey(key: String): Preferences.Key<String> {
        // For example, user "u1" and key "mode" give the Base64 encoding of "u1-mode". With no
        // user stored, the prefix is empty, so values written then land under a different key from
        // any user's.
        return stringPreferencesKey(Base64.encode("${getCurrentUser()}-$key".toByteArray()))
    }

    /**
     * The type parameter is reified so decodeFromString can find T's serializer. The method
     * returns null when the entry is absent, and decryption or decoding errors propagate to the
     * caller.
     */
    private suspend inline fun <reified T> get(key: String): T? {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = key)]?.let { value ->
                json.decodeFromString<T>(cryptoManager.decrypt(value))
            }
        }.first()
    }

    /**
     * This can be non-suspend because the map transform is itself suspend, and the key lookup and
     * decryption run there on each emission.
     */
    private inline fun <reified T> getFlow(key: String): Flow<T?> {
        return configDataStore.data.map { preferences ->
            preferences[getStringPreferencesKey(key = key)]?.let { value ->
                json.decodeFromString<T>(cryptoManager.decrypt(value))
            }
        }
    }

    /**
     * Removes every entry: the fixed session keys and the scoped values of all users.
     */
    override suspend fun clear() {
        configDataStore.edit {
            it.clear()
        }
    }

    /**
     * This writes the same scoped key that setConfigApp writes for decoration, so whichever call
     * runs last wins.
     */
    override suspend fun setDecoration(value: Decoration) {
        configDataStore.edit {
            it.encryptedSet(
                key = DECORATION,
                value = json.encodeToString(value.write()),
            )
        }
    }

    companion object {
        // Fixed keys are stored under their Base64-encoded names.
        internal val CURRENT_USER = stringPreferencesKey(Base64.encode("currentUser".toByteArray()))
        internal val CURRENT_CLIENT = stringPreferencesKey(Base64.encode("currentClient".toByteArray()))
        internal val CURRENT_CLIENT_API = stringPreferencesKey(Base64.encode("currentClientApi".toByteArray()))
        internal val SESSION_ID = stringPreferencesKey(Base64.encode("sessionId".toByteArray()))
        internal val CURRENT_LANGUAGE = stringPreferencesKey(Base64.encode("currentLanguage".toByteArray()))
        internal val CURRENT_VERSION = stringPreferencesKey(Base64.encode("currentVersion".toByteArray()))
        internal val CLIENT_TOKEN = stringPreferencesKey(Base64.encode("clientToken".toByteArray()))
        internal val CLIENT_IDENTIFIER = stringPreferencesKey(Base64.encode("clientIdentifier".toByteArray()))

        /**
         * These names are never used as keys directly: getStringPreferencesKey prefixes each one
         * with the current user and Base64-encodes the result.
         */
        private const val HOST = "yHost"

        private const val INTERACTIVE_ENABLED = "interactiveEnabled"
        private const val YDEV_MODE = "ydevMode"
        private const val LANGUAGES = "languages"
        private const val SHOW_DEBUG_VIEWS = "showDebugViews"
        private const val FAKE_EXIT = "fakeExit"
        private const val VISUALIZATIONS_COUNTER = "visualizationsCounter"
        private const val MENU_TYPE = "menuType"
        private const val ALERTS_ENABLED = "alertsEnabled"
        private const val PROFILE_ENABLED = "profileEnabled"
        private const val SKILLS_ENABLED = "skillsEnabled"
        private const val CHAT_ENABLED = "chatEnabled"
        private const val PERSONAL_GROUP_ENABLED = "personalGroupEnabled"
        private const val ASSIGN_SKILLS_ENABLED = "assignSkillsEnabled"
        private const val PERSONAL_WALL_ENABLED = "personalWallEnabled"
        private const val WORKING_HOURS_ENABLED = "workingHoursEnabled"
        private const val CONVERTIBLES_ENABLED = "convertiblesEnabled"
        private const val MODE = "mode"
        private const val MODE_MSG = "modeMsg"
        private const val QUARANTINED = "quarantined"
        private const val QUARANTINE_MSG = "quarantineMsg"
        private const val PASSWORD_LEVEL = "passwordLevel"
        private const val TABS = "tabs"
        private const val DECORATION = "decoration"
        private const val CREATE_PERSONAL_GROUP_ENABLED = "isCreatePersonalGroupEnabled"
        private const val CREATE_PRIVATE_PERSONAL_GROUP_ENABLED = "isCreatePrivatePersonalGroupEnabled"
        private const val CAN_CREATE_PRIVATE_CHATS = "canCreatePrivateChats"
    }
}
