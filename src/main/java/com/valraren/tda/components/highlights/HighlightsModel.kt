/*
 * Pairs an optional booking with an optional highlights response, and empty() creates a model with
 * both fields null. Equality, hash and string form use both fields by value.
 */
package com.valraren.tda.components.highlights

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper

class HighlightsModel(
    val booking: Booking?,
    val highlightsResponse: GetHighlightsResponseWrapper?
) {
    companion object {
        fun empty(): HighlightsModel {
            return HighlightsModel(null, null)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightsModel) return false

        return booking == other.booking &&
            highlightsResponse == other.highlightsResponse
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so the model from empty() hashes to 0.
        var result = booking?.hashCode() ?: 0
        result = 31 * result + (highlightsResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HighlightsModel(booking=$booking, highlightsResponse=$highlightsResponse)"
    }
}
