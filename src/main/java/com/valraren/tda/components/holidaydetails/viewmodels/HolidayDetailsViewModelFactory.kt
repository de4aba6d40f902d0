/*
 * Supplies HolidayDetailsViewModel instances to ViewModelProvider from dependencies and screen
 * arguments that are fixed when the factory is built. The provider calls create with the requested
 * class. The factory then returns a new view model wired with every held value, or throws for any
 * other class. Each create call builds a fresh instance, but all instances share the same
 * dependency objects.
 */
package com.valraren.tda.components.holidaydetails.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.system.Logger
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.holidaydetails.HolidayDetailsInteractor
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

/**
 * Holds the extras, search type and recently viewed id alongside the services, so one factory
 * carries one set of screen arguments.
 */
internal class HolidayDetailsViewModelFactory(
    private val holidayDetailsAnalytics: HolidayDetailsAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val extras: HolidayDetailsExtras,
    private val searchType: Int,
    private val recentlyViewedHolidayDetailsId: String,
    private val interactor: RecentlyViewedHolidayDetailsInteractor,
    private val routeFactory: RouteFactory,
    private val shortUrlRepository: ShortUrlRepository,
    private val sharingUtils: SharingUtils,
    private val urlHelper: UrlHelper,
    private val iabBuilder: IabBuilder,
    private val holidayDetailsInteractor: HolidayDetailsInteractor,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val stringProvider: StringProvider,
    private val logUtils: Logger
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is HolidayDetailsViewModel or one of
        // its supertypes, such as ViewModel itself, so those requests also get a
        // HolidayDetailsViewModel.
        if (modelClass.isAssignableFrom(HolidayDetailsViewModel::class.java)) {
            // Arguments are positional and follow HolidayDetailsViewModel's constructor order,
            // which differs from this factory's own: routeFactory comes after urlHelper here. The
            // cast to T is unchecked because Kotlin cannot link T to the check above.
            @Suppress("UNCHECKED_CAST")
            return HolidayDetailsViewModel(
                holidayDetailsAnalytics,
                schedulerProvider,
                extras,
                searchType,
                recentlyViewedHolidayDetailsId,
                interactor,
                shortUrlRepository,
                sharingUtils,
                urlHelper,
                routeFactory,
                iabBuilder,
                holidayDetailsInteractor,
                shortlistAnalytics,
                stringProvider,
                logUtils
            ) as T
        }
        // Any unrelated class ends here, so this factory only serves the one view model type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
