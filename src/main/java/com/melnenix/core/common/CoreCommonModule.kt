/*
 * Koin module whose component scan registers this package's annotated classes and which provides
 * the display density scale factor under the name density.
 */
package com.melnenix.core.common

import android.content.Context
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@ComponentScan
@Module
class CoreCommonModule {

    @Single
    @Named("density")
    fun getDensity(context: Context) = context.resources.displayMetrics.density

}
