/*
 * Submits a promo code for the cart through the cart interactor, on the threads that
 * scheduleSingleOn picks from the scheduler provider. The result is reported in two ways. A
 * failure becomes an error UI state that carries a mapped error code. A success sets the
 * display-data state and sends a valid-code event, holding the returned summary, to the shared
 * publisher. Tracking a code and applying it are separate calls, so the caller must make both.
 * Each subscription is registered through addToDisposables.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.discount.BaseDiscountViewModel
import com.valraren.tda.components.excursions.analytics.discount.ExcursionConfigDiscountAnalytics
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractor
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel

/**
 * Applies promo codes to the cart identified by cartId. The result goes out through uiState and the
 * shared discount event stream.
 */
class ExcursionConfigDiscountViewModel(
    private val cartId: String,
    private val excursionsCartInteractor: ExcursionsCartInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ExcursionConfigDiscountAnalytics,
    private val excursionDiscountEventsPublisher: ExcursionDiscountEventsPublisher
) : BaseDiscountViewModel() {

    /**
     * Mutable backing field, kept private. Observers see only the read-only uiState view of it.
     */
    private val _uiState: MutableLiveData<TransientUIState> = MutableLiveData()

    override val uiState: LiveData<TransientUIState>
        get() = _uiState

    /**
     * Only records the code with analytics. It sends no cart request, so applyPromoCode must be
     * called to apply anything.
     */
    override fun applyDiscountCode(discountCode: String) {
        analytics.trackDiscountApply(discountCode)
    }

    override fun applyPromoCode(promoCode: String) {
        excursionsCartInteractor.applyDiscountCode(cartId, promoCode)
            .scheduleSingleOn(schedulerProvider).subscribe(
                this::showValidDiscount,
                this::showError
            ).addToDisposables()
    }

    private fun showError(throwable: Throwable) {
        // Setting value updates observers at once and must run on the main thread. The error code
        // comes from the inherited mapErrorCode.
        _uiState.value = TransientUIState.ErrorUIState(ErrorState.TransientError(mapErrorCode(throwable)))
    }

    private fun showValidDiscount(summary: MeltemexSummaryUIModel) {
        // postValue queues the update to the main thread, so it lands after this method returns.
        _uiState.postValue(TransientUIState.DisplayDataUIState)
        // Because the state update above is queued, event subscribers may receive this event
        // before uiState observers see DisplayDataUIState.
        excursionDiscountEventsPublisher.publish(ExcursionDiscountEvent.ValidDiscountCodeEvent(summary))
    }
}
