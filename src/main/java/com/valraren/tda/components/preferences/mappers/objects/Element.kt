package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

/**
 * Represents a single element within a category
 * @property title element label
 * @property targetURL it's deep link
 * @property iconURL icon address
 * @property padding padding to apply in elements
 */
data class Element(
    val title: String,
    val targetURL: String,
    val iconURL: String?,
    val padding: TitleViewModel.Padding?
) : Parcelable {

    /**
     * Reads must follow the write order in writeToParcel. Null title or targetURL becomes empty,
     * while iconURL and padding may remain null.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString(),
        source.readParcelable(TitleViewModel.Padding::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(targetURL)
        writeString(iconURL)
        writeParcelable(padding, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Element> = object : Parcelable.Creator<Element> {
            override fun createFromParcel(source: Parcel): Element = Element(source)
            override fun newArray(size: Int): Array<Element?> = arrayOfNulls(size)
        }
    }
}
