/*
 * Declares the date operations the app works through: checks against now or today, day and month
 * arithmetic, parsing and formatting with TuiDateFormat patterns, and conversion to and from
 * timestamps. Several members are extra names whose default bodies only forward to another member,
 * such as isYesterday to isBeforeDate, parse to parseDate, now to getNow and millisBetween to
 * getTimeDifference. The companion object delegates the interface to DateHelperImpl.instance, so
 * the type name DateHelper can be passed wherever a helper is expected.
 */
package app.util.date

import com.valraren.utils.date.TuiDateFormat
import java.sql.Timestamp
import java.util.Calendar
import java.util.Date
import java.util.Locale

interface DateHelper {
    fun isPast(date: Date?): Boolean

    fun isFutureDate(date: Date?): Boolean

    fun isBeforeToday(date: Date?): Boolean

    fun isAfterToday(date: Date?): Boolean

    fun currentTimeMillis(): Long

    /**
     * True when dateThen falls on the day before dateNow.
     */
    fun isBeforeDate(dateNow: Date, dateThen: Date): Boolean

    /**
     * Gives the same result as isBeforeDate, so both names follow the day-before rule described
     * there.
     */
    fun isYesterday(dateNow: Date, dateThen: Date): Boolean = isBeforeDate(dateNow, dateThen)

    fun countDaysBetween(startDate: Date, endDate: Date): Int

    fun addDays(date: Date, days: Int): Date

    fun addMonths(date: Date?, months: Int): Date

    fun addMonthsNullable(date: Date?, numberofMonths: Int): Date

    fun daysBetween(d1: Date, dateToCompare: Date): Int

    fun addDaysNullable(date: Date?, days: Int): Date

    fun getDatesBetween(startDate: Date, endDate: Date): List<Date>

    fun parseDate(dateToParse: String?, dateFormat: TuiDateFormat): Date?

    fun parse(dateToParse: String?, dateFormat: TuiDateFormat): Date? = parseDate(dateToParse, dateFormat)

    /**
     * The getNow() default is evaluated on each call, not once.
     */
    fun isDateInPeriod(startDate: Date, endDate: Date, verifyDate: Date = getNow()): Boolean

    fun getCalendar(): Calendar

    /**
     * dateNow has a default but comes before dateThen, which has none, so a caller relying on the
     * default must pass dateThen by name.
     */
    fun isToday(dateNow: Date = getNow(), dateThen: Date?): Boolean

    fun isSameDay(toCompare: Date, today: Date): Boolean

    fun getStartOfToday(): Date

    fun isBeforeNow(date: Date?): Boolean

    fun getNow(): Date

    fun now(): Date = getNow()

    fun toTimestamp(inputDate: Date): Timestamp

    fun fromTimestamp(timestamp: Long): Date

    fun parseDateOrNull(dateToParse: String?, dateFormat: TuiDateFormat): Date?

    fun toIsoString(date: Date): String

    /**
     * If the caller leaves them out, the output uses FORMAT_SIMPLE_DATE and the timezone stays
     * null, which is handed to the implementation as is.
     */
    fun getStringFromDate(date: Date?, dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE, timezone: String? = null): String

    /**
     * The date string read in fromFormat and written in toFormat; "" when it does not parse.
     */
    fun getStringFromDate(date: String?, fromFormat: TuiDateFormat, toFormat: TuiDateFormat): String =
        getStringFromDate(parseDate(date, fromFormat), toFormat)

    fun parseStringDate(inputString: String, format: TuiDateFormat): Date?

    fun stringIsBeforeToday(stringDate: String?, format: TuiDateFormat = TuiDateFormat.FORMAT_DATE): Boolean

    fun getStartOfDay(date: Date): Date

    fun getMonthOfYear(date: Date): Int

    fun getYear(date: Date): Int

    fun getDayOfMonth(date: Date): Int

    fun getCalendarMonth(date: Date): Int

    fun getMonthNumber(monthCode: String): Int

    fun getMonthName(monthNumber: Int): String

    fun getTimeDifference(timeBefore: Date, timeAfter: Date): Long

    fun millisBetween(timeBefore: Date, timeAfter: Date): Long = getTimeDifference(timeBefore, timeAfter)

    /**
     * With both formats left at FORMAT_SIMPLE_DATE, the old and new patterns match.
     * Locale.getDefault() is read again on each call, not captured once.
     */
    fun getNewStringDateFormat(
        stringDate: String,
        oldFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE,
        newFormat: TuiDateFormat = TuiDateFormat.FORMAT_SIMPLE_DATE,
        locale: Locale = Locale.getDefault()
    ): String

    fun getTimeZoneOffsetHours(calendar: Calendar): Int

    fun formatDefault(date: Date?): String?

    fun formatStringDate(date: String?, toDateFormat: TuiDateFormat, fromDateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE): String?

    fun convertDate(inputDate: String?, inputFormat: TuiDateFormat, outputFormat: TuiDateFormat): String? =
        formatStringDate(inputDate, outputFormat, inputFormat)

    /**
     * This method takes input before output, while formatStringDate takes the target format first,
     * so the two are swapped in the forwarding call.
     */
    fun formatDateString(date: String?, inputPattern: TuiDateFormat, outputPattern: TuiDateFormat): String? =
        formatStringDate(date, outputPattern, inputPattern)

    fun formatDate(date: Date?, format: TuiDateFormat): String?

    fun format(input: Date?, format: TuiDateFormat): String? = formatDate(input, format)

    fun formatTimestamp(date: Date?): String?

    fun formatLocalDate(date: org.joda.time.DateTime): String

    fun parseDates(values: List<String>): List<Date>

    class Annotations {
        // SOURCE retention keeps this annotation out of class files, so it marks constants for
        // readers only and cannot be seen at runtime.
        @Retention(AnnotationRetention.SOURCE)
        annotation class DateConstant
    }

    /**
     * The companion is the default helper, so DateHelper itself can be passed where a helper is
     * wanted.
     */
    companion object : DateHelper by DateHelperImpl.instance
}
