package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * The "add a booking" button row of the booking list (model type 2). It carries no data.
 */
class AddNewBookingUIModel : BaseBookingViewModel {

    constructor() : super(2)

    private constructor(parcel: Parcel) : super(parcel)

    companion object CREATOR : Parcelable.Creator<AddNewBookingUIModel> {
        override fun createFromParcel(parcel: Parcel): AddNewBookingUIModel = AddNewBookingUIModel(parcel)

        override fun newArray(size: Int): Array<AddNewBookingUIModel?> = arrayOfNulls(size)
    }
}
