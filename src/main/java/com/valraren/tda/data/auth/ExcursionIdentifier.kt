/*
 * Identifies an excursion by order UUID and excursion ID, with optional items; EMPTY uses empty
 * strings.
 */
package com.valraren.tda.data.auth

import com.valraren.tda.data.auth.marketresolver.Identifier

data class ExcursionIdentifier(
    val orderUuid: String?,
    val excursionId: String?,
    val items: List<String>? = null
) : Identifier {
    companion object {
        val EMPTY: ExcursionIdentifier = ExcursionIdentifier("", "")
    }
}
