/*
 * Declares device, display, network and package queries behind one interface, so callers depend on
 * it rather than on a concrete implementation. isPhone has a default body derived from isTablet,
 * so implementations only decide what counts as a tablet.
 */
package app.system

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.util.DisplayMetrics
import java.util.Locale

interface SystemUtils {
    fun getNetworkType(context: Context): String
    fun getDeviceType(context: Context): String
    fun getOsVersion(): String
    fun getDeviceModel(): String
    fun getDensityDpi(context: Context): Int
    fun getDeviceName(): String
    fun getOsName(): String
    fun md5Hex(stringToEncrypt: String): String
    fun getScreenSize(context: Context): Point
    fun getSdkVersion(): String
    /**
     * Nullable, unlike getScreenSize, so an implementation can report that no display metrics are
     * available.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics?
    fun isSmallTablet(context: Context): Boolean
    fun canHandleIntent(context: Context, intentToCheck: Intent): Boolean
    fun getLocaleString(locale: Locale): String
    fun isAppInstalled(context: Context, packageName: String): Boolean
    fun isLandscape(context: Context): Boolean
    fun isTablet(context: Context): Boolean
    fun isNetworkConnected(context: Context): Boolean
    fun openAppSettings(context: Context, packageName: String)

    /** A phone is any device that is not a tablet. */
    fun isPhone(context: Context): Boolean = !isTablet(context)

    fun isLargeScreen(context: Context): Boolean

    companion object {
        /**
         * The interface's simple class name, "SystemUtils", used as a log tag.
         */
        val TAG: String = SystemUtils::class.java.simpleName

        @JvmStatic
        fun logTag(): String = TAG
    }
}
