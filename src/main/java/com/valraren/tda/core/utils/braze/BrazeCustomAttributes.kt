/*
 * Holds the four values sent to Braze as custom user attributes.
 */
package com.valraren.tda.core.utils.braze

data class BrazeCustomAttributes(
    val sourceMarket: String,
    val brand: String,
    val appSelectedLanguage: String,
    val searchCountryCode: String
)
