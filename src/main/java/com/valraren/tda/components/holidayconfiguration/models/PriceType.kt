/*
 * Maps price category strings to enum constants and falls back to UNKNOWN.
 */
package com.valraren.tda.components.holidayconfiguration.models

enum class PriceType(val value: String) {
    PER_PERSON("totalPerPerson"),
    TOTAL("totalPrice"),
    ONLINE_DISCOUNT("onlineDiscount"),
    PROMO_CODE("promoCode"),
    GENERAL("general"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Checks the constants in declaration order with an exact, case-sensitive match, so
         * "totalPrice" gives TOTAL and "TotalPrice" gives UNKNOWN.
         */
        fun fromString(priceTypeString: String): PriceType {
            for (priceType in PriceType.values()) {
                if (priceType.value == priceTypeString) {
                    return priceType
                }
            }
            return UNKNOWN
        }
    }
}
