/*
 * Holds one holiday-configuration card made of seven fields and moves it across Android parcels.
 * writeToParcel lets the base class write first, then writes the seven fields, and the Parcel
 * constructor rebuilds them. equals, hashCode and toString cover only these seven fields, not
 * anything held by the base class.
 */
package com.valraren.tda.components.holidayconfiguration.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

class HolidayConfigurationGenericCardUiModel(
    override val cta: String,
    override val subtitle: String? = null,
    override val isEnabled: Boolean = true,
    override val cardType: String,
    val title: String,
    val elementId: String? = null,
    val index: String? = null,
) : BaseHolidayConfigurationCardUiModel(
    6
) {

    /**
     * Reads the fields in the exact order writeToParcel writes them, so swapping two reads would
     * give values to the wrong properties. A null read for cta, cardType or title becomes "",
     * while subtitle, elementId and index stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeBoolean(isEnabled)
        parcel.writeString(cardType)
        parcel.writeString(title)
        parcel.writeString(elementId)
        parcel.writeString(index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HolidayConfigurationGenericCardUiModel) return false

        if (cta != other.cta) return false
        if (subtitle != other.subtitle) return false
        if (isEnabled != other.isEnabled) return false
        if (cardType != other.cardType) return false
        if (title != other.title) return false
        if (elementId != other.elementId) return false
        if (index != other.index) return false

        return true
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step. Null fields add 0 and
     * isEnabled adds 1 or 0, so instances that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = cta.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + cardType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (elementId?.hashCode() ?: 0)
        result = 31 * result + (index?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HolidayConfigurationGenericCardUiModel(" +
            "cta=$cta, " +
            "subtitle=$subtitle, " +
            "enabled=$isEnabled, " +
            "cardType=$cardType, " +
            "title=$title, " +
            "elementId=$elementId, " +
            "index=$index)"
    }

    /**
     * The companion object is itself the Creator and is named CREATOR, so the Parcelable machinery
     * finds it under that name. newArray returns an array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<HolidayConfigurationGenericCardUiModel> {
        override fun createFromParcel(parcel: Parcel): HolidayConfigurationGenericCardUiModel {
            return HolidayConfigurationGenericCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HolidayConfigurationGenericCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
