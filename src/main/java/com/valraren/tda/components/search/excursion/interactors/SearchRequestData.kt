/*
 * Carries the optional filters of one excursion search request; every field defaults to null, so
 * callers set only the filters they have.
 */
package com.valraren.tda.components.search.excursion.interactors

import com.valraren.tda.compkit.location.Coordinates
import java.util.Date

data class SearchRequestData(
    val campaign: String? = null,
    val categoryId: String? = null,
    val cityId: String? = null,
    val venueId: String? = null,
    val excursionId: String? = null,
    val coordinates: Coordinates? = null,
    val fromDate: Date? = null,
    val toDate: Date? = null,
    val text: String? = null,
    val categoryIn: String? = null
)
