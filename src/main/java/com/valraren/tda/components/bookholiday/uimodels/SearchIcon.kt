/*
 * Describes one search icon as a parcelable data class: icon, title, target, default flag,
 * disclaimer and an optional rich call to action. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so both must change together.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class SearchIcon(
    val icon: String,
    val title: String,
    val target: String,
    val isDefault: Boolean,
    val disclaimer: String,
    val richCallToAction: RichCallToAction?
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readBoolean(),
        parcel.readString() ?: "",
        parcel.readParcelable(RichCallToAction::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(target)
        parcel.writeBoolean(isDefault)
        parcel.writeString(disclaimer)
        // A null call to action is written as a null marker, which readParcelable turns back into
        // null.
        parcel.writeParcelable(richCallToAction, 0)
    }

    companion object CREATOR : Parcelable.Creator<SearchIcon> {
        override fun createFromParcel(parcel: Parcel): SearchIcon {
            return SearchIcon(parcel)
        }

        override fun newArray(size: Int): Array<SearchIcon?> {
            return arrayOfNulls(size)
        }
    }
}
