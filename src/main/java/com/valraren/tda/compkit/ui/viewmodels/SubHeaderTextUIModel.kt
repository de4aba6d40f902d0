/*
 * Carries one subtitle string for a row whose base model type is 10030.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SubHeaderTextUIModel : BaseViewModel {

    val subtitle: String?

    constructor(subtitle: String) : super(10030) {
        this.subtitle = subtitle
    }

    /**
     * Reads no base fields from the parcel; the type is restored as 10030, and a null string
     * becomes empty, so subtitle is never null after either constructor.
     */
    constructor(source: Parcel) : super(10030) {
        subtitle = source.readString() ?: ""
    }

    /**
     * Writes only the subtitle and no base fields, which is exactly what the parcel constructor
     * reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubHeaderTextUIModel> = object : Parcelable.Creator<SubHeaderTextUIModel> {

            override fun createFromParcel(source: Parcel): SubHeaderTextUIModel {
                return SubHeaderTextUIModel(source)
            }

            override fun newArray(size: Int): Array<SubHeaderTextUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
