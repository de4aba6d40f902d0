/*
 * Base for excursion configuration screens: subclasses implement the retry, close, clear, apply,
 * save and validate actions and report results through updateUiModel, showError and showLoading.
 * Screens observe uiModel for content and transientUiState for the loading, data and error events.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionConfigurationUIModel
import com.valraren.tda.components.excursions.models.TransientUIState

abstract class ExcursionConfigViewModel : DisposableViewModel() {

    protected val transientUiState = SingleLiveEvent<TransientUIState>()
    protected val uiModel = MutableLiveData<ExcursionConfigurationUIModel>()

    /**
     * Reads the latest model synchronously; it returns null if no model has been set yet or if
     * that model has no error.
     */
    fun getErrorState(): ErrorState? {
        return uiModel.value?.errorState
    }

    fun getTransientEvents(): LiveData<TransientUIState> {
        return transientUiState
    }

    fun getConfigurationUiModel(): LiveData<ExcursionConfigurationUIModel> {
        return uiModel
    }

    abstract fun onRetry()

    abstract fun onClose()

    abstract fun clearSelection(onSelectionCleared: () -> Unit)

    abstract fun applyConfiguration(configParams: ExcursionConfigurationParams)

    abstract fun saveConfiguration(configParams: ExcursionConfigurationParams)

    abstract fun validateConfiguration(configParams: ExcursionConfigurationParams)

    /**
     * Sets the model before posting the event, so observers reacting to DisplayDataUIState or
     * ErrorUIState already see the new model. This uses LiveData setValue, so it must run on the
     * main thread.
     */
    protected fun updateUiModel(uiModel: ExcursionConfigurationUIModel) {
        this.uiModel.value = uiModel
        if (uiModel.errorState == null) {
            transientUiState.value = TransientUIState.DisplayDataUIState
        } else {
            showError(uiModel.errorState)
        }
    }

    /**
     * Leaves uiModel untouched, so getErrorState keeps reporting the last model's error and not
     * this one.
     */
    protected fun showError(errorState: ErrorState) {
        transientUiState.value = TransientUIState.ErrorUIState(errorState)
    }

    /**
     * Loading ends only when a later update or error posts a different transient state.
     */
    protected fun showLoading() {
        transientUiState.value = TransientUIState.LoadingUIState(true)
    }
}
