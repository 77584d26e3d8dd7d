package org.koin.ksp.generated

import app.video.VideoConverter

import com.melnenix.core.media.mediaconverter.domain.MediaConverterDomainModule
import com.melnenix.core.media.mediaconverter.domain.usecases.ConvertVideoUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module lookup for [MediaConverterDomainModule]
 */
val MediaConverterDomainModule.module: Module
    get() = com_melnenix_core_media_mediaconverter_domain_MediaConverterDomainModule

// [MediaConverterDomainModule]
val com_melnenix_core_media_mediaconverter_domain_MediaConverterDomainModule: Module
    get() = module {
        // VideoConverter resolves through the bind on MediaConverterRepositoryImpl in
        // the data module, so both modules must be loaded together.
        single<ConvertVideoUseCase> { ConvertVideoUseCase(get<VideoConverter>()) }
    }
