/*
 * Holds the UI state of a holiday configuration card offering an outbound and an inbound flight
 * with stopovers, and lets it travel through an Android Parcel. The primary constructor passes the
 * shared card fields, with the fixed value 2, up to the base class. The Parcel constructor and
 * writeToParcel must read and write the same fields in the same order. The private companion
 * helpers encode the two stopover lists.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigStopoverFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override var isExpanded: Boolean,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val flightOutbound: HolidayConfigFlightItemUiModel,
    val flightInbound: HolidayConfigFlightItemUiModel,
    val outboundStopovers: List<Pair<String, String>>,
    val inboundStopovers: List<Pair<String, String>>,
    val stopoverTitle: String,
    val showLess: String,
    val showMore: String
) : BaseHolidayConfigurationSectionCardUiModel(
    2,
    selected,
    bottomText,
    elementId,
    isExpanded,
    price,
    secondaryPrice,
    showBothPrices,
    priceType
) {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and null strings become empty.
     * A missing outbound or inbound flight throws IllegalArgumentException. The price type comes
     * back from its ordinal, so an out-of-range value throws, and reordering PriceType entries
     * changes which entry a stored number maps to.
     */
    constructor(parcel: Parcel) : this(
        readBoolean(parcel),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        readBoolean(parcel),
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.entries[parcel.readInt()],
        readBoolean(parcel),
        parcel.readParcelable<HolidayConfigFlightItemUiModel>(HolidayConfigFlightItemUiModel::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null."),
        parcel.readParcelable<HolidayConfigFlightItemUiModel>(HolidayConfigFlightItemUiModel::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null."),
        parcel.readStopovers(),
        parcel.readStopovers(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
    )

    /**
     * Uses the data class copy, which copies field references, so the flight items and stopover
     * lists stay shared with the original while the var fields can then change on their own.
     */
    override fun copy(): HolidayConfigStopoverFlightUiModel = copy(
        selected = selected
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeBoolean(parcel, selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        writeBoolean(parcel, isExpanded)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // Stores the position, for example the third entry writes 2, which the Parcel constructor
        // maps back through PriceType.entries.
        parcel.writeInt(priceType.ordinal)
        writeBoolean(parcel, showBothPrices)
        parcel.writeParcelable(flightOutbound, flags)
        parcel.writeParcelable(flightInbound, flags)
        // Each list is written as its size followed by the first and second string of every pair,
        // for example one pair takes one int and two strings.
        parcel.writeStopovers(outboundStopovers)
        parcel.writeStopovers(inboundStopovers)
        parcel.writeString(stopoverTitle)
        parcel.writeString(showLess)
        parcel.writeString(showMore)
    }

    /**
     * Lets Android rebuild the model from a Parcel through the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<HolidayConfigStopoverFlightUiModel> {

        override fun createFromParcel(parcel: Parcel): HolidayConfigStopoverFlightUiModel =
            HolidayConfigStopoverFlightUiModel(parcel)

        override fun newArray(size: Int): Array<HolidayConfigStopoverFlightUiModel?> =
            arrayOfNulls(size)

        /**
         * Reads the count, then that many string pairs; null strings become empty, and a count of
         * zero or below yields an empty list.
         */
        private fun Parcel.readStopovers(): List<Pair<String, String>> {
            val size = readInt()
            return buildList {
                repeat(size) {
                    add(
                        Pair(
                            readString().orEmpty(),
                            readString().orEmpty(),
                        )
                    )
                }
            }
        }

        private fun Parcel.writeStopovers(stopovers: List<Pair<String, String>>) {
            writeInt(stopovers.size)
            stopovers.forEach { stopover ->
                writeString(stopover.first)
                writeString(stopover.second)
            }
        }
    }

}
