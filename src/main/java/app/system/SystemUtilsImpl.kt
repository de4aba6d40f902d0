package app.system

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.valraren.utils.R
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

/**
 * Answers the SystemUtils queries from Android framework sources: ConnectivityManager for network
 * state, Build for device fields, the default display for size and density, resource booleans for
 * tablet classes, and PackageManager for intents and apps. Tablet checks build on two resource
 * flags; isTablet, getDeviceType and isLargeScreen all derive from them. openAppSettings goes
 * through canHandleIntent before starting an activity, which is also the only place the logger is
 * used.
 */
object SystemUtilsImpl : SystemUtils {

    /**
     * The logger is resolved from DependencyLocator only on the first getLogger call, not when
     * this object is initialised.
     */
    private val loggerLazy: Lazy<Logger> = lazy {
        DependencyLocator.logger
    }

    @SuppressLint("MissingPermission")
    override fun getNetworkType(context: Context): String {
        // "-" stays when there is no active connected network; "?" covers connected networks that
        // are neither Wi-Fi nor a listed mobile subtype.
        var networkType = "-"

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) {
            networkType = if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                "WIFI"
            } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                // For example, a connected mobile network with subtype LTE gives "4G", and HSPA
                // gives "3G".
                when (netInfo.subtype) {

                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_UMTS -> "3G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    else -> "?"
                }
            } else {
                "?"
            }
        }

        return networkType
    }

    override fun getDeviceType(context: Context): String {
        return if (isTablet(context)) {
            "tablet"
        } else "phone"
    }

    override fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }

    override fun getDeviceModel(): String {
        return Build.MODEL
    }

    override fun getDensityDpi(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val display = getDefaultDisplay(context)
        // Without a display the metrics stay unfilled, and their densityDpi is returned as is.
        display?.getMetrics(displayMetrics)
        return displayMetrics.densityDpi
    }

    override fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        // Uses Build.PRODUCT rather than Build.MODEL, so manufacturer "A" and product "b" give "A
        // b".
        val model = Build.PRODUCT
        return "$manufacturer $model"
    }

    override fun getOsName(): String {
        return "Android"
    }

    override fun md5Hex(stringToEncrypt: String): String {
        return MessageDigest.getInstance("MD5").run {
            // Signum 1 keeps the digest non-negative. BigInteger drops leading zero bytes, so a
            // digest starting with 0x0a yields 31 hex digits, padded back to 32.
            BigInteger(1, digest(stringToEncrypt.toByteArray()))
                .toString(16)
                .padStart(32, '0')
        }
    }

    override fun getScreenSize(context: Context): Point {
        val size = Point()
        val display = getDefaultDisplay(context)
        // Without a display the Point stays at (0, 0).
        display?.getSize(size)
        return size
    }

    override fun getSdkVersion(): String {
        return Build.VERSION.SDK_INT.toString()
    }

    override fun getDisplayMetrics(context: Context): DisplayMetrics? {
        var displayMetrics: DisplayMetrics? = null
        val display = getDefaultDisplay(context)
        // Returns null rather than empty metrics when there is no display, unlike getDensityDpi.
        if (display != null) {
            displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
        }
        return displayMetrics
    }

    override fun isSmallTablet(context: Context): Boolean {
        // The flag is read through the resource system, so its value depends on which resource set
        // the device configuration selects.
        return context.resources.getBoolean(R.bool.is_small_tablet)
    }

    /**
     * Only the big-tablet flag counts, so a small tablet is not a large screen.
     */
    override fun isLargeScreen(context: Context): Boolean = isBigTablet(context)

    fun isBigTablet(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_big_tablet)
    }

    override fun canHandleIntent(context: Context, intentToCheck: Intent): Boolean {
        // A null result means no installed activity resolves the intent; the action is logged.
        val resolveInfo = intentToCheck.resolveActivity(context.packageManager)
        return if (resolveInfo != null) {
            true
        } else {
            val errorMsg =
                "Intent cannot be handled. User has no apps available to manage this action: " + intentToCheck.action
            getLogger().error(SystemUtils.TAG, errorMsg)
            false
        }
    }

    override fun getLocaleString(locale: Locale): String {
        // Locale("en", "GB") gives "en_GB"; a locale without a country gives "en_".
        return locale.language + "_" + locale.country
    }

    override fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // Only packages with a launch intent count as installed, so an app without a launcher
        // activity reports false.
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        return intent != null
    }

    override fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun isTablet(context: Context): Boolean {
        // Either flag alone makes the device a tablet.
        return isBigTablet(context) || isSmallTablet(context)
    }

    override fun openAppSettings(context: Context, packageName: String) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds the "package:<name>" Uri that the application details settings screen expects.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // Starting only when an activity resolves avoids an ActivityNotFoundException; otherwise
        // nothing opens and the failure is only logged.
        if (canHandleIntent(context, intent)) {
            ContextCompat.startActivity(context, intent, null)
        }
    }

    @SuppressLint("MissingPermission")
    override fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo

        // Counts a network that is still connecting, whereas getNetworkType requires isConnected.
        return netInfo != null && netInfo.isConnectedOrConnecting
    }

    @Suppress("DEPRECATION")
    private fun getDefaultDisplay(context: Context): Display? {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return wm.defaultDisplay
    }

    private fun getLogger(): Logger {
        return loggerLazy.value
    }
}
