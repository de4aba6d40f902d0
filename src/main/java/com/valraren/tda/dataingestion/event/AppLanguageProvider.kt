package com.valraren.tda.dataingestion.event

/**
 * The language the app is shown in, sent with every ingested event as tdaAppLanguage.
 */
interface AppLanguageProvider {
    fun getAppLanguage(): String
}
