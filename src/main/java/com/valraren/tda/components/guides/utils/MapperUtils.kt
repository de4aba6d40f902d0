/*
 * Flattens nullable network lists into display strings, returning an empty string whenever the
 * list itself is null.
 */
package com.valraren.tda.components.guides.utils

import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.network.models.response.booking.destination.DestinationInfoResponse

object MapperUtils {
    private val lazyDateHelper: Lazy<DateHelper> = lazy(DateUtilsHolder::getDefault)

    /**
     * Null names are dropped rather than printed, so names "A", null, "B" give "A, B".
     */
    fun joinNames(
        destinationInfo: List<DestinationInfoResponse>?,
    ): String = destinationInfo
        ?.mapNotNull(DestinationInfoResponse::name)
        ?.joinToString(", ")
        ?: ""

    fun joinLines(descriptions: List<String>?): String = descriptions
        ?.joinToString(separator = System.lineSeparator())
        ?: ""
}
