/*
 * Builds WebSearchViewModel for a ViewModelProvider, handing it the route factory, IAB builder and
 * analytics this factory was given. A request for any other class throws IllegalArgumentException.
 */
package com.valraren.tda.components.bookholiday.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class WebSearchViewModelFactory(
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val analytics: BookHolidayAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(WebSearchViewModel::class.java)) {
            // The unchecked cast holds because the check above means T is WebSearchViewModel or
            // one of its supertypes.
            return WebSearchViewModel(routeFactory, iabBuilder, analytics) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
