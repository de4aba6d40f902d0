/*
 * Reads settings through the repository. Review settings are derived from getSettings, so they
 * share its source and any error from it.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.data.models.settings.ReviewSettings
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single

open class GlobalSettingsInteractor(private val settingsRepository: SettingsRepository) {
    fun getReviewSettings(): Single<ReviewSettings> {
        return getSettings().map {
            // Only the nativeReview flag is carried into ReviewSettings.
            ReviewSettings(it.nativeReview)
        }
    }

    fun getSettings(): Single<Settings> {
        return settingsRepository.getSettingsFromLocalOrFallback()
    }
}
