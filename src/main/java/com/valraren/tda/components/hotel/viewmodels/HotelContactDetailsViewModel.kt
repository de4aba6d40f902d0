/*
 * Reuses the tertiary button view model for hotel contact details. It adds no fields of its own,
 * so the superclass does all the parceling work.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel

class HotelContactDetailsViewModel : TertiaryButtonViewModel {

    /**
     * Only slideButtonType has no default. The rest are forwarded by name, together with the fixed
     * integer 22 as the first superclass argument.
     */
    constructor(
        title: String = "",
        titleId: Int = -1,
        target: String? = "",
        action: String? = null,
        headers: Map<String, String>? = null,
        slideButtonType: Int,
        setCookie: Boolean? = false
    ) : super(
        22,
        title = title,
        titleId = titleId,
        target = target,
        action = action,
        headers = headers,
        slideButtonType = slideButtonType,
        setCookie = setCookie
    )

    /**
     * There is no extra state, so nothing is read after the superclass data and no writeToParcel
     * override is needed.
     */
    constructor(parcel: Parcel) : super(parcel)

    override val tabletLandscapeSpan = 1.0f

    companion object CREATOR : Parcelable.Creator<HotelContactDetailsViewModel> {
        override fun createFromParcel(parcel: Parcel): HotelContactDetailsViewModel {
            return HotelContactDetailsViewModel(parcel)
        }

        override fun newArray(size: Int): Array<HotelContactDetailsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
