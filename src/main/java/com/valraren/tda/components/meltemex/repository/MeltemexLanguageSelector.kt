/*
 * Chooses the tour guide language to preselect: the first language whose code contains the
 * locale's language as a substring (so "en" matches "en-GB"), otherwise the first listed language,
 * otherwise null.
 */
package com.valraren.tda.components.meltemex.repository

import app.system.locale.LocaleProvider
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage

class MeltemexLanguageSelector(
    private val localeProvider: LocaleProvider
) {
    /**
     * The locale is read once, on first use, so later locale changes do not reach this instance.
     */
    private val appLanguage: String by lazy {
        localeProvider.getLocale().language
    }

    fun selectLanguage(
        languages: List<MeltemexGroupLanguage>?
    ): MeltemexGroupLanguage? {
        val selectedLanguage =
            languages?.firstOrNull { language -> language.code.contains(appLanguage) }
        val firstAvailable: MeltemexGroupLanguage? = languages?.getOrNull(0)
        return selectedLanguage ?: firstAvailable
    }
}
