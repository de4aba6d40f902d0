/*
 * Holds a search-and-book tab read from JSON by Jackson and passes it between Android components
 * as a Parcelable. The parcel constructor and writeToParcel must handle the five fields in the
 * same order, so CREATOR can rebuild a tab from a written parcel.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchAndBookTab(

    @JsonProperty("action")
    val action: Action?,

    @JsonProperty("priority")
    val priority: Int? = 0,

    @JsonProperty("icon")
    val icon: String?,

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("analytics")
    val analyticsEventName: String?

) : Parcelable {
    /**
     * Reads fields in write order. A null icon, title or analytics name comes back as an empty
     * string, and a null priority comes back as -1, because writeToParcel stores -1 for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Action::class.java.classLoader),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Two tabs are equal only when they share a runtime class and all five fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SearchAndBookTab

        if (action != other.action) return false
        if (priority != other.priority) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (analyticsEventName != other.analyticsEventName) return false

        return true
    }

    /**
     * This order must match the read order in the parcel constructor, so a change here needs the
     * same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(action, flags)
        parcel.writeInt(priority ?: -1)
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(analyticsEventName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchAndBookTab> {
        override fun createFromParcel(parcel: Parcel): SearchAndBookTab {
            return SearchAndBookTab(parcel)
        }

        override fun newArray(size: Int): Array<SearchAndBookTab?> {
            return arrayOfNulls(size)
        }
    }
}
