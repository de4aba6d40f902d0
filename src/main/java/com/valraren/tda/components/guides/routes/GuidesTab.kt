/*
 * Navigation tab that keeps no state beyond BaseNavigationTab: both constructors defer to the base
 * class, and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.valraren.tda.components.guides.routes

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.core.routes.tabs.BaseNavigationTab

class GuidesTab : BaseNavigationTab {
    constructor(tabId: Int, titleId: Int, drawableId: Int) : super(tabId, titleId, drawableId)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Writes only the base fields, so the Parcel constructor must read nothing beyond what super
     * reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    /**
     * Reuses PLACEHOLDER, so the result is 0 and no special contents are reported.
     */
    override fun describeContents(): Int = PLACEHOLDER

    companion object {
        const val PLACEHOLDER = 0
        const val REGION_DETAILS = 1
        const val HOTEL_OVERVIEW = 2
        const val DESTINATION_OVERVIEW = 3
        const val ACTIVITIES = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<GuidesTab> {
            override fun createFromParcel(parcel: Parcel): GuidesTab {
                return GuidesTab(parcel)
            }

            override fun newArray(size: Int): Array<GuidesTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
