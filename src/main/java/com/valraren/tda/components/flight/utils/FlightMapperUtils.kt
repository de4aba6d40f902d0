package com.valraren.tda.components.flight.utils

import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Luggage
import com.valraren.tda.data.models.settings.FlightCarrier

object FlightMapperUtils {

    /**
     * Verifies if a luggage category is referenced as cargo luggage
     * inside garda services response.
     */
    fun isCargoOrBaLuggage(category: String?): Boolean {
        // Exact, case-sensitive match; null or any other spelling returns false.
        return category == "Cargo Luggage" || category == "BA"
    }

    /**
     * Verifies if a luggage category is hand luggage
     */
    fun isHandLuggage(luggage: Luggage): Boolean {
        return isHandLuggageCategory(luggage.category)
    }

    fun isHandLuggageCategory(category: String?): Boolean {
        return category == "Hand Luggage"
    }

    fun hasOnlineCheckin(
        carrierCode: String,
        carriers: List<FlightCarrier>,
    ): Boolean {
        return carriers.any { carrier ->
            val feature = carrier.feature
            // Needs this exact code and a feature containing "onlineCheckin"; an empty list gives
            // false.
            carrier.code == carrierCode && feature != null && feature.contains("onlineCheckin")
        }
    }

    fun isMultiple(currentPax: Int): Boolean {
        // Zero or one passenger is single; 2 returns true.
        return currentPax > 1
    }
}
