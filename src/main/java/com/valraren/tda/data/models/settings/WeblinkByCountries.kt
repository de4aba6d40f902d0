/*
 * Holds three optional strings, one per country property, each null by default.
 */
package com.valraren.tda.data.models.settings

data class WeblinkByCountries(
    var aT: String? = null,
    var cH: String? = null,
    var dE: String? = null
)
