/*
 * Holds a JSON-mapped booking link entry that can also pass through an Android Parcel. The Parcel
 * constructor and writeToParcel must use the same field order: an int id, six nullable strings,
 * then an int parentId. Reordering either side alone would put values into the wrong fields.
 */
package com.valraren.tda.data.models.api.app

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayBookingLink(

    @JsonProperty("id")
    var id: Int,

    @JsonProperty("title")
    var title: String?,

    @JsonProperty("subtitle")
    var subTitle: String?,

    @JsonProperty("image")
    var image: String?,

    @JsonProperty("link")
    var link: String?,

    @JsonProperty("type")
    var type: String?,

    @JsonProperty("icon")
    var icon: String?,

    @JsonProperty("parentId")
    var parentId: Int

) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, with the strings in title,
     * subTitle, image, link, type, icon order.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(subTitle)
        writeString(image)
        writeString(link)
        writeString(type)
        writeString(icon)
        writeInt(parentId)
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayBookingLink> = object : Parcelable.Creator<HolidayBookingLink> {
            override fun createFromParcel(source: Parcel): HolidayBookingLink = HolidayBookingLink(source)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<HolidayBookingLink?> = arrayOfNulls(size)
        }
    }
}
