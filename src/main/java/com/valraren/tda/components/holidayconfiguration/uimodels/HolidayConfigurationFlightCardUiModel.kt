/*
 * Describes the flight card on the holiday configuration screen, holding an outbound and an
 * inbound flight item, and moves it through an Android Parcel. It registers as the FLIGHTS card
 * type and defaults to enabled with card type "FLIGHT". writeToParcel writes the superclass data
 * and then every field in declaration order. The Parcel constructor, reached through CREATOR,
 * reads those fields back in that same order.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightItemUiModel

data class HolidayConfigurationFlightCardUiModel(
    override val cta: String,
    override val subtitle: String? = null,
    override val isEnabled: Boolean = true,
    override val cardType: String = "FLIGHT",
    val flightOutbound: HolidayConfigFlightItemUiModel,
    val flightInbound: HolidayConfigFlightItemUiModel,
    val typeTitle: String?
) : BaseHolidayConfigurationCardUiModel(type = BaseHolidayConfigurationCardUiModel.CardTypes.FLIGHTS) {
    /**
     * A null cta or cardType becomes an empty string, while subtitle and typeTitle stay null. A
     * missing flight item throws IllegalArgumentException instead of building a card without it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        readBoolean(parcel),
        parcel.readString() ?: "",
        parcel.readParcelable(HolidayConfigFlightItemUiModel::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null."),
        parcel.readParcelable(HolidayConfigFlightItemUiModel::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null."),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        writeBoolean(parcel, isEnabled)
        parcel.writeString(cardType)
        parcel.writeParcelable(flightOutbound, flags)
        parcel.writeParcelable(flightInbound, flags)
        parcel.writeString(typeTitle)
    }

    companion object CREATOR : Parcelable.Creator<HolidayConfigurationFlightCardUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationFlightCardUiModel {
            return HolidayConfigurationFlightCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationFlightCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
