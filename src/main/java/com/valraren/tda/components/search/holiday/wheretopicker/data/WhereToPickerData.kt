/*
 * Holds the destination picker settings and makes them Parcelable so they can cross Android
 * component boundaries. The settings are the where-to options, the multiselection flag, a maximum
 * selection count, a minimum search length and destination-group support. The Parcel constructor
 * reads values in exactly the order writeToParcel writes them, so both must change together.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.data

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import kotlin.jvm.JvmField

data class WhereToPickerData(
    var whereTo: List<SelectionItem>?,
    var multiSelectAllowed: Boolean,
    var maximumSelection: Int,
    var minSearchLength: Int,
    var destinationGroupSupported: Boolean
) : Parcelable {

    /**
     * The defaults are no options, single selection and zero limits.
     */
    constructor() : this(
        whereTo = null,
        multiSelectAllowed = false,
        maximumSelection = 0,
        minSearchLength = 0,
        destinationGroupSupported = false
    )

    constructor(source: Parcel) : this(
        source.createTypedArrayList(SelectionItem.CREATOR),
        readBoolean(source),
        source.readInt(),
        source.readInt(),
        readBoolean(source)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as null and comes back as null from createTypedArrayList.
        dest.writeTypedList(whereTo)
        writeBoolean(dest, multiSelectAllowed)
        dest.writeInt(maximumSelection)
        dest.writeInt(minSearchLength)
        writeBoolean(dest, destinationGroupSupported)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhereToPickerData> = object : Parcelable.Creator<WhereToPickerData> {
            override fun createFromParcel(source: Parcel): WhereToPickerData = WhereToPickerData(source)

            override fun newArray(size: Int): Array<WhereToPickerData?> = arrayOfNulls(size)
        }
    }
}
