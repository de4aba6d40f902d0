/*
 * Saves a view as a JPEG under the app's external "screenshots" directory and returns a
 * FileProvider content Uri for it. When the view has a drawing cache, a frame read from a video is
 * first set as the view's background. getVideoFrame falls back to a 1x1 bitmap, so that step
 * always has a bitmap to use.
 */
package app.system

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import androidx.core.content.FileProvider
import com.valraren.utils.date.TuiDateFormat
import java.io.File
import java.io.FileOutputStream
import java.util.Date

object ScreenshotUtils {
    fun getVideoFrame(context: Context, videoPath: String): Bitmap? {
        var bitmap: Bitmap? = null

        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, Uri.parse(videoPath))
            // The time is in microseconds, so this asks for the frame near 0.1 s into the video.
            bitmap = retriever.getFrameAtTime(100000, 2)
        } catch (e: IllegalArgumentException) {
            DependencyLocator.logger
                .error("SharingUtils", "Error retrieving frame from video $e")
        } finally {
            // Release runs even when setDataSource throws. Exceptions other than
            // IllegalArgumentException still propagate after it.
            retriever.release()
        }

        // A blank 1x1 bitmap stands in when the video has no frame or could not be read, so
        // callers never get null.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
        }

        return bitmap
    }

    /**
     * @return Uri of an image
     */
    fun saveViewScreenshot(view: View, videoPath: String): Uri? {
        // The file name is the current time in this pattern, so two captures with the same
        // formatted time write to the same file and the later one replaces the earlier.
        val now = DateFormat.format(
            TuiDateFormat.FORMAT_ZONE_TIMESTAMP.pattern,
            Date()
        )
        try {

            val mPath = File(
                view.context.getExternalFilesDir("screenshots"), "$now.jpg"
            )

            FileOutputStream(mPath).use { fOut ->
                if (view.drawingCache != null) {
                    val blackFrameBitmap = getVideoFrame(view.context, videoPath)
                    view.background = BitmapDrawable(view.resources, blackFrameBitmap)
                    view.drawingCache.compress(Bitmap.CompressFormat.JPEG, 70, fOut)
                } else {
                    // A zero width or height makes createBitmap throw; the catch below turns that
                    // into a null return.
                    val b = Bitmap.createBitmap(
                        view.width,
                        view.height,
                        Bitmap.Config.RGB_565
                    )
                    val c = Canvas(b)
                    view.draw(c)
                    b.compress(Bitmap.CompressFormat.JPEG, 70, fOut)
                }

                fOut.flush()
            }
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider, otherwise this throws and the method returns null.
            val outputFileUris = FileProvider.getUriForFile(
                view.context, view.context.packageName + ".provider", mPath
            )
            return outputFileUris
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }
}
