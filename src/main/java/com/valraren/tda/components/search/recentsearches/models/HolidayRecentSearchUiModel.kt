/*
 * Describes one recent holiday search as a parcelable list item. It holds two callbacks that put
 * destination and departure text into TextViews, plus the passengers text and a date text paired
 * with a flag. Only the passengers text and the date pair are written after the base data. An
 * instance rebuilt by CREATOR has the same text values but no callbacks.
 */
package com.valraren.tda.components.search.recentsearches.models

import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class HolidayRecentSearchUiModel : BaseViewModel {
    /**
     * This is lateinit because the parcel constructor cannot set it. Reading it on a restored
     * instance throws UninitializedPropertyAccessException. The first TextView may be null and the
     * second may not.
     */
    lateinit var fitDestinationsText: (
        destinations: TextView?,
        holidayText: TextView
    ) -> Unit
    /**
     * Has the same lateinit limit as fitDestinationsText: it is set only by the value constructor.
     */
    lateinit var fitDeparturesText: (
        departures: TextView?,
        departuresTextSuffix: TextView
    ) -> Unit
    val passengers: String
    val dateAndValidation: Pair<String, Boolean>

    constructor(
        id: Int,
        dataId: String,
        fitDestinationsText: (
            destinations: TextView?,
            holidayText: TextView
        ) -> Unit,
        fitDeparturesText: (
            departures: TextView?,
            departuresTextSuffix: TextView
        ) -> Unit,
        passengers: String,
        dateAndValidation: Pair<String, Boolean>
    ) : super(CREATOR.Types.MY_RECENT_SEARCH, id, dataId = dataId) {
        this.fitDestinationsText = fitDestinationsText
        this.fitDeparturesText = fitDeparturesText
        this.passengers = passengers
        this.dateAndValidation = dateAndValidation
    }

    // The text fitting callbacks are not parcelled and stay unset after restoring.
    constructor(parcel: Parcel) : super(parcel) {
        // Reads in the same order that writeToParcel writes, after the base data. A null string
        // becomes "". The string half of the pair is read before the boolean.
        passengers = parcel.readString().orEmpty()
        dateAndValidation = parcel.readString().orEmpty() to parcel.readBooleanCompat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base data goes first to match super(parcel) in the parcel constructor. Adding a
        // field means writing it here and reading it there at the same position.
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeString(passengers)
            writeString(dateAndValidation.first)
            writeBooleanCompat(dateAndValidation.second)
        }
    }

    companion object CREATOR : Parcelable.Creator<HolidayRecentSearchUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayRecentSearchUiModel {
            return HolidayRecentSearchUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayRecentSearchUiModel?> {
            return arrayOfNulls(size)
        }

        class Types {
            companion object {
                /**
                 * Passed as the type argument to BaseViewModel by the value constructor.
                 */
                const val MY_RECENT_SEARCH = 666666
            }
        }
    }
}
