/*
 * Process-wide holder for app and locale configuration; reading either lateinit property before it
 * is assigned throws UninitializedPropertyAccessException.
 */
package com.valraren.tda.core

import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.locale.LocaleConfig

object TuiConfig {
    lateinit var appConfig: AppConfig
    lateinit var localeConfig: LocaleConfig

    /**
     * Callers also reach the object as TuiConfig.instance.
     */
    @get:JvmName("instance")
    val instance: TuiConfig
        get() = this

    /**
     * The JVM name avoids a clash with the getLocaleConfig getter generated for the property.
     */
    @JvmName("localeConfig")
    fun getLocaleConfig(): LocaleConfig = localeConfig
}
