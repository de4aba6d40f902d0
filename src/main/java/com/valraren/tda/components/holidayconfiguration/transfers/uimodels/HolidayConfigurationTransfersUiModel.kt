/*
 * Holds one selectable transfer option card for the holiday configuration screen and moves it
 * through an Android Parcel. It extends the section card base with a title, description, secondary
 * price and line limit. It always registers as the transfers card type with expansion off.
 * writeToParcel writes the superclass data and then each field, and the Parcel constructor,
 * reached through CREATOR, rebuilds a card from those field values.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigurationTransfersUiModel(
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
    type = BaseHolidayConfigurationSectionCardUiModel.Types.TRANSFERS,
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
     * Meets the base class copy() by calling the data-class copy with the current selection, so
     * every other property keeps its present value in the new instance.
     */
    override fun copy(): HolidayConfigurationTransfersUiModel = copy(selected = selected)

    /**
     * Null strings come back as empty strings, and the price type is looked up by ordinal, so
     * reordering PriceType entries changes what stored parcels decode to.
     */
    constructor(parcel: Parcel) : this(
        readBoolean(parcel),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        readBoolean(parcel),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        writeBoolean(parcel, selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        writeBoolean(parcel, showBothPrices)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
    }

    companion object CREATOR : Parcelable.Creator<HolidayConfigurationTransfersUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationTransfersUiModel {
            return HolidayConfigurationTransfersUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationTransfersUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
