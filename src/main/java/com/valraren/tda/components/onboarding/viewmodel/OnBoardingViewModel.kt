/*
 * Holds the onboarding pages for one config file. Construction loads and maps them at once, the
 * screen reads them through getPages, and loadedEvent reports whether loading succeeded. It also
 * writes the first-run and completion flags to OnBoardingPreferences.
 */
package com.valraren.tda.components.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.onboarding.mapper.OnBoardingMapper
import com.valraren.tda.components.onboarding.utils.OnBoardingConfigsLoader
import com.valraren.tda.data.storage.cache.OnBoardingPreferences

class OnBoardingViewModel(
    configFileName: String,
    private val configsLoader: OnBoardingConfigsLoader,
    private val mapper: OnBoardingMapper,
    private val preferences: OnBoardingPreferences
) : ViewModel() {
    private val loadedEvent = SingleLiveEvent<Boolean>()
    private var pages: List<BaseViewModel>? = null

    init {
        loadConfigs(configFileName)
    }

    fun getPages(): List<BaseViewModel> = pages.orEmpty()

    fun getLoadedEvent(): SingleLiveEvent<Boolean> = loadedEvent

    /**
     * A failed load leaves any earlier pages in place and only posts false; getPages returns an
     * empty list while nothing has ever loaded.
     */
    fun loadConfigs(configFileName: String?) {
        val config = configsLoader.loadConfigs(configFileName)
        if (config != null) {
            pages = mapper.mapPages(config.tutorial)
        }
        loadedEvent.value = config != null
    }

    fun setAppFirstRun(isAppFirstRun: Boolean) {
        preferences.setAppFirstTimeRun(isAppFirstRun)
    }

    fun setOnBoardingCompleted(isCompleted: Boolean) {
        preferences.setFreshInstallOnBoardingCompleted(isCompleted)
    }
}
