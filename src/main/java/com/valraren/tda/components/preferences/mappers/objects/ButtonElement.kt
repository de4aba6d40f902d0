/*
 * Holds one preference button and lets it pass through an Android Parcel. writeToParcel writes the
 * title, targetURL, the type's ordinal and the padding. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

/**
 * Button element object
 * @property title button label
 * @property targetURL it's deep link
 * @property type of button
 * @property padding padding to apply in buttons
 */
data class ButtonElement(
    val title: String,
    val targetURL: String,
    val type: ButtonType,
    val padding: TitleViewModel.Padding
) : Parcelable {

    /**
     * Null strings read from the parcel become empty. A null padding falls back to the default, so
     * the non-null field always gets a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        ButtonType.values()[parcel.readInt()],
        parcel.readParcelable(TitleViewModel.Padding::class.java.classLoader)
            ?: TitleViewModel.Padding.defaultPaddingValue()
    )

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(targetURL)
        // The ordinal is later used as an index into ButtonType.values(), so the constant order
        // must be the same when writing and reading; an index out of range throws.
        writeInt(type.ordinal)
        writeParcelable(padding, 0)
    }

    companion object CREATOR : Parcelable.Creator<ButtonElement> {
        override fun createFromParcel(parcel: Parcel): ButtonElement = ButtonElement(parcel)
        override fun newArray(size: Int): Array<ButtonElement?> = arrayOfNulls(size)
    }
}
