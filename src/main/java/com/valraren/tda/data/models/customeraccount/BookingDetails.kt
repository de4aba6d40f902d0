package com.valraren.tda.data.models.customeraccount

import java.util.Date

/**
 * Class representing booking details
 *
 * @param startDate start date of the booking
 * @param endDate end date of the booking
 * @param ownershipRole ownership role of the booking
 * @param image image URL for the booking
 * @param title title of the booking
 * @param destination destination of the booking
 * @param pax pax information for booking
 * @param excursionIdentifier identifier of the excursion for the booking
 * */
data class BookingDetails(
    val startDate: Date,
    val endDate: Date?,
    val ownershipRole: OwnershipRole?,
    val image: String?,
    val title: List<String>,
    val destination: String?,
    val pax: List<PaxDetails>?,
    val excursionIdentifier: ExcursionIdentifier?
)
