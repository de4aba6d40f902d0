package com.valraren.tda.components.onboarding.utils

import com.valraren.tda.core.TdaBaseApplication

/**
 * Re-initialises the application dependencies after the locale has changed.
 */
class HeaderLocaleUpdater {
    fun updateHeaderLocale() {
        // The cache is cleared first, so dependencies are rebuilt from scratch.
        TdaBaseApplication.application.run {
            clearCache()
            initDependencies()
        }
    }
}
