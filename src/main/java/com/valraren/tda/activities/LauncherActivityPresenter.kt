/*
 * Decides where the launcher goes next and keeps the app locale in line with the saved or system
 * choice. navigateNext tests its conditions in a fixed order and acts on the first one that holds;
 * only the final branch syncs the locale, refreshes shortcuts and opens home. Device facts such as
 * the system locale, the saved locale and the onboarding state come through View, while routing,
 * market, preferences and country checks use the injected collaborators. A locale change goes
 * through LocaleConfig and is followed by View.restartApp.
 */
package com.valraren.tda.activities

import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.shortcuts.ShortcutsHelper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.storage.cache.OnBoardingPreferences
import com.valraren.tda.data.storage.cache.Preferences
import java.util.Locale

class LauncherActivityPresenter(private val routeFactory: RouteFactory,
                                private val marketResolver: MarketResolver,
                                private val localeConfig: LocaleConfig,
                                onBoardingPreferences: OnBoardingPreferences,
                                private val preferences: Preferences,
                                private val countryProvider: CountryProvider,
                                private val shortcutsHelper: ShortcutsHelper) :
    BasePresenterImpl<LauncherActivityPresenter.View>() {

    fun navigateNext() {
        when {
            isFreshInstall() -> routeFactory.launchSavedCards()
            isOnBoardingRequired() -> view.showOnBoarding()
            needsLocaleChoice() -> routeFactory.launchCartEmpty()
            else -> {
                syncLocale(localeConfig)
                shortcutsHelper.updateShortcuts()
                routeFactory.launchHome()
            }
        }
    }

    fun needsLocaleChoice(): Boolean {
        return isLocaleUnsupported(localeConfig.getSupportedLocales())
    }

    /**
     * An empty supportedLocales gives false. For example, system fr_CA with supported [en_GB,
     * fr_FR] matches fr_FR on language, so the result is false; system de_DE gives true when
     * onboarding is not complete.
     */
    fun isLocaleUnsupported(supportedLocales: List<Locale>): Boolean {
        return !view.isOnBoardingComplete() &&
                supportedLocales.isNotEmpty() &&
                findMatchingLocale(view.getSystemLocale(), supportedLocales, true) == null
    }

    fun isFreshInstall(): Boolean {
        return marketResolver.isTdaMt() && preferences.versionCode == -1 && !countryProvider.isCountryAvailable()
    }

    fun isOnBoardingRequired(): Boolean {
        return false
    }

    /**
     * The saved locale must be supported exactly, while the system locale may fall back to a
     * same-language match.
     */
    fun syncLocale(localeConfig: LocaleConfig) {
        val currentLocale = localeConfig.locale
        if (localeConfig.hasSupportedLocales()) {
            val savedLocale = view.getSavedLocale()
            if (savedLocale != null) {
                applyLocale(savedLocale, currentLocale, false, localeConfig)
            } else {
                val systemLocale = view.getSystemLocale()
                if (systemLocale != null) {
                    applyLocale(systemLocale, currentLocale, true, localeConfig)
                }
            }
        }
    }

    fun applyLocale(locale: Locale,
                    currentLocale: Locale?,
                    matchOnLanguage: Boolean,
                    localeConfig: LocaleConfig) {
        val newLocale =
            findMatchingLocale(locale, localeConfig.getSupportedLocales(), matchOnLanguage)
        // Restarting only when the match differs from the current locale keeps an already-applied
        // locale from restarting components again.
        if (newLocale != null && newLocale != currentLocale) {
            localeConfig.onLocaleChanged(newLocale)
            view.restartApp()
        }
    }

    // Exact match first; otherwise, if allowed, the first supported locale with the same language.
    fun findMatchingLocale(locale: Locale?,
                           supportedLocales: List<Locale>,
                           matchOnLanguage: Boolean): Locale? {
        // With en_US and [en_GB], false gives null and true gives en_GB; a null locale is never
        // contained and matches no language, so it always yields null.
        val hasLocale = supportedLocales.contains(locale)
        return when {
            hasLocale -> locale
            !matchOnLanguage -> null
            else -> {
                supportedLocales.firstOrNull { it.language == locale?.language }
            }
        }
    }

    interface View : BasePresenterView {
        fun showOnBoarding()

        fun getSavedLocale(): Locale?
        fun restartApp()

        fun getSystemLocale(): Locale?
        fun isOnBoardingComplete(): Boolean
    }

}
