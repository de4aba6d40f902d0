/*
 * Describes one what-to-do entry with a name, an icon int and a target string. It parcels them
 * after the base's data, and CREATOR restores them through the Parcel constructor.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.destinationcontent.uimodels.base.DestinationBaseUiModel

data class DestinationWhatToDoItemUiModel(
    val name: String,
    val icon: Int,
    val target: String
) : DestinationBaseUiModel(10040) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(name)
            writeInt(icon)
            writeString(target)
        }
    }

    companion object CREATOR : Parcelable.Creator<DestinationWhatToDoItemUiModel> {
        override fun createFromParcel(parcel: Parcel): DestinationWhatToDoItemUiModel {
            return DestinationWhatToDoItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationWhatToDoItemUiModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The named arguments mirror the write order name, icon, target, and the read calls must stay
     * in that sequence. Null strings come back as empty, so both text fields are non-null.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString().orEmpty(),
        icon = parcel.readInt().intOrZero(),
        target = parcel.readString().orEmpty()
    )

}
