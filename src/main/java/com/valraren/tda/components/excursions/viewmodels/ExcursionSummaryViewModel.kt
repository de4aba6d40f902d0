/*
 * Base for excursion summary screens, generic over the request data and the UI model types. It
 * stores the model in LiveData and sends loading, error and data-shown states through a single
 * SingleLiveEvent stream. Subclasses report progress through setLoading, showData and showError,
 * and supply retry, refresh and promo-CTA behaviour. Every setter writes through value, so each
 * must be called on the main thread.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionSummaryData
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.components.excursions.models.TransientUIState

abstract class ExcursionSummaryViewModel<
        Request: ExcursionSummaryData,
        UiModel: ExcursionSummaryUIModel> : DisposableViewModel() {
    private val uiModelLiveData = MutableLiveData<UiModel>()

    val uiModel: LiveData<UiModel>
        get() = uiModelLiveData

    private val transientEvents = SingleLiveEvent<TransientUIState>()

    fun getTransientStates(): LiveData<TransientUIState> = transientEvents

    /**
     * Any throwable is mapped by networkErrorOrDefault into a full-screen error that offers a
     * retry.
     */
    protected fun showError(error: Throwable) {
        transientEvents.value = TransientUIState.ErrorUIState(
            ErrorState.FullScreenNetworkErrorWithRetry(
                error.networkErrorOrDefault()
            )
        )
    }

    protected fun setLoading(isLoading: Boolean) {
        transientEvents.value = TransientUIState.LoadingUIState(isLoading)
    }

    /**
     * The display state is emitted before the model is stored, so the state observer runs before
     * the new model is delivered.
     */
    protected fun showData(uiModel: UiModel) {
        transientEvents.value = TransientUIState.DisplayDataUIState
        uiModelLiveData.value = uiModel
    }

    abstract fun onRetry()

    abstract fun onRefresh()

    abstract fun handlePromoCta(
        uiModel: UiModel,
        promoCtaType: PromoCtaType,
    )
}
