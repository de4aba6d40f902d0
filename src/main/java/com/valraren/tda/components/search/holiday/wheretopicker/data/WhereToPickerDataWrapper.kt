/*
 * Wraps the picker settings together with the tree node lists and selection items shown by the
 * destination picker. It exposes the settings through read-only pass-through properties.
 * Parcelling keeps only the settings and the selection items, so a restored wrapper always has
 * null node lists. Callers must rebuild those lists from the selection items.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.data

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import kotlin.jvm.JvmField

data class WhereToPickerDataWrapper(
    var whereToPickerData: WhereToPickerData,
    var destinationsSearch: List<TreeNode<*>>?,
    var destinations: List<TreeNode<*>>?,
    var selectionItems: List<SelectionItem>?
) : Parcelable {

    constructor() : this(
        whereToPickerData = WhereToPickerData(),
        destinationsSearch = null,
        destinations = null,
        selectionItems = null
    )

    // Only the picker data and the selection items are parcelled; the node lists are rebuilt after restore.
    constructor(source: Parcel) : this(
        requireNotNull(source.readParcelable<WhereToPickerData>(WhereToPickerData::class.java.classLoader)),
        null,
        null,
        source.createTypedArrayList(SelectionItem.CREATOR)
    )

    val isMultiSelectAllowed: Boolean
        get() = whereToPickerData.multiSelectAllowed

    /**
     * A restored wrapper counts as selection-only whenever its selection items were non-null when
     * written. That follows because restoring always leaves both node lists null.
     */
    val isSelectionOnly: Boolean
        get() = destinationsSearch == null && destinations == null && selectionItems != null

    val isDestinationGroupSupported: Boolean
        get() = whereToPickerData.destinationGroupSupported

    val maximumSelection: Int
        get() = whereToPickerData.maximumSelection

    val minSearchLength: Int
        get() = whereToPickerData.minSearchLength

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The settings are written first, matching the read order in the Parcel constructor.
        dest.writeParcelable(whereToPickerData, 0)
        // Null selection items survive the round trip as null.
        dest.writeTypedList(selectionItems)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhereToPickerDataWrapper> = object : Parcelable.Creator<WhereToPickerDataWrapper> {
            override fun createFromParcel(source: Parcel): WhereToPickerDataWrapper = WhereToPickerDataWrapper(source)

            override fun newArray(size: Int): Array<WhereToPickerDataWrapper?> = arrayOfNulls(size)
        }
    }
}
