/*
 * Defines the picker contract: build a chooser intent, parse its result, and query, read, resize
 * and release picked content.
 */
package app.picker

import android.content.Intent
import android.net.Uri
import java.io.IOException

interface FilePicker {

    val applicationName: String

    fun fileChooserIntent(
        type: String,
        mimeTypes: Array<String>,
        allowMultiple: Boolean = true,
    ): Intent

    /**
     * maxSizeInPixels defaults to 1920, the cap on the longer side.
     */
    @Throws(IOException::class)
    fun createTempResizedImageFile(
        currentUri: Uri,
        currentFileSizeInBytes: Long,
        maxSizeInPixels: Int = 1920,
    ): Pair<Uri, Long>

    @Throws(IllegalStateException::class, IOException::class)
    fun parseResult(intent: Intent?): Pair<List<FileData>, Boolean>

    @Throws(IOException::class)
    fun queryFileData(uri: Uri): FileData?

    @Throws(IllegalStateException::class, IOException::class)
    fun readBytes(uri: String): ByteArray

    fun releaseUri(uri: Uri)

    companion object {
        // Ready-made arrays for the mimeTypes parameter of fileChooserIntent.
        val PDF_MIME_TYPES = arrayOf("application/pdf")
        val IMAGE_MIME_TYPES = arrayOf("image/jpeg", "image/png")
    }
}
