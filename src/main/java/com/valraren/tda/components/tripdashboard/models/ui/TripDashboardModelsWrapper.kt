package com.valraren.tda.components.tripdashboard.models.ui

import com.valraren.network.models.response.booking.garda.Booking

/**
 * This is a wrapper around the items to deliver to the view. Additionally,
 * it contains the information shared by all the items.
 * */
data class TripDashboardModelsWrapper(
    val items: List<TripDashboardBaseItemUiModel>? = null,
    val booking: Booking? = null,
    val headerBackgroundImageUrl: String? = null,
)
