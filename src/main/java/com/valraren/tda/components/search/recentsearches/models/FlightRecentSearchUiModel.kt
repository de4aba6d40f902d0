/*
 * Describes one recent flight search as a parcelable list item. The value constructor passes a
 * fixed type constant to BaseViewModel, along with the id and dataId. writeToParcel writes the
 * base data first and then this class's fields, and the parcel constructor reads them back in the
 * same order. CREATOR turns a parcel back into an instance.
 */
package com.valraren.tda.components.search.recentsearches.models

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class FlightRecentSearchUiModel : BaseViewModel {
    val flyingTo: String
    val flyingFrom: String
    val pax: String
    /**
     * A text paired with a flag; both halves are parcelled, the string first and the boolean
     * second.
     */
    val dateAndValidation: Pair<String, Boolean>

    constructor(
        id: Int,
        dataId: String,
        flyingTo: String,
        flyingFrom: String,
        pax: String,
        dateAndValidation: Pair<String, Boolean>
    ) : super(CREATOR.Types.MY_FLIGHT_RECENT_SEARCHES, id, dataId = dataId) {
        this.flyingTo = flyingTo
        this.flyingFrom = flyingFrom
        this.pax = pax
        this.dateAndValidation = dateAndValidation
    }

    /**
     * A null string read from the parcel becomes "", so a restored item never holds null in these
     * fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        flyingTo = parcel.readString().orEmpty()
        flyingFrom = parcel.readString().orEmpty()
        pax = parcel.readString().orEmpty()
        // The left side of `to` is evaluated first, so the string is read before the boolean,
        // matching the write order.
        dateAndValidation = parcel.readString().orEmpty() to parcel.readBooleanCompat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base data must come first because the parcel constructor calls super(parcel) before
        // it reads these fields.
        super.writeToParcel(parcel, flags)
        parcel.apply {
            writeString(flyingTo)
            writeString(flyingFrom)
            writeString(pax)
            writeString(dateAndValidation.first)
            writeBooleanCompat(dateAndValidation.second)
        }
    }

    companion object CREATOR : Parcelable.Creator<FlightRecentSearchUiModel> {
        override fun createFromParcel(parcel: Parcel): FlightRecentSearchUiModel {
            return FlightRecentSearchUiModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightRecentSearchUiModel?> {
            return arrayOfNulls(size)
        }

        class Types {
            companion object {
                /**
                 * Passed as the type argument to BaseViewModel by the value constructor.
                 */
                const val MY_FLIGHT_RECENT_SEARCHES = 767676
            }
        }
    }
}
