package k.k.d.camera

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import app.core.system.providers.ContextProvider
import app.util.date.DateHelper
import app.picker.FileData
import app.picker.FilePicker
import java.io.File
import java.io.IOException

/**
 * Prepares the storage for a photo taken with the camera and reads the captured photo back.
 */
public class PhotoCapture(
    private val contextProvider: ContextProvider,
    private val dateUtils: DateHelper,
    private val fileUtils: FilePicker
) {

    /**
     * The handle to an intermediate representation of a photo.
     */
    private var photoUri: Uri? = null

    /**
     * This is set only by createFileUri. Reading it before createImageUri has run below Android Q
     * throws.
     */
    private lateinit var currentPhotoPath: String

    /**
     * Scan the new file so that it appears in the gallery. Only needed below Android Q, where the photo
     * is not inserted through the `MediaStore`.
     */
    private fun addToGallery() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File(currentPhotoPath).also { file ->
                MediaScannerConnection.scanFile(contextProvider.getContext(), arrayOf(file.absolutePath), arrayOf(FilePicker.IMAGE_MIME_TYPES[0]), null)
            }
        }
    }

    /**
     * Creates a file URI for saving an image captured using the camera.
     */
    @Throws(IOException::class)
    public fun createImageUri(): Uri {
        // From Android Q a MediaStore row is inserted. Below it, a real file in the public
        // Pictures folder is shared through FileProvider.
        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createMediaStoreUri()
        } else {
            createFileUri()
        }

        // The uri is kept so that getPhotoDetails or discardPhotoUri can use it after the camera
        // returns.
        photoUri = imageUri

        return imageUri
    }

    @Throws(IOException::class)
    private fun createFileUri(): Uri {
        val context = contextProvider.getContext()
        val imagePath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            fileUtils.applicationName
        )

        // The mkdirs result is ignored. If the folder is missing, createTempFile throws an
        // IOException.
        imagePath.mkdirs()
        // createTempFile inserts random digits between prefix and suffix, giving a name like
        // IMG_123456.jpg.
        val image = File.createTempFile("IMG_", ".jpg", imagePath).apply {
            // Save the file path for the gallery scan
            currentPhotoPath = absolutePath
        }
        // The authority must match a FileProvider declared for this package under packageName +
        // ".provider".
        return FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            image
        )
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun createMediaStoreUri(): Uri {
        // The display name becomes IMG_<millis>.jpg, stored under Pictures/<application name>.
        val timestamp = dateUtils.currentTimeMillis()

        val contentValues = ContentValues().apply {
            put(
                MediaStore.MediaColumns.DISPLAY_NAME,
                "IMG_$timestamp.jpg"
            )
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + fileUtils.applicationName
            )
            put(MediaStore.MediaColumns.MIME_TYPE, FilePicker.IMAGE_MIME_TYPES[0])
        }

        // A null insert result becomes an IOException, so callers handle it like a failed file
        // creation.
        return contextProvider.getContext().contentResolver
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("May return null if the underlying content provider returns null, or if it crashes.")
    }

    public fun discardPhotoUri() {
        // This does nothing when no uri is held. Clearing the uri makes a later getPhotoDetails
        // throw.
        photoUri?.let {
            fileUtils.releaseUri(it)
            photoUri = null
        }
    }

    public fun createCaptureIntent(): Intent {
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // No output uri is put in this intent. The grants only cover the uri a caller adds to
            // it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    /**
     * @throws IllegalStateException if there is no photo Uri or its details cannot be read.
     */
    @Suppress("TooGenericExceptionThrown")
    @Throws(IllegalStateException::class, IOException::class)
    public fun getPhotoDetails(): FileData {
        // The uri is cleared only after its details are read. A failed read leaves it for a retry
        // or for discardPhotoUri.
        photoUri?.let {
            addToGallery()
            fileUtils.queryFileData(it)?.let { photoDetails ->
                photoUri = null
                return photoDetails
            }
        }
        // This is also reached when photoUri is null, in which case the message shows null.
        throw IllegalStateException("Fail to get photo details with given uri: $photoUri")
    }

    /**
     * Check if camera can be accessed.
     */
    public fun isCameraAvailable(): Boolean {
        val context = contextProvider.getContext()
        // Both checks are needed: a camera feature alone does not mean an app handles
        // ACTION_IMAGE_CAPTURE.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
                createCaptureIntent().resolveActivity(context.packageManager) != null
    }
}
