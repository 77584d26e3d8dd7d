/*
 * Koin module that picks up the annotated definitions in this package.
 */
package com.melnenix.core.media.audioplayer.presentation

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class AudioPlayerPresentationModule
