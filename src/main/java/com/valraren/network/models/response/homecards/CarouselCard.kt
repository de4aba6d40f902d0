/*
 * Holds a carousel home card that Jackson reads from JSON as an action title and a list of rich
 * call-to-action items, and lets it travel between Android components as a Parcel.
 */
package com.valraren.network.models.response.homecards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

data class CarouselCard(
    @JsonProperty("actionTitle")
    val actionTitle: String? = "",
    @JsonProperty("items")
    val carouselItems: List<RichCallToAction>? = null
) : Parcelable {
    /**
     * Reads the title first and then the typed list, the same order writeToParcel writes them; if
     * either order changes, the fields decode wrongly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(RichCallToAction.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionTitle)
        parcel.writeTypedList(carouselItems)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the name CREATOR when it rebuilds the card from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CarouselCard> {
        override fun createFromParcel(parcel: Parcel): CarouselCard {
            return CarouselCard(parcel)
        }

        override fun newArray(size: Int): Array<CarouselCard?> {
            return arrayOfNulls(size)
        }
    }

}
