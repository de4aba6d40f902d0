/*
 * A list row that shows a no-results message and is always created with view type 1122. Only the
 * message is parcelled. The Parcel constructor delegates to the primary one, so the type comes
 * from the constant and not from the parcel.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class NoResultsUiModel(val message: String) : BaseViewModel(1122) {

    constructor(source: Parcel) : this(
        message = source.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoResultsUiModel> =
            object : Parcelable.Creator<NoResultsUiModel> {
                override fun createFromParcel(source: Parcel): NoResultsUiModel = NoResultsUiModel(source)
                override fun newArray(size: Int): Array<NoResultsUiModel?> = arrayOfNulls(size)
            }
    }
}
