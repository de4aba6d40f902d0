/*
 * Wires the destination search screen. provideViewModelFactory assembles the location repository,
 * a destination interactor built from the autocomplete repository and the search form DAO, and the
 * autocomplete mapper with a string provider. It then adds the scheduler provider, RxJava's
 * computation scheduler and a new analytics instance. provideAutocompleteRepository builds a new
 * repository over NetworkApi.getApi() on every call, so each factory gets its own repository.
 */
package com.valraren.tda.components.search.excursion.module

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchDestinationInteractorImpl
import com.valraren.tda.components.search.excursion.mappers.AutocompleteMapperImpl
import com.valraren.tda.components.search.excursion.repositories.AutocompleteRepositoryImpl
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchDestinationViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.network.base.NetworkApi
import io.reactivex.schedulers.Schedulers

object ExcursionSearchDestinationModule {

    /**
     * Returns the concrete type rather than an interface, so callers can reach members of
     * AutocompleteRepositoryImpl itself.
     */
    fun provideAutocompleteRepository(): AutocompleteRepositoryImpl = AutocompleteRepositoryImpl(
        NetworkApi.getApi()
    )

    fun provideViewModelFactory(): ExcursionSearchDestinationViewModelFactory {
        return ExcursionSearchDestinationViewModelFactory(
            ExcursionSearchLocationModule.provideRepository(),
            ExcursionSearchDestinationInteractorImpl(
                provideAutocompleteRepository(),
                TdaRoomDatabaseManager.getInstance().getDatabase().excursionSearchFormDao()
            ),
            AutocompleteMapperImpl(ResourcesModule.provideStringProvider()),
            SchedulerModule.provideSchedulerProvider(),
            Schedulers.computation(),
            ExcursionSearchAnalytics()
        )
    }
}
