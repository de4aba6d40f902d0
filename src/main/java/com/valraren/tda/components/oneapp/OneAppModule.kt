/*
 * Sets up the one-app country feature: it builds one OneAppRepository from the country, language,
 * string and selection providers, and both view model factories share it. The menu dialog factory
 * is built once, when this object is first used. The country selection factory is built again on
 * each call, because it needs the caller's SavedStateRegistryOwner. Both factories get the same
 * SelectedCountryIndexPublisher object, and each gets its own OneAppAnalytics instance.
 */
package com.valraren.tda.components.oneapp

import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.shortcuts.ShortcutsModule
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.oneapp.events.SelectedCountryIndexPublisher
import com.valraren.tda.components.oneapp.mappers.OneAppMapper
import com.valraren.tda.components.oneapp.repository.OneAppRepository
import com.valraren.tda.components.oneapp.viewmodels.CountryMenuDialogViewModelFactory
import com.valraren.tda.components.oneapp.viewmodels.CountrySelectionViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule

object OneAppModule {

    private val countryProvider = CountryModule.countryResourcesProvider
    private val languageProvider = CountryModule.countryProvider
    private val rawStringProvider = ResourcesModule.provideStringProvider()
    /**
     * The repository gets the raw string provider wrapped in OneAppMapper, not the raw provider
     * itself.
     */
    private val stringProvider = OneAppMapper(rawStringProvider)
    private val selectionHelper = CountryModule.countrySelectionHelper

    /**
     * Built once per process, so both factories and every view model they create read the same
     * repository instance.
     */
    private val repository = OneAppRepository(
        countryProvider,
        languageProvider,
        stringProvider,
        selectionHelper
    )

    /**
     * Created eagerly, so every caller of this property gets the same factory instance.
     */
    val countryMenuDialogViewModelFactory = CountryMenuDialogViewModelFactory(
        repository,
        SelectedCountryIndexPublisher,
        OneAppAnalytics()
    )

    /**
     * Returns a new factory on every call because the saved-state owner differs per screen, and
     * the route, scheduler and shortcut dependencies are fetched on each call.
     */
    fun createCountrySelectionViewModelFactory(
        owner: SavedStateRegistryOwner
    ): CountrySelectionViewModelFactory {
        return CountrySelectionViewModelFactory(
            RouteModule.provideRouteFactory(),
            repository,
            SelectedCountryIndexPublisher,
            SchedulerModule.provideSchedulerProvider(),
            OneAppAnalytics(),
            ShortcutsModule.provideShortcutsHelper(),
            owner
        )
    }
}
