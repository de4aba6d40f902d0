/*
 * Specializes PrimaryButtonViewModel for the auth screens with a constructor that takes only a
 * title resource id, and a companion CREATOR that rebuilds instances from a Parcel.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel

class AuthPrimaryButtonViewModel : PrimaryButtonViewModel {

    constructor(titleId: Int) : super(
        titleId = titleId
    )

    /**
     * Adds no fields, so restoring state is left entirely to the superclass parcel constructor.
     */
    private constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<AuthPrimaryButtonViewModel> {
        override fun createFromParcel(parcel: Parcel): AuthPrimaryButtonViewModel =
            AuthPrimaryButtonViewModel(parcel)

        override fun newArray(size: Int): Array<AuthPrimaryButtonViewModel?> =
            arrayOfNulls(size)
    }

}
