/*
 * Row model for the reassurance text, typed REASSURANCE_TEXT. It is written to a parcel as the
 * base fields and title followed by the text. The Parcel constructor reads in that same order, so
 * the two must change together.
 */
package com.valraren.tda.components.excursions.adapters.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.REASSURANCE_TEXT

class ExcursionReassuranceUIModel : BaseExcursionsCardUIModel {

    val reassuranceText: String

    constructor(reassuranceText: String = "") : super(modelType = REASSURANCE_TEXT) {
        this.reassuranceText = reassuranceText
    }

    /**
     * Super reads the base fields and title first, which leaves the parcel positioned at the text.
     */
    constructor(source: Parcel) : super(source) {
        reassuranceText = source.readString().orEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(reassuranceText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionReassuranceUIModel> =
            object : Parcelable.Creator<ExcursionReassuranceUIModel> {
                override fun createFromParcel(parcel: Parcel): ExcursionReassuranceUIModel {
                    return ExcursionReassuranceUIModel(parcel)
                }

                override fun newArray(size: Int): Array<ExcursionReassuranceUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
