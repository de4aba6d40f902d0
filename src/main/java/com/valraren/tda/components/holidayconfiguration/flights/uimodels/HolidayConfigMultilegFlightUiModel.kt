/*
 * Holds the display state of a multi-leg flight card: one collapsed outbound and one collapsed
 * inbound flight, plus expanded lists of each, passed between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed sequence. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two must change together. copy
 * returns a shallow duplicate.
 */
package com.valraren.tda.components.holidayconfiguration.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigMultilegFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override var isExpanded: Boolean,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val flightOutboundSimple: HolidayConfigFlightItemUiModel,
    val flightInboundSimple: HolidayConfigFlightItemUiModel,
    val flightsOutboundExpanded: List<HolidayConfigFlightItemUiModel>,
    val flightsInboundExpanded: List<HolidayConfigFlightItemUiModel>,
    val multiLegTitle: String,
    val showLess: String,
    val showMore: String
) : BaseHolidayConfigurationSectionCardUiModel(
    1,
    selected,
    bottomText,
    elementId,
    isExpanded,
    price,
    secondaryPrice,
    showBothPrices,
    priceType
),
    Parcelable {

    /**
     * Reads values strictly in the order writeToParcel wrote them. A string that comes back null,
     * or a priceType name with no matching PriceType constant, throws instead of producing a
     * model.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readParcelable(HolidayConfigMultilegFlightUiModel::class.java.classLoader)!!,
        parcel.readParcelable(HolidayConfigMultilegFlightUiModel::class.java.classLoader)!!,
        parcel.readInt().let { size ->
            ArrayList<HolidayConfigFlightItemUiModel>(size).apply {
                // Each expanded list is stored as a count followed by that many items, so a count
                // of 0 gives an empty list and the loop reads nothing.
                for (i in 0 until size) {
                    add(parcel.readParcelable(HolidayConfigMultilegFlightUiModel::class.java.classLoader)!!)
                }
            }
        },
        parcel.readInt().let { size ->
            ArrayList<HolidayConfigFlightItemUiModel>(size).apply {
                for (i in 0 until size) {
                    add(parcel.readParcelable(HolidayConfigMultilegFlightUiModel::class.java.classLoader)!!)
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The data-class copy is shallow, so the duplicate shares the same lists and flight item
     * models as the original. The named argument selects it; a bare copy() would be this method.
     */
    override fun copy(): HolidayConfigMultilegFlightUiModel {
        return copy(selected = selected)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // The enum is written by its name, so a parcel holding a name that PriceType no longer
        // declares cannot be read back.
        parcel.writeString(priceType.name)
        parcel.writeInt(if (showBothPrices) 1 else 0)
        parcel.writeParcelable(flightOutboundSimple, flags)
        parcel.writeParcelable(flightInboundSimple, flags)
        // The size goes first so the reader knows how many items follow; for example, two outbound
        // legs write 2 and then two parcelables.
        parcel.writeInt(flightsOutboundExpanded.size)
        flightsOutboundExpanded.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(flightsInboundExpanded.size)
        flightsInboundExpanded.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(multiLegTitle)
        parcel.writeString(showLess)
        parcel.writeString(showMore)
    }

    /**
     * Zero means none of the marshalled contents are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HolidayConfigMultilegFlightUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigMultilegFlightUiModel {
            return HolidayConfigMultilegFlightUiModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<HolidayConfigMultilegFlightUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
