/*
 * Holds a title and a description for the inspiration screen as a parcelable view model with the
 * fixed item type 5.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class InspirationInfoUIModel : BaseViewModel {
    val title: String
    val description: String

    constructor(title: String, description: String) : super(
        5
    ) {
        this.title = title
        this.description = description
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    /**
     * Private, so instances come only from the public constructor or from CREATOR. It reads the
     * title and then the description, matching writeToParcel, and turns a null string into an
     * empty one.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        title = `in`.readString().orEmpty()
        description = `in`.readString().orEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspirationInfoUIModel> =
            object : Parcelable.Creator<InspirationInfoUIModel> {
                override fun createFromParcel(parcel: Parcel): InspirationInfoUIModel {
                    return InspirationInfoUIModel(parcel)
                }

                override fun newArray(size: Int): Array<InspirationInfoUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
