/*
 * Builds the date picker toolbar texts from the stored search. The title depends only on the
 * one-way flag. The text line shows the chosen dates or a prompt to pick them. The clear button
 * shows once a departure date exists.
 */
package com.valraren.tda.components.search.flight.datepicker.mappers

import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.components.search.flight.datepicker.models.FlightSearchDatePickerUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import com.valraren.utils.date.TuiDateFormat

class FlightSearchDatePickerUiModelMapper(
    private val stringProvider: StringProvider,
    private val dateUtils: DateHelper
) {

    fun toUiModel(flightSearchEntity: FlightSearchEntity): FlightSearchDatePickerUiModel {
        return FlightSearchDatePickerUiModel(
            toolbarTitle = buildTitle(flightSearchEntity),
            toolbarText = buildDatesText(flightSearchEntity),
            isClearButtonVisible = flightSearchEntity.dateFrom != null
        )
    }

    private fun buildDatesText(flightSearchEntity: FlightSearchEntity): String {
        val departureDate = flightSearchEntity.dateFrom

        // Range text is used only for a round trip that already has a departure. In every other
        // case, including a round trip with no departure yet, the single-date branch shows the
        // departure or a prompt to pick one.
        return if (!flightSearchEntity.isOneWay && departureDate != null) {
            val dash = stringProvider.getString(R.string.en_dash_with_spaces)
            val departure = dateUtils.getStringFromDate(departureDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
            val arrivalDate = flightSearchEntity.dateTo
            // With a departure set but no return date, the return slot holds the select-return
            // prompt, so the text reads as departure, dash, prompt.
            val arrival = if (arrivalDate != null) {
                dateUtils.getStringFromDate(arrivalDate, TuiDateFormat.FORMAT_SIMPLE_DATE)
            } else {
                stringProvider.getString(R.string.search_panel_dates_select_return)
            }
            // The calendar_dates_title pattern receives departure, dash and arrival in that order,
            // so its placeholders must follow that order.
            String.format(
                stringProvider.getString(R.string.calendar_dates_title),
                departure,
                dash,
                arrival
            )
        } else {
            (
                departureDate
                    ?.let { dateUtils.getStringFromDate(it, TuiDateFormat.FORMAT_SIMPLE_DATE) }
                    ?: stringProvider.getString(R.string.search_panel_dates_select_departure)
                )
        }
    }

    private fun buildTitle(flightSearchEntity: FlightSearchEntity): String {
        return if (flightSearchEntity.isOneWay) {
            stringProvider.getString(R.string.search_panel_date_title)
        } else {
            stringProvider.getString(R.string.search_panel_dates_title)
        }
    }
}
