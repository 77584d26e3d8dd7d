package com.valtevel.woworker

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import com.google.crypto.tink.Aead
import keystore.AeadFactory
import ui.navigation.Launcher
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Single
import app.scope.AppScope

/**
 * Módulo Koin de la app: provee el Aead criptográfico, el scope de corrutinas y el Launcher legacy.
 */
@ComponentScan
@org.koin.core.annotation.Module
class AppModule {

    /**
     * Every injection of the cipher shares one instance, so the factory's create call runs once
     * per Koin container rather than per consumer.
     */
    @Single
    fun provideAead(application: Application): Aead =
        AeadFactory(application).create()

    /**
     * Returns the process-wide scope object instead of building a new one, so work launched
     * through it is not tied to any screen.
     */
    @Single
    fun provideCoroutineScope(): CoroutineScope = AppScope.INSTANCE.scope

    @Single
    fun provideLauncher(): Launcher = LegacyLauncherDefault()
}
