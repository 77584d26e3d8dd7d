/*
 * Registers the app's Koin definitions, backed by one AppModule object: provider methods and plain
 * constructors become lazy singletons, some also exposed under an interface, while the audio
 * player view model is a factory.
 */
package org.koin.ksp.generated

import app.callbacks5.LoginUseCase as SetSpeedAudioPlayerUseCase

import app.callbacks5.LoginConfigProvider as PauseAudioPlayerUseCase

import exit.FakeExit
import usecase.GetMicrosoftToken

import android.app.Application
import android.content.Context
import app.audio.list.AudioPlayerViewModel
import app.callback.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import com.google.crypto.tink.Aead
import com.valtevel.woworker.AppModule
import com.valtevel.woworker.FakeExitDefault
import com.valtevel.woworker.LegacyLauncherDefault
import com.valtevel.woworker.ui.login.usecases.DefaultGetMicrosoftToken
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ui.navigation.Launcher

public val AppModule.module : Module
		get() = com_valtevel_woworker_AppModule
 /**
  * Each read of this getter runs module { } again, returning a new Module with its own AppModule
  * instance.
  */
 val com_valtevel_woworker_AppModule : Module
		get() = module {
		// Captured by the provider lambdas below, so all singletons from one Module share this
		// object.
		val appModuleInstance = AppModule()
		
			single<CoroutineScope> { _ -> appModuleInstance.provideCoroutineScope() }  bind CoroutineScope::class
			single<Aead> { appModuleInstance.provideAead(get<Application>()) }  bind Aead::class
			single<Launcher> { appModuleInstance.provideLauncher() }  bind Launcher::class
			single<FakeExitDefault> { FakeExitDefault() }  bind FakeExit::class
			single<LegacyLauncherDefault> { LegacyLauncherDefault() }  bind Launcher::class
			// The four arguments are resolved on first request; a missing definition makes Koin
			// throw then, not when the module loads.
			single<DefaultGetMicrosoftToken> { DefaultGetMicrosoftToken(get<usecases.CurrentUser>(),get<usecases.GetCurrentClientApiUseCase>(),get<Callback>(),get<Context>()) }  bind GetMicrosoftToken::class
			// A new view model per get; the dispatcher must be registered under
			// named("ioDispatcher").
			factory { AudioPlayerViewModel(get<data.AudioPlayerRepository>(),get<app.callbacks5.InitializeAudioPlayerUseCase>(),get<PauseAudioPlayerUseCase>(),get<app.callbacks5.GetPlayerSpeedUseCase>(),get<SetSpeedAudioPlayerUseCase>(),get<CoroutineDispatcher>(named("ioDispatcher"))) }
	}
