/*
 * Wraps a network layout and action for a rich call to action and exposes flat display fields
 * taken from them. Only the layout and action are parcelled. The derived fields are computed once
 * at construction, so reassigning layout or action later through their var properties leaves those
 * fields stale.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout

data class RichCallToAction(var layout: Layout?, var action: Action?) :
    Parcelable {

    /**
     * The style comes from params.iabStyle, which may itself be null, when both an action and
     * layout params exist. Otherwise it is "navigational", for example when the action is null.
     */
    val layoutStyle: String? =
        if (action != null && layout?.params != null) layout?.params?.iabStyle else {
            "navigational"
        }
    val title: String? = layout?.title
    val subtitle: String? = layout?.subtitle
    val target: String? = action?.target
    val image: String? = layout?.icon
    val iabHeaders = action?.headers

    /**
     * Either value may be read back as null, and the read order matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Layout::class.java.classLoader),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(layout, flags)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RichCallToAction> {
        override fun createFromParcel(parcel: Parcel): RichCallToAction {
            return RichCallToAction(parcel)
        }

        override fun newArray(size: Int): Array<RichCallToAction?> {
            return arrayOfNulls(size)
        }
    }
}
