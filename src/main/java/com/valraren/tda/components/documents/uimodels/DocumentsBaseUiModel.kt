/*
 * Serves as the common parent for document list items. It passes the view type or Parcel straight
 * to BaseViewModel and adds no state of its own, so its CREATOR rebuilds only the base data.
 */
package com.valraren.tda.components.documents.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class DocumentsBaseUiModel : BaseViewModel {

    constructor(viewType: Int) : super(viewType)

    constructor(parcel: Parcel) : super(parcel)

    class Types {
        companion object
    }

    companion object CREATOR : Parcelable.Creator<DocumentsBaseUiModel> {
        override fun createFromParcel(parcel: Parcel): DocumentsBaseUiModel {
            return DocumentsBaseUiModel(parcel)
        }

        override fun newArray(size: Int): Array<DocumentsBaseUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
