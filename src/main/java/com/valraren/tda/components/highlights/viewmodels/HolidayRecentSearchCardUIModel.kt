package com.valraren.tda.components.highlights.viewmodels

import android.widget.TextView

/**
 * Each callback takes an optional pre-label and the text view; neither is written to the parcel.
 */
class HolidayRecentSearchCardUIModel(
    type: Int,
    id: Int,
    cardType: String,
    analyticsEventName: String?,
    val fitDestinationsText: (TextView?, TextView) -> Unit,
    val fitDeparturesText: (TextView?, TextView) -> Unit
) : HighlightsBaseUIModel(type, id, cardType, analyticsEventName)
