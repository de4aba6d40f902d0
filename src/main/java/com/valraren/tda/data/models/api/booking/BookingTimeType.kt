package com.valraren.tda.data.models.api.booking

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object BookingTimeType {

    /**
     * Before the reservation start date,
     * e.g. current date or start date in the future, while the booking is upcoming.
     */
    const val BEFORE = 0

    /**
     * Before stay starts, where 'today' is the same day as the start date.
     */
    const val BEFORE_STARTS_TODAY = 1

    /**
     * When current date falls within reservation start and end dates.
     */
    const val DURING = 2

    /**
     * Like [DURING] but specifically 'today' matches the reservation start date.
     */
    const val DURING_FIRST_DAY = 3

    /**
     * Like [DURING] but specifically 'today' matches the reservation end date.
     */
    const val DURING_LAST_DAY = 4

    /**
     * After stay ends.
     */
    const val AFTER = 5

    /**
     * Dates could not be parsed or were completely out of range.
     */
    const val UNKNOWN = 6

    /**
     * SOURCE retention keeps this annotation out of the compiled code. It only lets lint check
     * that an annotated Int is one of the seven values above.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        BEFORE,
        BEFORE_STARTS_TODAY,
        DURING,
        DURING_FIRST_DAY,
        DURING_LAST_DAY,
        AFTER,
        UNKNOWN
    )
    annotation class Type
}
