/*
 * Builds SearchMoreFormViewModel for the lifecycle ViewModelProvider and passes along the six
 * dependencies it was given.
 */
package com.valraren.tda.components.search.more.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.more.analytics.SearchMoreTabAnalytics
import com.valraren.tda.components.search.more.mapper.SearchMoreTabContentUiMapper
import com.valraren.tda.components.search.more.repository.SearchMoreFormRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class SearchMoreFormViewModelFactory(
    private val repository: SearchMoreFormRepository,
    private val schedulerProvider: SchedulerProvider,
    private val uiMapper: SearchMoreTabContentUiMapper,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val analytics: SearchMoreTabAnalytics
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class itself or any of its supertypes, such as
        // ViewModel, so the unchecked cast to T holds for those requests.
        if (modelClass.isAssignableFrom(SearchMoreFormViewModel::class.java)) {
            // Each call creates a new instance that shares the same dependency objects.
            return SearchMoreFormViewModel(
                repository, schedulerProvider, uiMapper, routeFactory, iabBuilder, analytics
            ) as T
        }
        // Any other requested class fails with an IllegalArgumentException that names it.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
