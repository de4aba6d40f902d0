/*
 * Provides a parcelable pickup item holding a text and a view type; subclasses can override
 * description, and equality, hashing and toString all go through that property rather than the
 * stored text.
 */
package com.valraren.tda.components.transfer.uimodels.base

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class TransferInfoBasePickupsUiModel(
    private val pickupDescriptionText: String,
    private val type: Int
) : BaseViewModel(type) {

    open val description: String
        get() = pickupDescriptionText

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferInfoBasePickupsUiModel> {
            override fun createFromParcel(parcel: Parcel): TransferInfoBasePickupsUiModel {
                // Reads the string and then the int, matching the order used by writeToParcel; a
                // null text throws on !!.
                return TransferInfoBasePickupsUiModel(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<TransferInfoBasePickupsUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferInfoBasePickupsUiModel) return false
        // Two items with the same description are equal only if the parent's equals also agrees.
        if (!super.equals(other)) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the parent hash with the description, so items that equals treats as equal also
        // hash the same.
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransferInfoBasePickupsUiModel(description='$description')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickupDescriptionText)
        parcel.writeInt(type)
    }

    class Types {
        companion object {
            const val TYPE_STOP_OVER = 0
        }
    }

}
