/*
 * Koin module that scans its package for annotated components to register.
 */
package com.melnenix.core.media.audioplayer.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@ComponentScan
@Module
class AudioPlayerDomainModule
