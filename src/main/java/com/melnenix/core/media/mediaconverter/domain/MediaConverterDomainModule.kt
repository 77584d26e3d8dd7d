/*
 * Declares a Koin module whose component scan registers this package's annotated classes.
 */
package com.melnenix.core.media.mediaconverter.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan
class MediaConverterDomainModule
