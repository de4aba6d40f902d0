/*
 * Supplies ExcursionDetailsViewModel to a ViewModelProvider, passing through every dependency plus
 * the excursion id and optional extras that it holds. create is the single entry point: it builds
 * a new view model for a matching class and rejects any other class.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionDetailsInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class ExcursionDetailsViewModelFactory(
    private val excursionDetailsInteractor: ExcursionDetailsInteractor,
    private val appSchedulerProvider: SchedulerProvider,
    private val excursionDetailsMapper: ExcursionDetailsMapper,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val excursionsAnalytics: ExcursionsAnalytics,
    private val shortUrlRepository: ShortUrlRepository,
    private val stringProvider: StringProvider,
    private val sharingUtils: SharingUtils,
    private val excursionId: String,
    private val extras: ExcursionsFragmentExtras?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns this
        // view model too.
        if (modelClass.isAssignableFrom(ExcursionDetailsViewModel::class.java)) {
            // T is erased at runtime, so the cast cannot be checked, but the check above ensures
            // it holds.
            @Suppress("UNCHECKED_CAST")
            return ExcursionDetailsViewModel(
                excursionDetailsInteractor,
                appSchedulerProvider,
                excursionDetailsMapper,
                routeFactory,
                iabBuilder,
                excursionsAnalytics,
                shortUrlRepository,
                stringProvider,
                sharingUtils,
                excursionId,
                extras
            ) as T
        }
        // Any unrelated class ends here instead of receiving a wrong instance.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
