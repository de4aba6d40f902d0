/*
 * A category heading row in the places list that carries only a title and is always tagged
 * PLACE_CATEGORY. It parcels by writing the base data first, then the title, and the Parcel
 * constructor reads them back in that order.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class CategoryUiModel : BasePlacesUiModel {

    val title: String

    constructor(title: String) : super(BasePlacesUiModel.PLACE_CATEGORY) {
        this.title = title
    }

    constructor(source: Parcel) : super(source) {
        // A null string read from the parcel becomes empty, which keeps title non-null.
        title = source.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUiModel) return false
        if (!super.equals(other)) return false
        return title == other.title
    }

    /**
     * Combines the base hash with the title, so objects that equals treats as the same also hash
     * alike.
     */
    override fun hashCode(): Int = super.hashCode() * 31 + title.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUiModel> = object : Parcelable.Creator<CategoryUiModel> {
            override fun createFromParcel(source: Parcel): CategoryUiModel = CategoryUiModel(source)
            override fun newArray(size: Int): Array<CategoryUiModel?> = arrayOfNulls(size)
        }
    }
}
