/*
 * Combines the shortlisted holidays with the stored settings into one pair of the items and the
 * isShortlistNative flag.
 */
package com.valraren.tda.components.highlights.interactors

import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class HighlightsShortlistInteractor(
    private val settingsRepository: SettingsRepository,
    private val holidayShortlistRepository: HolidayShortlistRepository
) {

    fun zipShortlistWithSettings(): Single<Pair<List<ShortlistItemModel>, Boolean>> {
        return Single.zip(
            holidayShortlistRepository.observeItems().first(emptyList()),
            settingsRepository.getSettingsFromLocalOrFallback(),
            BiFunction { items: List<ShortlistItemModel>, settingsResponse: Settings ->
                Pair(items, settingsResponse.isShortlistNative)
            }
        )
    }

}
