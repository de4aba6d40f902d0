/*
 * Seat card model that passes the fixed type 4 and a constant false flag to the base section-card
 * class, and is Parcelable so it can be saved and restored. The parcel constructor reads the ten
 * fields in the same order writeToParcel writes them, so adding or reordering a field must change
 * both places.
 */
package com.valraren.tda.components.holidayconfiguration.seats.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigurationSeatUiModel(
    override var selected: Boolean = false,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val title: String,
    val description: String,
    val maxNumberOfLine: Int = 0
) : BaseHolidayConfigurationSectionCardUiModel(
    4,
    selected,
    bottomText,
    elementId,
    false,
    price,
    secondaryPrice,
    showBothPrices,
    priceType
) {
    /**
     * Null strings fall back to empty strings. The price type is rebuilt from its ordinal, so
     * reordering PriceType entries changes how stored parcels decode, and an out-of-range ordinal
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        parcel.readBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * Delegates to the generated data-class copy with every field unchanged; the named argument
     * makes it call that copy rather than this zero-argument override.
     */
    override fun copy(): HolidayConfigurationSeatUiModel = copy(selected = selected)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeBoolean(selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        parcel.writeBoolean(showBothPrices)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
    }

    /**
     * Named CREATOR so Android's Parcelable mechanism finds it as the static creator field;
     * newArray returns a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HolidayConfigurationSeatUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationSeatUiModel =
            HolidayConfigurationSeatUiModel(parcel)

        override fun newArray(size: Int): Array<HolidayConfigurationSeatUiModel?> = arrayOfNulls(size)
    }
}
