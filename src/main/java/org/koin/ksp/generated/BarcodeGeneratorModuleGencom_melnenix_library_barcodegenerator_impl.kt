/*
 * Registers the barcode singletons in Koin, with the encoder supplied by a provider method on a
 * BarcodeGeneratorModule instance.
 */
package org.koin.ksp.generated

import app.bitmap.BitmapProvider
import com.melnenix.library.barcodegenerator.impl.BarcodeGeneratorModule
import com.melnenix.library.barcodegenerator.impl.usecase.DefaultGenerateBarcode
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import com.journeyapps.barcodescanner.BarcodeEncoder

val BarcodeGeneratorModule.module: Module
	get() = com_melnenix_library_barcodegenerator_impl_BarcodeGeneratorModule

val com_melnenix_library_barcodegenerator_impl_BarcodeGeneratorModule: Module
	get() = module {
		// Instance whose provider methods back the definitions below
		val moduleInstance = BarcodeGeneratorModule()
		// The provider method runs on first request, not when the module is built.
		single { _ -> moduleInstance.provideBarcodeEncoder() } bind BarcodeEncoder::class
		// Binding lets callers ask for BitmapProvider instead of DefaultGenerateBarcode.
		single { _ -> DefaultGenerateBarcode(get()) } bind BitmapProvider::class
	}
