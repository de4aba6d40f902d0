/*
 * Declares the read-only properties that every excursion summary implementation must supply: the
 * date both as plain text and in ISO form, confirmed total and per-item prices, and discounts.
 */
package com.valraren.network.models.response.excursions

import com.valraren.network.models.response.excursions.meltemex.MeltemexScreenUiElements
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedItemPrice
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexConfirmedTotalPrice

interface ExcursionSummaryResponse {
    val experienceName: String
    val experienceImage: String
    val date: String
    val isoDate: String
    val timeSlot: String?
    val pickup: String?
    val tourGuide: String?
    val includes: String?
    val totalPrice: MeltemexConfirmedTotalPrice
    val pricePerItem: List<MeltemexConfirmedItemPrice>
    val screensUiElements: List<MeltemexScreenUiElements>
    val bookNowDeeplink: String
    /**
     * This is nullable, as is totalDiscount, so implementations may leave both out.
     */
    val originalPrice: ExcursionOriginalPrice?
    val totalDiscount: TotalDiscount?
}
