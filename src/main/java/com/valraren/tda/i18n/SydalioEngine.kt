package com.valraren.tda.i18n

import android.content.Context
import com.sydalio.android.Sydalio

class SydalioEngine(context: Context) {

    init {
        Sydalio.init(context)
    }

    fun getString(key: String): String {
        //noinspection SydalioTranslateString
        return Sydalio.getString(key, "")
    }

    fun isLanguageSupported(language: String): Boolean {
        return Sydalio.hasKey(language)
    }

    /** Asks for the latest texts; LocaleConfig calls this after a locale change. */
    fun update() = registerListener()

    /**
     * Registers a listener that discards every result, so no update reaches the caller.
     */
    fun registerListener() {
        Sydalio.syncAllTranslations(NoOpUpdateListener)
    }
}
