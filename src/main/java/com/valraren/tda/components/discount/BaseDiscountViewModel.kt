/*
 * Defines the contract the discount dialog drives: a uiState stream it observes and two apply
 * methods it calls with the entered code. It also converts failures into the dialog's two error
 * codes.
 */
package com.valraren.tda.components.discount

import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.excursions.models.TransientUIState

/**
 * This is the base view model class for Discount view models
 */
abstract class BaseDiscountViewModel : DisposableViewModel() {

    abstract val uiState: LiveData<TransientUIState>

    abstract fun applyDiscountCode(discountCode: String)

    abstract fun applyPromoCode(promoCode: String)

    companion object {
        const val ERROR_INVALID = 0
        const val ERROR_DEFAULT = 1
    }

    /**
     * HTTP status 400 maps to ERROR_INVALID and any other status maps to ERROR_DEFAULT. For
     * example, 500 maps to 1.
     */
    protected fun mapErrorCode(throwable: Throwable): Int {
        return when (throwable.networkErrorOrDefault().status) {
            400 -> ERROR_INVALID
            else -> ERROR_DEFAULT
        }
    }
}
