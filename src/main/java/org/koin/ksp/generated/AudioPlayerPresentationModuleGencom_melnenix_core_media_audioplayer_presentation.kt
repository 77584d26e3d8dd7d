/*
 * Declares the Koin module for the audio player presentation layer: four singletons, each also
 * resolvable through the interface it is bound to, and one view model whose dependencies Koin
 * resolves when it is requested.
 */
package org.koin.ksp.generated

import com.melnenix.core.media.audioplayer.presentation.AudioPlayerPresentationModule
import com.melnenix.core.media.audioplayer.presentation.player.HappyPlayerDefault
import com.melnenix.core.media.audioplayer.presentation.provider.AudioPlayerFragmentProviderDefault
import com.melnenix.core.media.audioplayer.presentation.provider.AudioPlayerServiceProvider
import com.melnenix.core.media.audioplayer.presentation.provider.MiniAudioPlayerFragmentProviderDefault
import fragments.FragmentFactory
import fragments.FragmentSupplier
import fragments.IntentFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import audio.player.PlaybackEngine
import app.audio.player.AudioPlayerViewModel

val AudioPlayerPresentationModule.module: Module
	get() = com_melnenix_core_media_audioplayer_presentation_AudioPlayerPresentationModule

/**
 * Because this is a getter, each read builds a new Module holding new definitions, while each
 * single is still created lazily, once per Koin container that loads it.
 */
val com_melnenix_core_media_audioplayer_presentation_AudioPlayerPresentationModule: Module
	get() = module {
		// The two qualified lookups need definitions registered under exactly these string names;
		// without them, resolution fails the first time the player is requested.
		single { _ -> HappyPlayerDefault(get(qualifier = StringQualifier("audio_player_exoplayer")), get(qualifier = StringQualifier("mainDispatcher"))) } bind PlaybackEngine::class
		single { _ -> AudioPlayerFragmentProviderDefault() } bind FragmentFactory::class
		single { _ -> AudioPlayerServiceProvider() } bind IntentFactory::class
		single { _ -> MiniAudioPlayerFragmentProviderDefault() } bind FragmentSupplier::class
		// The first two arguments are resolved by type alone, so each needs a matching unqualified
		// definition.
		viewModel { _ -> AudioPlayerViewModel(get(), get(), get(qualifier = StringQualifier("ioDispatcher"))) }
	}
