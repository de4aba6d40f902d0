/*
 * Plain holder of two A/B test settings, one string and one flag.
 */
package com.valraren.tda.data.models.settings

data class AbTests(
    val searchAndBookScreen: String,
    val deposit: Boolean
)
