/*
 * Holds one inspiration row's icon, text and link kind, plus a click callback, and lets the row
 * pass through a Parcel. Only the icon, the text and the link ordinal are written, so a restored
 * model has a null callback until the caller sets it again.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

class InspirationLinkUIModel : Parcelable {
    @DrawableRes
    val iconRes: Int
    val text: String
    val link: Link
    var linkCallback: (() -> Unit)? = null

    constructor(
        @DrawableRes iconRes: Int,
        text: String,
        link: Link = Link.NONE,
        linkCallback: () -> Unit
    ) {
        this.iconRes = iconRes
        this.text = text
        this.link = link
        this.linkCallback = linkCallback
    }

    // The callback is not parcelled and stays null after restoring
    private constructor(parcel: Parcel) {
        iconRes = parcel.readInt()
        text = parcel.readString() ?: ""
        // writeToParcel stores link.ordinal, so this index must map back to the same entry; adding
        // or reordering Link entries changes which kind an ordinal means.
        link = Link.values()[parcel.readInt()]
    }

    enum class Link {
        PHONE,
        MAIL,
        MAP,
        WEB,
        NONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeString(text)
        parcel.writeInt(link.ordinal)
    }

    companion object CREATOR : Parcelable.Creator<InspirationLinkUIModel> {
        override fun createFromParcel(parcel: Parcel): InspirationLinkUIModel {
            return InspirationLinkUIModel(parcel)
        }

        override fun newArray(size: Int): Array<InspirationLinkUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
