/*
 * Resolves start and end dates from an ApplicableTime response, preferring the time-zone
 * displayDateTime and falling back to the plain date field.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.booking.ApplicableTime
import java.util.Date

object ApplicableTimeDtoMapper {

    /**
     * True when either date resolves to null, which includes a null applicableTime.
     */
    fun isEmpty(applicableTime: ApplicableTime?): Boolean {
        return getEndTimeZoneDate(applicableTime) == null || getStartTimeZoneDate(applicableTime) == null
    }

    fun getEndTimeZoneDate(applicableTime: ApplicableTime?): Date? {

        return applicableTime?.endTimeZone?.displayDateTime?.toDate() ?: applicableTime?.endDate
    }

    fun getStartTimeZoneDate(applicableTime: ApplicableTime?): Date? {
        return applicableTime?.startTimeZone?.displayDateTime?.toDate() ?: applicableTime?.startDate
    }

}
