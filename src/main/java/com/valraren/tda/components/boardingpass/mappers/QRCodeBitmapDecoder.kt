/*
 * Decodes a Base64 string into a Bitmap, returning null for null or blank input and for data that
 * cannot be decoded.
 */
package com.valraren.tda.components.boardingpass.mappers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object QRCodeBitmapDecoder : BitmapDecoder {

    /**
     * runCatching turns a malformed Base64 string into null; BitmapFactory also returns null for
     * bytes it cannot read as an image.
     */
    private fun decodeBase64Image(base64: String) = runCatching {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }.getOrNull()

    override fun decodeImage(base64Image: String?): Bitmap? {
        return if(base64Image.isNullOrBlank()) null else decodeBase64Image(base64Image)
    }

}
