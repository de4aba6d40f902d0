/*
 * Creates CountrySelectionViewModel through AbstractSavedStateViewModelFactory, which supplies a
 * SavedStateHandle tied to the owner's saved state registry. The view model keeps its selected
 * country index there, so the choice survives recreation of the owner.
 */
package com.valraren.tda.components.oneapp.viewmodels

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.shortcuts.ShortcutsHelper
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.oneapp.events.SelectedCountryIndexPublisher
import com.valraren.tda.components.oneapp.repository.OneAppRepository
import com.valraren.tda.core.routes.factory.RouteFactory

class CountrySelectionViewModelFactory(
    private val routeFactory: RouteFactory,
    private val oneAppRepository: OneAppRepository,
    private val publisher: SelectedCountryIndexPublisher,
    private val schedulerProvider: SchedulerProvider,
    private val oneAppAnalytics: OneAppAnalytics,
    private val shortcutsHelper: ShortcutsHelper,
    owner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(
    owner,
    null
) {
    /**
     * With null passed as default arguments, a fresh handle starts empty, so the view model finds
     * no saved index on first creation.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        return when {
            // Any other requested class throws IllegalArgumentException; the unchecked cast relies
            // on this check.
            modelClass.isAssignableFrom(CountrySelectionViewModel::class.java) -> {
                CountrySelectionViewModel(
                    routeFactory, oneAppRepository, publisher, schedulerProvider, oneAppAnalytics,
                    shortcutsHelper, handle
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
