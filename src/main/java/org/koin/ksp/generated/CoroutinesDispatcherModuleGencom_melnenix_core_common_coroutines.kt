/*
 * Registers three coroutine dispatchers with Koin as lazy singletons. They are told apart only by
 * their string qualifiers, so a consumer must name "defaultDispatcher", "mainDispatcher" or
 * "ioDispatcher" to get the one it wants.
 */
package org.koin.ksp.generated

import com.melnenix.core.common.coroutines.CoroutinesDispatcherModule
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter has no backing field, so every read builds a fresh Module and a fresh
 * CoroutinesDispatcherModule.
 */
public val com_melnenix_core_common_coroutines_CoroutinesDispatcherModule: Module
  get() = module {
    val module = CoroutinesDispatcherModule()
    this@module.single(qualifier = StringQualifier("defaultDispatcher")) { 
        module.provideDefaultDispatcher() 
    } bind(CoroutineDispatcher::class)
    this@module.single(qualifier = StringQualifier("mainDispatcher")) { 
        module.provideMainDispatcher() 
    } bind(CoroutineDispatcher::class)
    this@module.single(qualifier = StringQualifier("ioDispatcher")) { 
        module.provideIODispatcher() 
    } bind(CoroutineDispatcher::class)
}

public val CoroutinesDispatcherModule.module: Module
  get() = com_melnenix_core_common_coroutines_CoroutinesDispatcherModule
