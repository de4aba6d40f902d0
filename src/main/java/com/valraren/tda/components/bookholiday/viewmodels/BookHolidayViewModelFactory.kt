/*
 * Builds BookHolidayTabViewModel for ViewModelProvider from the dependencies it holds, so the view
 * model's constructor arguments are supplied once, when the factory is created. Any other
 * requested class throws IllegalArgumentException.
 */
package com.valraren.tda.components.bookholiday.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.interactors.SearchTabsRepository
import com.valraren.tda.components.bookholiday.mappers.SearchTabsUiMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.cache.BookHolidayPreferences

class BookHolidayViewModelFactory(
    private val searchTabsRepository: SearchTabsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val countryProvider: CountryProvider,
    private val stringProvider: StringProvider,
    private val bookHolidayPreferences: BookHolidayPreferences,
    private val analytics: BookHolidayAnalytics,
    private val tabsUiMapper: SearchTabsUiMapper
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The suppression covers the cast in the when branch, which the compiler cannot check
        // against the erased T.
        @Suppress("UNCHECKED_CAST")
        return when {
            // isAssignableFrom also accepts a request for a supertype such as ViewModel itself;
            // the cast to T holds because the instance is a subtype of the requested class.
            modelClass.isAssignableFrom(BookHolidayTabViewModel::class.java) ->
                BookHolidayTabViewModel(
                    searchTabsRepository,
                    schedulerProvider,
                    countryProvider,
                    stringProvider,
                    bookHolidayPreferences,
                    analytics,
                    tabsUiMapper
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
