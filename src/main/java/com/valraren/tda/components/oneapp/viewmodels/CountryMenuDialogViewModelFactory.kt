/*
 * Creates CountryMenuDialogViewModel with the repository, index publisher and analytics held here,
 * for use with ViewModelProvider.
 */
package com.valraren.tda.components.oneapp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.oneapp.events.SelectedCountryIndexPublisher
import com.valraren.tda.components.oneapp.repository.OneAppRepository

class CountryMenuDialogViewModelFactory(
    private val oneAppRepository: OneAppRepository,
    private val publisher: SelectedCountryIndexPublisher,
    private val oneAppAnalytics: OneAppAnalytics
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only the dialog view model class or a supertype of it passes this check; the
            // unchecked cast to T relies on that, and any other class throws
            // IllegalArgumentException.
            modelClass.isAssignableFrom(CountryMenuDialogViewModel::class.java) -> {
                CountryMenuDialogViewModel(
                    oneAppRepository, publisher, oneAppAnalytics
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
