/*
 * Holds one page of excursion search results: the paging metadata, the excursions and optional
 * filters.
 */
package com.valraren.tda.components.excursions.repository.data

import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.PriceDetails
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb

data class ExcursionsList(
    val excursionsMetaData: ExcursionsMetaData = ExcursionsMetaData(),
    val excursions: List<Excursion> = listOf(),
    val filters: FiltersDb? = null,
    var errorStatus: Int = 0
) {
    /**
     * This is a plain class, not a data class, so instances compare by identity and have no
     * copy().
     */
    class ExcursionsMetaData(
        val numberOfResultsPerPage: Int = 0,
        val totalNumberOfResults: Int = 0,
        val pageNumber: Int = 0,
        val numberOfPages: Int = 0,
        val fromDate: String? = null,
        val toDate: String? = null,
        val hotelId: String? = null,
        val hotelName: String? = null,
        val recommended: Boolean? = null
    )

    /**
     * A missing title stays null, while every other field falls back to an empty or default value.
     */
    data class Excursion(
        val id: String = "",
        val image: Image = Image(),
        val title: String? = null,
        val priceDetails: PriceDetails = PriceDetails(),
        val availability: List<String> = listOf(),
        val transferIncluded: Boolean = false
    )
}
