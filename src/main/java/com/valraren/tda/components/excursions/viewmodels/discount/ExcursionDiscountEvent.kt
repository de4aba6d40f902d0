/*
 * Events on the discount stream. A valid-code event carries the summary model that was returned.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel

sealed class ExcursionDiscountEvent {
    data class ValidDiscountCodeEvent(val uiModel: MeltemexSummaryUIModel) :
        ExcursionDiscountEvent()
}
