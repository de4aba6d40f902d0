/*
 * Holds one message string for the EMPTY item type and carries it through a Parcel. writeToParcel
 * appends the message after the base fields, and CREATOR rebuilds the object by reading them back
 * in that order.
 */
package com.valraren.tda.components.boardingpass.viewmodels

import android.os.Parcel
import android.os.Parcelable

class EmptyBoardingPass : BaseBoardingPassUIModel {

    val message: String

    constructor(message: String): super(BaseBoardingPassUIModel.Types.EMPTY) {
        this.message = message
    }

    constructor(parcel: Parcel): super(parcel){
        // A null string read from the parcel becomes empty, so message stays non-null.
        this.message = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    /**Describes the kinds of special objects contained in the marshaled representation
     * of this Parcelable instance.*/
    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<EmptyBoardingPass> {
        override fun createFromParcel(parcel: Parcel): EmptyBoardingPass {
            return EmptyBoardingPass(parcel)
        }

        override fun newArray(size: Int): Array<EmptyBoardingPass?> {
            return arrayOfNulls(size)
        }
    }
}
