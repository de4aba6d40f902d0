/*
 * Holds a check-in state with its availability and text labels for a flight call-to-action, and
 * lets it travel through an Android Parcel. The public constructor passes 13 to the base class.
 * The private Parcel constructor, reached through CREATOR, reads back the state ordinal and two
 * strings in the order writeToParcel writes them after the base data. equals, hashCode and
 * toString cover those three fields plus the base class.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.flight.uimodels.inner.BaseFlightUiModel

class FlightCtaInfoUIViewModel : BaseFlightUiModel {

    val checkInState: FlightCheckInState
    val checkinAvailableLabel: String
    val checkinTextLabel: String

    constructor(
        checkInState: FlightCheckInState,
        checkinAvailableLabel: String,
        checkinTextLabel: String
    ) : super(13) {
        this.checkInState = checkInState
        this.checkinAvailableLabel = checkinAvailableLabel
        this.checkinTextLabel = checkinTextLabel
    }

    /**
     * The state is read as a raw ordinal with no -1 case, so a parcel holding COMPLETE reads index
     * 2. An out-of-range ordinal throws ArrayIndexOutOfBoundsException, and null strings become
     * empty.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.checkInState = FlightCheckInState.values()[parcel.readInt()]
        this.checkinAvailableLabel = parcel.readString().orEmpty()
        this.checkinTextLabel = parcel.readString().orEmpty()
    }

    /**
     * checkInState is non-null, so its ordinal is always written and the reader never meets a
     * missing-state marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(checkInState.ordinal)
        parcel.writeString(checkinAvailableLabel)
        parcel.writeString(checkinTextLabel)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightCtaInfoUIViewModel) return false
        if (!super.equals(other)) return false

        if (checkInState != other.checkInState) return false
        if (checkinAvailableLabel != other.checkinAvailableLabel) return false
        if (checkinTextLabel != other.checkinTextLabel) return false

        return true
    }

    /**
     * Mixes the same three fields as equals on top of the base hash, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + checkInState.hashCode()
        result = 31 * result + checkinAvailableLabel.hashCode()
        result = 31 * result + checkinTextLabel.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightCtaInfoUIViewModel(" +
            "checkInState=$checkInState, " +
            "checkinAvailableLabel='$checkinAvailableLabel', " +
            "checkinTextLabel='$checkinTextLabel'" +
            ")"
    }

    companion object {

        /**
         * Static CREATOR field that Android looks up to recreate the model from a parcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<FlightCtaInfoUIViewModel> {
            override fun createFromParcel(parcel: Parcel): FlightCtaInfoUIViewModel {
                return FlightCtaInfoUIViewModel(parcel)
            }

            override fun newArray(size: Int): Array<FlightCtaInfoUIViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
