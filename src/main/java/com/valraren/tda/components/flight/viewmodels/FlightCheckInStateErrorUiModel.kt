/*
 * Carries the title, subtitle and button text of a flight check-in error and lets them travel
 * through an Android Parcel. The public constructor passes 12 to the base class. The private
 * Parcel constructor, reached through CREATOR, reads the three strings back in the order
 * writeToParcel writes them after the base data. equals, hashCode and toString all cover the three
 * strings plus the base class.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.flight.uimodels.inner.BaseFlightUiModel

class FlightCheckInStateErrorUiModel : BaseFlightUiModel {

    val errorTitle: String
    val errorSubtitle: String
    val errorButtonTitle: String

    constructor(
        errorTitle: String,
        errorSubtitle: String,
        errorButtonTitle: String
    ) : super(12) {
        this.errorTitle = errorTitle
        this.errorSubtitle = errorSubtitle
        this.errorButtonTitle = errorButtonTitle
    }

    /**
     * A null string in the parcel comes back as an empty string, so a round trip never yields null
     * here.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.errorTitle = parcel.readString().orEmpty()
        this.errorSubtitle = parcel.readString().orEmpty()
        this.errorButtonTitle = parcel.readString().orEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(errorTitle)
        parcel.writeString(errorSubtitle)
        parcel.writeString(errorButtonTitle)
    }

    /**
     * Base-class equality is checked before the three strings, and a subclass instance can pass
     * the is-check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightCheckInStateErrorUiModel) return false
        if (!super.equals(other)) return false

        if (errorTitle != other.errorTitle) return false
        if (errorSubtitle != other.errorSubtitle) return false
        if (errorButtonTitle != other.errorButtonTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + errorTitle.hashCode()
        result = 31 * result + errorSubtitle.hashCode()
        result = 31 * result + errorButtonTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlightCheckInStateErrorUiModel(" +
            "errorTitle='$errorTitle', " +
            "errorSubtitle='$errorSubtitle', " +
            "errorButtonTitle='$errorButtonTitle'" +
            ")"
    }

    companion object {
        /**
         * Exposed as a static field named CREATOR, which Android requires to recreate the object
         * from a parcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<FlightCheckInStateErrorUiModel> {
            override fun createFromParcel(parcel: Parcel): FlightCheckInStateErrorUiModel {
                return FlightCheckInStateErrorUiModel(parcel)
            }

            override fun newArray(size: Int): Array<FlightCheckInStateErrorUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
