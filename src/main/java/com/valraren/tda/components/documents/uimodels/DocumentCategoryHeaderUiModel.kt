/*
 * Models a category header in the documents list with view type 1 and makes it Parcelable. The
 * base class writes and reads its own data first, and the category string follows in the same
 * order.
 */
package com.valraren.tda.components.documents.uimodels

import android.os.Parcel
import android.os.Parcelable

class DocumentCategoryHeaderUiModel : DocumentsBaseUiModel {

    val category: String?

    constructor(category: String?) : super(1) {
        this.category = category
    }

    constructor(parcel: Parcel) : super(parcel) {
        // This must run after super(parcel) has read the base data, so that the read order matches
        // writeToParcel.
        category = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(category)
    }

    companion object CREATOR : Parcelable.Creator<DocumentCategoryHeaderUiModel> {
        override fun createFromParcel(parcel: Parcel): DocumentCategoryHeaderUiModel {
            return DocumentCategoryHeaderUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DocumentCategoryHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
