/*
 * Loads holiday configuration packages from the repository and maps each one to a UI model and
 * price through the mapper. A saving load fetches the package for a package id and promo code,
 * then stores it. A non-saving load reuses the stored current selection instead of fetching. The
 * stored selection can also be observed, reloaded from its package id, or cleared.
 */
package com.valraren.tda.components.holidayconfiguration.interactors

import com.valraren.tda.components.holidayconfiguration.mappers.HolidayConfigurationMapper
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.PriceModel
import com.valraren.tda.data.storage.provider.tables.holidayconfiguration.HolidayConfigurationCurrentSelectionEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class HolidayConfigurationInteractor(private val repository: HolidayConfigurationRepository,
                                              private val mapper: HolidayConfigurationMapper) {

    /**
     * Emits one mapped pair per load, because the single result is turned into a Flowable.
     */
    fun loadConfiguration(
        packageId: String,
        promoCode: String?,
        saveSelection: Boolean,
    ): Flowable<Pair<HolidayConfigurationUiModel, PriceModel>> {
        return getConfigurationPackage(packageId, promoCode, saveSelection)
            .map(mapper::mapConfigurationPackage)
            .toFlowable()
    }

    /**
     * When saveToDb is false, packageId and promoId are not used.
     */
    private fun getConfigurationPackage(
        packageId: String,
        promoId: String?,
        saveToDb: Boolean,
    ) = if (saveToDb) {
        repository.getConfigurationPackage(packageId, promoId).doOnSuccess {
            // The save runs synchronously inside doOnSuccess, so the package is stored before
            // subscribers receive it.
            if (saveToDb) repository.saveConfigurationSync(it)
        }
    } else {
        repository.getCurrentSelection().map(CurrentSelectionToPackage)
    }

    fun observeCurrentSelection(): Flowable<Pair<HolidayConfigurationUiModel, PriceModel>> {
        // Emits a new mapped pair each time the stored selection entity emits.
        return repository.observeCurrentSelection().map { mapper.mapConfigurationPackage(it.currentConfiguration) }
    }

    fun clearSelection(): Completable {
        return repository.clearSession()
    }

    fun loadCurrentConfiguration(): Single<ConfigurationPackage> {
        // Refetches the stored selection's package without a promo code and saves the result.
        return repository.getCurrentSelection().flatMap {
            getConfigurationPackage(it.packageId, null, true)
        }
    }

    /**
     * Adapts a stored selection entity to the configuration package it holds.
     */
    private object CurrentSelectionToPackage : Function<HolidayConfigurationCurrentSelectionEntity, ConfigurationPackage> {
        override fun apply(it: HolidayConfigurationCurrentSelectionEntity) = it.currentConfiguration
    }
}
