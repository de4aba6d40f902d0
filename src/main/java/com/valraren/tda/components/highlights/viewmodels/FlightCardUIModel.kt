/*
 * Carries a flight card's display values: airport codes and names, flight number, carrier, date
 * and times, checkInText, mbpText, mbpIcon, multiLeg and a logo flag. The main constructor stores
 * its arguments unchanged and hands type, cardId, flightCardType and flightAnalyticsEventName to
 * the base, while also keeping those last three here. The parcel constructor and writeToParcel
 * move every field in one fixed order after the base fields, with the boolean going through the
 * app.parcel helpers. equals compares all fields, while hashCode leaves out arrivalAirportName and
 * multiLeg; equal models still hash alike because hashCode only uses fields that equals checks.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

class FlightCardUIModel : HighlightsBaseUIModel {
    /**
     * These nullable strings are stored as given; the class does no formatting or checking of
     * them.
     */
    val arrivalAirportCode: String?
    val arrivalAirportName: String?
    val departureAirportName: String?
    val departureAirportCode: String?
    val flightNumber: String?
    val carrierName: String?
    val isAirlinesLogo: Boolean
    val departureDate: String?
    val departureTime: String?
    val arrivalTime: String?
    val checkInText: String?
    val mbpText: String?
    val mbpIcon: String?
    val multiLeg: String?
    val cardId: Int
    /**
     * Handed to the base as cardType and also kept here under its own name, so equals, hashCode
     * and the parcel include it.
     */
    private val flightCardType: String
    private val flightAnalyticsEventName: String?

    constructor(
        arrivalAirportCode: String?,
        arrivalAirportName: String?,
        departureAirportName: String?,
        departureAirportCode: String?,
        flightNumber: String?,
        carrierName: String?,
        isAirlinesLogo: Boolean,
        departureDate: String?,
        departureTime: String?,
        arrivalTime: String?,
        checkInText: String?,
        mbpText: String?,
        mbpIcon: String?,
        multiLeg: String?,
        type: Int,
        cardId: Int,
        flightCardType: String,
        flightAnalyticsEventName: String?
    ) : super(
        type = type,
        cardId = cardId,
        cardType = flightCardType,
        analyticsEventName = flightAnalyticsEventName
    ) {
        this.arrivalAirportCode = arrivalAirportCode
        this.arrivalAirportName = arrivalAirportName
        this.departureAirportCode = departureAirportCode
        this.departureAirportName = departureAirportName
        this.flightNumber = flightNumber
        this.carrierName = carrierName
        this.isAirlinesLogo = isAirlinesLogo
        this.departureDate = departureDate
        this.departureTime = departureTime
        this.arrivalTime = arrivalTime
        this.checkInText = checkInText
        this.mbpText = mbpText
        this.mbpIcon = mbpIcon
        this.multiLeg = multiLeg
        this.cardId = cardId
        this.flightCardType = flightCardType
        this.flightAnalyticsEventName = flightAnalyticsEventName
    }

    /**
     * Reads mirror writeToParcel one for one, with the departure code read before the departure
     * name just as it is written; reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        arrivalAirportCode = parcel.readString()
        arrivalAirportName = parcel.readString()
        departureAirportCode = parcel.readString()
        departureAirportName = parcel.readString()
        flightNumber = parcel.readString()
        carrierName = parcel.readString()
        // The app.parcel readBoolean pairs with the writeBoolean call in writeToParcel; both sides
        // must use the same encoding or every later read misaligns.
        isAirlinesLogo = readBoolean(parcel)
        departureDate = parcel.readString()
        departureTime = parcel.readString()
        arrivalTime = parcel.readString()
        checkInText = parcel.readString()
        mbpText = parcel.readString()
        mbpIcon = parcel.readString()
        multiLeg = parcel.readString()
        // cardId comes after all the display strings, matching its late position in writeToParcel.
        cardId = parcel.readInt()
        // orEmpty keeps the non-null flightCardType non-null if a null string is read back.
        flightCardType = parcel.readString().orEmpty()
        flightAnalyticsEventName = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base fields must match as well before the flight fields are compared.
        if (!super.equals(other)) return false

        other as FlightCardUIModel

        if (arrivalAirportCode != other.arrivalAirportCode) return false
        if (arrivalAirportName != other.arrivalAirportName) return false
        if (departureAirportCode != other.departureAirportCode) return false
        if (departureAirportName != other.departureAirportName) return false
        if (flightNumber != other.flightNumber) return false
        if (carrierName != other.carrierName) return false
        if (isAirlinesLogo != other.isAirlinesLogo) return false
        if (departureDate != other.departureDate) return false
        if (departureTime != other.departureTime) return false
        if (arrivalTime != other.arrivalTime) return false
        if (checkInText != other.checkInText) return false
        if (mbpText != other.mbpText) return false
        if (mbpIcon != other.mbpIcon) return false
        if (multiLeg != other.multiLeg) return false
        if (cardId != other.cardId) return false
        if (flightCardType != other.flightCardType) return false
        if (flightAnalyticsEventName != other.flightAnalyticsEventName) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds a field hash, with null fields adding 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (arrivalAirportCode?.hashCode() ?: 0)
        result = 31 * result + (departureAirportCode?.hashCode() ?: 0)
        result = 31 * result + (departureAirportName?.hashCode() ?: 0)
        result = 31 * result + (flightNumber?.hashCode() ?: 0)
        result = 31 * result + (carrierName?.hashCode() ?: 0)
        result = 31 * result + isAirlinesLogo.hashCode()
        result = 31 * result + (departureDate?.hashCode() ?: 0)
        result = 31 * result + (departureTime?.hashCode() ?: 0)
        result = 31 * result + (arrivalTime?.hashCode() ?: 0)
        result = 31 * result + (checkInText?.hashCode() ?: 0)
        result = 31 * result + (mbpText?.hashCode() ?: 0)
        result = 31 * result + (mbpIcon?.hashCode() ?: 0)
        // cardId is an Int, so it is added as is.
        result = 31 * result + cardId
        result = 31 * result + flightCardType.hashCode()
        result = 31 * result + (flightAnalyticsEventName?.hashCode() ?: 0)
        return result
    }

    /**
     * Order must match the parcel constructor exactly: base fields, six strings, the logo flag,
     * seven more strings, cardId, flightCardType, flightAnalyticsEventName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(arrivalAirportCode)
        parcel.writeString(arrivalAirportName)
        parcel.writeString(departureAirportCode)
        parcel.writeString(departureAirportName)
        parcel.writeString(flightNumber)
        parcel.writeString(carrierName)
        writeBoolean(parcel, isAirlinesLogo)
        parcel.writeString(departureDate)
        parcel.writeString(departureTime)
        parcel.writeString(arrivalTime)
        parcel.writeString(checkInText)
        parcel.writeString(mbpText)
        parcel.writeString(mbpIcon)
        parcel.writeString(multiLeg)
        parcel.writeInt(cardId)
        parcel.writeString(flightCardType)
        parcel.writeString(flightAnalyticsEventName)
    }

    /**
     * Android finds this by the name CREATOR; it rebuilds the card through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FlightCardUIModel> {
        override fun createFromParcel(parcel: Parcel): FlightCardUIModel {
            return FlightCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
