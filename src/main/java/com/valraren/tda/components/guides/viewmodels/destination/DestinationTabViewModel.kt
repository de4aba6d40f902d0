/*
 * Destination tab view model adding no fields to TabViewModel; it remaps constructor arguments and
 * supplies CREATOR, the only way outside code can reach the private Parcel constructor.
 */
package com.valraren.tda.components.guides.viewmodels.destination

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel

class DestinationTabViewModel : TabViewModel {

    /**
     * Note the swap: the Int tabType becomes the base tag, while the String selectedTabType
     * becomes the base tabType.
     */
    constructor(iconId: Int, title: String, tabType: Int, selectedTabType: String) : super(
        iconId = iconId,
        title = title,
        tag = tabType,
        tabType = selectedTabType
    )

    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        const val DESTINATION_COUNTRY = "country"
        const val DESTINATION_REGION = "region"
        const val DESTINATION_RESORT = "resort"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DestinationTabViewModel> {
            override fun createFromParcel(parcel: Parcel): DestinationTabViewModel {
                return DestinationTabViewModel(parcel)
            }

            override fun newArray(size: Int): Array<DestinationTabViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
