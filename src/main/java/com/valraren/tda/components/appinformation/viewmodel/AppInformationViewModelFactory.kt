/*
 * Builds AppInformationViewModel for ViewModelProvider by passing it the four dependencies the
 * factory holds. Any other requested class raises IllegalArgumentException.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.network.api.ApiConfigRepository

class AppInformationViewModelFactory(private val tuiConfig: TuiConfig,
                                     private val routeFactory: RouteFactory,
                                     private val apiConfigRepository: ApiConfigRepository,
                                     private val featureSwitches: FeatureSwitches) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts the view model class itself or any of its supertypes, so a
        // request for ViewModel::class.java also gets an AppInformationViewModel.
        if (modelClass.isAssignableFrom(AppInformationViewModel::class.java)) {
            // The cast is sound because the class check above guarantees that T is a supertype of
            // AppInformationViewModel.
            @Suppress("UNCHECKED_CAST")
            return AppInformationViewModel(tuiConfig, routeFactory, apiConfigRepository, featureSwitches) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
