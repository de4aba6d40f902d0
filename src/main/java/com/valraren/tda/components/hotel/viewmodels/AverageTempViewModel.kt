/*
 * Keeps a list of integer temperatures in a parcelable view model. The base class state goes into
 * the Parcel first and the int array after it, and the parcel constructor reads them back in that
 * same order.
 */
package com.valraren.tda.components.hotel.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.orEmptyIntArray
import com.valraren.tda.components.hotel.viewmodels.base.HotelBaseViewModel
import kotlin.jvm.JvmField

class AverageTempViewModel : HotelBaseViewModel {

    val temperatureList: IntArray

    constructor(temperatureList: IntArray) : super(19) {
        this.temperatureList = temperatureList
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // createIntArray returns null when a null array was written, so the result goes through
        // orEmptyIntArray before it is stored in this non-null field.
        temperatureList = parcel.createIntArray().orEmptyIntArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeIntArray(temperatureList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AverageTempViewModel> {
            override fun createFromParcel(source: Parcel): AverageTempViewModel =
                AverageTempViewModel(source)

            override fun newArray(size: Int): Array<AverageTempViewModel?> = arrayOfNulls(size)
        }
    }
}
