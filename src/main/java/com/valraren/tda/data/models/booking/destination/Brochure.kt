/*
 * Holds a brochure's title and copy, both empty by default, plus an optional call to action.
 */
package com.valraren.tda.data.models.booking.destination

import com.valraren.tda.data.models.generic.CallToAction

data class Brochure(
    var title: String = "",
    var copy: String = "",
    var cta: CallToAction? = null
)
