/*
 * Koin module that provides one shared BarcodeEncoder and component-scans this package for other
 * definitions.
 */
package com.melnenix.library.barcodegenerator.impl

import com.journeyapps.barcodescanner.BarcodeEncoder
import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@ComponentScan
@Module
class BarcodeGeneratorModule {
    @Single
    fun provideBarcodeEncoder(): BarcodeEncoder = BarcodeEncoder()
}
