/*
 * Declares a Koin module of singletons for audio player use cases, most built from one
 * data.AudioPlayerRepository resolved from the container. AudioPlayerUseCases gathers five of
 * these use cases plus whatever the container binds to app.callbacks5.LoginUseCase. Singletons are
 * built when first requested, and dependencies are resolved at that time.
 */
package org.koin.ksp.generated

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Gives AudioPlayerDomainModule a module property, so callers can load it without using the long
 * top-level name.
 */
public val com.melnenix.core.media.audioplayer.domain.AudioPlayerDomainModule.module : Module get() = com_melnenix_core_media_audioplayer_domain_AudioPlayerDomainModule
/**
 * A getter, not a stored value, so each read builds a new Module object with the same definitions.
 */
public val com_melnenix_core_media_audioplayer_domain_AudioPlayerDomainModule : Module get() = module {

		// Definition AudioPlayerUseCases
		single<com.melnenix.core.media.audioplayer.domain.AudioPlayerUseCases>() {
			// Each get() returns the container's single instance of that type. In this module,
			// only SetSpeedAudioPlayerDefault is bound to app.callbacks5.LoginUseCase, so that is
			// what the sixth argument resolves to here.
			com.melnenix.core.media.audioplayer.domain.AudioPlayerUseCases(
				get<com.melnenix.core.media.audioplayer.domain.usecases.GetPlayerSpeedDefault>(),
				get<com.melnenix.core.media.audioplayer.domain.usecases.CloseAudioPlayer>(),
				get<com.melnenix.core.media.audioplayer.domain.usecases.ForwardCurrentTrack>(),
				get<com.melnenix.core.media.audioplayer.domain.usecases.RewindCurrentTrack>(),
				get<com.melnenix.core.media.audioplayer.domain.usecases.SeekToCurrentTrack>(),
				get<app.callbacks5.LoginUseCase>(),
			)
		}
		

		// Definition CloseAudioPlayer
		single<com.melnenix.core.media.audioplayer.domain.usecases.CloseAudioPlayer>() {
			// Creating this fails if no loaded module provides data.AudioPlayerRepository. The
			// same holds for every definition below.
			com.melnenix.core.media.audioplayer.domain.usecases.CloseAudioPlayer(
				get<data.AudioPlayerRepository>(),
			)
		}
		

		// Definition ForwardCurrentTrack
		single<com.melnenix.core.media.audioplayer.domain.usecases.ForwardCurrentTrack>() {
			com.melnenix.core.media.audioplayer.domain.usecases.ForwardCurrentTrack(
				get<data.AudioPlayerRepository>(),
			)
		}
		

		// Definition GetPlayerSpeedDefault
		single<com.melnenix.core.media.audioplayer.domain.usecases.GetPlayerSpeedDefault>() {
			// The bind lets GetPlayerSpeedUseCase requests get this same singleton instead of a
			// second instance.
			com.melnenix.core.media.audioplayer.domain.usecases.GetPlayerSpeedDefault(
				get<data.AudioPlayerRepository>(),
			)
		}.bind<app.callbacks5.GetPlayerSpeedUseCase>()
		

		// Definition InitializeAudioPlayerDefault
		single<com.melnenix.core.media.audioplayer.domain.usecases.InitializeAudioPlayerDefault>() {
			com.melnenix.core.media.audioplayer.domain.usecases.InitializeAudioPlayerDefault(
				get<data.AudioPlayerRepository>(),
			)
		}.bind<app.callbacks5.InitializeAudioPlayerUseCase>()
		

		// Definition PauseAudioPlayerDefault
		single<com.melnenix.core.media.audioplayer.domain.usecases.PauseAudioPlayerDefault>() {
			com.melnenix.core.media.audioplayer.domain.usecases.PauseAudioPlayerDefault(
				get<data.AudioPlayerRepository>(),
			)
		}.bind<app.callbacks5.LoginConfigProvider>()
		

		// Definition RewindCurrentTrack
		single<com.melnenix.core.media.audioplayer.domain.usecases.RewindCurrentTrack>() {
			com.melnenix.core.media.audioplayer.domain.usecases.RewindCurrentTrack(
				get<data.AudioPlayerRepository>(),
			)
		}
		

		// Definition SeekToCurrentTrack
		single<com.melnenix.core.media.audioplayer.domain.usecases.SeekToCurrentTrack>() {
			com.melnenix.core.media.audioplayer.domain.usecases.SeekToCurrentTrack(
				get<data.AudioPlayerRepository>(),
			)
		}
		

		// Definition SetSpeedAudioPlayerDefault
		single<com.melnenix.core.media.audioplayer.domain.usecases.SetSpeedAudioPlayerDefault>() {
			// Registered under its own class and also under app.callbacks5.LoginUseCase.
			com.melnenix.core.media.audioplayer.domain.usecases.SetSpeedAudioPlayerDefault(
				get<data.AudioPlayerRepository>(),
			)
		}.bind<app.callbacks5.LoginUseCase>()
		
    }
