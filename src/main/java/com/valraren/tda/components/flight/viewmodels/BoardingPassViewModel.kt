/*
 * Holds the display data for one boarding-pass entry in the flight UI and lets it travel through
 * an Android Parcel. Three public constructors build it from app data. They differ only in whether
 * a boarding-pass id and a url are supplied, and all pass 8 to the base class. The private Parcel
 * constructor, reached only through CREATOR, rebuilds the object from what writeToParcel produced,
 * so the field order in the two must stay identical. equals, hashCode and toString all cover the
 * same eight fields on top of the base class.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.components.flight.uimodels.inner.BaseFlightUiModel

class BoardingPassViewModel : BaseFlightUiModel {

    @Retention(AnnotationRetention.SOURCE)
    annotation class BoardingPassState

    /**
     * Expected to be one of the STATE_* constants in the companion, but every constructor accepts
     * any Int.
     */
    val state: Int
    val flightNumber: String
    val airportCode: String
    val boardingPassId: String
    /**
     * Mutable and part of equals and hashCode, so changing it after the object is placed in a
     * hash-based collection changes its hash.
     */
    var isPrimaryButtonStyle: Boolean
    val boardingPassLabel: String
    val completedText: String
    /**
     * Only the url-taking constructor or a parcel carrying a url sets this; the other two
     * constructors leave it null.
     */
    var url: String? = null

    /**
     * boardingPassId is fixed to an empty string here, and url stays null.
     */
    constructor(
        state: Int,
        flightNumber: String,
        airportCode: String,
        isPrimaryButtonStyle: Boolean,
        boardingPassLabel: String,
        completedText: String
    ) : super(8) {
        this.state = state
        this.flightNumber = flightNumber
        this.airportCode = airportCode
        this.boardingPassId = ""
        this.isPrimaryButtonStyle = isPrimaryButtonStyle
        this.boardingPassLabel = boardingPassLabel
        this.completedText = completedText
    }

    constructor(
        state: Int,
        flightNumber: String,
        airportCode: String,
        boardingPassId: String,
        isPrimaryButtonStyle: Boolean,
        boardingPassLabel: String,
        completedText: String
    ) : super(8) {
        this.state = state
        this.flightNumber = flightNumber
        this.airportCode = airportCode
        this.boardingPassId = boardingPassId
        this.isPrimaryButtonStyle = isPrimaryButtonStyle
        this.boardingPassLabel = boardingPassLabel
        this.completedText = completedText
    }

    /**
     * The only public constructor that sets url. Its defaults cover only the leading parameters,
     * so a caller skipping them must pass the rest by name. For example,
     * BoardingPassViewModel(isPrimaryButtonStyle = true, boardingPassLabel = a, completedText = b,
     * url = u) yields STATE_COMPLETE and an empty flight number, airport code and id.
     */
    constructor(
        state: Int = STATE_COMPLETE,
        flightNumber: String = "",
        airportCode: String = "",
        boardingPassId: String = "",
        isPrimaryButtonStyle: Boolean,
        boardingPassLabel: String,
        completedText: String,
        url: String
    ) : super(8) {
        this.state = state
        this.flightNumber = flightNumber
        this.airportCode = airportCode
        this.boardingPassId = boardingPassId
        this.isPrimaryButtonStyle = isPrimaryButtonStyle
        this.boardingPassLabel = boardingPassLabel
        this.completedText = completedText
        this.url = url
    }

    /**
     * Reads in exactly the order writeToParcel writes, after the base fields that super(parcel)
     * consumes. Null strings come back as "", except url, which keeps null. state is read raw,
     * with no check against the STATE_* values.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        this.state = parcel.readInt()
        this.flightNumber = parcel.readString().orEmpty()
        this.airportCode = parcel.readString().orEmpty()
        this.boardingPassId = parcel.readString().orEmpty()
        this.isPrimaryButtonStyle = parcel.readBooleanCompat()
        this.boardingPassLabel = parcel.readString().orEmpty()
        this.completedText = parcel.readString().orEmpty()
        this.url = parcel.readString()
    }

    /**
     * Base data is written first so the base Parcel constructor can read it before this class
     * reads its own fields. url is written even when null so the reader stays aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(state)
        parcel.writeString(flightNumber)
        parcel.writeString(airportCode)
        parcel.writeString(boardingPassId)
        parcel.writeBooleanCompat(isPrimaryButtonStyle)
        parcel.writeString(boardingPassLabel)
        parcel.writeString(completedText)
        parcel.writeString(url)
    }


    companion object {
        const val STATE_NON_EXISTING = 2
        const val STATE_COMPLETE = 1
        const val STATE_INCOMPLETE = 0

        @JvmField val CREATOR = object : Parcelable.Creator<BoardingPassViewModel> {
            override fun createFromParcel(parcel: Parcel): BoardingPassViewModel {
                return BoardingPassViewModel(parcel)
            }

            override fun newArray(size: Int): Array<BoardingPassViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A subclass instance can compare equal because the type check is is-based. The base class
     * must also agree before any field here is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoardingPassViewModel) return false
        if (!super.equals(other)) return false

        if (state != other.state) return false
        if (flightNumber != other.flightNumber) return false
        if (airportCode != other.airportCode) return false
        if (boardingPassId != other.boardingPassId) return false
        if (isPrimaryButtonStyle != other.isPrimaryButtonStyle) return false
        if (boardingPassLabel != other.boardingPassLabel) return false
        if (completedText != other.completedText) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Folds in the same fields equals compares, so equal objects hash alike; a null url
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + airportCode.hashCode()
        result = 31 * result + boardingPassId.hashCode()
        result = 31 * result + isPrimaryButtonStyle.hashCode()
        result = 31 * result + boardingPassLabel.hashCode()
        result = 31 * result + completedText.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "BoardingPassViewModel(" +
            "state='$state', " +
            "flightNumber='$flightNumber', " +
            "airportCode='$airportCode', " +
            "boardingPassId='$boardingPassId', " +
            "isPrimaryButtonStyle=$isPrimaryButtonStyle, " +
            "boardingPassLabel='$boardingPassLabel', " +
            "completedText='$completedText', " +
            "url=$url" +
            ")"
    }
}
