/*
 * Builds a content picker intent, turns its result into FileData records read through the content
 * resolver, and shrinks oversized images into temporary JPEG files. parseResult calls
 * queryFileData once per returned URI. createTempResizedImageFile decodes the image with
 * loadBitmap and writes a scaled copy into the cache directory behind a FileProvider URI. When
 * that copy is larger than the source, it calls releaseUri to delete the copy. Every content
 * access uses the resolver of the context read from contextProvider at the time of the call.
 */
package app.picker

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import app.core.system.providers.ContextProvider
import java.io.File
import java.io.IOException

class DefaultFilePicker(
    private val contextProvider: ContextProvider,
    override val applicationName: String
) : FilePicker {

    override fun fileChooserIntent(
        type: String,
        mimeTypes: Array<String>,
        allowMultiple: Boolean,
    ): Intent {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE offers only URIs that can be opened as
        // streams. type is the primary filter, and EXTRA_MIME_TYPES lists the types accepted
        // within it.
        return Intent(Intent.ACTION_GET_CONTENT).also { intent ->
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = type
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
    }

    /**
     * Returns the URI and byte size to use: either a new cache JPEG, or the inputs unchanged when
     * no shrinking is needed or the result is bigger. Throws IOException when the source cannot be
     * decoded or the temp output cannot be opened.
     */
    override fun createTempResizedImageFile(
        currentUri: Uri,
        currentFileSizeInBytes: Long,
        maxSizeInPixels: Int
    ): Pair<Uri, Long> {

        val originalBitmap = loadBitmap(currentUri)
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        // Only images wider or taller than maxSizeInPixels are re-encoded.
        if ((originalWidth > maxSizeInPixels) || (originalHeight > maxSizeInPixels)) {
            val (newWidth, newHeight) = when {
                // The longer side is capped. With a limit of 1920, 4000x3000 becomes 1920x1440, and
                // 1000x3000 becomes 640x1920. Integer division truncates.
                originalWidth >= originalHeight -> Pair(maxSizeInPixels, maxSizeInPixels * originalHeight / originalWidth)
                else -> Pair(maxSizeInPixels * originalWidth / originalHeight, maxSizeInPixels)
            }
            val context = contextProvider.context
            val contentResolver = context.contentResolver
            // Orientation is read from the source's EXIF before re-encoding, because the decoded
            // bitmap carries no metadata. A missing stream or tag falls back to
            // ORIENTATION_NORMAL.
            val orientation = contentResolver.openInputStream(currentUri)?.use { input ->
                val exifInterface = ExifInterface(input)
                exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
            // createTempFile picks a unique name in cacheDir. The authority must match a
            // FileProvider declared as the package name plus ".provider", or getUriForFile fails.
            val tempFile = File.createTempFile("TEMP_", ".jpg", context.cacheDir)
            val tempUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", tempFile)
            return contentResolver.openOutputStream(tempUri)?.use { os ->
                val resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true)
                val format = Bitmap.CompressFormat.JPEG
                // The source bitmap is recycled as soon as the scaled copy exists, to free its
                // pixels before compressing.
                originalBitmap.recycle()
                // Quality 100 can make the output larger than the source, which the size check
                // below handles.
                resizedBitmap.compress(format, 100, os)
                os.flush()
                // EXIF is written by reopening the file by path after the stream is flushed, which
                // puts the orientation read earlier back on the new image.
                val exifInterface = ExifInterface(tempFile.path)
                exifInterface.run {
                    setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                    saveAttributes()
                }
                if (tempFile.length() > currentFileSizeInBytes) {
                    // resized file is larger than the original, keep the original
                    releaseUri(tempUri)
                    Pair(currentUri, currentFileSizeInBytes)
                } else {
                    Pair(tempUri, tempFile.length())
                }
            } ?: throw IOException("May return null if the underlying content provider returns null, or if it crashes.")
        } else {
            // Images within the limit are returned as they are; the bitmap was decoded only to
            // learn its dimensions.
            originalBitmap.recycle()
            return Pair(currentUri, currentFileSizeInBytes)
        }
    }

    /**
     * Decodes the full image into memory. The descriptor is closed before the null check, so it is
     * released when decoding fails too.
     */
    private fun loadBitmap(currentUri: Uri): Bitmap {
        val parcelFileDescriptor = contextProvider.context.contentResolver.openFileDescriptor(currentUri, "r")
            ?: throw IOException("No file descriptor for the URI.")
        val bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.fileDescriptor)
        parcelFileDescriptor.close()
        return bitmap ?: throw IOException("The URI could not be decoded as a bitmap.")
    }

    /**
     * clipData is checked first, so a multi-select result is read from it even when data is also
     * set. The flag becomes true when queryFileData returns null for any URI. An intent with
     * neither field throws IllegalStateException.
     */
    override fun parseResult(intent: Intent?): Pair<List<FileData>, Boolean> {
        val fileDataList = mutableListOf<FileData>()
        var anyNotPdfOrAnyInvalidFile = false
        when {
            intent?.clipData != null -> {
                val clipData = intent.clipData!!
                val count = clipData.itemCount
                for (i in 0 until count) {
                    val item = clipData.getItemAt(i)
                    val uri = item.uri
                    val data = queryFileData(uri)
                    if (data != null) {
                        fileDataList.add(data)
                    } else {
                        anyNotPdfOrAnyInvalidFile = true
                    }
                }
            }

            intent?.data != null -> {
                val uri = intent.data!!
                val data = queryFileData(uri)
                if (data != null) {
                    fileDataList.add(data)
                } else {
                    anyNotPdfOrAnyInvalidFile = true
                }
            }

            else -> error("Intent didn't return any value.")
        }
        return Pair(fileDataList, anyNotPdfOrAnyInvalidFile)
    }

    /**
     * Reads DISPLAY_NAME and SIZE from the first row. extension and mimeType become empty strings
     * when the resolver or MimeTypeMap has no answer. Returns null only when the query yields no
     * cursor.
     */
    override fun queryFileData(uri: Uri): FileData? {
        val contentResolver = contextProvider.context.contentResolver
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val mimeType = contentResolver.getType(uri)
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            // The name keeps only the text before the last dot, so "report.v2.pdf" gives
            // "report.v2".
            FileData(
                name = cursor.getString(nameIndex).substringBeforeLast("."),
                extension = extension ?: "",
                size = cursor.getLong(sizeIndex),
                mimeType = mimeType ?: "",
                uri = uri
            )
        }
    }

    /**
     * Takes the URI as a string and loads the whole stream into memory; a null stream raises
     * IllegalStateException.
     */
    override fun readBytes(uri: String): ByteArray {
        val contentResolver = contextProvider.context.contentResolver
        val inputStream = contentResolver.openInputStream(Uri.parse(uri))
        return inputStream?.use { it.readBytes() } ?: error("InputStream is null.")
    }

    /**
     * Deletes through the resolver; createTempResizedImageFile uses this to drop a temp file it
     * will not return.
     */
    override fun releaseUri(uri: Uri) {
        contextProvider.context.contentResolver.delete(uri, null, null)
    }
}
