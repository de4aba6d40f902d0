/*
 * Wires the onboarding view-model factory by hand. It builds a config loader from the application
 * context and logger, a mapper over the string provider, and the onboarding preferences, then
 * hands them all to OnBoardingViewModelFactory with the given asset file name. Each call builds a
 * new loader and mapper.
 */
package com.valraren.tda.components.onboarding.module

import app.system.DependencyLocator
import com.valraren.tda.components.onboarding.mapper.OnBoardingMapper
import com.valraren.tda.components.onboarding.utils.OnBoardingConfigsLoader
import com.valraren.tda.components.onboarding.viewmodel.OnBoardingViewModelFactory
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object OnBoardingModule {

    fun createViewModelFactory(configFileName: String): OnBoardingViewModelFactory = OnBoardingViewModelFactory(
        configFileName = configFileName,
        configsLoader =
        OnBoardingConfigsLoader(
            context = ContextProviderModule.provideContext().context,
            logUtils = DependencyLocator.getLogger()
        ),
        mapper = OnBoardingMapper(ResourcesModule.provideStringProvider()),
        preferences = SharedPreferencesModule.provideOnBoardingPreferences()
    )
}
