package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Base of the booking list's own rows; the model type picks the row's holder in BookingListAdapter
 * (2 = add-booking button).
 */
abstract class BaseBookingViewModel : BaseViewModel {

    constructor(type: Int) : super(type)

    constructor(parcel: Parcel) : super(parcel)
}
