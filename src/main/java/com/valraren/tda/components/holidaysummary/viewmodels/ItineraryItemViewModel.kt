/*
 * Holds one itinerary entry, with its priority, colour, icon url, heading, sub-headings, detail
 * lines and optional call-to-action, and copies it to and from an Android Parcel. writeToParcel
 * writes the base class data, then each field in declaration order. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so adding a field means changing
 * both.
 */
package com.valraren.tda.components.holidaysummary.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.holidaysummary.viewmodels.base.ColorProperty
import com.valraren.tda.components.holidaysummary.viewmodels.base.ItineraryBaseViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty

/**
 * View Model for Itinerary item
 * @property priority - item priority
 * @property backgroundColor - item background color
 * @property iconUrl - icon ref url for item
 * @property heading - heading text value
 * @property subHeadings - sub-headings text Value
 * @property detailInfo - detailed description text value
 * @property button - cta button
 */
data class ItineraryItemViewModel(
    val priority: Int,
    val backgroundColor: ColorProperty,
    val iconUrl: String,
    val heading: TextProperty,
    val subHeadings: List<TextProperty>,
    val detailInfo: List<TextProperty>,
    val button: RichCallToAction?
) : ItineraryBaseViewModel(2) {

    /**
     * A null icon string is read as an empty string and a null list as an empty list, while a null
     * colour or heading makes requireNotNull throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        requireNotNull(parcel.readParcelable<ColorProperty>(ColorProperty::class.java.classLoader)),
        parcel.readString().orEmpty(),
        requireNotNull(parcel.readParcelable<TextProperty>(TextProperty::class.java.classLoader)),
        parcel.createTypedArrayList(TextProperty.CREATOR).orEmpty(),
        parcel.createTypedArrayList(TextProperty.CREATOR).orEmpty(),
        parcel.readParcelable(RichCallToAction::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(priority)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeString(iconUrl)
        parcel.writeParcelable(heading, flags)
        // writeTypedList pairs with createTypedArrayList using TextProperty.CREATOR, which
        // rebuilds each element without a stored class name.
        parcel.writeTypedList(subHeadings)
        parcel.writeTypedList(detailInfo)
        parcel.writeParcelable(button, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItineraryItemViewModel> {
        override fun createFromParcel(parcel: Parcel): ItineraryItemViewModel {
            return ItineraryItemViewModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<ItineraryItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
