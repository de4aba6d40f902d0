/*
 * Maps guide type identifiers to drawable icons, and findGuideTypeIcon resolves an identifier
 * string to its icon.
 */
package com.valraren.tda.components.guides

import com.valraren.tda.R

enum class GuidesEnumTypes(val guideTypeId: String, val guideTypeIcon: Int) {
    EXCURSION("excursionType", R.drawable.ic_camera),
    GOOGLE_PLACES("googlePlaces", R.drawable.ic_map),
    MEET_THE_TEAM("guidesTeam", R.drawable.ic_user_group),
    HOTEL_ACTIVITIES("hotelActivities", R.drawable.ic_hotel_activities),
    HOTEL_RICH_CONTENT("hotelRichContent", R.drawable.ic_information),
    HOTEL_BOOKINGS("hotelBookings", R.drawable.ic_calender),
    HOTEL_OFFERS("hotelOffers", R.drawable.ic_service_bell);

    companion object {
        /**
         * This is an exact, case-sensitive linear search: "guidesTeam" gives ic_user_group, while
         * "GuidesTeam" or an unknown id falls back to ic_information. The fallback is the same
         * icon as hotelRichContent, so callers cannot tell a miss from that match.
         */
        fun findGuideTypeIcon(value: String): Int =
            values().firstOrNull { it.guideTypeId == value }?.guideTypeIcon ?: R.drawable.ic_information
    }
}
