/*
 * Turns suspend config use cases into plain blocking calls. Each method starts runBlocking on the
 * injected dispatcher named ioDispatcher, runs one use case and returns its result. The calling
 * thread waits the whole time, so a call from the main thread stalls it. Koin keeps a single
 * shared instance.
 */
package com.melnenix.core.config.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import usecases.GetDynamicHostUseCase
import usecases.GetShowDebugViewsUseCase
import usecases.GetYdevModeUseCase
import usecases.SetCurrentClientApiUseCase
import usecases.SetCurrentClientUseCase
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Blocking access to the config use cases for callers outside coroutines.
 */
@Single
class ConfigJavaHelper(
    private val getYdevModeUseCase: GetYdevModeUseCase,
    private val getDynamicHost: GetDynamicHostUseCase,
    private val getShowDebugViewsUseCase: GetShowDebugViewsUseCase,
    private val setCurrentClient: SetCurrentClientUseCase,
    private val setCurrentClientApi: SetCurrentClientApiUseCase,
    @param:Named("ioDispatcher") private val dispatcher: CoroutineDispatcher,
) {
    /**
     * runBlocking rethrows any exception thrown by the use case to the caller.
     */
    fun getHost(): String = runBlocking(dispatcher) { getDynamicHost() }

    fun getShowDebugViews(): Boolean = runBlocking(dispatcher) { getShowDebugViewsUseCase() }

    fun getYdevMode(): Boolean = runBlocking(dispatcher) { getYdevModeUseCase() }

    /**
     * The return type is inferred from the use case's result, so changing that use case also
     * changes this method's signature.
     */
    fun saveClientApi(clientApi: String) = runBlocking(dispatcher) { setCurrentClientApi(clientApi) }

    fun saveCurrentClient(clientId: String) = runBlocking(dispatcher) { setCurrentClient(clientId) }
}
