package app.core.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Values of the app's own package.
 */
object ManifestUtils {
    /** The versionName of the installed app, or null when the package can't be read. */
    fun getVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (notFound: PackageManager.NameNotFoundException) {
        null
    }
}
