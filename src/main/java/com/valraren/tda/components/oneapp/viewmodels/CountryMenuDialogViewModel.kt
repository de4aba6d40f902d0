/*
 * Backs the country menu dialog. It serves the mapped menu items, and when a country row is picked
 * it dismisses the dialog and publishes the country's index, so listeners such as the selection
 * screen can react.
 */
package com.valraren.tda.components.oneapp.viewmodels

import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.oneapp.analytics.OneAppAnalytics
import com.valraren.tda.components.oneapp.data.OneAppScreenState
import com.valraren.tda.components.oneapp.events.SelectedCountryIndexPublisher
import com.valraren.tda.components.oneapp.repository.OneAppRepository
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel

class CountryMenuDialogViewModel(
    private val oneAppRepository: OneAppRepository,
    private val selectedCountryIndexPublisher: SelectedCountryIndexPublisher,
    private val oneAppAnalytics: OneAppAnalytics
) : DisposableViewModel() {

    private val screenState = SingleLiveEvent<OneAppScreenState>()
    /**
     * Exposed as read-only LiveData so only this class posts states.
     */
    fun getScreenState(): LiveData<OneAppScreenState> = screenState

    fun getMenuItems(): List<BaseViewModel> {
        return oneAppRepository.getMenuItems()
    }

    fun onModelSelected(model: BaseViewModel) {
        // Other items, such as the leading info banner, are ignored.
        if (model is CountryUiModel) {
            screenState.value = OneAppScreenState.DismissDialog
            // The index is -1 if the code is not among the country infos.
            val index = oneAppRepository.indexOfCountry(model.code)
            selectedCountryIndexPublisher.publish(index)
        }
    }

    fun onDismiss() {
        oneAppAnalytics.trackCountryMenuOpened()
    }

}
