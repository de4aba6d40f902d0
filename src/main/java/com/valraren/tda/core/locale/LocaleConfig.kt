package com.valraren.tda.core.locale

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.valraren.tda.i18n.SydalioEngine
import java.util.Collections
import java.util.Locale

/**
 * Base configuration class for i18n.
 */
abstract class LocaleConfig(private val context: Application) {

    /**
     * When true the country of the locale is used together with its language.
     */
    protected open val isCountrySpecific: Boolean
        get() = false

    private val initialLocale by lazy { defaultLocale }

    private val engine by lazy { SydalioEngine(context) }
    private lateinit var currentLocale: Locale

    /**
     * The locale the app is shown in. Setting it runs onLocaleChanged.
     */
    var locale: Locale
        @JvmName("locale") get() = currentLocale
        @JvmName("assignLocale") set(value) = onLocaleChanged(value)

    /**
     * defaultLocale and isCountrySpecific are read while this constructor runs, before subclass
     * property initializers.
     */
    init {
        onLocaleChanged(initialLocale)
    }

    /**
     * When configure instance represents country specific locale provider e.g. en-GB
     * then `defaultLocale` MUST use `country-specific` constructor, e.g
     * Locale("en", "GB)
     *
     * In turn when configure instance represents language general locale provider, e.g. en
     * then `defaultLocale` MUST use `language-general` cosntructor, e.g
     * Locale("en")
     */
    abstract val defaultLocale: Locale

    /**
     * Possible set of languages to which application may switch the Locale.
     */
    open val supportedLocales: List<Locale>
        get() = Collections.emptyList()

    @JvmName("supportedLocaleList")
    fun getSupportedLocales(): List<Locale> = supportedLocales

    fun updateLocale(context: Context): Context {
        // The country is dropped unless isCountrySpecific is set, so en-GB becomes en.
        val locale = if (isCountrySpecific) this.locale else Locale(this.locale.language)
        var updatedContext = context
        val resources = context.resources
        val config = resources.configuration
        // When both the JVM default and the context's configuration already match, the context is
        // returned unchanged.
        if (Locale.getDefault() != locale || config.locale != locale) {
            // From API 24 a new configuration context is returned. Earlier versions update the
            // given context's resources in place and return that context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Locale.setDefault(locale)
                config.setLocale(locale)
                updatedContext = context.createConfigurationContext(config)
            } else {
                Locale.setDefault(locale)
                config.locale = locale
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }
        return updatedContext
    }

    /**
     * The context with the app's locale applied, for attachBaseContext.
     */
    fun wrapContext(context: Context): Context = updateLocale(context)

    fun hasSupportedLocales(): Boolean {
        return supportedLocales.isNotEmpty()
    }

    fun getLocale(): Locale {
        return currentLocale
    }

    fun onLocaleChanged(locale: Locale) {
        this.currentLocale = locale
        // This holds the country code, so the tag is "en-GB" when country-specific and "en"
        // otherwise.
        val languageCode = if (isCountrySpecific) locale.country else null

        var newLanguage = locale.language

        if (languageCode != null) {
            newLanguage = "$newLanguage-$languageCode"
        }
        engine.isLanguageSupported(newLanguage)
        engine.update()
    }

    fun parseLocale(localeString: String): Locale? {
        if (localeString.isEmpty()) {
            return null
        }
        val parts = localeString.split("-")
        // Only the "lang-COUNTRY" form is accepted: "en-GB" gives Locale("en", "GB"), while "en"
        // gives null. Parts after the second are ignored.
        return if (parts.size < 2) return null else Locale(parts[0], parts[1])
    }

    fun getResources(): Resources {
        return context.resources
    }

    fun translate(key: String): String {
        return engine.getString(key)
    }

    fun toLocaleTag(locale: Locale): String {
        // Locale("en", "GB") gives "en-GB".
        return locale.language + "-" + locale.country
    }

    /**
     * System default locale.
     */
    fun getSystemLocale(): Locale {
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This is the first entry of the configured locale list.
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale
    }
}
