/*
 * Supplies the element type to the inherited nullable-list conversion, so that lists of
 * FlightBoardingPass can be handled without repeating the shared logic.
 */
package com.valraren.tda.data.storage.provider.tables.boardingpass.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.boardingpass.FlightBoardingPass
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

/**
 * Converter that can serialize/deserialize the nullable list of [FlightBoardingPass]
 */
class FlightBoardingPassesListConverter : BaseNullableListConverter<FlightBoardingPass>() {
    /**
     * The anonymous TypeReference subclass keeps the full List<FlightBoardingPass> type at
     * runtime, which generic erasure would otherwise lose, so elements can be typed as
     * FlightBoardingPass.
     */
    override fun getTypeReference(): TypeReference<List<FlightBoardingPass>> =
        object : TypeReference<List<FlightBoardingPass>>() {}
}
