/*
 * Holds a text with its position index as a parcelable view model. Instances come from the public
 * constructor or from CREATOR, which calls the private Parcel constructor. That constructor reads
 * the base data first, then text and index, in the same order writeToParcel writes them, so the
 * two must change together. equals and hashCode combine the base result with both fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class OrderedItemViewModel : BaseViewModel {

    val text: String
    val index: Int

    constructor(text: String, index: Int) : super(10012) {
        this.text = text
        this.index = index
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null string from the parcel becomes an empty text, so text is never null.
        text = parcel.readString().orEmpty()
        index = parcel.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedItemViewModel> =
            object : Parcelable.Creator<OrderedItemViewModel> {
                override fun createFromParcel(parcel: Parcel): OrderedItemViewModel {
                    return OrderedItemViewModel(parcel)
                }

                override fun newArray(size: Int): Array<OrderedItemViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedItemViewModel) return false
        if (!super.equals(other)) return false

        if (text != other.text) return false

        return index == other.index
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + index
        return result
    }
}
