/*
 * Registers shared core singletons with Koin: a screen density value, an assets manager, a crypto
 * manager, a logger and a build config. Each one is created lazily on its first request and then
 * shared. Context and Aead must come from elsewhere in the container.
 */
package org.koin.ksp.generated


import assets.AssetsManager
import logging.BuildConfig
import app.logging3.Logger2

import android.content.Context
import com.melnenix.core.common.CoreCommonModule
import com.melnenix.core.common.assets.AssetsManagerDefault
import com.melnenix.core.common.crypto.CryptoManager
import com.melnenix.core.common.logger.TimberLogger
import com.melnenix.core.common.utils.DefaultBuildConfig
import com.google.crypto.tink.Aead
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The getter has no backing field, so each read builds a new Module and a new CoreCommonModule
 * instance.
 */
public val com_melnenix_core_common_CoreCommonModule: Module
  get() = module {
    val module = CoreCommonModule()
    // Consumers ask for this value with the "density" qualifier. The Float bind only adds a
    // secondary type.
    this@module.single(qualifier = StringQualifier("density")) { 
        module.getDensity(this@single.get<Context>()) 
    } bind(Float::class)
    this@module.single { 
        AssetsManagerDefault(this@single.get<Context>()) 
    } bind(AssetsManager::class)
    // Needs an Aead from another loaded module. Resolution fails at first request if none is
    // registered.
    this@module.single { 
        CryptoManager(this@single.get<Aead>()) 
    }
    this@module.single { 
        TimberLogger() 
    } bind(Logger2::class)
    this@module.single { 
        DefaultBuildConfig() 
    } bind(BuildConfig::class)
}

public val CoreCommonModule.module: Module
  get() = com_melnenix_core_common_CoreCommonModule
