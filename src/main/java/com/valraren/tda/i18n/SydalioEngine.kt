package com.valraren.tda.i18n

import android.content.Context
import com.sydalio.android.Sydalio

class SydalioEngine(context: Context) {

    init {
        Sydalio.f(context)
    }

    fun getString(key: String): String {
        //noinspection SydalioTranslateString
        return Sydalio.getString(key, "")
    }

    fun isLanguageSupported(language: String): Boolean {
        return Sydalio.p(language)
    }

    /**
     * Registers a listener that discards every result, so no update reaches the caller.
     */
    fun registerListener() {
        Sydalio.z(NoOpUpdateListener)
    }
}
