/*
 * Offline notice in the chat, type 5, holding a title, message, action text and SMS text. Its four
 * strings are written to a parcel and read back in the same order through the secondary
 * constructor.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its generated equals, hashCode and copy use only these four properties.
 */
data class TdaChatOfflineUiModel(
    val title: String = "",
    val message: String = "",
    val actionText: String = "",
    val smsMessage: String = ""
) : BaseTdaChatUiModel(type = 5) {

    constructor(source: Parcel) : this(
        title = source.readString().orEmpty(),
        message = source.readString().orEmpty(),
        actionText = source.readString().orEmpty(),
        smsMessage = source.readString().orEmpty()
    )

    /**
     * Writes only the four strings, not the base fields; on reading, the type comes from the fixed
     * 5 in the class header.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(actionText)
        parcel.writeString(smsMessage)
    }

    companion object CREATOR : Parcelable.Creator<TdaChatOfflineUiModel> {
        override fun createFromParcel(parcel: Parcel): TdaChatOfflineUiModel {
            return TdaChatOfflineUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TdaChatOfflineUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
