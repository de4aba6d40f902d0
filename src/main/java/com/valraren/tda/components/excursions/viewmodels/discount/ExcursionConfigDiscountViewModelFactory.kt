/*
 * Creates the promo-code view model for ViewModelProvider, passing in the cart id and
 * collaborators that this factory was built with.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.analytics.discount.ExcursionConfigDiscountAnalytics
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractor

class ExcursionConfigDiscountViewModelFactory(
    private val cartId: String,
    private val excursionsCartInteractor: ExcursionsCartInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val excursionDiscountEventsPublisher: ExcursionDiscountEventsPublisher,
    private val analytics: ExcursionConfigDiscountAnalytics
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * T is erased at runtime, so the cast cannot be checked. The isAssignableFrom test below is
     * the only guard.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for the view model's own class or for any of its supertypes, such as ViewModel
        // itself.
        if (modelClass.isAssignableFrom(ExcursionConfigDiscountViewModel::class.java)) {
            // The constructor takes analytics before the publisher, which is the reverse of the
            // order in this factory's parameters.
            return ExcursionConfigDiscountViewModel(
                cartId,
                excursionsCartInteractor,
                schedulerProvider,
                analytics,
                excursionDiscountEventsPublisher
            ) as T
        }
        // Any unrelated class fails here, and the message names the class that was requested.
        throw IllegalArgumentException("Cannot create ViewModel from $modelClass")
    }

}
