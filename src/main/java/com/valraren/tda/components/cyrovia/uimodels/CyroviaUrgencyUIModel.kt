/*
 * Carries one urgency disclaimer string with type code 2 and the base default ids, and is rebuilt
 * from a Parcel through CREATOR.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable

class CyroviaUrgencyUIModel : BaseCyroviaViewModel {

    var urgencyDisclaimer: String = ""
        private set

    /**
     * Reads the disclaimer after the base fields, which writeToParcel writes first; a null read
     * becomes an empty string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        urgencyDisclaimer = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(urgencyDisclaimer)
    }

    constructor(urgencyDisclaimer: String) : super(type = 2) {
        this.urgencyDisclaimer = urgencyDisclaimer
    }

    companion object CREATOR : Parcelable.Creator<CyroviaUrgencyUIModel> {
        override fun createFromParcel(parcel: Parcel): CyroviaUrgencyUIModel {
            return CyroviaUrgencyUIModel(parcel)
        }

        override fun newArray(size: Int): Array<CyroviaUrgencyUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
