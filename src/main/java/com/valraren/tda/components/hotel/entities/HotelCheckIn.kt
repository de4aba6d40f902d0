/*
 * Content of a hotel check-in screen: a required title, guest list and call to action, plus
 * optional subtitle, description and country-code map.
 */
package com.valraren.tda.components.hotel.entities

import com.valraren.tda.data.models.generic.CallToAction
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest

data class HotelCheckIn(
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val countryCodes: Map<String, String>? = null,
    val guests: List<Guest>,
    val cta: CallToAction
)
