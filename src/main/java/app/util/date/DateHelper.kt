package app.util.date

import com.valraren.utils.date.TuiDateFormat
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * PhotoCapture takes time only through currentTimeMillis, so it can be given another
 * implementation.
 */
interface DateHelper {
    fun atStartOfDay(date: Date): Date

    fun isYesterday(dateNow: Date, dateThen: Date): Boolean

    fun getDaysBetween(startDate: Date, endDate: Date): List<Date>

    /**
     * The source format defaults to FORMAT_DATE, unlike getNewStringDateFormat.
     */
    fun formatStringDate(date: String?, toDateFormat: TuiDateFormat, fromDateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE): String?

    fun formatFriendlyDate(date: Date?): String?

    fun isFutureDate(date: Date?): Boolean

    fun formatLDDtoStdDate(date: org.joda.time.DateTime): String

    fun addDays(date: Date, days: Int): Date

    /**
     * The now() default is evaluated on each call, not once.
     */
    fun isDateInPeriod(startDate: Date, endDate: Date, verifyDate: Date = now()): Boolean

    fun isPastDate(date: Date?): Boolean

    /**
     * With both formats left at their defaults, the date string keeps its format.
     */
    fun getNewStringDateFormat(
        stringDate: String,
        oldFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE,
        newFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE,
        locale: Locale = Locale.getDefault()
    ): String

    fun compareDates(d1: Date, d2: Date): Int

    fun stdDate(): Date

    fun monName(monthNumber: Int): String

    fun isBeforeToday(date: Date?): Boolean

    fun getDayName(date: Date): String

    fun monthNum(monthCode: String): Int

    fun formatDate(date: Date?, dateFormat: TuiDateFormat): String?

    fun getTimeDifference(timeBefore: Date, timeAfter: Date): Long

    fun addMonths(date: Date?, months: Int): Date

    fun formatShortDate(date: Date?): String?

    fun getDaysCount(startDate: Date, endDate: Date): Int

    fun getStringFromDate(date: Date?, dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE, timezone: String? = null): String

    fun parseDate(dateToParse: String?, dateFormat: TuiDateFormat): Date?

    fun now(): Date

    fun parseUtcDate(dateToParse: String?, dateFormat: TuiDateFormat): Date?

    fun getDayOfWeek(date: Date): Int

    fun subtractDays(date: Date?, days: Int): Date

    fun isAfterToday(date: Date?): Boolean

    fun isValidDate(date: Date?): Boolean

    fun getDayOfMonth(date: Date): Int

    fun stringIsBeforeToday(stringDate: String?, format: TuiDateFormat = TuiDateFormat.FORMAT_DATE): Boolean

    fun stringToDate(stringDate: String, dateFormat: TuiDateFormat): Date?

    fun getDayOfYear(calendar: Calendar): Int

    fun getMonth(date: Date): Int

    fun getYear(date: Date): Int

    fun toTimestamp(inputDate: Date): Timestamp

    fun parseDates(values: List<String>): List<Date>

    fun subtractMonths(date: Date?, months: Int): Date

    fun calendar(): Calendar

    fun fromTimestamp(timestamp: Long): Date

    /**
     * dateNow comes first with a default, so callers passing only dateThen must name it.
     */
    fun isToday(dateNow: Date = now(), dateThen: Date?): Boolean

    fun currentTimeMillis(): Long

    class Annotations {
        /**
         * SOURCE retention means this annotation is gone after compilation and cannot be read by
         * reflection.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DateConstant
    }

    /**
     * This empty companion lets extension members be declared on DateHelper.Companion.
     */
    companion object
}
