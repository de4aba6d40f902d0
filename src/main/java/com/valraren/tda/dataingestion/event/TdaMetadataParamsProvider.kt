/*
 * Reads app and device facts once into a TdaMetadataParams using SystemUtils, DateHelper and
 * ManifestUtils. Missing data gives fallbacks instead of failures: an empty version when the
 * manifest gives none, and -1 for screen sizes when no display metrics exist.
 */
package com.valraren.tda.dataingestion.event

import android.content.Context
import app.core.util.ManifestUtils
import app.system.SystemUtils
import app.util.date.DateHelper
import java.util.Calendar
import java.util.Locale

class TdaMetadataParamsProvider(
    private val context: Context,
    private val systemUtils: SystemUtils,
    private val dateUtils: DateHelper,
    private val manifestUtils: ManifestUtils
) {
    /**
     * locale only feeds deviceLocale and calendar only the hour offset; the OS name is lower-cased
     * with the device default locale.
     */
    fun build(locale: Locale, calendar: Calendar): TdaMetadataParams {
        return TdaMetadataParams(
            appVersion = manifestUtils.getVersionName(context) ?: "",
            deviceLocale = systemUtils.getLocaleString(locale),
            deviceOS = systemUtils.getOsName().lowercase(Locale.getDefault()),
            deviceOSVersion = systemUtils.getSdkVersion(),
            deviceType = if (systemUtils.isTablet(context)) "tablet" else "phone",
            deviceModel = systemUtils.getDeviceModel(),
            deviceScreenWidth = systemUtils.getDisplayMetrics(context)?.widthPixels ?: -1,
            deviceScreenHeight = systemUtils.getDisplayMetrics(context)?.heightPixels ?: -1,
            deviceTimeZone = dateUtils.getTimeZoneOffsetHours(calendar)
        )
    }
}
