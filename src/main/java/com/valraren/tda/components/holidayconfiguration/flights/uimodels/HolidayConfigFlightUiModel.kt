/*
 * Describes a selectable flight card that pairs an outbound and an inbound leg, and hands its
 * selection, bottom text, id, both prices and price type up to the shared section-card base class.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

import kotlinx.android.parcel.Parcelize

/**
 * The no-argument copy() calls the generated data-class copy, so it yields a new card with the
 * current selected and bottomText values while sharing the same two flight item objects.
 */
@Parcelize
data class HolidayConfigFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val flightOutbound: HolidayConfigFlightItemUiModel,
    val flightInbound: HolidayConfigFlightItemUiModel
) : BaseHolidayConfigurationSectionCardUiModel(
    0,
    selected,
    bottomText,
    elementId,
    false,
    price,
    secondaryPrice,
    showBothPrices,
    priceType
) {

    // Delegates to the generated data class copy, keeping all current values
    override fun copy(): HolidayConfigFlightUiModel = copy(selected = selected)
}
