/*
 * Wraps a single welcome line as a parcelable destination item: writeToParcel appends the text
 * after the base's data, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.destinationcontent.uimodels.base.DestinationBaseUiModel

data class DestinationWelcomeHeaderUiModel(
    val text: String
) : DestinationBaseUiModel(4) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<DestinationWelcomeHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationWelcomeHeaderUiModel {
            return DestinationWelcomeHeaderUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationWelcomeHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string read back becomes empty, so text is never null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty()
    )

}
