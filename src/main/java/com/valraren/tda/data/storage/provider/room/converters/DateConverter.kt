package com.valraren.tda.data.storage.provider.room.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Dates are stored as epoch milliseconds; null passes through in both directions.
 */
class DateConverter {
    @TypeConverter
    fun dateToMillis(date: Date?) = date?.time

    @TypeConverter
    fun millisToDate(value: Long?) = value?.let { Date(it) }

    // The form the Room callable app.checklist.db.ChecklistListCallable reads dates with.
    fun fromTimestamp(value: Long?) = millisToDate(value)
}
