/*
 * Response-time notice in the chat, type 6, with a message and a sent string that go to and from a
 * parcel in that order.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable

data class TdaChatResponseTimeUiModel(
    val message: String = "",
    val sent: String = "",
) : BaseTdaChatUiModel(type = 6) {

    constructor(source: Parcel) : this(
        message = source.readString().orEmpty(),
        sent = source.readString().orEmpty()
    )

    /**
     * Base fields are not written; a rebuilt model takes type 6 from the class header and the
     * base's default id of -1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(sent)
    }

    companion object CREATOR : Parcelable.Creator<TdaChatResponseTimeUiModel> {
        override fun createFromParcel(parcel: Parcel): TdaChatResponseTimeUiModel {
            return TdaChatResponseTimeUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TdaChatResponseTimeUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
