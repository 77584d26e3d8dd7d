/*
 * Declares a Koin module that scans this package for annotated components and provides a single
 * shared MediaTransformer, built from the injected Context.
 */
package com.melnenix.core.media.mediaconverter.data

import android.content.Context
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single
import com.linkedin.android.litr.MediaTransformer

@ComponentScan
@Module
internal class MediaConverterDataModule {
    @Single
    fun mediaTransformer(context: Context) = MediaTransformer(context)
}
