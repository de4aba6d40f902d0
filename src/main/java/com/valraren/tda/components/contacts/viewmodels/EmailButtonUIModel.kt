/*
 * A tertiary button of type 1 with only a title and an empty target. It adds no state, so
 * parceling and equality come from the base.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel

class EmailButtonUIModel: TertiaryButtonViewModel {
    /**
     * Only the title varies. The target stays empty and the type is fixed.
     */
    constructor(title: String) : super(type = 1, title = title, target = "")

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The companion named CREATOR serves as the static Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<EmailButtonUIModel> {
        override fun createFromParcel(parcel: Parcel): EmailButtonUIModel {
            return EmailButtonUIModel(parcel)
        }

        override fun newArray(size: Int): Array<EmailButtonUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
