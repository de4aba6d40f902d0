/*
 * Parcelable pickup section header with view type 1 that carries only a name. Unparcelling
 * delegates to the primary constructor, so both creation paths go through the same initialisation.
 * Equality and the hash combine the base result with the name.
 */
package com.valraren.tda.components.excursions.models.pickups

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class PickupHeaderUiModel(val name: String) : BaseViewModel(1) {

    /**
     * A null string in the parcel becomes an empty name, so name is never null.
     */
    constructor(source: Parcel) : this(
        name = source.readString().orEmpty()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupHeaderUiModel) return false
        if (!super.equals(other)) return false

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    /**
     * Only the name is written, which matches the single read in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupHeaderUiModel> =
            object : Parcelable.Creator<PickupHeaderUiModel> {
                override fun createFromParcel(source: Parcel): PickupHeaderUiModel =
                    PickupHeaderUiModel(source)

                override fun newArray(size: Int): Array<PickupHeaderUiModel?> =
                    arrayOfNulls(size)
            }
    }

}
