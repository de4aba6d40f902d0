/*
 * Models one selectable room card: selection state, bottom text, id, prices, price type, image,
 * title, description, a line limit and a call-to-action label. The shared card fields are passed
 * up to BaseHolidayConfigurationSectionCardUiModel. Copies are built field by field through
 * copyWith, and copy delegates to it. writeToParcel and the Parcel constructor must keep one field
 * order. equals and hashCode use the same twelve properties in the same order, so equal cards hash
 * alike.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

/**
 * maxNumberOfLine defaults to Int.MAX_VALUE and showBothPrices to false. secondaryPrice is both
 * stored here and handed to the base constructor.
 */
class HolidayConfigurationRoomUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean = false,
    val imageUrl: String,
    val title: String,
    val description: String,
    val maxNumberOfLine: Int = Int.MAX_VALUE,
    val ctaText: String,
) : BaseHolidayConfigurationSectionCardUiModel(
    3,
    selected,
    bottomText,
    elementId,
    false,
    price,
    secondaryPrice,
    showBothPrices,
    priceType,
) {
    /**
     * Calls copyWith with every default, giving a new instance equal to this one.
     */
    override fun copy(): HolidayConfigurationRoomUiModel {
        return copyWith()
    }

    /**
     * Each parameter defaults to the current value, so a caller changes only what it names. For
     * example, copyWith(selected = true) keeps the other eleven fields as they are.
     */
    fun copyWith(
        selected: Boolean = this.selected,
        bottomText: String = this.bottomText,
        elementId: String = this.elementId,
        price: Float = this.price,
        secondaryPrice: Float = this.secondaryPrice,
        priceType: PriceType = this.priceType,
        showBothPrices: Boolean = this.showBothPrices,
        imageUrl: String = this.imageUrl,
        title: String = this.title,
        description: String = this.description,
        maxNumberOfLine: Int = this.maxNumberOfLine,
        ctaText: String = this.ctaText,
    ): HolidayConfigurationRoomUiModel {
        return HolidayConfigurationRoomUiModel(
            selected = selected,
            bottomText = bottomText,
            elementId = elementId,
            price = price,
            secondaryPrice = secondaryPrice,
            priceType = priceType,
            showBothPrices = showBothPrices,
            imageUrl = imageUrl,
            title = title,
            description = description,
            maxNumberOfLine = maxNumberOfLine,
            ctaText = ctaText,
        )
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and null strings become
     * empty. priceType is rebuilt by indexing PriceType.values() with the stored ordinal. An
     * out-of-range number throws ArrayIndexOutOfBoundsException, and reordering the enum constants
     * changes which type an existing parcel restores.
     */
    constructor(parcel: Parcel) : this(
        selected = parcel.readBoolean(),
        bottomText = parcel.readString().orEmpty(),
        elementId = parcel.readString().orEmpty(),
        price = parcel.readFloat(),
        secondaryPrice = parcel.readFloat(),
        priceType = PriceType.values()[parcel.readInt()],
        showBothPrices = parcel.readBoolean(),
        imageUrl = parcel.readString().orEmpty(),
        title = parcel.readString().orEmpty(),
        description = parcel.readString().orEmpty(),
        maxNumberOfLine = parcel.readInt(),
        ctaText = parcel.readString().orEmpty(),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationRoomUiModel) return false

        if (selected != other.selected) return false
        if (bottomText != other.bottomText) return false
        if (elementId != other.elementId) return false
        // compareTo is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f, which
        // matches how Float.hashCode treats them below.
        if (price.compareTo(other.price) != 0) return false
        if (secondaryPrice.compareTo(other.secondaryPrice) != 0) return false
        if (priceType != other.priceType) return false
        if (showBothPrices != other.showBothPrices) return false
        if (imageUrl != other.imageUrl) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (maxNumberOfLine != other.maxNumberOfLine) return false
        if (ctaText != other.ctaText) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans add 1 or 0 and maxNumberOfLine adds its own value. Before each field is added,
        // the running result is multiplied by 31, in the same field order equals checks.
        var result = if (selected) 1 else 0
        result = 31 * result + bottomText.hashCode()
        result = 31 * result + elementId.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + secondaryPrice.hashCode()
        result = 31 * result + priceType.hashCode()
        result = 31 * result + (if (showBothPrices) 1 else 0)
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + maxNumberOfLine
        result = 31 * result + ctaText.hashCode()
        return result
    }

    override fun toString(): String {
        return "HolidayConfigurationRoomUiModel(selected=$selected, bottomText=$bottomText, " +
            "elementId=$elementId, price=$price, secondaryPrice=$secondaryPrice, priceType=$priceType, " +
            "showBothPrices=$showBothPrices, imageUrl=$imageUrl, title=$title, description=$description, " +
            "maxNumberOfLine=$maxNumberOfLine, ctaText=$ctaText)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class data is written before this card's own fields, which follow in the
        // constructor's read order.
        super.writeToParcel(parcel, flags)
        parcel.writeBoolean(selected)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // Stores the enum by ordinal, which the Parcel constructor maps back through
        // PriceType.values().
        parcel.writeInt(priceType.ordinal)
        parcel.writeBoolean(showBothPrices)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
        parcel.writeString(ctaText)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Parcelable lookups require.
     * newArray gives a null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<HolidayConfigurationRoomUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationRoomUiModel {
            return HolidayConfigurationRoomUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationRoomUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
