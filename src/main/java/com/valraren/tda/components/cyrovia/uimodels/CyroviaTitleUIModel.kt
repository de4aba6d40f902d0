/*
 * Carries a title and subtitle with type code 4, passed by position, so group and data ids keep
 * the base defaults of -1 and empty. Neither string holds null, because a null read from a Parcel
 * becomes empty.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable

class CyroviaTitleUIModel : BaseCyroviaViewModel {

    var title: String = ""
        private set
    var subtitle: String = ""
        private set

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString() ?: ""
        subtitle = parcel.readString() ?: ""
    }

    constructor(title: String, subtitle: String) : super(4) {
        this.title = title
        this.subtitle = subtitle
    }

    /**
     * Order must match the parcel constructor: base fields, then title, then subtitle.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    companion object CREATOR : Parcelable.Creator<CyroviaTitleUIModel> {
        override fun createFromParcel(parcel: Parcel): CyroviaTitleUIModel {
            return CyroviaTitleUIModel(parcel)
        }

        override fun newArray(size: Int): Array<CyroviaTitleUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
