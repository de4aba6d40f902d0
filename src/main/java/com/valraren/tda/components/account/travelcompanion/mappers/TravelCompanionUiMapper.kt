/*
 * Turns a list of TravelCompanion into card models for display, one card for each companion in the
 * same order, with each birth date reformatted to FORMAT_SIMPLE_DATE.
 */
package com.valraren.tda.components.account.travelcompanion.mappers

import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.tda.components.account.travelcompanion.uimodels.TravelCompanionCardUiModel
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

/** Mapper that handles Travel Companions data conversion between [TravelCompanion] and [TravelCompanionCardUiModel]. */
class TravelCompanionUiMapper(private val dateUtils: DateHelper) {

    /**
     * An empty input list gives an empty card list; title and names are copied unchanged, nulls
     * included.
     */
    fun toCardUiModels(travelCompanions: List<TravelCompanion>) =
        travelCompanions.map { travelCompanion ->
            TravelCompanionCardUiModel(
                title = travelCompanion.title,
                firstName = travelCompanion.firstName,
                lastName = travelCompanion.lastName,
                dateOfBirth = dateUtils.formatStringDate(
                    travelCompanion.dateOfBirth,
                    TuiDateFormat.FORMAT_SIMPLE_DATE
                )
            )
        }
}
