/*
 * Pairs a price amount with its PriceType and Currency. getPriceKind and getPriceAmount return the
 * stored priceType and priceValue unchanged.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.data.models.generic.Currency

class PriceModel(
    val priceValue: Float,
    val priceType: PriceType,
    val currency: Currency,
) {


    fun getPriceKind(): PriceType {
        return priceType
    }


    fun getPriceAmount(): Float {
        return priceValue
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceModel) return false

        // compareTo uses a total order, so NaN equals NaN and 0.0f differs from -0.0f. This keeps
        // equals in step with the bit-based Float hashCode below, which plain == would break for
        // those values.
        if (priceValue.compareTo(other.priceValue) != 0) return false
        if (priceType != other.priceType) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = priceValue.hashCode()
        result = 31 * result + priceType.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceModel(" +
            "priceValue=$priceValue, " +
            "priceType=$priceType, " +
            "currency=$currency)"
    }
}
