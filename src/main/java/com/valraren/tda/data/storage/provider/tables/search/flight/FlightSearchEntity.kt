/*
 * Room row for the saved flight search form: trip type, date ranges, picked dates, both airports,
 * the airport container, passengers and the default configuration. Embedded objects are flattened
 * into columns named with their prefix. FlightSearchFormDao reads back only the row whose hash_id
 * is -1, and the unique index on hash_id lets insertForm's REPLACE swap out that row rather than
 * add a second one.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.flight.common.models.containers.AirportsContainer

import java.util.Date

@Entity(tableName = "flight_search_latest_form",
    indices = [Index(value = ["hash_id"], unique = true)])
data class FlightSearchEntity(
    @ColumnInfo(name = "is_one_Way")
    var isOneWay: Boolean = false,
    @ColumnInfo(name = "start_date_range")
    var startDateRange: Date? = null,
    @ColumnInfo(name = "end_date_range")
    var endDateRange: Date? = null,
    @ColumnInfo(name = "date_from")
    var dateFrom: Date? = null,
    @ColumnInfo(name = "date_to")
    var dateTo: Date? = null,
    @Embedded(prefix = "flight_from")
    var flightFrom: AirportViewModel? = null,
    @Embedded(prefix = "flight_to")
    var flightTo: AirportViewModel? = null,
    @ColumnInfo(name = "departure_dates")
    var departureDates: List<Date>? = null,
    @ColumnInfo(name = "return_dates")
    var returnDates: List<Date>? = null,
    @Embedded(prefix = "airport_container")
    var airportContainer: AirportsContainer? = null,
    @Embedded(prefix = "default_configurations")
    var defaultConfigurations: FlightSearchConfigurationModel = FlightSearchConfigurationModel(),
    @ColumnInfo(name = "passenger_list")
    var passengerList: List<Passenger>? = null,
    @ColumnInfo(name = "hash_id")
    val hashId: Int = -1
) {

    @Ignore
    constructor() : this(
        false, null, null, null, null, null, null, null, null, null,
        FlightSearchConfigurationModel(), null
    )

    /**
     * When this is left at 0, Room assigns a fresh id on insert; updateForm finds the row to
     * change by this key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    companion object
}
