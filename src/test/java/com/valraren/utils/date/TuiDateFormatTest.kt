/*
 * Checks three date paths: Jackson reading API timestamps through DateDeserializer, the date
 * helper converting between the API and display text forms, and DateValidator accepting
 * date-picker text only from today on.
 */
package com.valraren.utils.date

import app.json.datetime.DateDeserializer
import app.util.date.DateUtilsHolder
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.valraren.tda.core.validation.DateValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TuiDateFormatTest {

    private val mapper = ObjectMapper().registerModule(SimpleModule().addDeserializer(Date::class.java, DateDeserializer()))

    /**
     * Wraps the text in quotes so that Jackson reads it as a JSON string.
     */
    private fun readDate(json: String): Date? = mapper.readValue("\"$json\"", Date::class.java)

    @Test
    fun apiTimestampsParseWithAndWithoutMillis() {
        // home-card form with milliseconds first, then the plain zone timestamp
        assertEquals(1686823200123L, readDate("2023-06-15T10:00:00.123Z")?.time)
        // The +01:00 offset lands one hour before the Z form: the result is 3,600,123 ms less, the
        // 123 ms being the fraction this form lacks.
        assertEquals(1686819600000L, readDate("2023-06-15T10:00:00+01:00")?.time)
        // A display-form date comes back null rather than throwing.
        assertNull(readDate("15/06/2023"))
    }

    @Test
    fun apiDateRoundTripsToTheDisplayForm() {
        val helper = DateUtilsHolder.getDefault()
        assertEquals("15/06/2023", helper.formatStringDate("2023-06-15", TuiDateFormat.FORMAT_SIMPLE_DATE))
        // The second argument is the output format and the third the input format; the
        // two-argument call reads the API form.
        assertEquals("2023-06-15", helper.formatStringDate("15/06/2023", TuiDateFormat.FORMAT_DATE, TuiDateFormat.FORMAT_SIMPLE_DATE))
    }

    @Test
    fun datePickerTextIsValidFromToday() {
        val validator = DateValidator()
        val picker = java.text.SimpleDateFormat(TuiDateFormat.FORMAT_TUI_DATE_PICKER.pattern, Locale.ENGLISH)
        // Yesterday is taken from the real clock, so the test checks the boundary against the day
        // it runs.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.time

        assertTrue(validator.validate(picker.format(Date())))
        assertFalse(validator.validate(picker.format(yesterday)))
        assertFalse(validator.validate("not a date"))
    }
}
