/*
 * Builds the ticket-selection view model by passing it the four dependencies this factory holds
 * from construction. Every other requested class is rejected with an IllegalArgumentException, so
 * this factory serves only that one view model.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.helpers.MeltemexProductMatcher
import com.valraren.tda.components.meltemex.interactor.MeltemexTicketSelectionInteractor

class MeltemexTicketSelectionViewModelFactory(
    private val interactor: MeltemexTicketSelectionInteractor,
    private val analytics: MeltemexAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val meltemexProductMatcher: MeltemexProductMatcher
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is MeltemexTicketsSelectionViewModel
        // or one of its supertypes.
        if (modelClass.isAssignableFrom(MeltemexTicketsSelectionViewModel::class.java)) {
            // The cast to T cannot be checked at runtime because of type erasure; the check on the
            // line above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return MeltemexTicketsSelectionViewModel(
                interactor,
                analytics,
                schedulerProvider,
                meltemexProductMatcher
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
