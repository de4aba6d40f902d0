package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency
import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements

/**
 * Top-level configuration for one experience. Here the currency is a Currency object, while each
 * MeltemexPriceDetails carries its own currency as a plain string. The selected date must always
 * be present.
 */
data class MeltemexConfigurationResponse(

    @JsonProperty("experienceName")
    val experienceName: String,

    @JsonProperty("experienceImage")
    val experienceImage: String,

    @JsonProperty("currency")
    val currency: Currency,

    @JsonProperty("screensUiElements")
    val screensUiElements: List<MeltemexScreenUiElements>,

    @JsonProperty("availableDates")
    val availableDates: List<MeltemexAvailableDate>,

    @JsonProperty("selectedDate")
    val selectedDate: MeltemexSelectedDate
)
