/*
 * Builds ExcursionSearchFormViewModel for ViewModelProvider, passing on its own constructor
 * dependencies and fetching the promotion repository from PromotionsModule each time create runs,
 * since it is not a constructor parameter.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractor
import com.valraren.tda.core.promotions.PromotionsModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory

class ExcursionSearchFormViewModelFactory(
    private val interactor: ExcursionSearchFormInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionSearchAnalytics,
    private val dateRangeToTextMapper: DateRangeToTextMapper,
    private val dateUtils: DateHelper,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches requests for a supertype such as ViewModel itself, and the
        // result is cast to T without a check.
        return if (modelClass.isAssignableFrom(ExcursionSearchFormViewModel::class.java)) {
            ExcursionSearchFormViewModel(
                interactor = interactor,
                schedulerProvider = schedulerProvider,
                stringProvider = stringProvider,
                routeFactory = routeFactory,
                analytics = analytics,
                dateRangeToTextMapper = dateRangeToTextMapper,
                dateUtils = dateUtils,
                promotionRepository = PromotionsModule.providePromotionRepository()
            ) as T
        } else {
            // Any class this factory cannot build ends here with an exception that names the
            // requested class.
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
    }
}
