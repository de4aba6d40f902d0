package com.valraren.tda.core

import android.content.Context
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.locale.LocaleConfig
import java.util.Locale

object TuiConfig {
    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var localeConfig: LocaleConfig

    /**
     * Callers reach the object as TuiConfig.instance or TuiConfig.getInstance(); both are this object.
     */
    @get:JvmName("instance")
    val instance: TuiConfig
        get() = this

    fun getInstance(): TuiConfig = this

    @JvmName("localeConfig")
    fun getLocaleConfig(): LocaleConfig = localeConfig

    @JvmName("appConfig")
    fun getAppConfig(): AppConfig = appConfig

    /** The app's current locale. */
    val locale: Locale
        get() = localeConfig.locale

    /** The Google Analytics client id of [appConfig]. */
    val gaId: String
        get() = appConfig.analyticsClientId

    val analyticsClientId: String
        get() = appConfig.analyticsClientId

    val googleAdvertisingId: String
        get() = appConfig.googleAdvertisingId

    /** [context] with the app's locale applied. */
    fun wrapContext(context: Context): Context = localeConfig.wrapContext(context)
}
