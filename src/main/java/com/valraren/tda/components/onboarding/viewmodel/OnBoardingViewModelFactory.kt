/*
 * Creates OnBoardingViewModel with a fixed config file name and collaborators, so the
 * ViewModelProvider can build a view model whose constructor takes arguments.
 */
package com.valraren.tda.components.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.onboarding.mapper.OnBoardingMapper
import com.valraren.tda.components.onboarding.utils.OnBoardingConfigsLoader
import com.valraren.tda.data.storage.cache.OnBoardingPreferences

class OnBoardingViewModelFactory(
    private val configFileName: String,
    private val configsLoader: OnBoardingConfigsLoader,
    private val mapper: OnBoardingMapper,
    private val preferences: OnBoardingPreferences
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts OnBoardingViewModel or any supertype of it, such as ViewModel
        // itself; any other class throws.
        if (modelClass.isAssignableFrom(OnBoardingViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OnBoardingViewModel(
                configFileName = configFileName,
                configsLoader = configsLoader,
                mapper = mapper,
                preferences = preferences
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
