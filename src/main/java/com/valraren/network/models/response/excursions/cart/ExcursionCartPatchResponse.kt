/*
 * Maps a JSON excursion summary onto an immutable Kotlin data class. Jackson fills it through the
 * constructor parameters tagged with @param:JsonProperty, where each JSON key matches its property
 * name. Implementing ExcursionSummaryResponse lets callers read it through that shared summary
 * type.
 */
package com.valraren.network.models.response.excursions.cart

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.excursions.ExcursionOriginalPrice
import com.valraren.network.models.response.excursions.ExcursionSummaryResponse
import com.valraren.network.models.response.excursions.TotalDiscount
import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedItemPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedTotalPrice

/**
 * No parameter has a default, so name, image, screensUiElements, date, isoDate, pricePerItem,
 * totalPrice and bookNowDeeplink must arrive non-null or construction fails. Only pickup,
 * includes, tourGuide, timeSlot, totalDiscount and originalPrice accept null.
 */
data class ExcursionCartPatchResponse(
    @param:JsonProperty("experienceName")
    override val experienceName: String,
    @param:JsonProperty("experienceImage")
    override val experienceImage: String,
    @param:JsonProperty("screensUiElements")
    override val screensUiElements: List<MeltemexScreenUiElements>,
    @param:JsonProperty("date")
    override val date: String,
    @param:JsonProperty("isoDate")
    override val isoDate: String,
    @param:JsonProperty("pickup")
    override val pickup: String?,
    @param:JsonProperty("includes")
    override val includes: String?,
    @param:JsonProperty("tourGuide")
    override val tourGuide: String?,
    @param:JsonProperty("timeSlot")
    override val timeSlot: String?,
    @param:JsonProperty("pricePerItem")
    override val pricePerItem: List<MeltemexConfirmedItemPrice>,
    @param:JsonProperty("totalPrice")
    override val totalPrice: MeltemexConfirmedTotalPrice,
    @param:JsonProperty("bookNowDeeplink")
    override val bookNowDeeplink: String,
    @param:JsonProperty("totalDiscount")
    override val totalDiscount: TotalDiscount?,
    @param:JsonProperty("originalPrice")
    override val originalPrice: ExcursionOriginalPrice?
): ExcursionSummaryResponse
