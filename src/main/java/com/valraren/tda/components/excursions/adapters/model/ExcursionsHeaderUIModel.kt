/*
 * Header row model, typed TITLE_FILTER, holding the bookings call-to-action text. The main
 * constructor never sets the base title, so it stays empty but is still written to the parcel. The
 * Parcel constructor skips that title and then reads excursionsBookingsCta.
 */
package com.valraren.tda.components.excursions.adapters.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.TITLE_FILTER

class ExcursionsHeaderUIModel(var excursionsBookingsCta: String) : BaseExcursionsCardUIModel(modelType = TITLE_FILTER) {

    /**
     * A missing string becomes empty. The base fields and the title that super writes are read
     * past first.
     */
    constructor(source: Parcel) : this(BaseViewModel(source).let { source.readString(); source.readString().orEmpty() })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must remain the only value after super's data, matching the single read in the Parcel
        // constructor.
        dest.writeString(excursionsBookingsCta)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExcursionsHeaderUIModel> {
        override fun createFromParcel(parcel: Parcel): ExcursionsHeaderUIModel {
            return ExcursionsHeaderUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionsHeaderUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
