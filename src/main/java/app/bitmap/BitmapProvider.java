package app.bitmap;

import android.graphics.Bitmap;

import barcode.BarcodeFormat;

/**
 * Draws barcode or QR bitmaps; the size applies to the generated image.
 */
public interface BitmapProvider {

    /**
     * Crea un bitmap a partir del código proporcionado y el formato indicado.
     *
     * @param code   Contenido del código de barras o QR.
     * @param format Formato en el que se desea representar el código.
     * @param size   Dimensiones deseadas para el bitmap.
     * @return Bitmap generado.
     */
    Bitmap invoke(String code, BarcodeFormat format, int size);
}
