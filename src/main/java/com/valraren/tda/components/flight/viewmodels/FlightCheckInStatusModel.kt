/*
 * Describes how far a flight's check-in has progressed, with counts, a button style, a url and
 * several labels, and lets it travel through an Android Parcel. Both constructors are private, so
 * instances come only from the nested Builder or from CREATOR. build passes 7 to the base class
 * and copies the builder's values in. The Parcel constructor reads fields in the exact order
 * writeToParcel writes them after the base data, using an ordinal of -1 for a missing check-in
 * state. equals and hashCode use the state, both counts, the button style and the url, and leave
 * out the four labels.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.components.flight.uimodels.inner.BaseFlightUiModel

class FlightCheckInStatusModel : BaseFlightUiModel {

    /**
     * Private setters mean only the Builder and the Parcel constructor fill these fields;
     * primaryButtonStyle alone stays publicly writable.
     */
    var checkInState: FlightCheckInState? = null
        private set
    var requiredCheckedInCount: Int = 0
        private set
    var checkedInCount: Int = 0
        private set
    var primaryButtonStyle: Boolean = false
    var url: String? = null
        private set
    var checkinLabel: String? = null
        private set
    var manageMyFlightLabel: String? = null
        private set
    var coreFlightCheckinLabel: String? = null
        private set
    var holidaySummaryFlightPaxCheckedLabel: String? = null
        private set

    /**
     * Anything not set keeps its default: null state, url and labels, zero counts and a false
     * style. Each build call makes a new instance from the current values, so later setter calls
     * do not change models already built.
     */
    class Builder {
        private var checkInState: FlightCheckInState? = null
        private var requiredCheckedInCount: Int = 0
        private var checkedInCount: Int = 0
        private var primaryButtonStyle: Boolean = false
        private var url: String? = null
        private var checkinLabel: String? = null
        private var manageMyFlightLabel: String? = null
        private var coreFlightCheckinLabel: String? = null
        private var holidaySummaryFlightPaxCheckedLabel: String? = null

        fun setCheckInState(checkInState: FlightCheckInState): Builder {
            this.checkInState = checkInState
            return this
        }

        fun setRequiredCheckedInCount(requiredCheckedInCount: Int): Builder {
            this.requiredCheckedInCount = requiredCheckedInCount
            return this
        }

        fun setCheckedInCount(checkedInCount: Int): Builder {
            this.checkedInCount = checkedInCount
            return this
        }

        fun setPrimaryButtonStyle(primaryButtonStyle: Boolean): Builder {
            this.primaryButtonStyle = primaryButtonStyle
            return this
        }

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        fun setCheckinLabel(checkinLabel: String): Builder {
            this.checkinLabel = checkinLabel
            return this
        }

        fun setManageMyFlightLabel(manageMyFlightLabel: String): Builder {
            this.manageMyFlightLabel = manageMyFlightLabel
            return this
        }

        fun setCoreFlightCheckinLabel(coreFlightCheckinLabel: String): Builder {
            this.coreFlightCheckinLabel = coreFlightCheckinLabel
            return this
        }

        fun setHolidaySummaryFlightPaxCheckedLabel(holidaySummaryFlightPaxCheckedLabel: String): Builder {
            this.holidaySummaryFlightPaxCheckedLabel = holidaySummaryFlightPaxCheckedLabel
            return this
        }

        fun build(): FlightCheckInStatusModel {
            return FlightCheckInStatusModel(7).apply {
                checkInState = this@Builder.checkInState
                requiredCheckedInCount = this@Builder.requiredCheckedInCount
                checkedInCount = this@Builder.checkedInCount
                primaryButtonStyle = this@Builder.primaryButtonStyle
                url = this@Builder.url
                checkinLabel = this@Builder.checkinLabel
                manageMyFlightLabel = this@Builder.manageMyFlightLabel
                coreFlightCheckinLabel = this@Builder.coreFlightCheckinLabel
                holidaySummaryFlightPaxCheckedLabel = this@Builder.holidaySummaryFlightPaxCheckedLabel
            }
        }
    }

    /**
     * Only build uses this, and every field stays at its declared default until build assigns it.
     */
    private constructor(itemViewType: Int) : super(itemViewType)

    /**
     * An ordinal of -1 gives null, and any other value indexes FlightCheckInState.values(). A
     * parcel written with ONGOING (ordinal 3) reads back ONGOING, while an ordinal outside the
     * enum's range throws ArrayIndexOutOfBoundsException. Null strings stay null.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        val checkInStateOrdinal = parcel.readInt()
        checkInState = if (checkInStateOrdinal == -1) {
            null
        } else {
            FlightCheckInState.values()[checkInStateOrdinal]
        }
        requiredCheckedInCount = parcel.readInt()
        checkedInCount = parcel.readInt()
        primaryButtonStyle = parcel.readBooleanCompat()
        url = parcel.readString()
        checkinLabel = parcel.readString()
        manageMyFlightLabel = parcel.readString()
        coreFlightCheckinLabel = parcel.readString()
        holidaySummaryFlightPaxCheckedLabel = parcel.readString()
    }

    /**
     * Base data goes first so the base Parcel constructor reads it before this class reads its own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // -1 marks a missing check-in state
        parcel.writeInt(checkInState?.ordinal ?: -1)
        parcel.writeInt(requiredCheckedInCount)
        parcel.writeInt(checkedInCount)
        parcel.writeBooleanCompat(primaryButtonStyle)
        parcel.writeString(url)
        parcel.writeString(checkinLabel)
        parcel.writeString(manageMyFlightLabel)
        parcel.writeString(coreFlightCheckinLabel)
        parcel.writeString(holidaySummaryFlightPaxCheckedLabel)
    }

    /**
     * Two models that differ only in the four label fields compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightCheckInStatusModel) return false
        if (!super.equals(other)) return false

        if (requiredCheckedInCount != other.requiredCheckedInCount) return false
        if (checkedInCount != other.checkedInCount) return false
        if (primaryButtonStyle != other.primaryButtonStyle) return false
        if (checkInState != other.checkInState) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Uses the same five fields as equals, so equal models hash alike; the Boolean adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (checkInState?.hashCode() ?: 0)
        result = 31 * result + requiredCheckedInCount
        result = 31 * result + checkedInCount
        result = 31 * result + (if (primaryButtonStyle) 1 else 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Static CREATOR field that Android looks up to rebuild this model from a parcel.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<FlightCheckInStatusModel> {
            override fun createFromParcel(source: Parcel): FlightCheckInStatusModel {
                return FlightCheckInStatusModel(source)
            }

            override fun newArray(size: Int): Array<FlightCheckInStatusModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
