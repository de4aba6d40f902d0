/*
 * A view model with no fields of its own. It carries only base data, which is set from a fixed
 * code when built directly or read back from a parcel through CREATOR.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class ProgressBarViewModel : BaseViewModel {

    constructor() : super(4001)

    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgressBarViewModel> =
            object : Parcelable.Creator<ProgressBarViewModel> {
                override fun createFromParcel(source: Parcel): ProgressBarViewModel {
                    return ProgressBarViewModel(source)
                }

                override fun newArray(size: Int): Array<ProgressBarViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
