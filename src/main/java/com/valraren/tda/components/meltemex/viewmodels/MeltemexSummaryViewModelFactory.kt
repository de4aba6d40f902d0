/*
 * Builds MeltemexSummaryViewModel for the lifecycle ViewModelProvider. Seven dependencies come
 * through the constructor. The discount analytics and the string provider are not injected; inside
 * create they are taken from the ExcursionConfigDiscountAnalytics object and from
 * ResourcesModule.provideStringProvider(). The excursionSummaryRequest given to the factory
 * becomes the view model's excursionSummaryData, which the view model starts loading as soon as it
 * is built.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.analytics.discount.ExcursionConfigDiscountAnalytics
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountCartIdProvider
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountEvensObserver
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.core.di.resources.ResourcesModule

/**
 * Factory for MeltemexSummaryViewModel. Some dependencies come through the constructor, and the
 * rest are supplied inside create.
 */
class MeltemexSummaryViewModelFactory(
    private val interactor: MeltemexSummaryInteractor,
    private val analytics: MeltemexAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val excursionNavigationHandler: ExcursionNavigationHandler,
    private val cartIdProvider: ExcursionDiscountCartIdProvider,
    private val excursionDiscountEvensObserver: ExcursionDiscountEvensObserver,
    private val excursionSummaryRequest: MeltemexSummaryData,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts MeltemexSummaryViewModel or its supertypes, so the unchecked
        // cast to T holds.
        if (modelClass.isAssignableFrom(MeltemexSummaryViewModel::class.java)) {
            // Each call to create builds a new view model. That view model subscribes to discount
            // events and starts loading the summary before create returns it.
            return MeltemexSummaryViewModel(
                interactor = interactor,
                analytics = analytics,
                promoConfigAnalytics = ExcursionConfigDiscountAnalytics,
                schedulerProvider = schedulerProvider,
                excursionNavigationHandler = excursionNavigationHandler,
                cartIdProvider = cartIdProvider,
                excursionDiscountEvensObserver = excursionDiscountEvensObserver,
                excursionSummaryData = excursionSummaryRequest,
                stringProvider = ResourcesModule.provideStringProvider(),
            ) as T
        }
        // Reached for any class that is neither MeltemexSummaryViewModel nor one of its
        // supertypes.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
