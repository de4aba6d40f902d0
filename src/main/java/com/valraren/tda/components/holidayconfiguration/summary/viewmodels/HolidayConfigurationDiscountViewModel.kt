/*
 * Handles discount entry on the holiday configuration summary. A discount code click is only
 * tracked in analytics, while a promo code is sent to the interactor together with the calling
 * screen. The resulting Single runs on the scheduler provider's threads and is registered with
 * addDisposable so the base class can dispose of it. It ends either by posting the data state or
 * by mapping the error to a transient error state that the event handler receives along with the
 * same LiveData.
 */
package com.valraren.tda.components.holidayconfiguration.summary.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.discount.BaseDiscountViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.summary.interactor.HolidayConfigDiscountInteractor
import com.valraren.tda.components.holidayconfiguration.summary.models.ApplyDiscount
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller

class HolidayConfigurationDiscountViewModel(
    private val analytics: HolidayConfigurationAnalytics,
    private val interactor: HolidayConfigDiscountInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: HolidayConfigEventHandler,
    private val screenName: HolidayConfigurationDiscountCaller
) : BaseDiscountViewModel() {

    /**
     * The success path and the error handler both write to this state, and observers see it only
     * through uiState.
     */
    private val _uiState = MutableLiveData<TransientUIState>()

    override val uiState: LiveData<TransientUIState>
        get() = _uiState

    override fun applyDiscountCode(discountCode: String) {
        analytics.trackApplyDiscountClick(discountCode)
    }

    override fun applyPromoCode(promoCode: String) {
        addDisposable(
            interactor.applyPromoCode(
                promoCode,
                screenName
            )
                .scheduleSingleOn(schedulerProvider)
                .subscribe(::handleSuccess) { showError(it) }
        )
    }

    /**
     * Displays error.
     * @param throwable Error.
     */
    private fun showError(throwable: Throwable) {
        val errorState = ErrorState.TransientError(mapErrorCode(throwable))
        eventHandler.handleError(throwable, errorState, _uiState)
    }

    /**
     * Publishes the data state once the discount was applied.
     * @param response applied discount.
     */
    private fun handleSuccess(response: ApplyDiscount) {
        // postValue delivers the state even when the subscription observes on a background thread.
        // The ApplyDiscount response itself is not read.
        _uiState.postValue(TransientUIState.DisplayDataUIState)
    }
}
