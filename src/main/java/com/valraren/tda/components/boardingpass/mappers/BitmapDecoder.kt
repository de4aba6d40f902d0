package com.valraren.tda.components.boardingpass.mappers

import android.graphics.Bitmap

/**
 * Decodes a Base64-encoded image into a [Bitmap]
 */
interface BitmapDecoder {
    /**
     * Nullable in and out: callers may pass absent data and must handle a null bitmap.
     */
    fun decodeImage(base64Image: String?): Bitmap?
}
