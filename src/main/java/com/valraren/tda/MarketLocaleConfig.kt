package com.valraren.tda

import android.app.Application
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.utils.AppScheme
import com.valraren.tda.core.utils.MarketGroup
import java.util.Locale

/**
 * The locales of the market this build is configured for (R.string.app_config_scheme). The first
 * supported locale is the default. Belgian markets offer two languages in one country, so their
 * locales are country specific.
 *
 * Everything is computed in getters: LocaleConfig reads defaultLocale and isCountrySpecific while
 * its constructor runs, before any initializer of this class.
 */
internal class MarketLocaleConfig(context: Application) : LocaleConfig(context) {

    private val appScheme: AppScheme?
        get() = AppScheme.fromConfigScheme(getResources().getString(R.string.app_config_scheme))

    override val isCountrySpecific: Boolean
        get() = appScheme?.marketGroup == MarketGroup.BE

    override val defaultLocale: Locale
        get() = supportedLocales.first()

    override val supportedLocales: List<Locale>
        get() = when (appScheme) {
            AppScheme.TUITDAMT -> listOf(Locale("en", "GB"), Locale("de", "DE"))
            AppScheme.TUIDEMT, AppScheme.TUIDETC -> listOf(Locale("de", "DE"))
            AppScheme.TUITDADK -> listOf(Locale("da", "DK"))
            AppScheme.TUITDAFI -> listOf(Locale("fi", "FI"))
            AppScheme.TUITDANO -> listOf(Locale("nb", "NO"))
            AppScheme.TUITDSV -> listOf(Locale("sv", "SE"))
            AppScheme.TUITDATF, AppScheme.TUITDAJA -> listOf(Locale("nl", "BE"), Locale("fr", "BE"))
            AppScheme.TUITDANL -> listOf(Locale("nl", "NL"))
            AppScheme.TUITDAFC, null -> listOf(Locale("en", "GB"))
        }
}
