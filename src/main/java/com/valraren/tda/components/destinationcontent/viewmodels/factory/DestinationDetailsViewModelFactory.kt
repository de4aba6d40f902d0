package com.valraren.tda.components.destinationcontent.viewmodels.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.details.ui.DestinationDetailsScreenMapper
import com.valraren.tda.components.destinationcontent.repository.DestinationDetailsRepository
import com.valraren.tda.components.destinationcontent.viewmodels.DestinationDetailsViewModel
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper

/**
 * Builds DestinationDetailsViewModel from dependencies fixed at construction. Every instance it
 * creates shares the same bundle, reservation code and toolbar title.
 */
class DestinationDetailsViewModelFactory(
    private val bundle: DestinationsQueryBundle,
    private val routeFactory: RouteFactory,
    private val repository: DestinationDetailsRepository,
    private val uiMapper: DestinationDetailsScreenMapper,
    private val schedulerProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val toolbarTitle: String?,
    private val sharingUtils: SharingUtils,
    private val iabBuilder: IabBuilder,
    private val analytics: DestinationsAnalytics,
    private val urlHelper: UrlHelper,
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that DestinationDetailsViewModel cannot satisfy throws
        // IllegalArgumentException.
        return when {
            // isAssignableFrom accepts DestinationDetailsViewModel or any supertype of it as the
            // requested class. The cast to T is unchecked.
            modelClass.isAssignableFrom(DestinationDetailsViewModel::class.java) ->
                DestinationDetailsViewModel(
                    queryBundle = bundle,
                    routeFactory = routeFactory,
                    repository = repository,
                    uiMapper = uiMapper,
                    schedulerProvider = schedulerProvider,
                    reservationCode = reservationCode,
                    toolbarTitle = toolbarTitle,
                    sharingUtils = sharingUtils,
                    iabBuilder = iabBuilder,
                    analytics = analytics,
                    urlHelper = urlHelper,
                ) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
