/*
 * Reads and writes the stored season selector for a config key through the DAO. Both read paths
 * return an empty wrapper while the flight season switcher switch is off, and the update path
 * ignores the switch.
 */
package com.valraren.tda.components.search.seasonselector.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.valraren.tda.components.search.seasonselector.SeasonSelectorWrapper
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.data.storage.provider.tables.search.seasonselector.SeasonSelectorDao
import io.reactivex.Completable
import io.reactivex.Single

class SeasonSelectorRepository(
    private val dao: SeasonSelectorDao,
    private val featureSwitches: FeatureSwitches,
) {
    /**
     * The switch is read each time a DAO result arrives, and any DAO error becomes an empty
     * wrapper instead of failing the Single.
     */
    fun fetchSeasonSelector(key: String): Single<SeasonSelectorWrapper> {
        return dao.findByConfig(key)
            .map {
                if (featureSwitches.isFlightSeasonSwitcherEnabled()) {
                    SeasonSelectorWrapper(it)
                } else {
                    SeasonSelectorWrapper()
                }
            }
            .onErrorReturn { SeasonSelectorWrapper() }
    }

    /**
     * The switch is checked again for each emitted row, and unlike the fetch there is no error
     * fallback.
     */
    fun observeSeasonSelector(key: String): LiveData<SeasonSelectorWrapper> {
        return dao
            .observeByConfig(key)
            .map {
                if (featureSwitches.isFlightSeasonSwitcherEnabled()) {
                    SeasonSelectorWrapper(entity = it)
                } else {
                    SeasonSelectorWrapper()
                }
            }
    }

    /**
     * Copies the current row with only selected changed and writes it when subscribed to; a failed
     * read fails the Completable.
     */
    fun updateSeasonSelector(key: String, shouldUseNewApi: Boolean): Completable {
        return dao
            .findByConfig(key)
            .map { it.copy(selected = shouldUseNewApi) }
            .flatMapCompletable {
                Completable.fromAction { dao.updateSeasonSelector(it) }
            }
    }
}
