/*
 * Answers date questions and does date conversions for the app, using java.util Calendar and
 * SimpleDateFormat, with Joda-Time for day counts. Most Calendar work uses the default time zone,
 * but getCalendar, getStartOfToday and getStartOfDay work in UTC. The methods chain together: the
 * nullable, trimmed and string variants hand their work to shared cores such as isBefore, isAfter,
 * parseDate, formatDateString and clearTime. A new SimpleDateFormat is built on each call, so no
 * formatter is shared between calls.
 */
package app.util.date

import com.valraren.utils.date.TuiDateFormat
import org.joda.time.DateTime
import org.joda.time.Days
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateHelperImpl : DateHelper {

    /**
     * The companion is a helper too, so DateHelperImpl itself can be passed where a helper is wanted.
     */
    companion object : DateHelper by DateHelperImpl() {
        /**
         * This is a separate object from the DateHelperImpl that the companion delegates to;
         * parseDates goes through it.
         */
        val instance = DateHelperImpl()
    }

    override fun isPast(date: Date?): Boolean {
        return isBefore(date = date, trimTime = false)
    }

    override fun isFutureDate(date: Date?): Boolean {
        return isAfter(date = date, trimTime = false)
    }

    override fun isBeforeToday(date: Date?): Boolean {
        return isBefore(date = date, trimTime = true)
    }

    override fun isAfterToday(date: Date?): Boolean {
        return isAfter(date = date, trimTime = true)
    }

    override fun currentTimeMillis(): Long {
        return Timestamp(System.currentTimeMillis()).time
    }

    /**
     * Comparing YEAR together with DAY_OF_YEAR handles the year boundary. For example, a dateNow
     * of 1 Jan 2024 moves back to 31 Dec 2023, which matches a dateThen on 31 Dec 2023.
     */
    override fun isBeforeDate(dateNow: Date, dateThen: Date): Boolean {
        val calendarNow = Calendar.getInstance()
        calendarNow.time = dateNow
        clearTime(calendarNow)
        // The time is set to 00:00:00:000 and 1 day is subtracted,
        // so this returns true when dateThen falls on the day before dateNow
        calendarNow.add(Calendar.DAY_OF_MONTH, -1)

        val calendarThen = Calendar.getInstance()
        calendarThen.time = dateThen
        clearTime(calendarThen)

        return calendarNow[Calendar.YEAR] == calendarThen[Calendar.YEAR] &&
            calendarNow[Calendar.DAY_OF_YEAR] == calendarThen[Calendar.DAY_OF_YEAR]
    }

    /**
     * Joda counts whole 24-hour periods between the two instants, so partial days are dropped. For
     * example, 23:00 to 01:00 the next day gives 0. A later start gives a negative count.
     */
    override fun countDaysBetween(startDate: Date, endDate: Date): Int {
        return Days.daysBetween(
            DateTime(startDate.time),
            DateTime(endDate.time)
        ).days
    }

    override fun addDays(date: Date, days: Int): Date {
        return addDaysNullable(date, days)
    }

    override fun addMonths(date: Date?, months: Int): Date {
        val c = Calendar.getInstance()
        c.time = date
        c.add(Calendar.MONTH, months)
        return c.time
    }

    /**
     * Adds numberofMonths + 1 and then moves to the 1st at 00:00:00.000. The result is the first
     * instant of the month after the target month. For example, 15 Mar with 1 gives 1 May 00:00.
     */
    override fun addMonthsNullable(date: Date?, numberofMonths: Int): Date {
        val c = Calendar.getInstance()
        c.time = addMonths(date, numberofMonths + 1)
        c.set(Calendar.DAY_OF_MONTH, 1)
        c[Calendar.HOUR_OF_DAY] = 0
        c.clear(Calendar.MINUTE)
        c.clear(Calendar.SECOND)
        c.clear(Calendar.MILLISECOND)
        return c.time
    }

    /**
     * Converting to LocalDate first counts calendar days instead of elapsed time. For example,
     * 23:00 to 01:00 the next day gives 1, where countDaysBetween gives 0.
     */
    override fun daysBetween(d1: Date, d2: Date): Int {
        return Days.daysBetween(
            DateTime(d1.time).toLocalDate(),
            DateTime(d2.time).toLocalDate()
        ).days
    }

    override fun addDaysNullable(date: Date?, days: Int): Date {
        val c = Calendar.getInstance()
        c.time = date
        c.add(Calendar.DATE, days)
        return c.time
    }

    /**
     * Both ends are included, and each entry keeps startDate's time of day. If startDate falls on
     * a later day than endDate, the list is empty. The loop stops once the iterator is past
     * endDate and on a different day.
     */
    override fun getDatesBetween(startDate: Date, endDate: Date): List<Date> {
        val dates: MutableList<Date> = ArrayList()
        var calendarIterator: Date = startDate

        @Suppress("LoopWithTooManyJumpStatements")
        while (calendarIterator.before(endDate) || isSameDay(calendarIterator, endDate)) {
            dates.add(calendarIterator)
            calendarIterator = addDaysNullable(calendarIterator, 1)
        }

        return dates
    }

    /**
     * Returns null for null input or an unparseable string. Locale.ENGLISH fixes the language used
     * for any month or day names in the pattern.
     */
    override fun parseDate(dateToParse: String?, dateFormat: TuiDateFormat): Date? {
        try {
            val lBookingDate = Date()
            if (dateToParse != null) {
                val formatter = SimpleDateFormat(dateFormat.pattern, Locale.ENGLISH)
                lBookingDate.time = formatter.parse(dateToParse).time
                return lBookingDate
            }
        } catch (e: ParseException) {
            // an unparseable date yields null
        }
        return null
    }

    /**
     * Both bounds are inclusive. If startDate is after endDate, no date can satisfy it and the
     * result is false.
     */
    override fun isDateInPeriod(startDate: Date, endDate: Date, verifyDate: Date): Boolean {
        val startTime = startDate.time
        val endTime = endDate.time
        val verifyTime = verifyDate.time
        return startTime <= verifyTime && verifyTime <= endTime
    }

    override fun getCalendar(): Calendar {
        // A UTC calendar, so getStartOfToday returns midnight UTC rather than local midnight.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        return calendar
    }

    /**
     * Only the calendar dates are compared, in the default time zone. A null dateThen gives false.
     */
    override fun isToday(dateNow: Date, dateThen: Date?): Boolean {
        // Get the time and check if the date is today
        if (dateThen == null) {
            return false
        }
        val today = Calendar.getInstance()
        today.time = dateNow
        clearTime(today)

        // For checking only the dates are compared, so here times are set to 00:00:00:000
        val ariDate = Calendar.getInstance()
        ariDate.time = dateThen
        clearTime(ariDate)
        return ariDate[Calendar.YEAR] == today[Calendar.YEAR] && ariDate[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
    }

    override fun getStartOfToday(): Date {
        val today = getCalendar()
        clearTime(today)
        return today.time
    }

    override fun isBeforeNow(date: Date?): Boolean {
        return date != null && date.before(getNow())
    }

    override fun getNow(): Date {
        return Date()
    }

    /**
     * Truncates to midnight of the same day in the default time zone before wrapping the value in
     * a Timestamp.
     */
    override fun toTimestamp(inputDate: Date): Timestamp {
        val cal = Calendar.getInstance()
        cal.time = inputDate
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return Timestamp(cal.timeInMillis)
    }

    override fun fromTimestamp(timestamp: Long): Date {
        val lBookingDate = Timestamp(timestamp)
        return Date(lBookingDate.time)
    }

    /**
     * Runs of whitespace collapse to a single space before parsing. For example, "01  Jan\t2024"
     * becomes "01 Jan 2024". Null and "" return null.
     */
    override fun parseDateOrNull(dateToParse: String?, dateFormat: TuiDateFormat): Date? {
        if (dateToParse.isNullOrEmpty()) {
            return null
        }
        val date: String = Regex("\\s+").replace(dateToParse, " ")
        return parseDate(date, dateFormat)
    }

    override fun toIsoString(date: Date): String {
        val sdf =
            SimpleDateFormat(TuiDateFormat.FORMAT_DAY_OF_WEEK.pattern, Locale.getDefault())
        return sdf.format(date)
    }

    override fun getStringFromDate(
        date: Date?,
        dateFormat: TuiDateFormat,
        timezone: String?
    ): String {
        return formatDateString(date, dateFormat, timezone)
    }

    /**
     * A null date gives "". A null timezone keeps the default zone. Per the JDK, an unrecognised
     * zone ID resolves to GMT.
     */
    fun formatDateString(
        date: Date?,
        dateFormat: TuiDateFormat,
        timezone: String?
    ): String {
        return date?.let {
            val sdf = SimpleDateFormat(dateFormat.pattern, Locale.getDefault())
            timezone?.let {
                sdf.timeZone = TimeZone.getTimeZone(it)
            }
            sdf.format(date)
        } ?: ""
    }

    /**
     * Unlike parseDate, an unparseable non-empty string throws ParseException instead of returning
     * null.
     */
    override fun parseStringDate(stringDate: String, dateFormat: TuiDateFormat): Date? {
        return if (stringDate.isEmpty()) null else {
            val sdf = SimpleDateFormat(dateFormat.pattern, Locale.getDefault())
            sdf.parse(stringDate)
        }
    }

    /**
     * Despite the name, the parsed date is compared with the current instant, not with the start
     * of today. Null or unparseable input gives false.
     */
    override fun stringIsBeforeToday(stringDate: String?, format: TuiDateFormat): Boolean {
        return isBeforeNow(parseDate(stringDate, format))
    }

    /**
     * The year, month and day are read in the default time zone and then rebuilt as midnight UTC.
     */
    override fun getStartOfDay(date: Date): Date {
        val dateCalendar = Calendar.getInstance()
        dateCalendar.timeInMillis = date.time

        return getCalendar().run {
            // The clear() is needed because set(year, month, day) leaves the hour, minute, second
            // and millisecond fields at the current time.
            clear()
            set(
                dateCalendar.get(Calendar.YEAR),
                dateCalendar.get(Calendar.MONTH),
                dateCalendar.get(Calendar.DAY_OF_MONTH)
            )
            time
        }
    }

    /**
     * Two dates count as the same day when they format to the same string under FORMAT_SIMPLE_DATE
     * in the default locale and time zone. getDatesBetween relies on this.
     */
    override fun isSameDay(toCompare: Date, today: Date): Boolean {
        val sdf = SimpleDateFormat(TuiDateFormat.FORMAT_SIMPLE_DATE.pattern, Locale.getDefault())
        return sdf.format(today) == sdf.format(toCompare)
    }

    /**
     * Calendar months are 0-based, so this returns 1 for January.
     */
    override fun getMonthOfYear(date: Date): Int {
        return getCalendarMonth(date) + 1
    }

    override fun getYear(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.YEAR]
    }

    override fun getDayOfMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.DAY_OF_MONTH]
    }

    override fun getCalendarMonth(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar[Calendar.MONTH]
    }

    /**
     * Returns the 0-based Calendar constant, so "JAN" gives 0. The match is exact and
     * case-sensitive, so "jan" or any other code gives -1.
     */
    override fun getMonthNumber(monthCode: String): Int {
        return when (monthCode) {
            "JAN" -> Calendar.JANUARY
            "FEB" -> Calendar.FEBRUARY
            "MAR" -> Calendar.MARCH
            "APR" -> Calendar.APRIL
            "MAY" -> Calendar.MAY
            "JUN" -> Calendar.JUNE
            "JUL" -> Calendar.JULY
            "AUG" -> Calendar.AUGUST
            "SEP" -> Calendar.SEPTEMBER
            "OCT" -> Calendar.OCTOBER
            "NOV" -> Calendar.NOVEMBER
            "DEC" -> Calendar.DECEMBER
            else -> -1
        }
    }

    /**
     * Takes the same 0-based month as getMonthNumber and returns "" outside 0..11.
     */
    override fun getMonthName(monthNumber: Int): String {
        if (monthNumber !in 0..11) {
            return ""
        }

        val c = Calendar.getInstance()
        // The day is set to 1 before the month. Otherwise a current date of the 31st combined with
        // a shorter month would roll over into the next month under Calendar's lenient handling.
        c[Calendar.DAY_OF_MONTH] = 1
        c[Calendar.MONTH] = monthNumber
        val format1 = SimpleDateFormat(TuiDateFormat.FORMAT_MONTH.pattern, Locale.getDefault())

        return format1.format(c.time)
    }

    /**
     * A negative difference is clamped to 0, so the result is the elapsed milliseconds or nothing.
     */
    override fun getTimeDifference(timeBefore: Date, timeAfter: Date): Long {
        val difference: Long = timeAfter.time - timeBefore.time
        return if (difference < 0) {
            0L
        } else {
            difference
        }
    }

    override fun getNewStringDateFormat(
        stringDate: String,
        oldFormat: TuiDateFormat,
        newFormat: TuiDateFormat,
        locale: Locale
    ): String {
        val oldDate = SimpleDateFormat(oldFormat.pattern, locale).parse(stringDate)
        val dateFormat = SimpleDateFormat(newFormat.pattern, locale)
            .format(oldDate)
        return dateFormat
    }

    /**
     * rawOffset leaves out daylight saving, and the result is whole hours. For example, +05:30
     * gives hours 5 and minutes 30, and the sum truncates to 5.
     */
    override fun getTimeZoneOffsetHours(calendar: Calendar): Int {
        val tz: TimeZone = calendar.timeZone
        val offset = tz.rawOffset
        val hours = TimeUnit.MILLISECONDS.toHours(offset.toLong())
        val minutes = TimeUnit.MILLISECONDS.toMinutes(offset.toLong() - TimeUnit.HOURS.toMillis(hours))
        return (hours + minutes.toFloat() / 3600).toInt()
    }

    /**
     * Unlike getStringFromDate, a null date gives null here rather than "".
     */
    override fun formatDefault(date: Date?): String? {
        return date?.let {
            val sdf = SimpleDateFormat(getDateTimePattern(Locale.getDefault()), Locale.getDefault())
            sdf.format(date)
        }
    }

    /**
     * An unparseable input makes parseDate return null, and formatDateString then returns "".
     */
    override fun formatStringDate(date: String?, toDateFormat: TuiDateFormat, fromDateFormat: TuiDateFormat): String? {
        return date?.let {
            val fromDate = parseDate(it, fromDateFormat)
            getStringFromDate(fromDate, toDateFormat)
        }
    }

    override fun formatDate(date: Date?, dateFormat: TuiDateFormat): String? {
        return date?.let {
            val sdf = SimpleDateFormat(dateFormat.pattern, Locale.getDefault())
            sdf.format(date)
        }
    }

    override fun formatTimestamp(date: Date?): String? {
        return date?.let {
            val sdf = SimpleDateFormat(getDatePattern(Locale.getDefault()), Locale.getDefault())
            sdf.format(date)
        }
    }

    fun getDatePattern(locale: Locale): String = fixYearPattern(SimpleDateFormat.getDateInstance(DateFormat.SHORT, locale) as SimpleDateFormat, locale)

    fun getDateTimePattern(locale: Locale): String = fixYearPattern(SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale) as SimpleDateFormat, locale)

    // Widens two-digit years to four digits; Dutch locales use slashes instead of dashes
    fun fixYearPattern(simpleDateFormat: SimpleDateFormat, locale: Locale): String {
        val pattern = simpleDateFormat.toPattern()
        return Regex("\\byy\\b").replace(pattern, "yyyy").run {
            if (isDutchLocale(locale)) replace("-", "/") else this
        }
    }

    /**
     * Takes the SimpleDateFormat pattern and hands it to Joda's DateTime.toString, which reads it
     * with Joda's own pattern syntax.
     */
    override fun formatLocalDate(date: DateTime): String = date.toString(dateTimeFormat.toPattern())

    /**
     * Builds a new formatter on every access, so it follows any change to the default locale.
     */
    val dateTimeFormat: SimpleDateFormat
        get() = SimpleDateFormat("HH:mm - " + getDatePattern(Locale.getDefault()), Locale.getDefault())

    /**
     * Matches either the country or the language code, so both nl_BE and en_NL count as Dutch.
     */
    fun isDutchLocale(locale: Locale): Boolean {
        return locale.country.equals("NL", ignoreCase = true) ||
            locale.language.equals("NL", ignoreCase = true)
    }

    /**
     * Mutates and returns the same calendar. The date fields are untouched, so the value becomes
     * midnight of that day in the calendar's zone.
     */
    fun clearTime(calendar: Calendar): Calendar {
        return calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0) // 24h format
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
        }
    }

    /**
     * Null gives false. Without trimming, the date is compared with the current instant. With
     * trimming, only the days are compared, so a time later today is not after today.
     */
    fun isAfter(date: Date?, trimTime: Boolean): Boolean {

        date ?: return false
        val today: Calendar = Calendar.getInstance()
        val dateToCompare: Calendar = Calendar.getInstance()
        dateToCompare.time = date

        if (trimTime) {
            clearTime(today)
            clearTime(dateToCompare)
        }

        return dateToCompare.after(today)
    }

    /**
     * Mirrors isAfter. With trimming, a time earlier today is not before today, so isBeforeToday
     * holds only for earlier calendar days.
     */
    fun isBefore(date: Date?, trimTime: Boolean): Boolean {

        date ?: return false
        val today: Calendar = Calendar.getInstance()
        val dateToCompare: Calendar = Calendar.getInstance()
        dateToCompare.time = date

        if (trimTime) {
            clearTime(today)
            clearTime(dateToCompare)
        }

        return dateToCompare.before(today)
    }

    /**
     * Parses each value with FORMAT_DATE and silently drops empty or unparseable values. The
     * remaining dates keep their input order.
     */
    override fun parseDates(values: List<String>): List<Date> {
        val dates = ArrayList<Date>()
        values.map {
            instance.parseDateOrNull(it, TuiDateFormat.FORMAT_DATE)?.let {
                dates.add(it)
            }
        }
        return dates
    }
}
