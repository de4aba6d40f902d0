/*
 * Copies one row of an older flight or holiday search cursor into ContentValues whose keys match
 * the recent search columns. Dates stored as JSON are parsed and re-formatted with FORMAT_DATE.
 * Passenger lists are decoded by PassengerListConverter and reduced to counts and ages through the
 * shared passengerManager. Lists are re-encoded with AirportConverter and IntListConverter. The
 * caller must place the cursor on a row first, and every column named here must be in its
 * projection.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch.converters

import android.content.ContentValues
import android.database.Cursor
import app.util.date.DateUtilsHolder
import app.util.json.extensions.fromJsonClass
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.data.storage.provider.tables.search.flight.converters.PassengerListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.SelectionItemListConverter
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

object RecentSearchMigrationUtils {
    /**
     * Both helpers are created once, on first access to the object, and every call shares them.
     */
    private val passengerManager = PassengerManagerImpl()
    private val gson = DateUtilsHolder.default

    /**
     * Maps a flight search cursor row to recent search content values.
     */
    @Suppress("detekt:LongMethod", "detekt:CyclomaticComplexMethod")
    fun toFlightSearchValues(cursor: Cursor): ContentValues? {
        val values = ContentValues()
        val jsonDateFrom = cursor.getString(
            cursor.getColumnIndex("date_from")
        )
        // A missing or unreadable date_from falls back to the current time, so the row always gets
        // a departure date.
        val dateFrom = if (jsonDateFrom != null) {
            val jsonDateFromConvert = jsonDateFrom.fromJsonClass(Date::class.java)
            jsonDateFromConvert ?: Date()
        } else {
            Date()
        }
        val jsonDateTo = cursor.getString(
            cursor.getColumnIndex("date_to")
        )
        // Unlike dateFrom, dateTo has no fallback and stays null when the column is null or does
        // not parse.
        val dateTo = if (jsonDateTo != null) {
            val jsonDateToConvert = jsonDateTo.fromJsonClass(Date::class.java)
            jsonDateToConvert
        } else {
            null
        }
        val isOneWay = cursor.getInt(cursor.getColumnIndex("is_one_Way")) > 0
        val json = cursor.getString(cursor.getColumnIndex("passenger_list"))
        // A null column or a null decode result both give an empty passenger list instead of an
        // error.
        val passengerList = if (json != null) {
            PassengerListConverter().fromJson(json) ?: emptyList()
        } else {
            emptyList()
        }
        // infantNumber and infantAgeList only go into searchId; of the passenger values, only the
        // adult count, the child count and the ages are written out.
        val adultNumber = passengerManager.countAdults(passengerList).intOrZero()
        val childAgeList = passengerManager.getPassengerAges(passengerList)
        val infantNumber = passengerManager.countInfants(passengerList).intOrZero()
        val infantAgeList = passengerManager.getChildAndInfantPassengers(passengerList)
        val childNumber = passengerManager.countChildren(passengerList)
        val flightFrom = readAirportFromCursor(cursor, "flight_from")
        val flightTo = readAirportFromCursor(cursor, "flight_to")
        // The search id is the hash of all search parameters combined
        val searchId = ("$isOneWay$flightFrom$flightTo" +
            "$dateFrom$dateTo$adultNumber" +
            "$infantNumber$infantAgeList")
                .hashCode()
                .toString()
        // searchId is the decimal text of a 32-bit String hash, so it may be negative and
        // different searches can share it. dateFrom prints with its time of day, so a fallback to
        // the current time gives a new id on each run.
        values.put("searchId", searchId)
        // The timestamp is the time of copying, not the time of the original search.
        values.put("timestamp", gson.currentTimeMillis().toString())
        values.put("departureAirportCode", flightFrom.airportId)
        values.put("departureAirportName", flightFrom.airportName)
        values.put(
            "departureDate",
            gson.getStringFromDate(dateFrom, TuiDateFormat.FORMAT_DATE)
        )
        values.put(
            "returnDate",
            gson.getStringFromDate(dateTo, TuiDateFormat.FORMAT_DATE)
        )
        values.put("destinationAirportCode", flightTo.airportId)
        values.put("destinationAirportName", flightTo.airportName)
        values.put("numberOfAdults", adultNumber)
        values.put("numberOfChildren", childNumber)
        // The ages go into one text column through the shared list converter.
        values.put("childrenAges", IntListConverter().toJson(childAgeList))
        values.put("searchType", "")
        return values
    }

    /**
     * Maps a holiday search cursor row to recent search content values.
     */
    @Suppress("detekt:LongMethod")
    fun toHolidaySearchValues(cursor: Cursor): ContentValues? {
        val values = ContentValues()
        // A null hash_id becomes the literal text "null", because toString on a nullable String
        // never returns null.
        val hashId = cursor.getString(cursor.getColumnIndex("hash_id")).toString()
        val departureDateString = cursor.getString(
            cursor.getColumnIndex("departure_date")
        )
        // A null or empty departure_date is written as empty text. It does not fall back to now,
        // as the flight path does.
        val departureDate = if (!departureDateString.isNullOrEmpty()) {
            gson.getStringFromDate(departureDateString.fromJsonClass(Date::class.java), TuiDateFormat.FORMAT_DATE)
        } else {
            ""
        }
        // A null result from fromJson leaves either airport list empty instead of failing.
        val departureAirports = SelectionItemListConverter().fromJson(
            cursor.getString(cursor.getColumnIndex("departure_airports"))
        ).orEmpty()
        val whereTo = SelectionItemListConverter().fromJson(
            cursor.getString(cursor.getColumnIndex("where_to"))
        ).orEmpty()
        // duration and flexibility are copied as the raw column text, with no decoding or
        // re-encoding.
        val duration = cursor.getString(
            cursor.getColumnIndex("duration")
        )

        val flexibility = cursor.getString(
            cursor.getColumnIndex("flexibility")
        )
        val passengerMapJson = cursor.getString(
            cursor.getColumnIndex("passenger_map")
        )
        val ps = PassengerListConverter().fromJson(passengerMapJson).orEmpty()
        // rooms holds the adult count and is written to numberOfAdults.
        val rooms = passengerManager.countAdults(ps).intOrZero()
        val childAgeList = passengerManager.getPassengerAges(ps)
        val departureAirportList = ArrayList<Airport>()
        for (airport in departureAirports) {
            departureAirportList.add(
                Airport(
                    airport.id,
                    airport.name
                )
            )
        }

        val airportList = ArrayList<Airport>()
        for (airport in whereTo) {
            airportList.add(
                Airport(
                    airport.id,
                    airport.name
                )
            )
        }

        // Unlike the flight path, searchId keeps the source row's hash_id and does not compute a
        // new one.
        values.put("searchId", hashId)
        values.put("timestamp", gson.currentTimeMillis().toString())
        values.put("departureAirports", AirportConverter().toJson(departureAirportList))
        values.put("destinations", AirportConverter().toJson(airportList))
        values.put("departureDate", departureDate)
        values.put("flexible", flexibility)
        values.put("duration", duration)
        values.put("numberOfAdults", rooms)
        values.put("childrenAges", IntListConverter().toJson(childAgeList))
        return values
    }

    /**
     * Reads the airport columns stored under the given column name prefix.
     */
    fun readAirportFromCursor(cursor: Cursor, tableName: String): AirportViewModel {
        // tableName is a column prefix joined directly to each field name: with "flight_to" this
        // reads flight_toairportPriority, flight_toairportId and so on.
        val airportPriority = cursor.getInt(cursor.getColumnIndex(tableName + "airportPriority"))
        val airportId = cursor.getString(
            cursor.getColumnIndex(tableName + "airportId")
        ).orEmpty()
        val airportName = cursor.getString(
            cursor.getColumnIndex(tableName + "airportName")
        ).orEmpty()
        // airportSynonym stays nullable, while the other text fields turn null into empty strings,
        // and isAvailable is true for any positive value.
        val airportSynonym = cursor.getString(cursor.getColumnIndex(tableName + "airportSynonym"))
        val isAvailable = cursor.getInt(
            cursor.getColumnIndex(
                tableName + "isAvailable"
            )
        ) > 0
        val countryCode = cursor.getString(
            cursor.getColumnIndex(
                tableName + "countryCode"
            )
        ).orEmpty()
        val countryName = cursor.getString(
            cursor.getColumnIndex(
                tableName + "countryName"
            )
        ).orEmpty()
        return AirportViewModel(
            airportPriority,
            airportId,
            airportName,
            airportSynonym,
            isAvailable,
            countryCode,
            countryName
        )
    }
}
