/*
 * Holds party-size limits, age limits and default passenger counts for a pax search. They are
 * filled from either a holiday or a flight configuration and can be converted back into a flight
 * configuration model. Every numeric field starts at -1 and the URL at an empty string until an
 * update method copies values in. The object moves between Android components as a Parcelable, so
 * the Parcel constructor and writeToParcel must list the same fields in the same order.
 */
package com.valraren.tda.components.pax.model

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationDefaultsModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.network.models.response.search.holiday.config.HolidaySearchConfiguration

/**
 * The no-argument constructor leaves every field at its initial value; the Parcel constructor
 * calls it first and then overwrites each field.
 */
class PaxConfigData() : Parcelable {
    var maxParty: Int = -1
    var maxAdults: Int = -1
    var maxNonAdults: Int = -1
    var infantMaxAge: Int = -1
    var childrenMaxAge: Int = -1
    var maxInfantPerAdult: Int = -1
    var maxChildrenPerAdult: Int = -1
    var minAdultsPerBooking: Int = -1
    var minAdultsPerInfant: Int = -1
    var defaultBaseDeepLinkUrl: String = ""
    var defaultAdults: Int = -1
    var defaultNonAdults: Int = -1

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place but not the other shifts every later value.
     */
    constructor(source: Parcel) : this() {
        maxParty = source.readInt()
        maxAdults = source.readInt()
        maxNonAdults = source.readInt()
        infantMaxAge = source.readInt()
        childrenMaxAge = source.readInt()
        maxInfantPerAdult = source.readInt()
        maxChildrenPerAdult = source.readInt()
        minAdultsPerBooking = source.readInt()
        minAdultsPerInfant = source.readInt()
        // Asegurar que nunca se asigne null
        defaultBaseDeepLinkUrl = source.readString() ?: ""
        defaultAdults = source.readInt()
        defaultNonAdults = source.readInt()
    }

    /**
     * Copies the party limits only when both config and its party are non-null; otherwise nothing
     * changes, and defaults are copied only when present. The result comes from the inner let, so
     * it is Unit only when config, party and defaults are all non-null, and null in every other
     * case, even when the limits were copied.
     */
    fun updateFromHolidayConfig(config: HolidaySearchConfiguration?): Unit? {
        return config?.party?.let { party ->
            maxParty = party.maxParty
            maxAdults = party.maxAdults
            maxNonAdults = party.maxNonAdults
            infantMaxAge = party.infantMaxAge
            childrenMaxAge = party.childrenMaxAge
            maxInfantPerAdult = party.maxInfantPerAdult
            maxChildrenPerAdult = party.maxChildrenPerAdult
            minAdultsPerBooking = party.minAdultsPerBooking
            minAdultsPerInfant = party.minAdultsPerInfant

            config.defaults?.let { defaults ->
                defaultBaseDeepLinkUrl = defaults.baseDeepLinkUrl ?: ""
                defaultAdults = defaults.adults
                defaultNonAdults = defaults.nonAdults
            }
        }
    }

    /**
     * Any non-null config overwrites every field and the method returns Unit; a null config
     * returns null and changes nothing. Missing defaultValues resets the URL to an empty string
     * and both default counts to -1 rather than keeping earlier values.
     */
    fun updateFromFlightConfig(config: FlightSearchConfigurationModel?): Unit? {
        return config?.let {
            maxParty = it.maxParty
            maxAdults = it.maxAdults
            maxNonAdults = it.maxNonAdults
            infantMaxAge = it.infantMaxAge
            childrenMaxAge = it.childrenMaxAge
            maxInfantPerAdult = it.maxInfantPerAdult
            maxChildrenPerAdult = it.maxChildrenPerAdult
            minAdultsPerBooking = it.minAdultsPerBooking
            minAdultsPerInfant = it.minAdultsPerInfant

            defaultBaseDeepLinkUrl = it.defaultValues?.baseDeepLinkUrl ?: ""
            defaultAdults = it.defaultValues?.adults ?: -1
            defaultNonAdults = it.defaultValues?.nonAdults ?: -1
        }
    }

    /**
     * Always builds a defaults model, even when the fields still hold their -1 and empty-string
     * initial values.
     */
    fun toFlightSearchConfigurationModel(): FlightSearchConfigurationModel {
        return FlightSearchConfigurationModel(
            maxParty = maxParty,
            maxAdults = maxAdults,
            maxNonAdults = maxNonAdults,
            infantMaxAge = infantMaxAge,
            childrenMaxAge = childrenMaxAge,
            maxInfantPerAdult = maxInfantPerAdult,
            maxChildrenPerAdult = maxChildrenPerAdult,
            minAdultsPerBooking = minAdultsPerBooking,
            minAdultsPerInfant = minAdultsPerInfant,
            defaultValues = FlightSearchConfigurationDefaultsModel(
                baseDeepLinkUrl = defaultBaseDeepLinkUrl,
                adults = defaultAdults,
                nonAdults = defaultNonAdults
            )
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxParty)
        dest.writeInt(maxAdults)
        dest.writeInt(maxNonAdults)
        dest.writeInt(infantMaxAge)
        dest.writeInt(childrenMaxAge)
        dest.writeInt(maxInfantPerAdult)
        dest.writeInt(maxChildrenPerAdult)
        dest.writeInt(minAdultsPerBooking)
        dest.writeInt(minAdultsPerInfant)
        dest.writeString(defaultBaseDeepLinkUrl)
        dest.writeInt(defaultAdults)
        dest.writeInt(defaultNonAdults)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaxConfigData> = object : Parcelable.Creator<PaxConfigData> {
            override fun createFromParcel(source: Parcel): PaxConfigData = PaxConfigData(source)
            override fun newArray(size: Int): Array<PaxConfigData?> = arrayOfNulls(size)
        }
    }
}
