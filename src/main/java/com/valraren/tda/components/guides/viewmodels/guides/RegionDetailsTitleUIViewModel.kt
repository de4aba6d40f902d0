/*
 * Holds a region details title item of type 6 with a styled title and an optional styled location
 * name, and it passes no data or group id to the base. Both texts are written as nested
 * parcelables after the base fields and read back in the same order with the
 * ParcelableSpannableString class loader.
 */
package com.valraren.tda.components.guides.viewmodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.components.guides.viewmodels.guides.base.GuidesBaseUIViewModel

class RegionDetailsTitleUIViewModel : GuidesBaseUIViewModel {
    val title: ParcelableSpannableString
    val locationName: ParcelableSpannableString?

    constructor(
        title: ParcelableSpannableString,
        locationName: ParcelableSpannableString?
    ) : super(
        type = 6
    ) {
        this.title = title
        this.locationName = locationName
    }

    constructor(parcel: Parcel) : super(parcel) {
        // If the parcel holds a null title, an empty ParcelableSpannableString keeps the property
        // non-null.
        title = parcel.readParcelable<ParcelableSpannableString>(ParcelableSpannableString::class.java.classLoader)
            ?: ParcelableSpannableString("")
        locationName = parcel.readParcelable<ParcelableSpannableString>(ParcelableSpannableString::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact runtime classes, so the check rejects an instance of any subclass
        // even when its fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as RegionDetailsTitleUIViewModel
        if (title != other.title) return false
        if (locationName != other.locationName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (locationName?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(title, flags)
        // A null location name is written as a null parcelable and reads back as null.
        parcel.writeParcelable(locationName, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegionDetailsTitleUIViewModel> =
            object : Parcelable.Creator<RegionDetailsTitleUIViewModel> {
                override fun createFromParcel(parcel: Parcel): RegionDetailsTitleUIViewModel {
                    return RegionDetailsTitleUIViewModel(parcel)
                }

                override fun newArray(size: Int): Array<RegionDetailsTitleUIViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
