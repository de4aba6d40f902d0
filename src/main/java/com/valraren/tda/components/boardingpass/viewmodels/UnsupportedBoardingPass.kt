/*
 * Holds a title and subtitle for the UNSUPPORTED item type and round-trips them through a Parcel.
 * It writes them after the base fields and reads them back in the same order.
 */
package com.valraren.tda.components.boardingpass.viewmodels

import android.os.Parcel
import android.os.Parcelable

class UnsupportedBoardingPass : BaseBoardingPassUIModel {

    val title: String
    val subtitle: String

    constructor(
        title: String,
        subtitle: String
    ) : super(type = BaseBoardingPassUIModel.Types.UNSUPPORTED) {
        this.title = title
        this.subtitle = subtitle
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Null reads become empty strings, so both fields stay non-null after restoring.
        title = parcel.readString().orEmpty()
        subtitle = parcel.readString().orEmpty()
    }

    /**Describes the kinds of special objects contained in the Unsupported marshaled representation
     * of this Parcelable instance.*/
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<UnsupportedBoardingPass> {
        override fun createFromParcel(parcel: Parcel): UnsupportedBoardingPass {
            return UnsupportedBoardingPass(parcel)
        }

        override fun newArray(size: Int): Array<UnsupportedBoardingPass?> {
            return arrayOfNulls(size)
        }
    }
}
