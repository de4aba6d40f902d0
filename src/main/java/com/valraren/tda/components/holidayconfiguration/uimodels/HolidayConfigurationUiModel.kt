/*
 * Pairs an ordered list of BaseViewModel items with a price footer. Unlike the item models, it is
 * not Parcelable.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel

class HolidayConfigurationUiModel(
    val data: List<BaseViewModel>,
    val footer: PriceFooterUIModel,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationUiModel) return false

        // List equality goes element by element and in order, so it depends on each item's own
        // equals, such as the field-based ones in the header and overview models.
        if (data != other.data) return false
        if (footer != other.footer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + footer.hashCode()
        return result
    }

    override fun toString(): String {
        return "HolidayConfigurationUiModel(" +
            "data=$data, " +
            "footer=$footer)"
    }
}
