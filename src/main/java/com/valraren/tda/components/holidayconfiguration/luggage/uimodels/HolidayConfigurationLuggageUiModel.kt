/*
 * Describes one selectable luggage card in the holiday configuration, tied to a passenger through
 * paxId and to an option group through groupId. It passes its selection, text and price values to
 * the shared section-card base class. It can be written to and rebuilt from an Android Parcel. The
 * parcel constructor reads the card's own fields in the same order that writeToParcel writes them
 * after the base class's part. Any change to one side must be mirrored on the other.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean as readParcelBoolean
import app.parcel.writeBoolean as writeParcelBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

data class HolidayConfigurationLuggageUiModel(
    override var selected: Boolean = false,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val paxId: String,
    val title: String,
    val description: String,
    val maxNumberOfLine: Int = 0,
    override val groupId: Int? = -1
) : BaseHolidayConfigurationSectionCardUiModel(
    8,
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
     * Delegates to the generated data-class copy with every property unchanged, so callers of the
     * base copy() get a new instance of this subtype with equal values.
     */
    override fun copy(): HolidayConfigurationLuggageUiModel {
        return copy(selected = selected)
    }

    /**
     * Null strings come back as empty strings, so a round trip never restores null text.
     */
    constructor(parcel: Parcel) : this(
        selected = parcel.readParcelBoolean(),
        bottomText = parcel.readString() ?: "",
        elementId = parcel.readString() ?: "",
        price = parcel.readFloat(),
        secondaryPrice = parcel.readFloat(),
        priceType = PriceType.entries[parcel.readInt()],
        showBothPrices = parcel.readParcelBoolean(),
        paxId = parcel.readString() ?: "",
        title = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        maxNumberOfLine = parcel.readInt(),
        groupId = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelBoolean(selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        parcel.writeParcelBoolean(showBothPrices)
        parcel.writeString(paxId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
        // A null groupId is written as -1, so after a round trip null and -1 cannot be told apart.
        parcel.writeInt(groupId ?: -1)
    }

    companion object CREATOR : Parcelable.Creator<HolidayConfigurationLuggageUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationLuggageUiModel {
            return HolidayConfigurationLuggageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationLuggageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
