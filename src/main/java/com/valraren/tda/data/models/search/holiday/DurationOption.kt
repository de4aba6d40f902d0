/*
 * Parcelable holiday duration choice carrying a default flag, id, name and selection state,
 * rebuilt field by field from a Parcel through CREATOR.
 */
package com.valraren.tda.data.models.search.holiday

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

data class DurationOption(var default: Boolean = false, var id: String = "",
		   var name: String = "", var isSelected: Boolean = false): Parcelable {
	/**
	 * Reads fields in the exact order writeToParcel writes them; a null string becomes empty.
	 */
	constructor(source: Parcel) : this(
		source.readBoolean(),
		source.readString() ?: "",
		source.readString() ?: "",
		source.readBoolean()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeBoolean(default)
		writeString(id)
		writeString(name)
		writeBoolean(isSelected)
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DurationOption> = object : Parcelable.Creator<DurationOption> {
			override fun createFromParcel(source: Parcel): DurationOption = DurationOption(source)
			override fun newArray(size: Int): Array<DurationOption?> = arrayOfNulls(size)
		}
	}
}
