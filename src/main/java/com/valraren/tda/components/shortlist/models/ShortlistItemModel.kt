/*
 * Models a shortlist entry as a closed set of hotel and excursion variants, each mapping its own
 * fields onto the id and status held by the base, so callers can read both without knowing the
 * variant.
 */
package com.valraren.tda.components.shortlist.models

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest

/**
 * Id and status are set once, through the subclass constructors, and cannot change afterwards.
 */
sealed class ShortlistItemModel(
    val shortlistItemId: Long,
    val shortlistItemStatus: Int
) {

    /**
     * itemId and holidayStatus stay private and are readable only as shortlistItemId and
     * shortlistItemStatus; itemId defaults to 0 when not given.
     */
    data class HotelShortlistItemModel(
        private val itemId: Long = 0,
        private val holidayStatus: Int,
        val packageId: String,
        val imageUrl: String,
        val hotelName: String,
        val hotelDestination: String,
        val hotelBoard: String,
        val hotelId: String,
        val hotelLat: Double,
        val hotelLg: Double,
        val hotelRoom: String,
        val hotelRoomCount: Int,
        val holidayDate: Long,
        val holidayNumberNights: Int = 0,
        val holidayPaxAdult: Int,
        val holidayPaxChild: Int,
        val holidayPaxInfant: Int,
        val holidayPrice: String,
        val holidayReviewImageUrl: String,
        val holidayReviewText: String,
        val holidayReviewValue: String,
        val timestamp: Long = 0L,
        val countryCode: String,
        val languageCode: String,
        val bookingUrl: String?,
        val sharingDeeplink: String?,
        val searchId: Int,
        val showDepositMessage: Boolean,
        val searchType: Int
    ) : ShortlistItemModel(
        shortlistItemId = itemId,
        shortlistItemStatus = holidayStatus
    )
    /**
     * Status is always ShortlistStatus.VALID; entityId becomes the shortlist id and defaults to
     * -1.
     */
    data class ExcursionShortlist(
        val excursionId: String = "",
        val entityId: Long = -1,
        val title: String = "",
        val image: String = "",
        val location: String = "",
        val transfer: Boolean = false,
        val price: String = "",
        val request: ExcursionDetailsRequest? = null
    ) : ShortlistItemModel(
        shortlistItemId = entityId,
        shortlistItemStatus = ShortlistStatus.VALID.statusId
    )
}
