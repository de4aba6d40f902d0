package com.valraren.tda.data.models.hotel

import com.valraren.tda.data.storage.provider.tables.hotel.HotelCheckInPaxEntity

/**
 * Hotel check-in form data.
 * @param countryCodes Country codes.
 * @param hotelCheckIn Pax data.
 * @param savedFields Saved fields.
 */
data class HotelCheckInForm(
    val countryCodes: Map<String, String>,
    val hotelCheckIn: List<HotelCheckInPaxEntity>,
    val savedFields: List<SavedField>,
) {
    /**
     * Pax id, field name and field value.
     */
    data class SavedField(
        val paxId: String,
        val key: String,
        val value: String,
    )
}
