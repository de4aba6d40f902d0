/*
 * Drives the country selection screen. It keeps the chosen country index in SavedStateHandle and
 * turns it into a display name for observers. On save, it either applies the choice or asks for
 * confirmation when the choice differs from the current country. Work starts lazily: the first
 * getCountryName call loads the initial index and subscribes to indexes published by the menu
 * dialog, and both paths save the index before mapping it to a name.
 */
package com.valraren.tda.components.oneapp.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.shortcuts.ShortcutsHelper
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.oneapp.data.OneAppScreenState
import com.valraren.tda.components.oneapp.events.SelectedCountryIndexPublisher
import com.valraren.tda.components.oneapp.repository.OneAppRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.Single

/**
 * Key under which the selected index lives in the saved state, so it outlives process recreation.
 */
private const val SELECTED_COUNTRY_INDEX = "selected_country_index"

class CountrySelectionViewModel(
    private val routeFactory: RouteFactory,
    private val oneAppRepository: OneAppRepository,
    private val selectedCountryIndexPublisher: SelectedCountryIndexPublisher,
    private val schedulerProvider: SchedulerProvider,
    private val oneAppAnalytics: OneAppAnalytics,
    private val shortcutsHelper: ShortcutsHelper,
    private val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    private val screenState = SingleLiveEvent<OneAppScreenState>()
    private val countryName = MutableLiveData<String>()

    fun getScreenState(): SingleLiveEvent<OneAppScreenState> = screenState

    /**
     * Yields VALUE_NOT_SET when nothing has been saved yet.
     */
    private fun getSelectedIndex() = savedStateHandle.get<Int>(SELECTED_COUNTRY_INDEX) ?: VALUE_NOT_SET

    private fun loadSelectedCountry() {
        // On the first load, the current index comes from the repository and is saved; later
        // loads, such as after recreation, reuse the saved index and set the name right away.
        if (getSelectedIndex() == VALUE_NOT_SET) {
            Single.fromCallable {
                oneAppRepository.getCountryCount()
            }.map { selectedIndex ->
                saveSelectedIndex(selectedIndex)
                oneAppRepository.getCountryName(selectedIndex)
            }.scheduleSingleOn(
                schedulerProvider
            ).subscribe { country ->
                countryName.value = country
            }.addToDisposables()
        } else {
            countryName.value = oneAppRepository.getCountryName(getSelectedIndex())
        }
    }

    private fun observeSelectionChanges() {
        // Each published index overwrites the saved one, so a later save uses the most recent
        // pick.
        selectedCountryIndexPublisher.asFlowable()
            .map {
                saveSelectedIndex(it)
                oneAppRepository.getCountryName(it)
            }.scheduleFlowableOn(schedulerProvider)
            .subscribe { country ->
                countryName.value = country
            }
            .addToDisposables()
    }

    fun onContinue() {
        routeFactory.launchPaymentMethods()
        oneAppAnalytics.trackCountryChange()
    }

    fun onSaveClicked() {
        // For example, saved index 3 against current index 2 shows the confirmation dialog, while
        // 2 against 2 applies at once.
        if (getSelectedIndex() == oneAppRepository.getCountryCount()) {
            applyCountrySelection()
        } else {
            screenState.value = OneAppScreenState.ShowConfirmationDialog
        }
        // Analytics runs in both branches with the chosen name and the current one.
        val selectedCountry = oneAppRepository.getCountryName(getSelectedIndex())
        val fromCountry = oneAppRepository.getCountryName(oneAppRepository.getCountryCount())
        oneAppAnalytics.trackCountrySelection(selectedCountry, fromCountry)
    }

    fun applyCountrySelection() {
        shortcutsHelper.updateShortcuts()
        routeFactory.launchHome()
        oneAppRepository.selectCountry(getSelectedIndex())
    }

    private fun saveSelectedIndex(value: Int) {
        savedStateHandle[SELECTED_COUNTRY_INDEX] = value
    }

    fun onSearch(value: String) {
        oneAppAnalytics.trackCountrySelectionConfirm(value)
    }

    fun trackImpression() {
        oneAppAnalytics.trackCountrySelectionOpened()
    }

    fun getCountryName(): LiveData<String> = getCountryNameLazy.value

    // Loading and observing start on first access to the country name
    private val getCountryNameLazy = lazy {
        loadSelectedCountry()
        observeSelectionChanges()
        countryName
    }

    companion object {
        /**
         * Sentinel meaning no index has been saved.
         */
        private const val VALUE_NOT_SET = -1
    }

}
