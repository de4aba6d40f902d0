/*
 * Adds a contact type to the parcelable base UI model and is the parent of the contact type and
 * contact value models. Each constructor passes a model type to the base. Parcel data is written
 * by the base first and then by each subclass level in turn. The parcel constructors must read
 * fields back in exactly that order.
 */
package com.valraren.tda.components.excursionbooked.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.excursionbooked.uimodels.base.ExcursionBookedBaseUiModel

open class ExcursionBookedContactBaseUiModel : ExcursionBookedBaseUiModel {

    val contactType: Int

    /**
     * The base constructor reads its own fields from the parcel before contactType is read here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        contactType = parcel.readInt()
    }

    /**
     * @property contactType use constants [EMAIL_CONTACT] & [PHONE_CONTACT]
     * */
    constructor(modelType: Int, contactType: Int) : super(modelType) {
        this.contactType = contactType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionBookedContactBaseUiModel) return false
        // Equality also requires the base fields to match, not just contactType.
        if (!super.equals(other)) return false

        return contactType == other.contactType
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the base hash with contactType, so equal objects hash equally.
        result = 31 * result + contactType
        return result
    }

    override fun toString(): String {
        return "ExcursionBookedContactBaseUiModel(contactType=$contactType)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Must match the read order in the parcel constructor.
        parcel.writeInt(contactType)
    }

    companion object {
        const val EMAIL_CONTACT = 0
        const val PHONE_CONTACT = 1

        /**
         * Exposed as a static field, where the Parcelable mechanism looks for it. Each subclass
         * declares its own CREATOR so that unparcelling rebuilds the right class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionBookedContactBaseUiModel> =
            object : Parcelable.Creator<ExcursionBookedContactBaseUiModel> {
                override fun createFromParcel(parcel: Parcel): ExcursionBookedContactBaseUiModel {
                    return ExcursionBookedContactBaseUiModel(parcel)
                }

                override fun newArray(size: Int): Array<ExcursionBookedContactBaseUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
