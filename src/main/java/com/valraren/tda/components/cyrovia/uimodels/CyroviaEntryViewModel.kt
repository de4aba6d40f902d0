/*
 * Describes one entry row with type code 1, carrying a title, subtitle, background image URL and
 * product subtype, any of which may be null. The setters are private, so these values are set only
 * by the two constructors, and CREATOR is the only way outside code rebuilds an entry from a
 * Parcel.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable

class CyroviaEntryViewModel : BaseCyroviaViewModel {

    var title: String? = null
        private set
    var subTitle: String? = null
        private set
    var backgroundImageUrl: String? = null
        private set
    var productSubType: String? = null
        private set

    /**
     * Unlike the other cyrovia models, a null string read here stays null instead of becoming
     * empty.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString()
        subTitle = parcel.readString()
        backgroundImageUrl = parcel.readString()
        productSubType = parcel.readString()
    }

    constructor(
        title: String? = null,
        subTitle: String? = null,
        backgroundImageUrl: String? = null,
        productSubType: String?,
        groupId: Int,
        dataId: String?
    ) : super(
        type = 1,
        groupId = groupId,
        dataId = dataId
    ) {
        this.title = title
        this.subTitle = subTitle
        this.backgroundImageUrl = backgroundImageUrl
        this.productSubType = productSubType
    }

    /**
     * Writes the four strings after the base fields, in the order the parcel constructor reads
     * them; reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(productSubType)
    }

    companion object CREATOR : Parcelable.Creator<CyroviaEntryViewModel> {
        override fun createFromParcel(source: Parcel): CyroviaEntryViewModel {
            return CyroviaEntryViewModel(source)
        }

        override fun newArray(size: Int): Array<CyroviaEntryViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
