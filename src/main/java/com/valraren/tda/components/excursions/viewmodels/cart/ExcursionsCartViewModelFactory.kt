/*
 * Supplies ExcursionsCartViewModel instances to a ViewModelProvider. It holds the cart id and the
 * collaborators and passes them unchanged into the view model's constructor. create builds the
 * view model only when the requested class is assignable from ExcursionsCartViewModel. Any other
 * requested class makes it throw IllegalArgumentException, naming that class in the message.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractor
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsResponseMapper
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler

class ExcursionsCartViewModelFactory(
    private val cartId: String,
    private val interactor: ExcursionsCartInteractor,
    private val responseMapper: ExcursionCartDetailsResponseMapper,
    private val schedulerProvider: SchedulerProvider,
    private val excursionNavigationHandler: ExcursionNavigationHandler,
    private val excursionsAnalytics: ExcursionsAnalytics
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExcursionsCartViewModel::class.java)) {
            // The unchecked cast holds because the check above shows T is ExcursionsCartViewModel
            // or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return ExcursionsCartViewModel(
                cartId,
                interactor,
                responseMapper,
                schedulerProvider,
                excursionNavigationHandler,
                excursionsAnalytics
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
