/*
 * Holds the formatted refund-policy lines for the cancel screen and parcels them as a typed list.
 * It passes a fixed 1 to its base class, and equality, hashing and parceling all include the base
 * state before the list.
 */
package com.valraren.tda.components.excursionbooked.cancel.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel

class ExcursionBookedCancelPoliciesUiModel : ExcursionBookedBaseUiModel {
    val features: List<ParcelableSpannableString>

    constructor(
        features: List<ParcelableSpannableString>
    ) : super(1) {
        this.features = features
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedCancelPoliciesUiModel) return false
        if (!super.equals(other)) return false
        // List equality compares the lines element by element and in order, using
        // ParcelableSpannableString's own equals.
        return features == other.features
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedCancelPoliciesUiModel(policies=$features)"
    }

    /**
     * Parcelable boilerplate
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A missing list comes back empty; each element is rebuilt with
        // ParcelableSpannableString.CREATOR, matching the writeTypedList call in writeToParcel.
        features = parcel.createTypedArrayList(ParcelableSpannableString.CREATOR).orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(features)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExcursionBookedCancelPoliciesUiModel> {
            override fun createFromParcel(parcel: Parcel) = ExcursionBookedCancelPoliciesUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ExcursionBookedCancelPoliciesUiModel?>(size)
        }
    }
}
