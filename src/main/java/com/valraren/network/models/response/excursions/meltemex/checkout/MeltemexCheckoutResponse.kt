/*
 * Jackson-mapped checkout summary for one experience, implementing ExcursionSummaryResponse so
 * callers can use it through that interface. Each property is read from the JSON key named in its
 * @JsonProperty annotation. Prices come as per-item entries plus one total, both typed in this
 * package. Original price and discount use shared excursion types.
 */
package com.valraren.network.models.response.excursions.meltemex.checkout

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.ExcursionOriginalPrice
import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.network.models.response.excursions.TotalDiscount
import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements

/**
 * Only pickup, includes, tourGuide, timeSlot, originalPrice and totalDiscount are nullable; every
 * other property is declared non-null, and date is a separate string from isoDate.
 */
data class MeltemexCheckoutResponse(
    @JsonProperty("experienceName")
    override val experienceName: String,
    @JsonProperty("experienceImage")
    override val experienceImage: String,
    @JsonProperty("screensUiElements")
    override val screensUiElements: List<MeltemexScreenUiElements>,
    @JsonProperty("date")
    override val date: String,
    @JsonProperty("isoDate")
    override val isoDate: String,
    @JsonProperty("pickup")
    override val pickup: String?,
    @JsonProperty("includes")
    override val includes: String?,
    @JsonProperty("tourGuide")
    override val tourGuide: String?,
    @JsonProperty("timeSlot")
    override val timeSlot: String?,
    @JsonProperty("pricePerItem")
    override val pricePerItem: List<MeltemexConfirmedItemPrice>,
    @JsonProperty("totalPrice")
    override val totalPrice: MeltemexConfirmedTotalPrice,
    @JsonProperty("bookNowDeeplink")
    override val bookNowDeeplink: String,
    @JsonProperty("originalPrice")
    override val originalPrice: ExcursionOriginalPrice?,
    @JsonProperty("totalDiscount")
    override val totalDiscount: TotalDiscount?
): ExcursionSummaryResponse
