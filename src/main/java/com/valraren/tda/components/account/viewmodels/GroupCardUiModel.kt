/*
 * A parcelable selectable-card model for a group booking that carries booking identifiers,
 * content, config, an optional package type and a generic flag. Its selection flag and selected
 * label come from config and go to the SelectableCardUiModel base. Equality, hashing and toString
 * are written by hand over the six fields.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.selectablecard.SelectableCardUiModel
import com.valraren.tda.data.models.booking.PackageType

class GroupCardUiModel(
    val bookingReference: String = "",
    val reservationCode: String = "",
    val content: Content = Content(),
    val config: Config = Config(),
    val packageType: PackageType? = null,
    val isGeneric: Boolean = false
) : SelectableCardUiModel(1, config.isSelected, config.selectedLabel, expanded = false, allowTapSelectedCard = true) {
    /**
     * Reads the fields in constructor order. Null strings fall back to "", missing parcelables
     * fall back to a default Content or Config, and a value that is not a PackageType becomes
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Content::class.java.classLoader) ?: Content(),
        parcel.readParcelable(Config::class.java.classLoader) ?: Config(),
        parcel.readSerializable() as? PackageType,
        parcel.readBoolean(),
    )

    /**
     * The superclass data is written first, followed by this class's six fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(bookingReference)
        parcel.writeString(reservationCode)
        parcel.writeParcelable(content, flags)
        parcel.writeParcelable(config, flags)
        parcel.writeSerializable(packageType)
        parcel.writeBoolean(isGeneric)
    }

    /**
     * Only the six fields declared here are compared. Selection enters the comparison only through
     * config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupCardUiModel) return false
        return bookingReference == other.bookingReference &&
                reservationCode == other.reservationCode &&
                content == other.content && config == other.config &&
                packageType == other.packageType && isGeneric == other.isGeneric
    }

    /**
     * Uses the same fields as equals, combined with multiplier 31, so equal cards hash equally. A
     * null packageType contributes 0, and isGeneric contributes 1 or 0.
     */
    override fun hashCode(): Int {
        var result = bookingReference.hashCode()
        result = 31 * result + reservationCode.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (packageType?.hashCode() ?: 0)
        result = 31 * result + (if (isGeneric) 1 else 0)
        return result
    }

    override fun toString(): String =
        "GroupCardUiModel(bookingReference=$bookingReference, reservationCode=$reservationCode, " +
                "content=$content, config=$config, packageType=$packageType, isGeneric=$isGeneric)"

    /**
     * The companion is named CREATOR so it serves as the Parcelable creator, and it delegates to
     * the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GroupCardUiModel> {
        override fun createFromParcel(parcel: Parcel): GroupCardUiModel {
            return GroupCardUiModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupCardUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
