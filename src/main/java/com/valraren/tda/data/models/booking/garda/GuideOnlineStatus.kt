package com.valraren.tda.data.models.booking.garda

/**
 * State of a booking's guide chat, sent by the server as the guide online status.
 */
enum class GuideOnlineStatus {
    PENDING,
    READ_WRITE,
    READ_ONLY,
    CLOSED,
    UNKNOWN;

    companion object {
        /**
         * Matches the names ignoring case; any other value gives UNKNOWN.
         */
        @JvmStatic
        fun fromString(status: String): GuideOnlineStatus =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
