/*
 * Carries the data for a preferences header and flattens it to and from an Android Parcel. The
 * Parcel constructor must read the fields in exactly the order writeToParcel writes them: title,
 * cover URL, subtitle, profile, buttons, then items.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable

data class HeaderItem(
    val title: String,
    val coverImageUrl: String,
    val subtitle: String? = null,
    val profile: ProfileItem? = null,
    val buttons: List<ButtonElement>? = null,
    val items: List<Element>? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()?:"",
        source.readString()?:"",
        source.readString(),
        source.readParcelable(ProfileItem::class.java.classLoader),
        source.createTypedArrayList(ButtonElement.CREATOR),
        source.createTypedArrayList(Element.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(coverImageUrl)
        writeString(subtitle)
        writeParcelable(profile, 0)
        writeTypedList(buttons)
        writeTypedList(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderItem> = object : Parcelable.Creator<HeaderItem> {
            override fun createFromParcel(source: Parcel): HeaderItem = HeaderItem(source)
            override fun newArray(size: Int): Array<HeaderItem?> = arrayOfNulls(size)
        }
    }
}
