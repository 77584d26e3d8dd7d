/*
 * Wires the media conversion data layer into Koin: a MediaTransformer built from the Android
 * Context feeds VideoConverterImpl, which feeds MediaConverterRepositoryImpl. Each read of the
 * getter builds a new Module, and every definition is a singleton created on its first request.
 */
package org.koin.ksp.generated

import android.content.Context
import com.melnenix.core.media.mediaconverter.data.MediaConverterDataModule
import com.melnenix.core.media.mediaconverter.data.MediaConverterRepositoryImpl
import com.melnenix.core.media.mediaconverter.data.videoconverter.VideoConverterImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import com.linkedin.android.litr.MediaTransformer
import com.melnenix.core.media.mediaconverter.data.videoconverter.VideoConverter

/**
 * Module lookup for [MediaConverterDataModule]
 */
internal val MediaConverterDataModule.module: Module
    get() = com_melnenix_core_media_mediaconverter_data_MediaConverterDataModule

// [MediaConverterDataModule]
val com_melnenix_core_media_mediaconverter_data_MediaConverterDataModule: Module
    get() = module {
        // One MediaConverterDataModule per built Module; the MediaTransformer definition closes
        // over it instead of resolving it from the container.
        val moduleInstance: MediaConverterDataModule = com.melnenix.core.media.mediaconverter.data.MediaConverterDataModule()
        // Needs a Context definition from another loaded module, or resolving MediaTransformer
        // fails on first request rather than at load.
        single<MediaTransformer> { moduleInstance.mediaTransformer(get<Context>()) } bind MediaTransformer::class

        // Registered under app.video.VideoConverter, the type ConvertVideoUseCase asks for.
        single<MediaConverterRepositoryImpl> { MediaConverterRepositoryImpl(get<VideoConverter>()) } bind app.video.VideoConverter::class

        // Supplies the data-package VideoConverter that the repository takes; order among
        // definitions is irrelevant because resolution is lazy.
        single<VideoConverterImpl> { VideoConverterImpl(get<MediaTransformer>()) } bind VideoConverter::class
    }
