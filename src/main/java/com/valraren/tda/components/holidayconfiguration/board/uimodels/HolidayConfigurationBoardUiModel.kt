package com.valraren.tda.components.holidayconfiguration.board.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.getBoolean
import app.parcel.putBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

/**
 * Data model that used to model the ui representation of the board card.
 *
 * @property selected indicate if the card is selected by default or not.
 * @property bottomText text that will be displayed at the bottom of the card.
 * @property elementId represent the package id.
 * @property title of the board.
 * @property subTitle of the board.
 * @property code of the board.
 */
data class HolidayConfigurationBoardUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val title: String,
    val subTitle: String?,
    val code: String
) : BaseHolidayConfigurationSectionCardUiModel(
    5,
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
     * Reads the fields in the same order this class writes them. readString nulls become empty
     * strings, so a null subTitle comes back as empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.getBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        parcel.getBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Re-passes the current values to the data-class copy; secondaryPrice and showBothPrices keep
     * theirs. Changing selected or bottomText on the result leaves this card untouched.
     */
    override fun copy(): HolidayConfigurationBoardUiModel = copy(
        selected = selected,
        bottomText = bottomText,
        elementId = elementId,
        price = price,
        priceType = priceType,
        title = title,
        subTitle = subTitle,
        code = code
    )

    /**
     * Identity ignores price, text and selection, so a card for the same board still counts as the
     * same item after its price or status changes.
     */
    fun isSameItem(other: HolidayConfigurationBoardUiModel): Boolean =
        code == other.code && elementId == other.elementId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.putBoolean(selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // priceType is stored as its ordinal, so the PriceType entry order must be the same when
        // writing and reading.
        parcel.writeInt(priceType.ordinal)
        parcel.putBoolean(showBothPrices)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<HolidayConfigurationBoardUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationBoardUiModel =
            HolidayConfigurationBoardUiModel(parcel)

        override fun newArray(size: Int): Array<HolidayConfigurationBoardUiModel?> = arrayOfNulls(size)
    }
}
