/*
 * Holds one line of text for an unordered list item, passing 10011 to BaseViewModel. The item
 * travels through a Parcel: the base fields go first, then the text. It is compared by value,
 * using both the base state and the text.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class UnOrderedItemViewModel : BaseViewModel {

    constructor(text: String) : super(10011) {
        this.text = text
    }

    /**
     * Must read in the same order writeToParcel writes, base fields first; a null string becomes
     * "".
     */
    private constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is UnOrderedItemViewModel) return false
        // Two items are equal only if the base class also reports them equal, so identical text
        // alone is not enough.
        if (!super.equals(other)) return false

        return text == other.text
    }

    override fun hashCode(): Int {
        // Mixes the base hash with the text's hash using the usual 31 multiplier, consistent with
        // equals.
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    val text: String

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnOrderedItemViewModel> =
            object : Parcelable.Creator<UnOrderedItemViewModel> {
                override fun createFromParcel(parcel: Parcel): UnOrderedItemViewModel =
                    UnOrderedItemViewModel(parcel)

                override fun newArray(size: Int): Array<UnOrderedItemViewModel?> = arrayOfNulls(size)
            }
    }
}
