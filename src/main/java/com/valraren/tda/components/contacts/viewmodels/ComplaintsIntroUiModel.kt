/*
 * Holds the title and description of the complaints intro item, both defaulting to empty, under
 * type code 5 handed to the base. equals and hashCode add the two strings on top of the base
 * result. The model is written to a Parcel by writeToParcel and rebuilt from one through CREATOR.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class ComplaintsIntroUiModel(
    val title: String = "",
    val description: String = ""
) : BaseContactsUIModel(5) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ComplaintsIntroUiModel

        if (title != other.title) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComplaintsIntroUiModel(title='$title', description='$description')"
    }

    /**
     * Base fields go first, then title, then description. The Parcel constructor reads in that
     * same order, first letting a throwaway BaseViewModel consume the base fields, so reordering
     * either side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        super.writeToParcel(parcel, p1)
        parcel.writeString(title)
        parcel.writeString(description)
    }
    // For Parcelable
    constructor(parcel: Parcel) : this(
        title = BaseViewModel(parcel).let { parcel.readString() ?: "" },
        description = parcel.readString() ?: ""
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintsIntroUiModel> = object : Parcelable.Creator<ComplaintsIntroUiModel> {
            override fun createFromParcel(parcel: Parcel): ComplaintsIntroUiModel {
                return ComplaintsIntroUiModel(parcel)
            }

            override fun newArray(size: Int): Array<ComplaintsIntroUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
