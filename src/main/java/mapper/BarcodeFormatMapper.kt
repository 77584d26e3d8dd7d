package mapper

import barcode.BarcodeFormat

/**
 * The app's barcode formats as ZXing's, which the barcode encoder draws.
 */
object BarcodeFormatMapper {
    @JvmStatic
    fun map(format: BarcodeFormat): com.google.zxing.BarcodeFormat = when (format) {
        BarcodeFormat.CODE_39 -> com.google.zxing.BarcodeFormat.CODE_39
        BarcodeFormat.QR_CODE -> com.google.zxing.BarcodeFormat.QR_CODE
    }
}
