/*
 * Turns text into a barcode bitmap with the injected encoder, translating the app's format into
 * the encoder's through BarcodeFormatMapper.
 */
package com.melnenix.library.barcodegenerator.impl.usecase

import android.graphics.Bitmap
import barcode.BarcodeFormat
import app.bitmap.BitmapProvider
import com.journeyapps.barcodescanner.BarcodeEncoder
import mapper.BarcodeFormatMapper
import org.koin.core.annotation.Single

@Single
class DefaultGenerateBarcode(private val barcodeEncoder: BarcodeEncoder) : BitmapProvider {
    override fun invoke(content: String?, format: BarcodeFormat, size: Int): Bitmap? {
        // Null content returns a null bitmap without calling the encoder.
        content ?: return null
        // QR codes stay square, while other formats are 30% as tall: size 500 gives 500x150.
        val height = if (format == BarcodeFormat.QR_CODE) size else (size * 0.3f).toInt()
        return barcodeEncoder.encodeBitmap(content, BarcodeFormatMapper.map(format), size, height)
    }
}
