package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.network.models.common.PriceValue
import com.valraren.tda.components.holidayconfiguration.models.PriceType

object PriceUtils {
    /**
     * A per-person price wins over a total price when both are set. If neither is set, the result
     * is 0f with PriceType.UNKNOWN.
     */
    fun toPricePair(price: PriceValue): Pair<Float, PriceType> {
        price.perPerson?.let { value ->
            return Pair(value, PriceType.PER_PERSON)
        }
        price.total?.let { value ->
            return Pair(value, PriceType.TOTAL)
        }
        return Pair(0f, PriceType.UNKNOWN)
    }
}
