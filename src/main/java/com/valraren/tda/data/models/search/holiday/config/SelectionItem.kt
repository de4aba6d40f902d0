/*
 * Parcelable selection entry with id, name and two optional type fields, written and read as four
 * strings in a fixed order.
 */
package com.valraren.tda.data.models.search.holiday.config

import android.os.Parcel
import android.os.Parcelable

data class SelectionItem(
	var id: String = "",
	var name: String = "",
	var type: String? = null,
	var selectionType: String? = null
) : Parcelable {
	/**
	 * After reading, type and selectionType stay null if they were null, while id and name fall
	 * back to empty.
	 */
	constructor(source: Parcel) : this(
		source.readString() ?: "",
		source.readString() ?: "",
		source.readString(),
		source.readString()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(id)
		writeString(name)
		writeString(type)
		writeString(selectionType)
	}

	override fun describeContents() = 0

	companion object {
		const val SELECTION_ITEM_LIST = "listType"
		const val SELECTION_ITEM_SEARCH = "searchType"

		@JvmField
		val CREATOR: Parcelable.Creator<SelectionItem> = object : Parcelable.Creator<SelectionItem> {
			override fun createFromParcel(source: Parcel): SelectionItem = SelectionItem(source)
			override fun newArray(size: Int): Array<SelectionItem?> = arrayOfNulls(size)
		}
	}
}
