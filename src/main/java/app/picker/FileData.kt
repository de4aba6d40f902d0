/*
 * Describes one picked file: name without extension, extension, size, MIME type, URI.
 */
package app.picker

import android.net.Uri

data class FileData(
    val name: String = "",
    val extension: String = "",
    val size: Long = 0L,
    val mimeType: String = "",
    val uri: Uri = Uri.EMPTY,
    val isResizedImage: Boolean = false,
)
