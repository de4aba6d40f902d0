/*
 * Holds the flight-search limits on passenger counts, ages and per-adult ratios, plus default
 * values, as one Room row that can also be passed between Android components as a Parcelable. A
 * load failure is carried in the error field, which hasError() checks. The Parcel constructor must
 * read fields in the same order that writeToParcel writes them: the nine ints, then defaultValues,
 * then error.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import com.valraren.tda.components.search.common.model.NetworkModelError

/**
 * Each constructor parameter maps to a Room column named by a companion constant; defaultValues is
 * embedded, so its fields become columns of the same row.
 */
data class FlightSearchConfigurationModel(
    @ColumnInfo(name = MAX_PARTY) var maxParty: Int = 0,
    @ColumnInfo(name = MAX_ADULTS) var maxAdults: Int = 0,
    @ColumnInfo(name = MAX_NON_ADULTS) var maxNonAdults: Int = 0,
    @ColumnInfo(name = INFANT_MAX_AGE) var infantMaxAge: Int = 0,
    @ColumnInfo(name = CHILDREN_MAX_AGE) var childrenMaxAge: Int = 0,
    @ColumnInfo(name = MAX_INFANT_PER_ADULT) var maxInfantPerAdult: Int = 0,
    @ColumnInfo(name = MAX_CHILDREN_PER_ADULT) var maxChildrenPerAdult: Int = 0,
    @ColumnInfo(name = MIN_ADULTS_PER_BOOKING) var minAdultsPerBooking: Int = 0,
    @ColumnInfo(name = MIN_ADULTS_PER_INFANT) var minAdultsPerInfant: Int = 0,
    @Embedded var defaultValues: FlightSearchConfigurationDefaultsModel? = null
) : Parcelable {

    @Ignore
    constructor() : this(0, 0, 0, 0, 0, 0, 0, 0, 0, FlightSearchConfigurationDefaultsModel())

    @Ignore
    var error: NetworkModelError? = null

    /**
     * Builds a failure result: every limit is zero and defaultValues is null, whereas the
     * no-argument constructor supplies an empty defaults object.
     */
    @Ignore
    constructor(error: NetworkModelError) : this(0, 0, 0, 0, 0, 0, 0, 0, 0, null) {
        this.error = error
    }

    fun hasError(): Boolean = error != null

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<FlightSearchConfigurationDefaultsModel>(
            FlightSearchConfigurationDefaultsModel::class.java.classLoader
        )
    ) {
        // error is read last because writeToParcel writes it after defaultValues; a mismatch in
        // order would misread every following value.
        this.error = parcel.readParcelable(NetworkModelError::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxParty)
        parcel.writeInt(maxAdults)
        parcel.writeInt(maxNonAdults)
        parcel.writeInt(infantMaxAge)
        parcel.writeInt(childrenMaxAge)
        parcel.writeInt(maxInfantPerAdult)
        parcel.writeInt(maxChildrenPerAdult)
        parcel.writeInt(minAdultsPerBooking)
        parcel.writeInt(minAdultsPerInfant)
        parcel.writeParcelable(defaultValues, flags)
        parcel.writeParcelable(error, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<FlightSearchConfigurationModel> {

        override fun createFromParcel(parcel: Parcel): FlightSearchConfigurationModel =
            FlightSearchConfigurationModel(parcel)

        override fun newArray(size: Int): Array<FlightSearchConfigurationModel?> =
            arrayOfNulls(size)

        const val MAX_PARTY = "maxParty"
        const val MAX_ADULTS = "maxAdults"
        const val MAX_NON_ADULTS = "maxNonAdults"
        const val INFANT_MAX_AGE = "infantMaxAge"
        const val CHILDREN_MAX_AGE = "childrenMaxAge"
        const val MAX_INFANT_PER_ADULT = "maxInfantPerAdult"
        const val MAX_CHILDREN_PER_ADULT = "maxChildrenPerAdult"
        const val MIN_ADULTS_PER_BOOKING = "minAdultsPerBooking"
        const val MIN_ADULTS_PER_INFANT = "minAdultsPerInfant"
    }
}
