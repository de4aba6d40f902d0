/*
 * Describes one complaints link item of the contacts list, type code 4, as a title, a value and a
 * target string, all defaulting to empty. equals requires the same runtime class and base
 * equality, then compares the three strings in turn. hashCode folds them into the base hash in the
 * same order. Parceling writes the base fields and then the strings, and CREATOR rebuilds the
 * model by reading them back in that order.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class ComplaintsLinkUiModel(
    val linkTitle: String = "",
    val linkValue: String = "",
    val linkTarget: String = ""
) : BaseContactsUIModel(4) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ComplaintsLinkUiModel

        if (linkTitle != other.linkTitle) return false
        if (linkValue != other.linkValue) return false
        return linkTarget == other.linkTarget
    }

    /**
     * Each step multiplies by 31 before adding. With base hash b and string hashes t, v and g, the
     * result is 31*(31*(31*b+t)+v)+g.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + linkTitle.hashCode()
        result = 31 * result + linkValue.hashCode()
        result = 31 * result + linkTarget.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComplaintsLinkUiModel(linkTitle='$linkTitle', linkValue='$linkValue', linkTarget='$linkTarget')"
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        super.writeToParcel(parcel, p1)
        parcel.writeString(linkTitle)
        parcel.writeString(linkValue)
        parcel.writeString(linkTarget)
    }

    // For Parcelable
    constructor(parcel: Parcel) : this(
        linkTitle = BaseViewModel(parcel).let { parcel.readString() ?: "" },
        linkValue = parcel.readString() ?: "",
        linkTarget = parcel.readString() ?: ""
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsLinkUiModel> = object : Parcelable.Creator<ComplaintsLinkUiModel> {
            override fun createFromParcel(parcel: Parcel): ComplaintsLinkUiModel {
                return ComplaintsLinkUiModel(parcel)
            }

            override fun newArray(size: Int): Array<ComplaintsLinkUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
