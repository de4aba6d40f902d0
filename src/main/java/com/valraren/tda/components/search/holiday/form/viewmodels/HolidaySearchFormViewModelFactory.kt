/*
 * Supplies the holiday search form screen with its view model. The factory holds every
 * collaborator it receives, and on each create call it builds a new HolidaySearchFormViewModel
 * from them. Besides the injected dependencies, it fills two constructor slots with the
 * RefetchDurationManager object and makes a fresh DurationUtils for each view model.
 */
package com.valraren.tda.components.search.holiday.form.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.search.filters.utils.HolidaySearchResultsRequestBuilder
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.components.search.holiday.form.interactors.HolidaySearchFormInteractor
import com.valraren.tda.components.search.holiday.form.mappers.HolidaySearchFormMapper
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.FormFragmentUIValidate
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedHolidayNavigationBuilder
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

/**
 * Every view model this factory creates receives the same held instances, except DurationUtils,
 * which is made anew on each call.
 */
class HolidaySearchFormViewModelFactory(
    private val holidaySearchFormInteractor: HolidaySearchFormInteractor,
    private val searchInteractor: HolidaySearchInteractor,
    private val recentViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor,
    private val holidaySearchResultsShortlistInteractor: HolidaySearchResultsShortlistInteractor,
    private val holidayRecentSearchInteractor: HolidayRecentSearchInteractor,
    private val scheduleProvider: SchedulerProvider,
    private val analytics: HolidaySearchAnalytics,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val dateHelper: DateHelper,
    private val passengersTextBuilder: PassengersTextBuilder,
    private val resultsRequestBuilder: HolidaySearchResultsRequestBuilder,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val urlHelper: UrlHelper,
    private val holidaySearchRequestHelper: HolidaySearchRequestHelper,
    private val holidaySearchFormMapper: HolidaySearchFormMapper,
    private val holidayFormUIValidate: FormFragmentUIValidate,
    private val recentlyViewedHolidayNavigation: RecentlyViewedHolidayNavigationBuilder
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast to T is unchecked at compile time; the isAssignableFrom test below makes it hold at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is HolidaySearchFormViewModel or one of its supertypes, such
        // as ViewModel itself; any other class, for example an unrelated view model, ends in
        // IllegalArgumentException.
        if (!modelClass.isAssignableFrom(HolidaySearchFormViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        // Arguments are positional, so they must follow the view model constructor's order, which
        // is not the order of this class's constructor: here the recent search interactor comes
        // before the shortlist interactor. RefetchDurationManager is passed twice, filling two
        // separate parameters with the same object.
        return HolidaySearchFormViewModel(
            holidaySearchFormInteractor,
            searchInteractor,
            recentViewedHolidayDetailsInteractor,
            holidayRecentSearchInteractor,
            holidaySearchResultsShortlistInteractor,
            scheduleProvider,
            analytics,
            shortlistAnalytics,
            dateHelper,
            passengersTextBuilder,
            resultsRequestBuilder,
            routeFactory,
            iabBuilder,
            urlHelper,
            holidaySearchRequestHelper,
            RefetchDurationManager,
            RefetchDurationManager,
            holidaySearchFormMapper,
            holidayFormUIValidate,
            DurationUtils(),
            recentlyViewedHolidayNavigation
        ) as T
    }

}
