/*
 * Declares a formatter that keeps a DateHelper field and takes a string provider and luggage
 * mapper only as constructor parameters.
 */
package com.valraren.tda.components.flight.intents

import app.util.date.DateHelper
import com.valraren.tda.components.flight.mapper.LuggageMapper
import com.valraren.tda.core.resources.StringProvider

class FlightEmailFormatter(
    private val dateUtils: DateHelper,
    stringProvider: StringProvider,
    luggageMapper: LuggageMapper
)
