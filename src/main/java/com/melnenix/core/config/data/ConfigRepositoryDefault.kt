/*
 * Implements SessionStore as one shared Koin instance that forwards every call unchanged to
 * ConfigLocalDataStore, so persistence and defaults live in that store. Suspend getters and
 * setters each do one store read or write, while getLanguages and getCurrentLanguage hand back the
 * store's flows for observation. Nothing is cached here, so later getters see a set value only as
 * far as the store keeps it. clear, setFakeExit and getFakeExit sit outside the interface and need
 * the concrete type.
 */
package com.melnenix.core.config.data

import datasource.ConfigLocalDataStore
import kotlinx.coroutines.flow.Flow
import app.config.ConfigApp
import app.config.Decoration
import app.config2.LanguagesPreferences
import app.config.Language
import org.koin.core.annotation.Single
import app.session3.SessionStore

@Single
class ConfigRepositoryDefault(private val localDataSource:ConfigLocalDataStore) :
    SessionStore {

    /**
     * Client API and client are kept as separate values with their own setters, so updating one
     * never changes the other.
     */
    override suspend fun getCurrentClientApi(): String? {
        return localDataSource.getCurrentClientApi()
    }

    override suspend fun getCurrentClient(): String? {
        return localDataSource.getCurrentClient()
    }

    /**
     * Hands back the store's Flow itself rather than a single read, so callers observe language
     * preferences over time by collecting it.
     */
    override fun getLanguages(): Flow<LanguagesPreferences?> = localDataSource.getLanguages()

    override fun getCurrentLanguage(): Flow<String?> = localDataSource.getCurrentLanguage()

    override suspend fun getSessionId(): String? {
        return localDataSource.getSessionId()
    }

    override suspend fun setSessionId(sessionId: String) {
        localDataSource.setSessionId(sessionId)
    }

    override suspend fun getDynamicHost(): String? {
        return localDataSource.getDynamicHost()
    }

    /**
     * Returns a non-null Boolean, so the store decides the value when nothing has been saved yet.
     */
    override suspend fun getIsInteractive(): Boolean {
        return localDataSource.getIsInteractive()
    }
    override suspend fun getVisualizationsCounter(): Int {
        return localDataSource.getVisualizationsCounter()
    }

    override suspend fun getYdevModeStatus(): Boolean {
        return localDataSource.getYdevModeStatus()
    }

    override suspend fun setYdevModeStatus(status: Boolean) {
        localDataSource.setYdevModeStatus(status)
    }


    override suspend fun setClientToken(token: String) {
        localDataSource.setClientToken(token)
    }

    override suspend fun getClientToken(): String? {
        return localDataSource.getClientToken()
    }

    override suspend fun getCurrentVersion(): String? {
        return localDataSource.getCurrentVersion()
    }

    override suspend fun setCurrentVersion(version: String) {
        localDataSource.setCurrentVersion(version)
    }



    override suspend fun setCurrentUser(currentUser: String) {
        localDataSource.setCurrentUser(currentUser)
    }

    override suspend fun getCurrentUser(): String? {
        return localDataSource.getCurrentUser()
    }

    override suspend fun setCurrentLanguage(language: String) {
        localDataSource.setCurrentLanguage(language)
    }

    /**
     * Write-only here, since this class exposes no matching getter for the config app or, further
     * down, the decoration.
     */
    override suspend fun setConfigApp(configApp: ConfigApp) {
        localDataSource.setConfigApp(configApp)
    }

    override suspend fun setCurrentClient(client: String) {
        localDataSource.setCurrentClient(client)
    }

    override suspend fun setCurrentClientApi(client: String) {
        localDataSource.setCurrentClientApi(client)
    }

    override suspend fun setDynamicHost(host: String) {
        localDataSource.setDynamicHost(host)
    }

    override suspend fun setClientIdentifier(identifier: String) {
        localDataSource.setClientIdentifier(identifier)
    }

    override suspend fun getClientIdentifier(): String? {
        return localDataSource.getClientIdentifier()
    }


    override suspend fun getApplicationType(): String? {
        return localDataSource.getApplicationType()
    }

    override suspend fun getShowDebugViews(): Boolean {
        return localDataSource.getShowDebugViews()
    }

    override suspend fun setShowDebugViews(show: Boolean) {
        localDataSource.setShowDebugViews(show)
    }


    /**
     * Not an override, so code typed as SessionStore cannot reach it, and what gets erased is
     * decided by the store.
     */
    suspend fun clear() {
        localDataSource.clear()
    }

    suspend fun setFakeExit(value: Boolean) {
        localDataSource.setFakeExit(value)
    }
    suspend fun getFakeExit(): Boolean {
        return localDataSource.getFakeExit()
    }

    /**
     * Takes a List<Language> while getLanguages emits LanguagesPreferences, and no mapping happens
     * here, so any conversion between them lives in the store.
     */
    override suspend fun setLanguages(languages: List<Language>) {
        localDataSource.setLanguages(languages)
    }
    override suspend fun setDecoration(decoration: Decoration) {
        localDataSource.setDecoration(decoration)
    }


}
